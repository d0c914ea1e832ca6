package ap

import android.app.Activity
import a4.RouteComposer
import com.torlanix.base.router.args.WalletWelcomeActivityArgs
import o2.ShopConfig

/**
 * Makes, for an activity with the bottom navigation, the launcher of the wallet's main page, which
 * the navigation's wallet tab opens.
 */
class WalletLauncherFactory(private val activity: Activity) {
    fun create() = WalletLauncher(activity)

    class WalletLauncher(private val activity: Activity) {
        /** Opens the wallet's welcome page, as the side menu's wallet entry does. */
        fun openMainActionPage() {
            RouteComposer.compose(
                "com.torlanix.base.router.args.WalletWelcomeActivity",
                WalletWelcomeActivityArgs(ShopConfig.baseUrl).toBundle()
            ).navigate(activity)
        }
    }
}
