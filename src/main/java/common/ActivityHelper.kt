package common

import android.app.Activity
import com.torlanix.ContentFragmentHolderActivity

/** Sets up the activity that hosts a content screen. */
object ActivityHelper {
    /** A fragment holder gets its back button back; a screen opened from the shopping cart keeps it too. */
    @JvmStatic
    @JvmOverloads
    fun setupActivity(activity: Activity?, isShoppingCart: Boolean = false) {
        (activity as? ContentFragmentHolderActivity)?.setBackEnabled(true)
    }
}
