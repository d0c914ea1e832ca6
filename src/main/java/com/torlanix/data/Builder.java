/*
 * Collects host names, flags, a shop id and helper objects through chained setters, then passes
 * itself to ApiConfig in build(). Host fields start with preset defaults. logger, aesCipher,
 * graphQLHostName and appVer stay null, and the booleans stay false, unless set. Each setter
 * stores its value as given, with no checks, and returns the same instance. Calls can therefore
 * chain in any order, and a later call overwrites an earlier one.
 */
package com.torlanix.data;

import app.core.api.ApiConfig;
import app.core.api.Logger;
import app.payload.TextPayload;

/**
 * Builder for the API configuration.
 */
public class Builder {

    public Logger logger;

    public TextPayload aesCipher;

    /**
     * The CDN host below starts with the same default, so both point to one host until either is
     * overridden.
     */
    public String apiServerHostName = "webapi.mallhost.example";

    public String api2ServerHostName = "api2.mallhost.example";

    public String graphQLHostName;

    public String cdnServerHostName = "webapi.mallhost.example";

    public String cyteroServerHostName = "cytero.mallhost.example";

    public String websiteDomainName = "tw.mallhost.example";

    public String trackServerHostName = "track.trackinghost.example";

    public String appDomainName = "tw.mallhost.example";

    public int shopId;

    /**
     * Set through cmsServerHostName() and read through getCmsServerHostName().
     */
    public String mCmsServerHostName = "api.platformhost.example";

    /**
     * Written only by appCdnServer().
     */
    public String mAppCdnServerName = "cdn1.qa.staginghost.example";

    public boolean isLoggable;

    public boolean isOverrideHostNameVerify;

    public boolean isSslEnabled;

    public boolean isDebug;

    public String appVer;

    /**
     * The shop id is the only value the constructor requires; it has no default.
     */
    public Builder(int shopId) {
        this.shopId = shopId;
    }

    public Logger getLogger() {
        return this.logger;
    }

    public boolean isDebug() {
        return this.isDebug;
    }

    public TextPayload getAesCipher() {
        return this.aesCipher;
    }

    public String getCdnServerHostName() {
        return this.cdnServerHostName;
    }

    public String getCyteroServerHostName() {
        return this.cyteroServerHostName;
    }

    public String getApiServerHostName() {
        return this.apiServerHostName;
    }

    public String getApi2ServerHostName() {
        return this.api2ServerHostName;
    }

    public String getWebsiteDomainName() {
        return this.websiteDomainName;
    }

    public String getAppDomainName() {
        return this.appDomainName;
    }

    public boolean isOverrideHostNameVerify() {
        return this.isOverrideHostNameVerify;
    }

    public int getShopId() {
        return this.shopId;
    }

    public boolean isLoggable() {
        return this.isLoggable;
    }

    public boolean isSslEnabled() {
        return this.isSslEnabled;
    }

    /**
     * Getter and setter names differ here: cmsServerHostName() writes this value and
     * getCmsServerHostName() reads it.
     */
    public String getCmsServerHostName() { return mCmsServerHostName; }

    public String getTrackServerHostName() { return this.trackServerHostName; }

    public String getAppVer() { return this.appVer; }

    public String getGraphQLHostName() { return this.graphQLHostName; }

    public Builder logger(Logger logger) {
        this.logger = logger;
        return this;
    }

    public Builder isDebug(boolean isDebug) {
        this.isDebug = isDebug;
        return this;
    }

    public Builder aesCipher(TextPayload aesCipher) {
        this.aesCipher = aesCipher;
        return this;
    }

    public Builder cdnServer(String cdnServerHostName) {
        this.cdnServerHostName = cdnServerHostName;
        return this;
    }

    public Builder cyteroServer(String cyteroServerHostName) {
        this.cyteroServerHostName = cyteroServerHostName;
        return this;
    }

    /**
     * Several setter names differ from their fields. webApiServer sets apiServerHostName,
     * websiteDomain sets websiteDomainName, appDomainServer sets appDomainName and trackDomain
     * sets trackServerHostName.
     */
    public Builder webApiServer(String apiServerHostName) {
        this.apiServerHostName = apiServerHostName;
        return this;
    }

    public Builder api2Server(String api2ServerHostName) {
        this.api2ServerHostName = api2ServerHostName;
        return this;
    }

    public Builder websiteDomain(String websiteDomainName) {
        this.websiteDomainName = websiteDomainName;
        return this;
    }

    public Builder appDomainServer(String appDomainName) {
        this.appDomainName = appDomainName;
        return this;
    }

    public Builder isOverrideHostNameVerify(boolean isOverrideHostNameVerify) {
        this.isOverrideHostNameVerify = isOverrideHostNameVerify;
        return this;
    }

    /**
     * Sets the flag returned by isLoggable(), despite the different name; enableSSL below likewise
     * sets isSslEnabled.
     */
    public Builder enableDataDroidLog(boolean isLoggable) {
        this.isLoggable = isLoggable;
        return this;
    }

    public Builder enableSSL(boolean isSslEnabled) {
        this.isSslEnabled = isSslEnabled;
        return this;
    }

    public Builder cmsServerHostName(String cmsServerHostName) {
        this.mCmsServerHostName = cmsServerHostName;
        return this;
    }

    public Builder trackDomain(String trackServerHostName) {
        this.trackServerHostName = trackServerHostName;
        return this;
    }

    public Builder appVer(String appVer) {
        this.appVer = appVer;
        return this;
    }

    public Builder graphQLHostName(String graphQLHostName) {
        this.graphQLHostName = graphQLHostName;
        return this;
    }

    public Builder appCdnServer(String appCdnServer) {
        this.mAppCdnServerName = appCdnServer;
        return this;
    }

    /**
     * Hands this builder to ApiConfig's constructor, so any field left unset, such as
     * graphQLHostName, reaches it as null.
     */
    public ApiConfig build() {
        return new ApiConfig(this);
    }
}
