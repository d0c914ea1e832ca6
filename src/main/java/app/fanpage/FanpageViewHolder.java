/*
 * Caches the child views of one fanpage list row and fills the message, name and picture from an
 * FBData. The constructor looks each view up once and tints the share button icon, so binding
 * never searches the layout again. Each bind method shows its view when the matching FBData field
 * is non-null and hides it otherwise. For the picture, a YouTube link takes priority and its
 * thumbnail URL is loaded in place of the picture field.
 */
package app.fanpage;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.torlanix.base.facebook.model.FBData;
import com.torlanix.ui.LinkEnabledTextView;

import com.torlanix.R;
import app.core.ViewIds;
import app.display.YoutubeUrlParser;
import app.util.ImageLoader;
import app.theme.UiStylesKt;

public class FanpageViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout topLayout;
    public ImageView authorImage;
    public TextView authorName;
    public TextView timeText;
    public View middleContainer;
    public LinkEnabledTextView titleText;
    public ImageView image;
    public TextView nameText;
    public RelativeLayout imageLayout;

    public ImageButton shareButton;
    public ViewPager linkPager;

    /**
     * Used only by bindPicture to detect YouTube links and turn them into thumbnail URLs.
     */
    public YoutubeUrlParser linkHelper = new YoutubeUrlParser();
    public ImageView playImage;

    public FanpageViewHolder(View itemView) {
        super(itemView);
        this.topLayout = (RelativeLayout) itemView.findViewById(ViewIds.fanpage_relativeTop);
        this.authorImage = (ImageView) itemView.findViewById(ViewIds.fanpage_img_author);
        this.authorName = (TextView) itemView.findViewById(ViewIds.fanpage_author);
        this.timeText = (TextView) itemView.findViewById(ViewIds.fanpage_time);
        this.middleContainer = itemView.findViewById(ViewIds.fanpage_middle_container);
        this.titleText = (LinkEnabledTextView) itemView.findViewById(ViewIds.fanpage_title);
        this.image = (ImageView) itemView.findViewById(ViewIds.fanpage_img);
        this.nameText = (TextView) itemView.findViewById(ViewIds.fanpage_txt_name);
        this.imageLayout = (RelativeLayout) itemView.findViewById(ViewIds.imgRelative);
        this.shareButton = itemView.findViewById(ViewIds.FBShare);
        // The share icon is tinted with the btn_all_share color for both color arguments, and the
        // returned drawable is set back on the button so the tinted copy is what shows.
        Drawable drawable = shareButton.getDrawable();
        drawable = UiStylesKt.tintDrawable(drawable, itemView.getResources().getColor(R.color.btn_all_share), itemView.getResources().getColor(R.color.btn_all_share));
        shareButton.setImageDrawable(drawable);
        linkPager = (ViewPager) itemView.findViewById(ViewIds.fanpage_link_viewpager);
        playImage = (ImageView) itemView.findViewById(ViewIds.fanpage_playimg);
    }

    public final void bindMessage(FBData data) {
        if(data.message != null) {
            // The message goes through Uri.decode before display, so percent-encoded text such as
            // "a%20b" shows as "a b".
            titleText.setOnTextLinkClickListener(new TextLinkClickListener(FanpageViewHolder.this));
            titleText.setTextWithLinks(Uri.decode(data.message));
            titleText.setVisibility(View.VISIBLE);
        }else{
            // Hiding is needed because RecyclerView reuses holders, so a row would otherwise keep
            // the previous item's message.
            titleText.setVisibility(View.GONE);
        }
    }

    public final void bindName(FBData data) {
        if(data.name != null) {
            nameText.setText(data.name);
            nameText.setVisibility(View.VISIBLE);
        }else{
            // Hidden for the same reuse reason, so a recycled row never shows another item's name.
            nameText.setVisibility(View.GONE);
        }
    }

    public final void bindPicture(FBData data) {
        if(data.picture != null) {
            // The picture field must be non-null even for YouTube posts; when it is null the image
            // is hidden whatever the link is.
            if(data.link != null && linkHelper.isYoutubeUrl(data.link))
                ImageLoader.getInstance(itemView.getContext()).displayImage(linkHelper.getThumbnailUrl(data.link),image);
            else
                ImageLoader.getInstance(itemView.getContext()).displayImage(data.picture,image);
            image.setVisibility(View.VISIBLE);
        }else{
            // Hidden so a recycled row does not keep an earlier item's image.
            image.setVisibility(View.GONE);
        }
    }
}
