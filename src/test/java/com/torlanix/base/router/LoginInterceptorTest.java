/*
 * Checks the login interceptor on routed navigation: a route that needs a member sends a guest to
 * LoginMainActivity and carries the original destination, which is opened after login or at once
 * for a member. Each test starts from a fresh install and navigates from a plain Activity, whose
 * started intents Robolectric records rather than launches. Setting the auth cookie is what turns
 * the guest into a member. tearDown destroys any login screen built here and clears the cookie
 * store, so no session or listener carries over into the next test.
 */
package com.torlanix.base.router;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.torlanix.base.router.args.ContentRedirectActivityArgs;
import com.torlanix.data.model.NotifyMessage;
import com.torlanix.module.login.LoginMainActivity;
import com.torlanix.nineyirouter.NyRouterEngine;
import com.torlanix.nineyirouter.RouteLookup;
import com.torlanix.nineyirouter.RouteMeta;
import com.torlanix.nineyirouter.routeargs.argsgen.LoginMainActivityArgs;
import com.torlanix.web.PrivacyFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import a4.RouteComposer;
import app.ShopScreens;
import app.prefs.store.CookiePreferences;

/** A route that needs a member (the cart's) sends a guest to log in first, and a member straight on. */
@RunWith(RobolectricTestRunner.class)
public class LoginInterceptorTest {

    /**
     * A plain host activity; it serves only as the navigation source whose started intents are
     * inspected.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /** The guest's login screen: closed after the test, as the phone closes it, so that it takes no later test's sign-in events. */
    private ActivityController<LoginMainActivity> guestLogin;

    @Before
    public void setUp() {
        ShopScreens.freshInstall();
    }

    @After
    public void tearDown() {
        if (guestLogin != null) guestLogin.pause().stop().destroy();
        // Clears the auth cookie that a test set, since the cookie store lives in a static that
        // outlives the test.
        CookiePreferences.getInstance(activity).prefs.edit().clear().commit();
    }

    /**
     * The router engine is set up on the application before each navigation; the intent that
     * navigation started is returned.
     */
    private Intent navigate(RouteMeta route) {
        NyRouterEngine.init(activity.getApplication());
        route.navigate(activity, null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void theCartRouteLogsAGuestInFirstAndKeepsTheCartForAfter() {
        // The route key differs from the class it resolves to, which is
        // com.torlanix.module.shoppingcart.ui.ShoppingCartActivity.
        String cart = "com.torlanix.base.router.args.ShoppingCartActivity";
        Intent login = navigate(RouteComposer.compose(cart, null));
        assertEquals("com.torlanix.module.login.LoginMainActivity", login.getComponent().getClassName());
        // The login arguments keep the cart route as the destination to open after login.
        assertEquals(cart, LoginMainActivityArgs.fromBundle(login.getExtras()).getAfterfDestination().getKey());

        // With an auth cookie present, the same route passes the interceptor and opens the cart
        // itself.
        CookiePreferences.getInstance(activity).prefs.edit().putString("com.torlanix.cookie.auth", "session").commit();
        assertEquals("com.torlanix.module.shoppingcart.ui.ShoppingCartActivity",
                navigate(RouteComposer.compose(cart, null)).getComponent().getClassName());
    }

    @Test
    public void aLoginPushOpensItsPageOnceTheMemberHasLoggedIn() {
        NotifyMessage push = new NotifyMessage();
        push.TargetType = "Login";
        // PrivacyFragment's name is passed as the second login argument, the page that must open
        // after login.
        push.bundle = new LoginMainActivityArgs(null, PrivacyFragment.class.getName(), null, null, null, null).toBundle();
        NyRouterEngine.init(activity.getApplication());
        // The login screen is built from the intent the push route started, and is kept for
        // tearDown.
        guestLogin = Robolectric.buildActivity(LoginMainActivity.class, navigate(RouteLookup.lookup(push))).setup();
        LoginMainActivity login = guestLogin.get();

        // Finishing the login starts the page from the push through the content redirect screen.
        login.onLoginFinished();
        Intent page = shadowOf(login).getNextStartedActivity();
        assertEquals(PrivacyFragment.class.getName(), ContentRedirectActivityArgs.fromBundle(page.getExtras()).getTargetName());

        // A member already logged in goes on to the page at once.
        CookiePreferences.getInstance(activity).prefs.edit().putString("com.torlanix.cookie.auth", "session").commit();
        // For a member, setup alone starts the page, with no call to onLoginFinished.
        login = Robolectric.buildActivity(LoginMainActivity.class, navigate(RouteLookup.lookup(push))).setup().get();
        assertEquals(PrivacyFragment.class.getName(),
                ContentRedirectActivityArgs.fromBundle(shadowOf(login).getNextStartedActivity().getExtras()).getTargetName());
    }
}
