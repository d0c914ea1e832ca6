/*
 * Shows a video detail: title, date, introduction HTML, and either an embedded YouTube player or a
 * preview image. bind takes a video id from the clip link. With no id, or when censoring applies,
 * it shows the preview and hides the player. Otherwise the player WebView loads an iframe sized by
 * playerWidth and playerHeight, which the constructor computes once. onPause and onResume pass
 * pause and resume to both WebViews. Links in the introduction go to the fragment's handleUrl,
 * while links in the player load inside the player itself.
 */
package app.infomodule.detail.viewholder;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlanix.module.infomodule.ui.view.VideoEnabledWebView;

import app.display.AdultCensor;
import app.display.YoutubeUrlParser;
import com.torlanix.R;
import app.res.id.ViewIds;
import app.shop.module.infomodule.ui.VideoEnabledChromeClient;
import app.infomodule.detail.InfoModuleDetailContract;
import app.infomodule.detail.InfoModuleViewHolder;
import app.infomodule.detail.VideoContentView;
import app.shop.module.infomodule.ui.detail.item.InfoModuleItem;
import app.shop.module.infomodule.ui.detail.item.VideoItem;
import app.util.string.FormatUtils;
import util.StringUtils;

public class VideoViewHolder extends InfoModuleViewHolder implements VideoContentView {

    public TextView titleText;
    public ImageView framePreview;
    public WebView contentWebView;
    public TextView postDateText;
    public VideoEnabledWebView youtubeView;
    public ViewGroup videoContainer;
    public InfoModuleDetailContract.DetailListener listener;

    public String videoId;
    public VideoEnabledChromeClient chromeClient;
    public YoutubeUrlParser helper;
    public int playerWidth;
    public int playerHeight;

    public VideoViewHolder(View itemView, InfoModuleDetailContract.DetailListener listener) {
        super(itemView);

        this.listener = listener;

        this.titleText = itemView.findViewById(ViewIds.infomodule_detail_title_txt);
        this.postDateText = itemView.findViewById(ViewIds.infomodule_detail_post_date_txt);
        this.videoContainer = itemView.findViewById(ViewIds.infomodule_detail_video_container);
        this.framePreview = this.videoContainer
                .findViewById(ViewIds.infomodule_detail_video_frame_img);
        this.contentWebView = itemView.findViewById(ViewIds.infomodule_detail_content_webview);

        this.helper = new YoutubeUrlParser();

        this.youtubeView = itemView.findViewById(ViewIds.youtube_view);

        // The chrome client is created once per holder and reused across binds; bind only replaces
        // its videoListener.
        this.chromeClient = new VideoEnabledChromeClient(this.youtubeView) {
            // Progress changes are intentionally ignored.
            @Override
            public void onProgressChanged(WebView view, int progress) {

            }
        };

        // The player width in dp is screen pixels divided by density, minus 20; the height keeps
        // 16:9 using integer division. For example, a 1080-px screen at density 3 gives 360 dp, so
        // width 340 and height (340 / 16) * 9 = 21 * 9 = 189.
        DisplayMetrics outMetrics =
                itemView.getResources().getDisplayMetrics();
        float density = outMetrics.density;
        float widthPixels = outMetrics.widthPixels;
        float width16x9 = widthPixels / density;
        this.playerWidth = Math.round(width16x9);
        // Youtube player width 16 : 9
        this.playerWidth -= 20;
        this.playerHeight = (playerWidth / 16) * 9;
    }

