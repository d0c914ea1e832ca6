/*
 * Fills a CMS blog card from a BlogItem with a title, an optional intro, an optional tag, a link
 * row, and one media view placed in blogContainer. The media view is a picture, a YouTube
 * thumbnail or a placeholder, chosen by media type. The picture CmsImageView is inflated once per
 * holder and re-added on every bind, so bind first empties the container. Taps on the title,
 * intro, link row and picture go to BlogListener.onLinkClick. A tap on the video thumbnail goes
 * through BlogVideoClickListener to the StaffListenerHolder instead.
 */
package app.cms.item.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlanix.cms.views.CmsImageView;
import com.torlanix.product.secondscreen.ui.YoutubeThumbnailImageView;

import com.torlanix.R;
import app.core.StringResources;
import app.core.ViewIds;
import app.display.AdultCensor;
import app.display.YoutubeUrlParser;
import app.util.ImageLoader;
import app.theme.ThemeColorManager;
import app.theme.UiStylesKt;
import app.cms.CmsPageAdapter.BlogListener;
import app.cms.CmsPageAdapter.StaffListenerHolder;
import app.cms.item.data.BlogItem;

public class BlogViewHolder extends BaseViewHolder {

    public FrameLayout blogContainer;
    public TextView titleView;
    public TextView introView;
    public TextView tagView;
    public LinearLayout linkLayout;
    public View lineView;
    public TextView linkView;

    public CmsImageView imageView;
    public BlogListener listener;
    public StaffListenerHolder clickListener;

    public BlogViewHolder(View itemView, BlogListener listener, StaffListenerHolder clickListener) {
        super(itemView);
        this.listener = listener;
        this.clickListener = clickListener;

        blogContainer = (FrameLayout) itemView.findViewById(ViewIds.fl_cms_blog);
        titleView = (TextView) itemView.findViewById(ViewIds.tv_cms_blog_title);
        introView = (TextView) itemView.findViewById(ViewIds.tv_cms_blog_content);
        tagView = (TextView) itemView.findViewById(ViewIds.tv_cms_blog_tag);
        linkLayout = (LinearLayout) itemView.findViewById(ViewIds.ll_cms_blog_link);
        lineView = itemView.findViewById(ViewIds.cms_blog_line);
        linkView = (TextView) itemView.findViewById(ViewIds.tv_cms_blog_link);

        // Inflated without attaching (attachToRoot false), so the same view can be added to
        // blogContainer by bind each time and reused across items.
        imageView = (CmsImageView) (LayoutInflater.from(itemView.getContext()).inflate(R.layout.cms_item_view_columns_img, blogContainer, false));
    }

