/*
 * Hosts one member-setting fragment in the content frame, built on first creation from the JSON
 * info string carried in the navigation args. Activity results, finish calls and back presses are
 * passed on to whichever fragment sits in that frame. The bottom bar's wallet-page click is wired
 * to a launcher made on first use.
 */
package com.torlanix.brivanor.membersetting

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.activity.NyBaseDrawerActivity
import com.torlanix.base.router.args.BrivaNorSettingActivityArgs
import com.torlanix.views.NyBottomNavigationView
import app.core.BottomNavHelper
import com.torlanix.R
import settings.SidebarClickHandler
import settings.FinishAwareFragment
import settings.navArgs
import app.navigation.FragmentSwitcher as FragmentTransactionBuilder
import settings.BackPressHandler
import ap.WalletLauncherFactory

@StabilityInferred(parameters = 0)
class BrivaNorSettingActivity : NyBaseDrawerActivity() {

    private val walletLauncherHelper = WalletLauncherFactory(this)
    /**
     * The factory is built with this activity during field setup, but create() only runs on the
     * first read of value, which happens in onCreate.
     */
    private val walletLauncherLazy = lazy { walletLauncherHelper.create() }

    private val argsLazy by navArgs<BrivaNorSettingActivityArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.content_holder)

        val walletLauncher = walletLauncherLazy.value
        val bottomBarSetter = findViewById<NyBottomNavigationView>(R.id.bottom_navigation_view)
        bottomBarSetter?.setOnWalletPageClickListener(SidebarClickHandler(walletLauncher, 0))

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        // After recreation the FragmentManager restores the existing fragment, so adding one again
        // here would stack a second copy in the frame.
        if (savedInstanceState == null) {
            val fragment = BrivaNorSettingFragment.newInstance(argsLazy.registerMustFillPageInfoString)

            FragmentTransactionBuilder()
                .setFragment(fragment)
                .setContainerId(R.id.content_frame)
                .commit(this)
        }
    }

    override fun onResume() {
        super.onResume()
        BottomNavHelper.updateBottomNav(this, false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results reach only the fragment currently in the content frame; if the frame is empty
        // nothing receives them.
        supportFragmentManager.findFragmentById(R.id.content_frame)
            ?.onActivityResult(requestCode, resultCode, data)
    }

    override fun finish() {
        val fragment = supportFragmentManager.findFragmentById(R.id.content_frame)
        // The fragment's hook runs before super.finish(), so it still sees the activity before
        // finishing begins.
        if (fragment is FinishAwareFragment) {
            fragment.onActivityFinish()
        }

        super.finish()
    }

    fun clearNavigationIcon() {
        toolbar?.navigationIcon = null
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.content_frame)
        // A true return from the fragment consumes the press; false or a fragment without the
        // handler falls through to the default behaviour.
        if (fragment is BackPressHandler && fragment.handleBackPress()) {
            return
        }

        super.onBackPressed()
    }
}
