package xo

import android.app.Activity
import android.content.Intent
import com.torlanix.MainActivity

/** Goes back to the home page: MainActivity comes forward and the screens above it close. */
object RouteFactory {
    @JvmStatic
    fun navigateToHome(activity: Activity?) {
        activity ?: return
        activity.startActivity(Intent(activity, MainActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP))
    }
}
