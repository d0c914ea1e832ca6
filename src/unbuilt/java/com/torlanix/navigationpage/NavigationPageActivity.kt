/*
 * Hosts the navigation page. On first creation it places either the multi-layer fragment or the
 * plain navigation fragment into content_frame, chosen by the shop's sidebar setting. A back press
 * plays a leftward transition.
 */
package com.torlanix.navigationpage

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.torlanix.activity.NyActionBarActivity
import com.torlanix.navigationpage.multilayer.MultiLayerNavigationFragment
import appres.IdRes2
import appres.LayoutRes
import anim.AnimRes
import config.ShopConfig
import fragmentutil.FragmentTransactionBuilder

class NavigationPageActivity : NyActionBarActivity() {
  /**
   * Read once when the activity is constructed, so a later change to the setting only affects new
   * instances.
   */
  private val isMultiLayerEnabled = ShopConfig.multiLayerSidebarSetting

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(LayoutRes.sidebar_content)
    // On recreation the fragment manager restores the existing fragment, and adding another here
    // would stack a duplicate.
    if (savedInstanceState == null) {
      FragmentTransactionBuilder()
        .apply {
          fragment = if (isMultiLayerEnabled) {
            MultiLayerNavigationFragment()
          } else {
            Bundle().run {
              // The plain fragment is given a top padding of 0 through its arguments.
              putInt("bundle.key.top.padding", 0)
              NavigationPageFragment().apply { arguments = this@run }
            }
          }
          containerId = IdRes2.content_frame
          build()
          commit(this@NavigationPageActivity)
        }
    }
  }

  override fun onBackPressed() {
    super.onBackPressed()
    // Called after super so that it replaces the transition of the finish that super may trigger.
    overridePendingTransition(AnimRes.activity_enter_left, AnimRes.activity_leave_left)
  }
}
