/*
 * Runs the ContextAction that the activity's DeepLinkRouter resolves for a url: the target given
 * at construction when non-empty, otherwise the url passed to open. It returns without doing
 * anything when the activity has no such router or nothing resolves.
 */
package e.a.n4.webview;

import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.action.url.DeepLinkRouter;
import app.bridge.action.ContextAction;
import app.theme.UiStylesKt;
import app.web.UrlHandler;

public class TargetAction implements UrlHandler {

    public String target = "";

    public TargetAction(String t) {
        target = t;
    }

    public TargetAction() {

    }

    @Override
    public void open(FragmentActivity activity, Fragment fragment, WebView webView, String url) throws Exception {
        DeepLinkRouter eventRouter = (DeepLinkRouter) UiStylesKt.getActivityComponent(activity);
        if (eventRouter == null) return;
        // The no-argument constructor leaves target empty, so those instances resolve the url
        // given to open.
        String finalUrl = target.isEmpty() ? url : target;
        ContextAction action = eventRouter.resolveUrl(finalUrl);
        if (action == null) return;
        action.run(activity);
    }

}
