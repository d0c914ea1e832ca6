/*
 * Resets the activity's content to a new ContentFragment: it empties the whole back stack, then
 * commits a replace of the content_frame container and runs it at once. UrlRouter returns it when
 * the forgot-password page has been visited and a shop url is next.
 */
package e.a.n4.webview;

import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.core.ViewIds;
import app.core.content.ContentFragment;
import app.web.UrlHandler;

public class ReplaceHomeFragmentAction implements UrlHandler {

    @Override
    public void open(FragmentActivity activity, Fragment fragment, WebView webView, String url) {
        ContentFragment cf = new ContentFragment();

        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        fragmentTransaction.replace(ViewIds.content_frame, cf);
        // A null name with POP_BACK_STACK_INCLUSIVE removes every back stack entry, and this
        // happens before the replace is committed.
        activity.getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

        fragmentTransaction.commitAllowingStateLoss();
        activity.getSupportFragmentManager().executePendingTransactions();

    }
}
