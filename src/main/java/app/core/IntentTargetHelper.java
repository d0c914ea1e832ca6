/*
 * Turns the intent that opened an activity into a navigation action. Intents with a scheme are
 * parsed into a NotifyMessage whose TargetType and CustomField1/2 come from the URI. Dynamic-link
 * starts flagged by an extra are resolved straight from the URL. Push notifications arrive as a
 * parcelled NotifyMessage in the extras. Both message paths end in dispatchTarget, which asks the
 * activity's router for a ContextAction and runs it.
 */
package app.core;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.torlanix.R;
import com.torlanix.data.model.NotifyMessage;

import app.action.url.DeepLinkRouter;
import app.analytics2.GaEventTracker;
import app.bridge.Result;
import app.bridge.action.ContextAction;
import app.theme.UiStylesKt;
import app.types.PageTarget;
import app.ui.radio.Navigator;
import app.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Dispatches deep-link, dynamic-link and push-notification intents to their targets.
 */
@Deprecated
public class IntentTargetHelper {

    public FragmentActivity activity;

    /**
     * Activity used to look up the router and to run the resolved action.
     */
    public IntentTargetHelper(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * @param intent the intent that started the activity
     * @return whether the intent carried a target that was handled
     */
    @Deprecated
    public boolean handleIntent(Intent intent) {

        final String scheme = intent.getScheme();
        // The dynamic-link flag wins over the scheme: an intent that has both goes to the second
        // branch.
        final boolean isFDLautoStart = intent.getExtras() != null
                && intent.getExtras().getBoolean("com.torlanix.welcomepageactivity.from.fdl");

        NotifyMessage msg;
        if (scheme != null && !isFDLautoStart) {

            Uri uri = intent.getData();

            msg = new NotifyMessage();

            if ("http".equals(scheme) || "https".equals(scheme)) {
                // For http(s) links the third and fourth path segments carry target and argument:
                // /a/b/T/V gives TargetType T and CustomField1 V, while fewer than three segments
                // leave both fields unset.
                List<String> segmentList = uri.getPathSegments();
                if (segmentList.size() > 2) {
                    msg.TargetType = segmentList.get(2);
                    if (segmentList.size() > 3) {
                        msg.CustomField1 = segmentList.get(3);
                    }
                }
            } else if (ShopApp.context.getString(R.string.ref_scheme).equals(scheme)) {
                String temp = uri.getPathSegments().toString()
                        .replace("[", "")
                        .replace("]", "");
                List<String> t = new ArrayList<>();
                t.add(uri.getHost());
                t.add(temp);
                if (t.size() > 0) {
                    msg.TargetType = t.get(0);

                    PageTarget targetType = PageTarget.from(msg.TargetType);
                    boolean isLinepay = targetType == PageTarget.LinePayCancel
                            || targetType == PageTarget.LinePayConfirm;
                    boolean isGaldatec = targetType == PageTarget.GaldaTecConfirm
                            || targetType == PageTarget.GaldaTecCancel;
                    boolean isPayChannelReturn = targetType == PageTarget.PayChannelReturn;
                    // Payment returns take their argument from the url query parameter instead of
                    // the path, and third-party auth puts the access_token and state parameters
                    // into the two custom fields.
                    if (isLinepay || isGaldatec || isPayChannelReturn) {
                        msg.CustomField1 = uri.getQueryParameter("url");
                    } else if (targetType == PageTarget.ThirdPartyAuth) {

                        msg.CustomField1 = uri.getQueryParameter("access_token");
                        msg.CustomField2 = uri.getQueryParameter("state");
                    } else if (t.size() > 1) {
                        msg.CustomField1 = t.get(1);
                    }
                }
            } else if (ShopApp.context.getString(R.string.face_book_ref_scheme).equals(scheme)) {
                String temp = uri.getPathSegments().toString()
                        .replace("[", "")
                        .replace("]", "");
                List<String> t = new ArrayList<String>();
                t.add(uri.getHost());
                t.add(temp);
                if (t.size() > 0) {
                    msg.TargetType = t.get(0);

                    if (t.size() > 1) {
                        msg.CustomField1 = t.get(1);
                    }
                }
            } else if (scheme.contains(".scheme.module")) {
                String temp = uri.getPathSegments().toString()
                        .replace("[", "")
                        .replace("]", "");
                List<String> t = new ArrayList<String>();
                t.add(uri.getHost());
                t.add(temp);
                if (t.size() > 0) {
                    msg.TargetType = t.get(0);
                    if (t.size() > 1) {
                        msg.CustomField1 = t.get(1);
                    }
                }
            }

            // The method returns true once this is called, even when the router yields no action.
            dispatchTarget(UiStylesKt.getActivityComponent(activity), msg, activity);

            Logger.getInstance().log("IntentTargetHelper.handleTarget() " +
                    "called from DeepLink, intent.dataString: " + intent.getDataString());
            return true;

        } else if (isFDLautoStart) {

            String deepLinkUri = intent.getDataString();

            Result api = UiStylesKt.getActivityComponent(activity);

            // Without a router the link is dropped, yet the method still reports it as handled.
            if (api != null) {

                DeepLinkRouter router = (DeepLinkRouter) api;
                ContextAction action = router.resolveUrl(deepLinkUri);
                if (action != null) {
                    action.run(activity);
                } else {
                    // no in-app target for this link, fall back to a web page
                    Navigator.openURL(activity, deepLinkUri, false);
                }
            }

            Logger.getInstance().log("IntentTargetHelper.handleTarget() " +
                    "called from FDL, intent.dataString: " + intent.getDataString());

            return true;

        } else {

            Bundle bd = intent.getExtras();
            if (bd == null) {
                // No scheme, no dynamic-link flag and no extras leave nothing to handle.
                return false;
            }

            if (bd.containsKey("com.torlanix.gcm.notify.message")) {

                NotifyMessage msgForFA = bd.getParcelable("com.torlanix.gcm.notify.message");

                String msgTitle = msgForFA.Title;

                // Logs the notification open with the title given twice, the "push" label, and the
                // message's target code and Cbd value.
                GaEventTracker.logNotificationOpened(msgTitle, msgTitle, "push", msgForFA.TargetTypeCode, msgForFA.Cbd);

                dispatchTarget(UiStylesKt.getActivityComponent(activity), msgForFA, activity);

                Logger.getInstance().log("IntentTargetHelper.handleTarget() " +
                        "called from GCM, msg.TargetTypeCode: " + msgForFA.TargetTypeCode);

                return true;
            } else {

                return false;
            }
        }

    }

    /**
     * Resolves the action for the message through the router and starts it on the activity.
     */
    public final void dispatchTarget(Result handler,
                                     NotifyMessage msg,
                                     FragmentActivity activity) {

        // A null handler, or a message the router cannot resolve, ends dispatch silently.
        if (handler == null) { return; }

        // The handler is cast to DeepLinkRouter, so any other Result type throws
        // ClassCastException.
        DeepLinkRouter api = (DeepLinkRouter) handler;
        ContextAction target = api.resolveMessage(msg);
        if (target == null) {
            return;
        }

        // Every branch here runs the action on the activity, so availability and window focus do
        // not change the outcome.
        if (target.isAvailable()) {
            if (activity.hasWindowFocus()) {
                target.run(activity);
            } else {
                target.run(activity);
            }
        } else {
            target.run(activity);
        }
    }

}
