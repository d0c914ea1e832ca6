package xo

import android.app.Activity
import app.navigation.PageNavigator

/** Goes back to the home page: MainActivity comes forward and the screens above it close. */
object RouteFactory {
    @JvmStatic
    fun navigateToHome(activity: Activity?) {
        activity?.let { PageNavigator.openHomepage(it) }
    }
}
