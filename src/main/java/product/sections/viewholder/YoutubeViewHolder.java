/*
 * Shows a video row. YoutubeUrlParser derives a thumbnail URL from the model's link, and that
 * image is loaded into the thumbnail view. The icon view is hidden while AdultCensor asks for
 * censoring.
 */
package product.sections.viewholder;

import android.view.View;
import android.widget.ImageView;

import app.core.ViewIds;
import app.display.AdultCensor;
import app.display.YoutubeUrlParser;
import app.core.common.ui.adapter.BaseViewHolder;
import app.util.ImageLoader;
import product.sections.model.YoutubeModel;

public class YoutubeViewHolder extends BaseViewHolder {

    public ImageView thumbnailView;
    public ImageView iconView;

    public YoutubeViewHolder(View itemView) {
        super(itemView);

        thumbnailView = (ImageView)itemView.findViewById(ViewIds.viewholder_product_youtube_thumbnail_imageview);
        iconView = (ImageView)itemView.findViewById(ViewIds.viewholder_product_youtube_icon_imageview);
    }

    @Override
    public void bind(Object item, int position) {
        YoutubeModel youtubeModel = (YoutubeModel)item;

        // Thumbnail
        bindYoutube(youtubeModel);
    }

    public void bindYoutube(YoutubeModel model) {
        YoutubeUrlParser parser = new YoutubeUrlParser();
        // A fresh parser is created on each bind.
        String url = parser.getThumbnailUrl(model.youtubeUrl);

        // The image request is issued on each bind, so a recycled holder gets the new row's
        // thumbnail.
        ImageLoader.getInstance(itemView.getContext()).displayImage(url, thumbnailView);

        // For icon visibility
        if (AdultCensor.instance.shouldShowCensor()) {
            // The thumbnail still loads while censoring is on; only the icon is hidden.
            iconView.setVisibility(View.GONE);
        } else {
            iconView.setVisibility(View.VISIBLE);
        }
    }
}
