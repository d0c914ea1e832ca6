package app.api;

import app.payload.TextPayload;

/**
 * The network settings the app is started with: the backend hosts ("host[:port]"), the shop id,
 * the app version and the TLS switches that the HTTP clients are built from.
 */
public class ApiConfig {
    public int shopId;
    public String webServer;
    public String api2Server;
    public String cdnServer;
    public String cyteRoServer;
    public String websiteDomain;
    public String trackServer;
    public String appDomain;
    public String cmsServer;
    public String appCdnServer;
    public String pythiaServer = "";
    public String appVer;
    public TextPayload aesCipher;
    public boolean isSslEnabled;
    public boolean isOverrideHostNameVerify;
    public boolean isLoggable;
    public boolean isDebug;
}
