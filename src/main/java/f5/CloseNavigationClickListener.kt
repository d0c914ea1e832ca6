package f5

import android.app.Activity
import android.view.View

/** The toolbar's close button: closes the screen. */
class CloseNavigationClickListener(private val activity: Activity, private val closeType: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.finish()
    }
}
