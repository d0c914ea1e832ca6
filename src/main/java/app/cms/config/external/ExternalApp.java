package app.cms.config.external;

/**
 * Another app the shop works with: its package (the key checked before a payment starts), the
 * lowest version that works (the value), its launch class, name and web address.
 */
public class ExternalApp {
    public final String packageName;
    public final String className;
    public final String displayName;
    public final int minVersionCode;
    public final int versionCode;
    public final String url;
    /** The address scheme that opens the app ("app://"), for an app the shop signs in through; none is set here. */
    public String scheme;

    public ExternalApp(String packageName, String className, String displayName, int minVersionCode, String url) {
        this.packageName = packageName;
        this.className = className;
        this.displayName = displayName;
        this.minVersionCode = minVersionCode;
        this.versionCode = minVersionCode;
        this.url = url;
    }

    public String getKey() {
        return packageName;
    }

    public int getValue() {
        return minVersionCode;
    }
}
