package navigation

import android.app.Activity
import android.view.View

/** The toolbar's close icon: 1 goes back (as the back key does), any other value closes the activity. */
class NavigationClickListener(private val activity: Activity, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        @Suppress("DEPRECATION")
        if (action == 1) activity.onBackPressed() else activity.finish()
    }
}
