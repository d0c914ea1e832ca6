/*
 * Sends every URL the article WebView tries to open to the detail fragment's handleUrl and returns
 * its answer. Under the WebViewClient contract, true means the WebView does not load the URL
 * itself. The holder's listener must be an InfoModuleDetailFragment, or the cast throws.
 */
package app.infomodule.detail.viewholder;

import android.annotation.TargetApi;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.infomodule.detail.InfoModuleDetailFragment;

public class ArticleWebViewClient extends WebViewClient {

    public final ArticleViewHolder owner;

    public ArticleWebViewClient(ArticleViewHolder owner) {
        this.owner = owner;
    }

    @TargetApi(11)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return ((InfoModuleDetailFragment) this.owner.listener).handleUrl(view, url);
    }
}
