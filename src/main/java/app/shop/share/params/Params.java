package app.shop.share.params;

import app.share.url.DestinationType;
import app.share.url.ShareUrlBuilder;

/**
 * A sale page to share: its title and the link to it.
 */
public class Params {
    public final String title;
    public final int salePageId;

    public Params(String title, int salePageId) {
        this.title = title;
        this.salePageId = salePageId;
    }

    public String buildShareUrl() {
        return new ShareUrlBuilder().buildShareUrl(DestinationType.SalePageShare, salePageId);
    }
}
