package app.shop.base.share;

/**
 * What a shared link shows beside it: its description, image and title.
 */
public class ShareMetadata {
    public final String description;
    public final String imageUrl;
    public final String title;

    public ShareMetadata(String description, String imageUrl, String title) {
        this.description = description;
        this.imageUrl = imageUrl;
        this.title = title;
    }
}
