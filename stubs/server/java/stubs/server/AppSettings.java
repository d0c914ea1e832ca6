// Stand-in for the shop backend: the app and shop settings the start chain reads
// (NyApp -> WelcomePageActivity -> MainActivity). Not the real backend.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.List;

/**
 * GraphQL: {@code appState} (mobileAppSettings, cmsState, appEnableStatus, webAPIStatus),
 * {@code welcomePage} (shopStaticSetting, shopContractSetting, shopContract, appAnnouncementList,
 * forcedLogoutVersionList, loginMemberStatus, customizedBrandIdentityDisplaySettings),
 * {@code login.thirdPartyToggles} and {@code remoteConfig}; the mutation {@code switchNotifySettings}
 * keeps a device's e-mail switches and language.
 * REST: languages, exchange rates, redirect whitelist, external browsers, non-Google-Play and
 * censor info, static settings by group and key, push token and app-open registration, a device's
 * push profiles (GetAllAppPushProfileDataFromReplica, SetAPPPushProfileDataV2), the shop's information
 * (GetShopInformation: introduction, shopping notice, customer service), app logs
 * (agatha/v1/logs: counts the entries), short links (getShortUrl: the link itself).
 */
final class AppSettings {

    private final ShopServer server;
    private final JsonObject settings;
    /** Push tokens registered, by token; the value is the device id when one was sent. */
    private final java.util.Map<String, String> pushTokens = new java.util.concurrent.ConcurrentHashMap<>();
    /** Push profiles by device: the guid its registration gave, which is also its uAUTH cookie. */
    private final java.util.Map<String, JsonArray> pushProfiles = new java.util.concurrent.ConcurrentHashMap<>();
    /** E-mail switches and language by device guid (switchNotifySettings). */
    final java.util.Map<String, JsonObject> notifySettings = new java.util.concurrent.ConcurrentHashMap<>();
    /** App log entries received (agatha/v1/logs). */
    private final java.util.concurrent.atomic.AtomicInteger logCount = new java.util.concurrent.atomic.AtomicInteger();

    AppSettings(ShopServer server) {
        this.server = server;
        this.settings = server.shop.section("appSettings");
        registerGraphQl(server.graphQl);
        registerActions();
    }

    private void registerGraphQl(GraphQl graphQl) {
        GraphQl.Node appState = new GraphQl.Node(null)
                .field("mobileAppSettings", (a, r) -> mobileAppSettings())
                .field("cmsState", (a, r) -> cmsState())
                .field("appEnableStatus", (a, r) -> flag("isEnable", settings.get("appEnabled").getAsBoolean()))
                .field("webAPIStatus", (a, r) -> webApiStatus());
        GraphQl.Node welcomePage = new GraphQl.Node(null)
                .field("shopStaticSetting", (a, r) -> pick("isThirdPartyBasedAuthEnabled", "isThirdPartyAppSSOEnabled"))
                .field("shopContractSetting", (a, r) -> pick("isCRMEnabled"))
                .field("shopContract", (a, r) -> pick("isLocationMember", "isMemberModule"))
                .field("appAnnouncementList", (a, r) -> announcements(GraphQl.str(a, "device", GraphQl.str(a, "platform", "Android"))))
                .field("forcedLogoutVersionList", (a, r) -> forcedLogoutVersions())
                .field("loginMemberStatus", (a, r) -> flag("status", server.members.current(r) != null ? "Login" : "Logout"))
                .field("customizedBrandIdentityDisplaySettings", (a, r) -> settings.get("brandIdentity"));
        GraphQl.Node login = new GraphQl.Node(null)
                .field("thirdPartyToggles", (a, r) -> pick("isThirdPartyBasedAuthEnabled", "isThirdPartyAppSSOEnabled"));
        graphQl.query
                .field("appState", (a, r) -> appState)
                .field("welcomePage", (a, r) -> welcomePage)
                .field("login", (a, r) -> login)
                .field("remoteConfig", (a, r) -> remoteConfig(GraphQl.str(a, "device", "ANDROID")));
        graphQl.mutation.field("switchNotifySettings", (a, r) -> switchNotifySettings(GraphQl.str(a, "guid", ""), a.getAsJsonObject("input")));
    }

