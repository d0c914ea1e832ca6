/*
 * Forwards taps on the toolbar navigation icon to the host activity, but only when it is a
 * BaseActivity.
 */
package app.search.history

import android.view.View
import app.retail.status.BaseActivity

class NavigationClickListener(private val fragment: SearchFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        (fragment.activity as? BaseActivity)?.onNavigationIconClick()
    }

}
