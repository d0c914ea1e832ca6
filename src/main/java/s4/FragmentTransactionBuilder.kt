package s4

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * One fragment transaction: [fragment] shown in the view [containerId] of an activity, in place of
 * what that view showed.
 */
class FragmentTransactionBuilder {
    var fragment: Fragment? = null
    var containerId: Int = 0
    private lateinit var shown: Fragment

    /** Takes the fragment to show; one must be set by now. */
    fun prepare() {
        shown = requireNotNull(fragment) { "no fragment to show" }
    }

    fun commit(activity: FragmentActivity) {
        activity.supportFragmentManager.beginTransaction().replace(containerId, shown).commit()
    }
}
