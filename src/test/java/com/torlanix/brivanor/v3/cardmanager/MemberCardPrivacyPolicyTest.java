package com.torlanix.brivanor.v3.cardmanager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.torlanix.ContentFragmentHolderActivity;
import com.torlanix.R;
import com.torlanix.base.router.args.MemberCardPrivacyPolicyArgs;
import com.torlanix.nineyirouter.NyRouterEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import a4.RouteComposer;

/** The member card privacy policy, opened by its route with the policy text. */
@RunWith(RobolectricTestRunner.class)
public class MemberCardPrivacyPolicyTest {

    @Test
    public void thePolicyRouteShowsThePolicyText() {
        Application app = RuntimeEnvironment.getApplication();
        NyRouterEngine.init(app);
        RouteComposer.compose("com.torlanix.base.router.args.MemberCardPrivacyPolicy",
                new MemberCardPrivacyPolicyArgs("<p>We keep your card number.</p>").toBundle()).navigate(app, null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(NyRouterEngine.FRAGMENT_HOLDER, intent.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(ContentFragmentHolderActivity.class, intent).setup().get();
        WebView webView = screen.findViewById(R.id.web_view);
        assertEquals("<p>We keep your card number.</p>", shadowOf(webView).getLastLoadDataWithBaseURL().data);
    }
}
