package com.torlanix

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.action.url.DeepLinkRouter
import app.core.ShopApp
import app.navigation.FragmentSwitcher
import app.util.FeatureToggle
import com.torlanix.base.router.args.ContentRedirectActivityArgs
import com.torlanix.data.model.layout.LayoutTemplateData
import app.core.activity.SingleFragmentActivity

/**
 * Shows one fragment of the app under its toolbar: the fragment that ContentRedirectActivityArgs
 * names (routes, ContentRedirectRoute, ActivityNavigator), or, for a CMS layout template target,
 * the page that the template resolves to.
 */
class ContentFragmentHolderActivity : SingleFragmentActivity() {

    @JvmField var toolbar: Toolbar? = null

    private var backEnabled = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolbar = mToolbar
        resetActionBar()
    }

    override fun createFragment(): Fragment {
        val extras = intent.extras ?: Bundle()
        if (intent.action == LAYOUT_TEMPLATE_TARGET) {
            @Suppress("DEPRECATION")
            val data: LayoutTemplateData? = extras.getParcelable("com.torlanix.extra.layoutTemplateData")
            val action = (ShopApp.instance.result as DeepLinkRouter)
                .resolveLayoutTemplate(data, extras.getInt("com.torlanix.extra.shopId"))
            if (action is FragmentSwitcher) {
                return action.fragment
            }
            // Any other target is a screen of its own.
            action?.run(this)
            finish()
            return Fragment()
        }
        val args = ContentRedirectActivityArgs.fromBundle(extras)
        return supportFragmentManager.fragmentFactory.instantiate(classLoader, args.targetName).apply {
            arguments = args.targetArguments
        }
    }

    fun resetActionBar() {
        setHomeButtonVisible(backEnabled)
    }

    /** A content screen tells the holder that it has loaded: the toolbar is set up again for it. */
    fun onContentLoaded() {
        resetActionBar()
    }

    fun setBackEnabled(enabled: Boolean) {
        backEnabled = enabled
        resetActionBar()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // A content fragment that is an enabled FeatureToggle (a web page going back in its history) takes the press.
        if (backEnabled && (supportFragmentManager.findFragmentById(R.id.content_frame) as? FeatureToggle)?.isEnabled() != true) {
            @Suppress("DEPRECATION")
            super.onBackPressed()
        }
    }

    companion object {
        const val LAYOUT_TEMPLATE_TARGET = "com.torlanix.LAYOUT_TEMPLATE_TARGET"
    }
}