    @Override
    public void bind(InfoModuleItem item, int position) {
        VideoItem videoItem = (VideoItem) item;

        this.titleText.setText(StringUtils.toSafeString(videoItem.data.getTitle()));
        this.postDateText.setText(StringUtils.toSafeString(videoItem.data.getPublishedDate()));

        // As in the article holder, censoring changes only this WebView's visibility; its HTML is
        // still loaded below.
        if (AdultCensor.instance.shouldShowCensor()) {
            contentWebView.setVisibility(View.GONE);
        } else {
            contentWebView.setVisibility(View.VISIBLE);
        }

        contentWebView.getSettings().setBuiltInZoomControls(false);
        contentWebView.getSettings().setSupportZoom(false);
        contentWebView.getSettings().setJavaScriptEnabled(true);

        contentWebView.loadDataWithBaseURL(null,
                StringUtils.toSafeString(videoItem.data.getIntroduction()),
                "text/html", "UTF-8", null);

        contentWebView.setWebViewClient(new VideoWebViewClient(this));

        StringUtils.setupWebView(contentWebView);

        // videoId is taken from the link when present and cleared otherwise, so a bind without a
        // link shows the preview.
        if (videoItem.data.getClipLink() != null) {
            this.videoId = helper.getVideoId(videoItem.data.getClipLink());
        } else {
            this.videoId = null;
        }

        // With no id the preview is shown as it is; with censoring it is shown covered; otherwise
        // the player is shown and loaded.
        if (StringUtils.isNullOrEmpty(videoId)) {
            this.framePreview.setVisibility(View.VISIBLE);
            this.youtubeView.setVisibility(View.GONE);
        } else if (AdultCensor.instance.shouldShowCensor()) {
            this.framePreview.setVisibility(View.VISIBLE);
            // The preview takes the blur background colour and the blur drawable while the player
            // stays hidden.
            this.framePreview.setBackgroundColor(this.framePreview.getContext().getResources()
                    .getColor(R.color.blur_background));
            this.framePreview.setImageDrawable(this.framePreview.getContext().getResources()
                    .getDrawable(R.drawable.blur));
            this.youtubeView.setVisibility(View.GONE);
        } else {
            this.framePreview.setVisibility(View.GONE);
            this.youtubeView.setVisibility(View.VISIBLE);
            // A new VideoPlayerListener on each bind points the shared chrome client at this
            // holder.
            this.chromeClient.videoListener = new VideoPlayerListener(this);

            this.youtubeView.setWebChromeClient(this.chromeClient);
            this.youtubeView.setWebViewClient(new YoutubeWebViewClient());

            // Builds a viewport meta tag and an iframe whose source is the YouTube embed path plus
            // videoId, with query flags such as autoplay=1 and controls=1; the width and height
            // come from the constructor.
            this.youtubeView.loadDataWithBaseURL(null,
                    FormatUtils.newBuilderFromString(
                            "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">")
                            .append(
                                    "<iframe class=\"youtube-player\" style=\"border: 0; width: ")
                            .append(playerWidth)
                            .append("; height: ")
                            .append(playerHeight)
                            .append(
                                    "; padding:0px; margin:0px\" id=\"player\" type=\"text/html\" "
                                            + "src=\"https://www.youtube.com/embed/")
                            .append(videoId)
                            .append(
                                    "?fs=1&autoplay=1&controls=1&showinfo=0&modestbranding=1&enablejsapi=1&rel=0\" frameborder=\"0\" webkitallowfullscreen "
                                            + "mozallowfullscreen allowfullscreen>\n"
                                            + "</iframe>\n")
                            .toString(), "text/html", "UTF-8", null);
        }
    }

    @Override
    public void onPause() {
        // The null checks let lifecycle calls pass safely even when a view lookup found nothing.
        if (this.contentWebView != null) {
            this.contentWebView.onPause();
        }
        if (this.youtubeView != null) {
            this.youtubeView.onPause();
        }
    }

    @Override
    public void onResume() {
        if (this.contentWebView != null) {
            this.contentWebView.onResume();
        }
        if (this.youtubeView != null) {
            this.youtubeView.onResume();
        }
    }

    /**
     * Loads every URL the player navigates to in that same WebView and returns true, so the
     * WebView's default handling is skipped.
     */
    public class YoutubeWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

}
