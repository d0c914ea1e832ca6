package app.util.campaign;

/** The campaign parameters a deep link's query may carry, by their query key. */
public enum CampaignKey {
    UTM_CAMPAIGN("utm_campaign"),
    UTM_SOURCE("utm_source"),
    UTM_MEDIUM("utm_medium"),
    UTM_CONTENT("utm_content"),
    UTM_TERM("utm_term"),
    UTM_ID("utm_id"),
    ACLID("aclid"),
    CP1("cp1"),
    DCLID("dclid"),
    GCLID("gclid"),
    ANID("anid"),
    GMOB_T("gmob_t");

    private final String key;

    CampaignKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
