/*
 * Shows a fresh ContentFragment in content_frame after clearing every back stack entry, the same
 * steps as ReplaceHomeFragmentAction. UrlRouter returns it when the url is exactly the root of the
 * main or alternate host.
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

public class ShowHomeFragmentAction implements UrlHandler {
    
    @Override
    public void open(FragmentActivity activity, Fragment fragment, WebView webView, String url) {
        ContentFragment cf = new ContentFragment();

        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        fragmentTransaction.replace(ViewIds.content_frame, cf);
        activity.getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // commitAllowingStateLoss lets the replace go through even after the activity has saved
        // its state, where commit would throw; executePendingTransactions applies it before open
        // returns.
        fragmentTransaction.commitAllowingStateLoss();
        activity.getSupportFragmentManager().executePendingTransactions();

    }

}
