/*
 * Shows an article detail: title, date, a main image loaded from its URL, and the introduction
 * HTML in a WebView. When AdultCensor says to censor, the WebView is hidden, but its content is
 * still loaded. Links tapped inside the WebView go through ArticleWebViewClient to the fragment's
 * handleUrl.
 */
package app.infomodule.detail.viewholder;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.torlanix.ui.InfoModuleDetailMainImageView;

import app.display.AdultCensor;
import app.util.ImageLoader;
import app.res.id.ViewIds;
import app.infomodule.detail.InfoModuleDetailContract;
import app.infomodule.detail.InfoModuleViewHolder;
import app.shop.module.infomodule.ui.detail.item.ArticleItem;
import app.shop.module.infomodule.ui.detail.item.InfoModuleItem;
import util.StringUtils;

public class ArticleViewHolder extends InfoModuleViewHolder {

    public TextView titleText;
    public InfoModuleDetailMainImageView mainImage;
    public TextView postDateText;
    public WebView contentWebView;

    public InfoModuleDetailContract.DetailListener listener;

    public ArticleViewHolder(View itemView, InfoModuleDetailContract.DetailListener listener) {
        super(itemView);

        this.listener = listener;

        this.titleText = itemView.findViewById(ViewIds.infomodule_detail_title_txt);
        this.postDateText = itemView.findViewById(ViewIds.infomodule_detail_post_date_txt);
        this.mainImage = itemView.findViewById(ViewIds.infomodule_article_detail_main_pic_img);
        this.contentWebView = itemView.findViewById(ViewIds.infomodule_detail_content_webview);
    }

    @Override
    public void bind(InfoModuleItem item, int position) {
        ArticleItem articleItem = (ArticleItem) item;

        this.titleText.setText(StringUtils.toSafeString(articleItem.data.getTitle()));
        this.postDateText.setText(StringUtils.toSafeString(articleItem.data.getPublishedDate()));

        ImageLoader.getInstance(itemView.getContext())
                .displayImage(articleItem.data.getImageUrl(), mainImage);
        // Censoring changes only visibility; the settings and content below are applied in both
        // cases.
        if (AdultCensor.instance.shouldShowCensor()) {
            contentWebView.setVisibility(View.GONE);
        } else {
            contentWebView.setVisibility(View.VISIBLE);
        }

        contentWebView.getSettings().setBuiltInZoomControls(false);
        contentWebView.getSettings().setSupportZoom(false);
        contentWebView.getSettings().setJavaScriptEnabled(true);

        // Loads with a null base URL and history URL; toSafeString is applied to the introduction
        // before it is loaded as UTF-8 HTML.
        contentWebView.loadDataWithBaseURL(null,
                StringUtils.toSafeString(articleItem.data.getIntroduction()),
                "text/html", "UTF-8", null);

        // A new client is made on each bind and holds this holder, so its URL handling reaches
        // this holder's listener.
        contentWebView.setWebViewClient(new ArticleWebViewClient(this));

        contentWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        StringUtils.setupWebView(contentWebView);

        // Briefly make the main image focusable so it takes the focus, then make it unfocusable again.
        mainImage.setFocusable(true);
        mainImage.requestFocus();
        mainImage.setFocusable(false);
    }
}
