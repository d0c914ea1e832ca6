/*
 * Sends every URL the video introduction WebView tries to open to the detail fragment's handleUrl
 * and returns its answer, which decides whether the WebView loads the URL itself. The holder's
 * listener must be an InfoModuleDetailFragment, or the cast throws.
 */
package app.infomodule.detail.viewholder;

import android.annotation.TargetApi;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.infomodule.detail.InfoModuleDetailFragment;

public class VideoWebViewClient extends WebViewClient {

    public final VideoViewHolder owner;

    public VideoWebViewClient(VideoViewHolder owner) {
        this.owner = owner;
    }

    @TargetApi(11)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return ((InfoModuleDetailFragment) this.owner.listener).handleUrl(view, url);
    }
}
