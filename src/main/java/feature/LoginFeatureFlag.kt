package feature

import app.cms.config.AppConfig

/** Whether links to the shop's login page open the app's login screen: while the shop has login. */
object LoginFeatureFlag {
    val isEnabled: Boolean get() = AppConfig.isLoginEnabled()
}
