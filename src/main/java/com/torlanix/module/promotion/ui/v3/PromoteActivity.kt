/*
 * Hosts a promotion page inside content_frame. onCreate reads the promotion id and shopping-cart
 * flag from the launching intent and copies them into an argument bundle. On first creation it
 * installs one of two detail fragments, chosen by the scheme of the intent data. The activity also
 * acts as PromotionToolbarHost, so hosted code can recolor the toolbar and change the app bar's
 * elevation. It keeps a DisposableHolder that is emptied on every stop.
 */
package com.torlanix.module.promotion.ui.v3

import android.os.Bundle
import androidx.annotation.ColorInt
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.core.BottomNavHelper
import app.retail.status.BaseActivity
import app.rx.DisposableHolder
import app.util.FeatureToggle
import app.theme.Elevation
import app.navigation.FragmentSwitcher
import com.torlanix.R
import promotion.cart.salepage.ActionBarConfig
import app.promotion.detail.PromotionDetailFragment
import app.promotion.toolbar.PromotionToolbarHost
import app.analytics2.GaEventTracker
import com.google.android.material.appbar.AppBarLayout as NYAppBarLayout
import viewbinder.bindActivityView

class PromoteActivity : BaseActivity(), PromotionToolbarHost {

    /**
     * This getter returns DontChange on every read; elevation changes go through setElevation
     * below.
     */
    override val elevation: Elevation
        get() = Elevation.DontChange

    /**
     * This is the AppBarLayout around the toolbar, and setElevation acts on it rather than on the
     * toolbar itself.
     */
    private val toolbarRoot by bindActivityView<NYAppBarLayout>(R.id.promote_toolbar_root)
    val toolbar by bindActivityView<Toolbar>(R.id.toolbar)

    /**
     * Both fields start at 0 and false. onCreate overwrites them from the intent extras and uses
     * the same values as defaults when a key is absent.
     */
    var promotionId: Int = 0
    var isShoppingCart: Boolean = false

    val disposables: DisposableHolder = DisposableHolder()

    /**
     * The let chain is non-null only when the fragment is a FeatureToggle whose isEnabled is true;
     * then super is skipped. No fragment, a fragment of another type, or a disabled toggle all
     * fall through to the default back handling.
     */
    override fun onBackPressed() {
        // The current fragment may consume the back press itself
        supportFragmentManager.findFragmentById(R.id.content_frame)
            ?.let { (it as? FeatureToggle)?.takeIf { it.isEnabled } }
            ?: super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.promote_activity)

        val extras = intent.extras ?: Bundle()
        isShoppingCart = extras.getBoolean("com.torlanix.base.utils.navigator.argument.provider.PromotionPageArgumentProvider.isShoppingCart", false)
        promotionId = extras.getInt("com.torlanix.base.utils.navigator.argument.provider.PromotionPageArgumentProvider.promotionId", 0)

        setSupportActionBar(toolbar)
        toolbar.title = ""

        // An ActionBarConfig is assigned only for the cart entry; otherwise this method assigns
        // none.
        if (isShoppingCart) {
            actionBarConfig = ActionBarConfig(this)
        }

        val args = Bundle()
        args.putBoolean("fromshoppingcart", isShoppingCart)
        args.putInt("promotionId", promotionId)
        // After a recreation the fragment manager restores the existing fragment, so a new one is
        // added only on first creation to avoid stacking duplicates.
        // The promotion engine's scheme opens the engine page.
        val isEngine = intent.data?.scheme == getString(R.string.scheme_new_promotion)
        // The same two values are stored again under namespaced keys, so the bundle carries each
        // value under two names for whichever fragment class is picked below.
        args.putInt("com.torlanix.promotedetail.promotionid", promotionId)
        args.putBoolean("com.torlanix.promotedetail.isshoppingcart", isShoppingCart)
        if (supportFragmentManager.findFragmentById(R.id.content_frame) == null) {
            // A data URI whose scheme equals scheme_new_promotion selects PromoteDetailFragment.
            // No data, a null scheme or any other scheme selects PromotionDetailFragment.
            val page = if (isEngine) PromoteDetailFragment::class.java else PromotionDetailFragment::class.java
            val fragment = Fragment.instantiate(this, page.name, args)
            FragmentSwitcher().apply {
                this.fragment = fragment
                containerId = R.id.content_frame
            }.switchTo(this)
        }

        // These two calls sit outside the null check. Logging and the bottom-nav update therefore
        // run on every onCreate, including recreations that reuse the restored fragment.
        GaEventTracker.logPromotion(promotionId)
        BottomNavHelper.updateBottomNav(this, isShoppingCart)
    }

    override fun onStop() {
        super.onStop()
        // This empties the holder's collection on every stop. Anything that must run again after a
        // restart has to be added to it again.
        disposables.disposables.clear()
    }

    // region PromotionToolbarHost
    override fun setToolbarColor(@ColorInt color: Int) =
        toolbar.setBackgroundColor(color)

    override fun setElevation(elevation: Elevation) =
        Elevation.elevate(toolbarRoot, elevation)
    // endregion
}
