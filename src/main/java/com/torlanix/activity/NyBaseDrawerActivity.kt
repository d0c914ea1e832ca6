/*
 * Base activity that owns the toolbar's navigation icon: a hamburger icon drawn into a
 * BadgeDrawable whose dot follows a stored new-message flag, which can be swapped for back or
 * close icons on request. Every layout set through setContentView also gets a progress bar added
 * to the content root, starting hidden. A helper hides the soft keyboard and then navigates to a
 * route. The navigation setters act only after a toolbar has been registered through
 * setSupportActionBar.
 */
package com.torlanix.activity

import app.retail.status.BaseActivity as NyActionBarActivity
import app.util.string.FormatUtils
import com.torlanix.R
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.DrawableContainer
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.annotation.CallSuper
import androidx.appcompat.widget.Toolbar
import g2.BadgeDrawable
import app.prefs3.NotifyMessagePrefs as NotifyPreferenceHelper
import app.theme.ThemeColorManager
import x4.DrawableUtils
import xl.ArgsRouteBuilder

/**
 * This Activity has a general method 'setBackNavigation' for the left arrow bar button.
 */
abstract class NyBaseDrawerActivity : NyActionBarActivity() {
    /**
     * Lazy because views cannot be looked up before the window exists; first resolved in
     * setContentView.
     */
    private val contentRoot =
        lazy { findViewById<View>(android.R.id.content) }

    /**
     * Created in onCreate and read in onResume for the new-message flag.
     */
    var preferenceHelper: NotifyPreferenceHelper? = null
    @JvmField
    var navigationIconDrawable: BadgeDrawable? = null
    /**
     * Null until setSupportActionBar is called, and while null every navigation setter does
     * nothing.
     */
    protected var toolbar: Toolbar? = null
    private var progressBar: View? = null

    /**
     * Set notification icon and state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        preferenceHelper = NotifyPreferenceHelper(this)
        // The hamburger icon is tinted with the sub theme color; only its bitmap is kept, for the
        // badge drawable.
        val notificationIcon = DrawableUtils.createIconDrawable(
            this,
            R.string.icon_hamburger,
            null,
            null,
            0,
            ThemeColorManager.getInstance().getSubThemeColor(getColor(R.color.default_sub_theme_color), R.color.default_sub_theme_color),
            0,
            184
        )
        // red dot
        val red = Color.parseColor("#ff2750")
        navigationIconDrawable =
            BadgeDrawable()
        navigationIconDrawable?.let {
            it.showBadge = false
            // the last bitmap among the icon's state drawables is used
            @Suppress("DEPRECATION")
            var bitmapDrawable = BitmapDrawable()
            // mutate() stops changes to this drawable from reaching other drawables that share its
            // constant state.
            notificationIcon.mutate()
            val constantState = notificationIcon.constantState
            // Children are scanned only for a DrawableContainer state, and the loop keeps the last
            // BitmapDrawable child, so with several bitmaps the later one wins; otherwise the
            // placeholder created above supplies the bitmap.
            if (constantState is DrawableContainer.DrawableContainerState) {
                for (child in constantState.children) {
                    if (child is BitmapDrawable) {
                        bitmapDrawable = child
                    }
                }
            }
            it.bitmap = bitmapDrawable.bitmap
            it.badgePaint = Paint().apply {
                color = red
            }
            it.bitmapPaint = Paint()
            it.badgeRect = Rect()
            // Copies the badge paint, then turns it into a 1dp stroke in a separate color that
            // outlines the dot.
            it.badgeBorderPaint = Paint(it.badgePaint).apply {
                strokeWidth = FormatUtils.dpToPxWithContext(this@NyBaseDrawerActivity, 1f).toFloat()
                color = Color.parseColor("#ffffff")
                style = Paint.Style.STROKE
            }
        }
    }

    fun hideKeyboardAndNavigate() {
        val imm: InputMethodManager =
            getSystemService(
                INPUT_METHOD_SERVICE
            ) as InputMethodManager
        // When no view has focus, a newly created View stands in as the source of the window
        // token.
        imm.hideSoftInputFromWindow(
            (currentFocus ?: View(this)).windowToken,
            0,
        )
        val routeMeta = ArgsRouteBuilder.createRouteMeta()
        routeMeta.navigate(this, null)
    }

    override fun onResume() {
        super.onResume()
        // The badge shows only when the stored flag is true; a missing helper or a missing key
        // counts as false. The check runs on every resume, so changes made while the activity was
        // away are picked up.
        if (preferenceHelper?.prefs?.getBoolean(
                "com.torlanix.notifymessage.has.new.notify.message",
                false,
            ) == true
        ) {
            navigationIconDrawable?.showBadge = true
        } else {
            navigationIconDrawable?.showBadge = false
        }
    }

    /**
     * Final, so every subclass layout gets the progress bar overlay.
     */
    final override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        // The content root is passed as parent only for layout params; attach is false and the bar
        // is added explicitly as the last child, so it draws above the content.
        progressBar = layoutInflater.inflate(
            R.layout.progress_bar_layout,
            contentRoot.value as? ViewGroup,
            false,
        )
        (contentRoot.value as? ViewGroup)?.addView(progressBar)
        hideProgressBar()
    }

    fun hideProgressBar() {
        progressBar?.visibility = View.GONE
    }

    /**
     * Keeps a reference for the navigation setters and immediately installs the default icon.
     */
    @CallSuper
    final override fun setSupportActionBar(toolbar: Toolbar?) {
        super.setSupportActionBar(toolbar)
        this.toolbar = toolbar
        refreshNavigation()
    }

    /**
     * Replaces the icon with a back arrow; passing a null listener leaves the icon with no click
     * handler.
     */
    fun setBackNavigation(listener: View.OnClickListener?) {
        toolbar?.apply {
            navigationIcon = DrawableUtils.createIconDrawable(
                this@NyBaseDrawerActivity,
                R.string.icon_common_back,
                null,
                null,
                0,
                ThemeColorManager.getInstance().getSubThemeColor(getColor(R.color.default_sub_theme_color), R.color.default_sub_theme_color),
                0,
                184
            )
            setNavigationOnClickListener(listener)
        }
    }

    fun setCloseNavigation(onClickListener: View.OnClickListener) {
        toolbar?.apply {
            navigationIcon = DrawableUtils.createIconDrawable(
                this@NyBaseDrawerActivity,
                R.string.icon_common_close,
                null,
                null,
                0,
                ThemeColorManager.getInstance().getSubThemeColor(getColor(R.color.default_sub_theme_color), R.color.default_sub_theme_color),
                0,
                184
            )
            setNavigationOnClickListener(onClickListener)
        }
    }

    /**
     * Restores the badge drawable; a click calls onBackPressed, which in
     * NyBaseContentFragmentActivity first offers back to the current fragment.
     */
    fun resetNavigationIcon() {
        toolbar?.apply {
            navigationIcon = navigationIconDrawable
            setNavigationContentDescription(R.string.content_des_toolbar_navigation_icon)
            setNavigationOnClickListener {
                onBackPressed()
            }
        }
    }

    /**
     * Open hook called from setSupportActionBar; subclasses can override it to install a different
     * icon.
     */
    open fun refreshNavigation() {
        resetNavigationIcon()
    }
}
