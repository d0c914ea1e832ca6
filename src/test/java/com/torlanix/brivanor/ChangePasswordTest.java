/*
 * Runs the change password screen end to end against a local ShopServer, checking both the screen
 * and the server's password through real logins. setUp starts the server, sets up the router and
 * logs in with the original password. The test then submits a wrong old password and expects a
 * field error with the password unchanged. Next it submits the right one and expects the confirm
 * screen to open. Finally it expects the new password to log in and the old one to be refused.
 * tearDown stops the server after each test.
 */
package com.torlanix.brivanor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.torlanix.R;
import com.torlanix.base.router.args.ContentRedirectActivityArgs;
import com.torlanix.base.views.custom.CustomInputTextLayout;
import com.torlanix.data.model.login.LoginReturnCode;
import com.torlanix.nineyirouter.NyRouterEngine;
import com.torlanix.retrofit.TorlaNixApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ShopScreens;
import app.ui.radio.Navigator;
import io.reactivex.subscribers.TestSubscriber;
import stubs.server.ShopServer;

/** The member zone's change password screen, against the stand-in shop server. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {

    /**
     * Started anew in setUp and stopped in tearDown, so every test gets its own server state.
     */
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = ShopScreens.startServer();
        NyRouterEngine.init(app);
        // API3091 is the code this test treats as a successful login. The later asserts compare
        // against it and against API3092 for a refused one.
        assertEquals("API3091", login("Passw0rd!"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Subscribes to the login call with a TestSubscriber, idles until it has at least one value,
     * and returns the ReturnCode of the first value. Any later values are ignored.
     */
    private static String login(String password) throws InterruptedException {
        TestSubscriber<LoginReturnCode> login = TorlaNixApiClient.loginTorlaNixMember("886", 1, "0912345678",
                password, 2, "AndroidApp", "Mobile", "1.0").test();
        ShopScreens.idleUntil(() -> login.valueCount() > 0);
        return login.values().get(0).ReturnCode;
    }

    @Test
    public void aWrongOldPasswordIsRefusedAndTheRightOneSetsTheNewPassword() throws Exception {
        // the member zone opens the screen by name
        Activity screen = ShopScreens.open(Navigator.createPageRoute(BrivaNorChangePasswordFragment.class.getName(), new Bundle()));
        CustomInputTextLayout orig = screen.findViewById(R.id.id_et_orig_passwd);
        CustomInputTextLayout next = screen.findViewById(R.id.id_et_new_passwd);
        orig.setText("Wrong0ne");
        next.setText("NewPass1");
        screen.findViewById(R.id.id_btn_next).performClick();
        // The screen sets the error asynchronously after the server answers, so the test waits for
        // it before reading the message.
        ShopScreens.idleUntil(() -> orig.input.getError() != null);
        assertEquals("The old password is wrong.", orig.input.getError().toString());
        // Logging in with the original password still succeeding shows that the refused attempt
        // left the server's password unchanged.
        assertEquals("API3091", login("Passw0rd!"));

        orig.setText("Passw0rd!");
        screen.findViewById(R.id.id_btn_next).performClick();
        // The screen reports success by starting another activity, so the test waits until one has
        // been queued.
        ShopScreens.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent confirm = shadowOf(screen).getNextStartedActivity();
        // The confirm screen is reached through ContentRedirectActivityArgs, so the intent's
        // component is generic and the target is read from the extras.
        assertEquals(ChangePasswordConfirmFragment.class.getName(),
                ContentRedirectActivityArgs.fromBundle(confirm.getExtras()).getTargetName());
        assertEquals("API3091", login("NewPass1"));
        // After the change the roles swap: the new password gives API3091 and the old one now
        // gives API3092.
        assertEquals("API3092", login("Passw0rd!"));
    }
}
