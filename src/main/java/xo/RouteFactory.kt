package xo

import android.app.Activity
import android.content.Context
import android.os.Bundle
import app.bridge.action.ContextAction
import app.navigation.NavigationTarget
import app.navigation.PageNavigator
import app.ui.radio.Navigator

/** Goes back to the home page: MainActivity comes forward and the screens above it close. */
object RouteFactory {
    @JvmStatic
    fun navigateToHome(activity: Activity?) {
        activity?.let { PageNavigator.openHomepage(it) }
    }

    /** The member rights page, as the login screen's router opens it. */
    @JvmStatic
    fun openMemberRights(context: Context, needShowBack: Boolean) = Navigator.openWebPage(context, needShowBack)

    /** [target] as a route that an activity opens. */
    @JvmStatic
    fun from(target: NavigationTarget) = NavigationRoute(target)

    class NavigationRoute(private val target: NavigationTarget) {
        fun navigate(activity: Activity?) {
            activity?.let(target::open)
        }
    }

    /** A fragment shown in the content holder activity with [extras] as its arguments. */
    @JvmStatic
    fun createFragmentRoute(target: Class<*>, extras: Bundle): ContextAction = Navigator.createContentRedirectRoute(target, extras)
}
