package app.core.api;

import com.torlanix.data.Builder;

import app.payload.TextPayload;

/**
 * The backend hosts and connection settings the HTTP clients are built from (NyApp), as the
 * Builder held them when built.
 */
public class ApiConfig {
    public final String webServer;
    public final String api2Server;
    public final String cyteRoServer;
    public final String trackServer;
    public final String cmsServer;
    public final String pythiaServer;
    public final TextPayload aesCipher;
    public final Logger logger;
    public final boolean isLoggable;

    public ApiConfig(Builder builder) {
        webServer = builder.getApiServerHostName();
        api2Server = builder.getApi2ServerHostName();
        cyteRoServer = builder.getCyteroServerHostName();
        trackServer = builder.getTrackServerHostName();
        cmsServer = builder.getCmsServerHostName();
        pythiaServer = builder.getGraphQLHostName();
        aesCipher = builder.getAesCipher();
        logger = builder.getLogger();
        isLoggable = builder.isLoggable();
    }
}
