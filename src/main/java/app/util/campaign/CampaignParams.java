package app.util.campaign;

/** The campaign parameters read from one deep link; each is empty when the link has none. */
public class CampaignParams {
    public String campaign = "";
    public String source = "";
    public String medium = "";
    public String content = "";
    public String term = "";
    public String utmId = "";
    public String aclid = "";
    public String cp1 = "";
    public String dclid = "";
    public String gclid = "";
    public String anid = "";
    public String gmobT = "";
}
