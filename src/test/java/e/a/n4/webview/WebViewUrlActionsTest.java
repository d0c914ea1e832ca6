package e.a.n4.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.core.StringResources;

@RunWith(RobolectricTestRunner.class)
public class WebViewUrlActionsTest {

    @Test
    public void telDialsWithPrefixAddedOrToastsWithoutDialer() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // No dialer is registered yet, so the action starts nothing and shows the no-dialing
        // message as a toast instead.
        new TelAction().open(activity, null, null, "0212345678");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(StringResources.no_dialing_function_message), ShadowToast.getTextOfLatestToast());

        // Registering this ResolveInfo for ACTION_DIAL on tel:0212345678 lets the package manager
        // resolve the dial intent, so the second call starts an activity.
        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new ActivityInfo();
        dialer.activityInfo.packageName = "dialer";
        dialer.activityInfo.name = "dialer.Dial";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_DIAL, Uri.parse("tel:0212345678")), dialer);
        new TelAction().open(activity, null, null, "0212345678");
        // The bare number 0212345678 comes back with the tel: scheme added in front.
        assertEquals("tel:0212345678", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void lineIntentOpensHttpsLinkAndLoadUrlLoadsItsOwnTarget() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        String url = "intent://ti/p/@shop#Intent;scheme=line;package=jp.naver.line.android;end";
        new LineIntentAction(Uri.parse(url)).open(activity, null, null, url);
        assertEquals("https://line.me/R/ti/p/@shop", shadowOf(activity).getNextStartedActivity().getDataString());

        WebView webView = new WebView(activity);
        new LoadUrlAction("https://shop.example/fallback").open(activity, null, webView, "https://other.example/");
        assertEquals("https://shop.example/fallback", shadowOf(webView).getLastLoadedUrl());
    }
}
