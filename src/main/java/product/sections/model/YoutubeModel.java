/*
 * Holds a non-null video URL. YoutubeViewHolder turns it into a thumbnail, and
 * YoutubeLinkClickHandler parses it for a video id.
 */
package product.sections.model;

import androidx.annotation.NonNull;

import app.salepage.SalePageItem;

public class YoutubeModel implements SalePageItem {

    @NonNull
    public String youtubeUrl;

    public YoutubeModel(@NonNull String youtubeUrl) {
        this.youtubeUrl = youtubeUrl;
    }
}