    @Override
    public void bind(Object dataObject) {
        BlogItem item = (BlogItem) dataObject;

        // The reused imageView must be detached before it is added again below, because Android
        // rejects addView for a view that already has a parent.
        blogContainer.removeAllViews();

        // A null title falls back to the default string resource. An empty title is shown as it
        // is.
        if (item.blog.getArticleTitle() != null) {
            titleView.setText(item.blog.getArticleTitle());
        } else {
            titleView.setText(itemView.getContext().getString(StringResources.cms_blog_default_article_title));
        }

        // The intro is shown only when enabled, and a null intro falls back to a default text.
        // GONE also removes its space from the layout.
        if (item.blog.isEnableArticleIntro()) {
            introView.setVisibility(View.VISIBLE);
            if (item.blog.getArticleIntro() != null) {
                introView.setText(item.blog.getArticleIntro());
            } else {
                introView.setText(itemView.getContext().getString(StringResources.cms_blog_default_article_intro));
            }
        } else {
            introView.setVisibility(View.GONE);
        }

        if (item.blog.isEnableTag()) {
            tagView.setVisibility(View.VISIBLE);
            // Unlike the title and intro, the tag falls back to the default for an empty string as
            // well as for null.
            if ((item.blog.getTagText() != null) && (!item.blog.getTagText().isEmpty())) {
                tagView.setText(item.blog.getTagText());
            } else {
                tagView.setText(itemView.getContext().getString(StringResources.cms_blog_default_tag));
            }
        } else {
            tagView.setVisibility(View.GONE);
        }

        // Without a link URL the link row and its divider line are hidden. Otherwise both take the
        // theme link colour, with regular blue as the fallback.
        if (item.blog.getLinkUrl() == null) {
            linkLayout.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        } else {
            linkView.setTextColor(ThemeColorManager.getInstance().getLinkColor(itemView.getContext().getResources().getColor(R.color.cms_color_regularBlue)));
            UiStylesKt.setCompoundDrawablesTint(linkView, ThemeColorManager.getInstance().getLinkColor(itemView.getContext().getResources().getColor(R.color.cms_color_regularBlue)));

            linkLayout.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
        }

        // These listeners are set whether or not a link exists, so onLinkClick can receive a null
        // URL when the link row is hidden.
        titleView.setOnClickListener(view -> {
            listener.onLinkClick(item.blog.getLinkUrl());
        });

        introView.setOnClickListener(v -> {
            listener.onLinkClick(item.blog.getLinkUrl());
        });

        linkLayout.setOnClickListener(v -> {
            listener.onLinkClick(item.blog.getLinkUrl());
        });

        imageView.setOnClickListener(v -> {
            listener.onLinkClick(item.blog.getLinkUrl());
        });

        // getMediaType must be non-null here, because equals is called on it. A "picture" or
        // "video" item without its info object falls through to the placeholder branch.
        if (item.blog.getMediaType().equals("picture") && item.blog.getImageInfo() != null) {
            if (item.blog.getImageInfo().getMobileImageInfo().getHeight() != 0) {// use the image's own size when known, otherwise a fixed ratio
                imageView.setPicWidth(item.blog.getImageInfo().getMobileImageInfo().getWidth());
                imageView.setPicHeight(item.blog.getImageInfo().getMobileImageInfo().getHeight());
                // Clearing the ratio matters because the view is reused, and an earlier bind may
                // have left 0.57 set.
                imageView.setPercentage(null);
            } else {
                imageView.setPercentage(0.57);
            }

            Context context = itemView.getContext();
            ImageView image = imageView;
            String path = item.blog.getImageInfo().getImageUrlMobile();
            // With no mobile URL the loader gets null and shows the no-data icon centred instead
            // of a stretched image.
            if (path != null) {
                image.setScaleType(ImageView.ScaleType.FIT_XY);
                ImageLoader.getInstance(context).displayImageResized(path, image, R.drawable.bg_default, R.drawable.bg_default);
            } else {
                image.setScaleType(ImageView.ScaleType.CENTER);
                ImageLoader.getInstance(context).displayImageResized(path, image, R.drawable.bg_default, R.drawable.ic_cms_nodata);
            }


            blogContainer.addView(imageView);

        } else if (item.blog.getMediaType().equals("video") && item.blog.getVideoInfo() != null) {
            //Youtube thumbnailImageView

            View view = LayoutInflater.from(itemView.getContext()).inflate(R.layout.cms_blog_youtube_view, blogContainer, false);
            ImageView youtubeIcon = (ImageView) view.findViewById(ViewIds.cms_blog_youtube_icon);

            YoutubeThumbnailImageView youtubeImage = (YoutubeThumbnailImageView) view.findViewById(ViewIds.cms_blog_youtube_img);
            // While the censor is shown the play icon is hidden, and BlogVideoClickListener also
            // ignores taps.
            if(AdultCensor.instance.shouldShowCensor()) {
                youtubeIcon.setVisibility(View.GONE);
            } else {
                youtubeIcon.setVisibility(View.VISIBLE);
            }

            // The thumbnail URL is derived from the video URL, and the thumbnail is loaded without
            // resizing.
            String url = new YoutubeUrlParser().getThumbnailUrl(item.blog.getVideoInfo().getVideoUrl());

            ImageLoader.getInstance(itemView.getContext()).displayImage(url, youtubeImage);

            view.setOnClickListener(new BlogVideoClickListener(this, item));

            blogContainer.addView(view);

        } else {
            // This branch covers any other media type and a picture or video item missing its
            // info. It always shows the centred no-data placeholder at a 0.57 ratio.
            imageView.setPercentage(0.57);
            Context context = itemView.getContext();
            ImageView image = imageView;
            image.setScaleType(ImageView.ScaleType.CENTER);
            ImageLoader.getInstance(context).displayImageResized(null, image, R.drawable.bg_default, R.drawable.ic_cms_nodata);

            blogContainer.addView(imageView);
        }
    }
}