    private void registerActions() {
        server.action("getShopAvailableLanguages", r -> Shop.ok(languages()));
        // The stand-in does not shorten links: it hands back the link it was given.
        server.action("getShortUrl", r -> Shop.ok(r.str("url", "")));
        server.action("GetShopInformation", r -> Shop.ok(server.shop.section("shopInformation")));
        server.action("getCurrencyExchangeRate", r -> exchangeRates());
        server.action("getRedirectWhitelist", r -> settings.get("redirectWhitelist"));
        server.action("getExternalBrowserList", r -> {
            JsonObject o = new JsonObject();
            o.add("Urls", settings.get("externalBrowsers"));
            return o;
        });
        server.action("getNonGooglePlayInfo", r -> Shop.pascal(settings.getAsJsonObject("nonGooglePlay")));
        server.action("getCensorInfo", r -> censorInfo(r));
        server.action("censor", r -> censorInfo(r));
        server.action("getGetShopStaticSettingByGroupNameKey", r -> staticSetting(r));
        server.action("getNotifyRegisterRequest", r -> registerPushToken(r.str("cipherText", ""), r.str("timeStamp", "")));
        server.action("getNotifyUpdateTokenRequest", r -> registerPushToken(r.str("token", ""), r.str("guid", "")));
        server.action("registerAppOpen", r -> registerPushToken(r.str("token", ""), r.str("udid", "")));
        server.action("GetAllAppPushProfileDataFromReplica", r -> pushProfilesOf(r.str("guid", "")));
        server.action("SetAPPPushProfileDataV2", r -> setPushProfiles(r.cookies.getOrDefault("uAUTH", ""), r.json));
        server.action("logs", r -> {
            JsonElement body = r.json;
            int count = body == null ? 0 : body.isJsonArray() ? body.getAsJsonArray().size() : 1;
            return Shop.ok(logCount.addAndGet(count));
        });
    }

    private JsonObject mobileAppSettings() {
        JsonObject o = pick("officialShopAvailable", "isForcedOfficialDomain", "isFBFanPageWebView", "isAntiFraud",
                "isSiteEnabled", "isSiteVisible", "isFeatureEnabled", "isRemoteFlagEnabled");
        // Every domain the app takes from here is this server, or the app would move to another host.
        o.addProperty("cdnDomain", server.shop.host);
        o.addProperty("cdnHost", server.shop.host);
        o.addProperty("officialShopDomain", server.shop.host);
        o.addProperty("mobileDomain", server.shop.host);
        o.addProperty("siteDomain", server.shop.host);
        o.addProperty("siteUrl", "https://" + server.shop.host + "/");
        return o;
    }

    private JsonObject cmsState() {
        JsonObject o = new JsonObject();
        o.add("result", settings.get("cmsEnabled"));
        o.add("themeColorInfo", settings.get("themeColorInfo"));
        o.add("globalStyleData", settings.get("globalStyleData"));
        o.add("errorMessage", null);
        return o;
    }

    private JsonObject webApiStatus() {
        boolean up = settings.get("appEnabled").getAsBoolean();
        JsonObject o = new JsonObject();
        o.addProperty("status", up ? "online" : "offline");
        o.add("offlineMessage", settings.get("offlineMessage"));
        return o;
    }

    /** Announcements for the device that are running now. */
    private JsonObject announcements(String device) {
        String now = LocalDateTime.now().toString();
        List<JsonObject> running = Shop.objects(settings.getAsJsonArray("announcements"),
                o -> o.get("device").getAsString().equalsIgnoreCase(device)
                        && o.get("startDate").getAsString().compareTo(now) <= 0
                        && o.get("endDate").getAsString().compareTo(now) >= 0);
        JsonObject o = new JsonObject();
        o.add("actions", Shop.array(running));
        return o;
    }

    private JsonObject forcedLogoutVersions() {
        JsonObject o = new JsonObject();
        o.add("versionList", settings.get("forcedLogoutVersions"));
        return o;
    }

    private JsonObject remoteConfig(String device) {
        JsonObject o = pick("isBrandIdentityFixed", "isBoardModuleEnabled");
        o.addProperty("__typename", device.equalsIgnoreCase("IOS") ? "IosRemoteConfig" : "AndroidRemoteConfig");
        o.add("loginDisplayConfig", pick("isEnableFaceBookLogin", "isEnableLineLogin"));
        return o;
    }

    private JsonObject languages() {
        JsonObject o = new JsonObject();
        o.add("AvailableLanguages", settings.get("languages"));
        o.add("DefaultLanguage", settings.get("defaultLanguage"));
        o.addProperty("IsEnableLanguage", settings.getAsJsonArray("languages").size() > 1);
        o.addProperty("IsSwitchCurrencyEnable", settings.getAsJsonArray("currencies").size() > 1);
        o.add("AvailableCurrencies", settings.get("currencies"));
        return o;
    }

    /** One entry per base currency: {BaseCurrency, Rates: {target: rate}}. */
    private JsonArray exchangeRates() {
        JsonArray out = new JsonArray();
        for (String base : settings.getAsJsonObject("exchangeRates").keySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("BaseCurrency", base);
            o.add("Rates", settings.getAsJsonObject("exchangeRates").get(base));
            out.add(o);
        }
        return out;
    }

