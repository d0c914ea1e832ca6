/*
 * Hosts one SelectRetailStoreFragment. It copies the tab types and the starting tab from the
 * launching intent's extras into the fragment's arguments, and it keeps the finish action string
 * for later. In onCreate it hides toolbar navigation, gives the shared view model a
 * LocationManagerV2 tied to this lifecycle, and watches the view model's tabTypes and result to
 * start permission requests. handleFinishAction later uses the stored action to choose the next
 * page before the activity closes.
 */
package com.torlanix.px.selectstore

import android.graphics.Rect
import android.os.Bundle
import android.view.Menu
import android.view.MotionEvent
import android.widget.EditText
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import app.core.BottomNavHelper
import app.core.activity.SingleFragmentActivity
import app.navigation.PageNavigator
import a3.PermissionHelper
import app.menu.provider.MenuActionAdapter
import app.menu.provider.MenuController
import app.ui.radio.Navigator
import app.galdatec.dialog.MemberLocationUpdater
import app.selectstore.tabs.BackClickListener
import app.selectstore.tabs.LocationPermissionHandler
import app.selectstore.tabs.LocationRelay
import app.selectstore.tabs.SelectRetailStoreFragment
import app.selectstore.tabs.SelectStoreViewModel
import app.permissions.runtime.PermissionRequester
import a3.LocationManagerV2
import app.theme.hideKeyboard
import app.util.FeatureToggle
import com.torlanix.R

class SelectRetailStoreActivity : SingleFragmentActivity() {
    /**
     * Only createFragment sets this, and only from intent extras. handleFinishAction reads it, so
     * it must not run when the activity was started without extras.
     */
    lateinit var finishAction: String
    val viewModel: SelectStoreViewModel by viewModels()
    /**
     * Built lazily on first use in onCreate, then shared by every permission request in this
     * activity.
     */
    private val permissionHelper = lazy { PermissionHelper(PermissionRequester(this)) }
    private var toolbarMenu: MenuController? = null

    override fun createFragment(): Fragment {
        val argumentProvider = intent?.extras
        // If the extras bundle or a key is missing, the type list is empty and the tab is 0.
        val selectRetailStoreTypes = argumentProvider?.getStringArrayList(
            "com.torlanix.base.utils.navigator.argument.provider.SelectRetailStoreArgumentProvider.selectRetailStoreTypes"
        ) ?: arrayListOf()
        val tabPosition = argumentProvider?.getInt(
            "com.torlanix.base.utils.navigator.argument.provider.SelectRetailStoreArgumentProvider.tabPosition"
        ) ?: 0
        // finishAction is only set when the intent carries extras
        if (argumentProvider != null) {
            finishAction = argumentProvider.getString(
                "com.torlanix.base.utils.navigator.argument.provider.SelectRetailStoreArgumentProvider.finishAction"
            ) ?: ""
        }

        val bundle = Bundle().apply {
            putStringArrayList("arg_select_retail_store_tab_types", selectRetailStoreTypes)
            putInt("arg_select_retail_store_tab_postion", tabPosition)
        }
        return SelectRetailStoreFragment().apply {
            arguments = bundle
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mToolbar.navigationIcon = null
        setHomeButtonVisible(false)
        BottomNavHelper.updateBottomNav(this, false)

        // The manager follows this activity's lifecycle and reports through a LocationRelay that
        // wraps the same view model.
        viewModel.locationManager = LocationManagerV2(permissionHelper.value, LocationRelay(viewModel), lifecycle)

        // Each non-null emission is spread as varargs into a permission request. Null emissions
        // are ignored.
        viewModel.tabTypes.observe(this) {
            it?.let {
                permissionHelper.value.requestPermissions(*it)
            }
        }

        // Unlike tabTypes, this request also passes the activity and a LocationPermissionHandler
        // along with the values.
        viewModel.result.observe(this) {
            it?.let {
                permissionHelper.value.requestPermissions(
                    this,
                    LocationPermissionHandler(this),
                    *it
                )
            }
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Example: the focused field's screen rect spans y 100 to 250 and a finger lifts at y 400.
        // The point is outside, so focus and the keyboard are dropped. The event is still passed
        // on in every case.
        if (ev?.action == MotionEvent.ACTION_UP) {
            currentFocus?.let {
                if (it is EditText) {
                    val outRect = Rect()
                    it.getGlobalVisibleRect(outRect)
                    if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                        it.clearFocus()
                        hideKeyboard(this, it)
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        mToolbar.elevation = 0.toFloat()
        toolbarMenu = MenuController(this, menu, object : MenuActionAdapter() {
            override fun onClose() {
                finish()
            }
        })
        // Only the third visibility flag starts on. updateMenu toggles that same flag, and it does
        // nothing if called before this method has created the controller.
        toolbarMenu?.setVisibility(false, false, true)
        return true
    }

    /** A tab that steps back itself (an area list, a focused search box) takes the back press first. */
    override fun onBackPressed() {
        if ((supportFragmentManager.findFragmentById(R.id.content_frame) as? FeatureToggle)?.isEnabled() != true) {
            super.onBackPressed()
        }
    }

    fun updateMenu(isEnable: Boolean) {
        toolbarMenu?.setVisibility(false, false, isEnable)
    }

    fun requestLocationPermission() {
        setBackClickListener(BackClickListener(this))
    }

    fun handleFinishAction() {
        // Lazy, so the settings are built only in the branch that reads channels.
        val settings by lazy(MemberLocationUpdater.SettingsFactory(this))
        // A finishAction that matches no action's value falls back to UnKnown.
        when (MemberLocationUpdater.NavigationAction.values().firstOrNull { it.value == finishAction } ?: MemberLocationUpdater.NavigationAction.UnKnown) {
            MemberLocationUpdater.NavigationAction.Product, MemberLocationUpdater.NavigationAction.GoToRetailStorePage -> {
                // With no retail-store channel page, an empty route is navigated to.
                val retailStoreLink = settings.getChannels().firstOrNull()
                Navigator.createCustomPageRoute(retailStoreLink?.pageCode.orEmpty()).run(this)
                finish()
            }
            MemberLocationUpdater.NavigationAction.Cart -> {
                PageNavigator.shoppingCartTarget().open(this)
                finish()
            }
            MemberLocationUpdater.NavigationAction.Settings, MemberLocationUpdater.NavigationAction.Back -> {
                finish()
            }
            // No navigation happens and the activity stays open.
            MemberLocationUpdater.NavigationAction.UnKnown -> {}
        }
    }
}
