/*
 * Hosts one content fragment in a frame below a toolbar, on top of the drawer-style base activity.
 * onCreate requests the progress window feature, sets the layout, wires the bottom navigation
 * wallet click, installs the toolbar, and only on a fresh start adds the subclass's initial
 * fragment. Back presses and finish are first offered to whatever fragment currently sits in the
 * content frame.
 */
package com.torlanix.activity

import com.torlanix.R
import settings.FinishAwareFragment as OnActivityFinishListener
import settings.SidebarClickHandler
import ap.WalletLauncherFactory
import android.content.Intent
import android.os.Bundle
import android.view.Window
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.torlanix.views.NyBottomNavigationView
import settings.BackPressHandler
import s4.FragmentTransactionBuilder

/**
 * Subclasses supply the starting fragment; returning null leaves the content frame empty.
 */
abstract class NyBaseContentFragmentActivity : NyBaseDrawerActivity() {
    abstract fun createInitialFragment(): Fragment?

    private val walletLauncher = WalletLauncherFactory(this)

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features have to be requested before any content is set, so this comes ahead of
        // super.onCreate and setContentView.
        this.supportRequestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.content_holder)
        val walletLauncher = this.walletLauncher.create()

        val bottomNavigationView: NyBottomNavigationView? = findViewById(R.id.bottom_navigation_view)
        // Layouts without a bottom navigation view are allowed; the wallet click listener is then
        // simply not set.
        if (bottomNavigationView != null) {
            bottomNavigationView.setOnWalletPageClickListener(SidebarClickHandler(walletLauncher, 0))
        }

        toolbar2 = findViewById(R.id.toolbar)
        // The base class override stores this toolbar and installs the default navigation icon
        // through refreshNavigation.
        setSupportActionBar(toolbar2)

        // On recreation the fragment manager restores the earlier fragment, so adding one here
        // again would put a second fragment in the frame.
        if (savedInstanceState == null) {
            val f = createInitialFragment()
            if (f != null) {
                val transaction = FragmentTransactionBuilder()
                transaction.fragment = f
                transaction.containerId = R.id.content_frame
                transaction.prepare()
                transaction.commit(this)
            }
        }
    }

    var toolbar2: Toolbar? = null

    /**
     * Declared final so subclasses cannot change these lifecycle steps; each one only delegates to
     * super.
     */
    final override fun onResume() {
        super.onResume()
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    final override fun onBackPressed() {
        val f = supportFragmentManager.findFragmentById(R.id.content_frame)
        // Back is consumed only when the fragment implements BackPressHandler and returns true;
        // otherwise default back handling runs.
        if (f is BackPressHandler && f.handleBackPress()) {
            return
        }
        super.onBackPressed()
    }

    final override fun finish() {
        val f = supportFragmentManager.findFragmentById(R.id.content_frame)
        // The fragment is notified before super.finish(), while the activity has not yet begun
        // finishing.
        if (f is OnActivityFinishListener) {
            f.onActivityFinish()
        }
        super.finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }
}
