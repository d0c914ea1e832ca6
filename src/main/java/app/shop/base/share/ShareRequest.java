package app.shop.base.share;

import android.net.Uri;

/**
 * A link to share, with its UTM marks and what it shows (StringUtils.share shortens it).
 */
public class ShareRequest {
    public final String url;
    public final UtmParams utmParams;
    public final ShareMetadata metadata;

    public ShareRequest(String url, UtmParams utmParams, ShareMetadata metadata) {
        this.url = url;
        this.utmParams = utmParams;
        this.metadata = metadata;
    }

    /** The url with each UTM mark it doesn't carry yet added. */
    public String getLink() {
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();
        appendIfMissing(uri, builder, "utm_source", utmParams.source);
        appendIfMissing(uri, builder, "utm_medium", utmParams.medium);
        appendIfMissing(uri, builder, "utm_campaign", utmParams.campaign);
        appendIfMissing(uri, builder, "utm_term", utmParams.term);
        appendIfMissing(uri, builder, "utm_content", utmParams.content);
        return builder.build().toString();
    }

    private static void appendIfMissing(Uri uri, Uri.Builder builder, String key, String value) {
        if (value != null && uri.getQueryParameter(key) == null) {
            builder.appendQueryParameter(key, value);
        }
    }
}
