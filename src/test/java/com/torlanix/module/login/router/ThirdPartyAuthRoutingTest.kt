/*
 * Checks, under Robolectric, that a sign-in return link in the shop's own scheme resolves through
 * RouteLookup to the login screen's route with its token and redirect, and that the same link
 * under another scheme resolves to nothing known. AppConfig and NyRouterEngine get the application
 * before any lookup.
 */
package com.torlanix.module.login.router

import app.cms.config.AppConfig
import com.torlanix.nineyirouter.NyRouterEngine
import com.torlanix.nineyirouter.RouteLookup
import com.torlanix.nineyirouter.routeargs.argsgen.LoginMainActivityArgs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ThirdPartyAuthRoutingTest {

    @Test
    fun signInReturnLinkOpensLoginWithItsTokenAndRedirect() {
        val app = RuntimeEnvironment.getApplication()
        AppConfig.init(app)
        NyRouterEngine.init(app)

        // The state parameter is percent-encoded here and is expected back decoded as redirectUrl,
        // so %3A%2F%2F turns into ://.
        val route = RouteLookup.lookup("torlanixshop://thirdpartyauth?access_token=T1&state=https%3A%2F%2Fshop.example.com%2Fv2")
        assertEquals("com.torlanix.nineyirouter.routeargs.argsgen.LoginMainActivity", route.key)
        val args = LoginMainActivityArgs.fromBundle(route.args)
        assertEquals("T1", args.authToken)
        assertEquals("https://shop.example.com/v2", args.redirectUrl)
        // Another app's scheme is not a sign-in return.
        assertTrue(RouteLookup.lookup("otherapp://thirdpartyauth?access_token=T1").isUnknownType)
    }
}
