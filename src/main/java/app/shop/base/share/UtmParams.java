package app.shop.base.share;

/**
 * The UTM marks a shared link carries (null ones are left out).
 */
public class UtmParams {
    public final String source;
    public final String medium;
    public final String campaign;
    public final String term;
    public final String content;

    public UtmParams(String source, String medium, String campaign, String term, String content) {
        this.source = source;
        this.medium = medium;
        this.campaign = campaign;
        this.term = term;
        this.content = content;
    }
}