    /** The censor file asked for by name (censor_{appVer}_{censorVersion}.json). */
    private JsonObject censorInfo(ShopServer.Request r) {
        String file = r.segments.isEmpty() ? "" : r.segments.get(r.segments.size() - 1);
        String version = file.replaceAll("^censor_[^_]*_([0-9]+)\\.json$", "$1");
        JsonObject censor = settings.getAsJsonObject("censor");
        JsonObject o = new JsonObject();
        o.addProperty("VersionCode", version.matches("[0-9]+") ? Integer.parseInt(version) : 0);
        o.addProperty("ExpireTime", 0);
        o.addProperty("IsCancelable", !censor.get("isCensored").getAsBoolean());
        o.add("HiddenFeatures", censor.get("hiddenFeatures"));
        return o;
    }

    private JsonObject staticSetting(ShopServer.Request r) {
        String group = r.str("groupName", r.args.size() > 1 ? r.args.get(1) : "");
        String key = r.str("key", r.args.size() > 2 ? r.args.get(2) : "");
        for (JsonElement e : settings.getAsJsonArray("staticSettings")) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("groupName").getAsString().equalsIgnoreCase(group) && s.get("key").getAsString().equalsIgnoreCase(key)) {
                return Shop.ok(Shop.pascal(s));
            }
        }
        return Shop.fail("API0002", "no setting " + group + "/" + key);
    }

    private JsonObject registerPushToken(String token, String device) {
        if (token.isEmpty()) {
            return Shop.fail("API0003", "no token");
        }
        pushTokens.put(token, device);
        // The app keeps Data as the device's guid and uAUTH as its device cookie.
        String guid = java.util.UUID.nameUUIDFromBytes(token.getBytes(java.nio.charset.StandardCharsets.UTF_8)).toString();
        pushProfiles.putIfAbsent(guid, Shop.pascal(settings.get("pushProfiles")).getAsJsonArray());
        JsonObject o = Shop.ok(guid);
        o.addProperty("uAUTH", guid);
        return o;
    }

    /** The device's push profiles: the shop's defaults until the device saves its own. */
    private JsonObject pushProfilesOf(String guid) {
        JsonArray profiles = pushProfiles.get(guid);
        if (profiles == null) {
            return Shop.fail("API0002", "no device " + guid);
        }
        JsonObject o = new JsonObject();
        o.add("APPPushProfileList", profiles);
        return Shop.ok(o);
    }

    /** Sets the switches sent (AppPushProfileDataEntites: Type, SwitchValue) for the device. */
    private JsonObject setPushProfiles(String guid, JsonElement body) {
        JsonArray profiles = pushProfiles.get(guid);
        JsonElement sent = body != null && body.isJsonObject() ? body.getAsJsonObject().get("AppPushProfileDataEntites") : null;
        if (profiles == null || sent == null || !sent.isJsonArray()) {
            return Shop.fail("API0002", "no device or no profiles");
        }
        for (JsonElement e : sent.getAsJsonArray()) {
            for (JsonElement p : profiles) {
                if (p.getAsJsonObject().get("Type").equals(e.getAsJsonObject().get("Type"))) {
                    p.getAsJsonObject().add("SwitchValue", e.getAsJsonObject().get("SwitchValue"));
                }
            }
        }
        return Shop.ok(null);
    }

    /** Keeps a device's e-mail switches (by type) and e-mail language; a device never registered is refused. */
    private JsonObject switchNotifySettings(String guid, JsonObject input) {
        if (!pushProfiles.containsKey(guid)) {
            throw new IllegalArgumentException("no device " + guid);
        }
        JsonObject kept = notifySettings.computeIfAbsent(guid, g -> new JsonObject());
        JsonObject email = input.has("emailNotification") ? input.getAsJsonObject("emailNotification") : new JsonObject();
        if (email.has("notificationSwitches")) {
            for (JsonElement e : email.getAsJsonArray("notificationSwitches")) {
                kept.add(e.getAsJsonObject().get("type").getAsString(), e.getAsJsonObject().get("isEnable"));
            }
        }
        if (email.has("languageType")) {
            kept.add("languageType", email.get("languageType"));
        }
        JsonObject o = new JsonObject();
        o.addProperty("message", "Success");
        return o;
    }

    private JsonObject pick(String... names) {
        JsonObject o = new JsonObject();
        for (String n : names) {
            o.add(n, settings.get(n));
        }
        return o;
    }

    private static JsonObject flag(String name, Object value) {
        JsonObject o = new JsonObject();
        o.add(name, Shop.GSON.toJsonTree(value));
        return o;
    }
}
