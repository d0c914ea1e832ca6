package app.ui.base

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.analytics2.GaEventTracker

/**
 * A screen that titles its activity's action bar and reports its screen name to analytics.
 */
open class BaseFragment : Fragment() {

    fun setActionBarTitle(@StringRes titleId: Int) {
        (activity as? AppCompatActivity)?.supportActionBar?.title = getString(titleId)
    }

    fun sendScreenName(screenName: String) {
        GaEventTracker.trackScreenName(screenName, null, null)
    }
}
