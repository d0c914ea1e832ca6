// Stand-in for the shop backend: member login (phone and password checked against shop.json),
// sessions, member info and reward point activities. Not the real backend.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Login sets the {@code auth} cookie (the app's AuthCookieInterceptor keeps it and sends it back
 * as {@code AUTH}); {@link #current} finds the member of a call from that cookie.
 * Country profiles (GetCountryProfileList) and the shop account login page (GetShopThirdpartyAuthInfo,
 * API3261) come from shop.json; that page's form (ShopAccountLogin: e-mail and password) gives an
 * access token, which GetThirdpartyMemberRegisterStatusWithToken (API3241) and LoginThirdpartyMember
 * (API3251) turn into a session; an account with no phone binds one first (API3242).
 * The member form (GetVIPMemberItem, GetCountryCityList, GetDefaultLocationCountry) and store
 * membership binding (BindingShopLocationVIPMember) read and write the member's profile.
 * The member zone also asks IsShowMemberTierCalculateDescription (memberZone
 * "showTierCalculateDescription") and GetMemberPresentWithPurchase (no gifts in the data).
 * Return codes read by the app's login screens: API3091 logged in, API3092 wrong phone or
 * password, API3024 the password must be reset first (FinishNineYiMemberResetPassword: API3161);
 * register status API3021 (registered: enter the password) or API3022 (not registered: register?).
 * Registering and a forgotten password send a 4-digit code to the phone (a text message here: the
 * server keeps the last one per phone, see {@link #sentCode}); ConfirmNineYiMemberVerifyCode checks it
 * (API3061 right, API3063 wrong; ResendVerifyCode texts a new one), then FinishNineYiMemberRegister (API3081) or
 * FinishNineYiMemberResetPassword (API3161) sets the password and logs the member in.
 */
final class Members {

    private final ShopServer server;
    /** Logged-in members by session token. */
    private final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();
    /** Shop account logins not yet turned into sessions, by access token. */
    private final Map<String, JsonObject> accessTokens = new ConcurrentHashMap<>();
    /** The last verification code texted to each phone, and the phones whose code was confirmed, by verify type. */
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, String> verified = new ConcurrentHashMap<>();
    private final java.util.Random random = new java.util.Random();

    Members(ShopServer server) {
        this.server = server;
        server.action("LoginNineYiMember", this::login);
        server.action("GetNineYiMemberRegisterStatus", this::registerStatus);
        server.action("GetCountryProfileList", r -> Shop.ok(server.shop.list("countryProfiles")));
        server.action("ChangeNineYiMemberPassword", this::changePassword);
        server.action("FinishNineYiMemberResetPassword", this::finishResetPassword);
        server.action("CreateNineYiMemberRegisterRequest", r -> find(r.str("countryCode", ""), r.str("cellPhone", "")) != null
                ? Shop.fail("API3032", "This mobile number is already registered.") : sendCode(r, "Register", "API3031"));
        server.action("CreateNineYiMemberResetPasswordRequest", r -> find(r.str("countryCode", ""), r.str("cellPhone", "")) == null
                ? Shop.fail("API3159", "This mobile number is not registered.") : sendCode(r, "ResetPassword", "API3151"));
        // The reset goes on by text message (API3041: the code can be sent).
        server.action("GetPhoneDialVerifyStatus", r -> Shop.fail("API3041", ""));
        server.action("ConfirmNineYiMemberVerifyCode", r -> {
            String phone = phone(r);
            if (!r.str("code", "").equals(codes.get(phone))) {
                return Shop.fail("API3063", "The verification code is wrong.");
            }
            codes.remove(phone);
            verified.put(phone, r.str("verifyType", ""));
            return Shop.fail("API3061", "");
        });
        // A phone still waiting for its code gets a new one, which replaces the old (API3051);
        // one that asked for none is told to start again (API3059).
        // The same by a call that reads the new code out (ResendVerifyCodeUseVoice).
        for (String resend : new String[] {"ResendVerifyCode", "ResendVerifyCodeUseVoice"}) {
            server.action(resend, r -> codes.containsKey(phone(r))
                    ? sendCode(r, r.str("verifyType", ""), "API3051") : Shop.fail("API3059", "Please ask for a verification code first."));
        }
        server.action("FinishNineYiMemberRegister", this::finishRegister);
        // The shop account login page's form: a member's e-mail and password give an access token,
        // which the page hands the app on its ThirdpartyOAuthSuccess address.
        server.action("ShopAccountLogin", r -> {
            JsonObject m = null;
            for (JsonElement e : server.shop.list("members")) {
                if (e.getAsJsonObject().get("email").getAsString().equals(r.str("account", ""))) {
                    m = e.getAsJsonObject();
                }
            }
            if (m == null || !m.get("password").getAsString().equals(r.str("password", ""))) {
                return Shop.fail("API3203", "The account or password is wrong.");
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            accessTokens.put(token, m);
            JsonObject o = new JsonObject();
            o.addProperty("RedirectUrl", "https://" + server.host() + "/v2/Login/ThirdpartyOAuthSuccess?state=app&access_token=" + token);
            return Shop.ok(o);
        });
        server.action("GetThirdpartyMemberRegisterStatusWithToken", r -> {
            String token = r.str("accessToken", "");
            // A token unknown or already used: the app clears it and opens the login page again (API3243).
            if (!accessTokens.containsKey(token)) {
                return Shop.fail("API3243", "Please log in with your shop account again.");
            }
            JsonObject o = new JsonObject();
            o.addProperty("Token", token);
            JsonObject reply = Shop.ok(o);
            // A shop account with no phone yet binds one first (API3242: phone check, texted code).
            reply.addProperty("ReturnCode", accessTokens.get(token).get("cellPhone").getAsString().isEmpty() ? "API3242" : "API3241");
            return reply;
        });
        // Binding a phone to a shop account: a number no member has gets a texted code (API3211),
        // which ConfirmThirdpartyMemberVerifyCode checks (API3222 wrong) before the phone is bound
        // and the member logged in (API3221).
        server.action("CreateThirdpartyMemberRegisterRequest", r -> {
            if (!accessTokens.containsKey(r.str("authSessionToken", ""))) {
                return Shop.fail("API3219", "Please log in with your shop account again.");
            }
            return find(r.str("countryCode", ""), r.str("cellPhone", "")) != null
                    ? Shop.fail("API3212", "This mobile number is already registered.") : sendCode(r, "ThirdParty", "API3211");
        });
        server.action("ConfirmThirdpartyMemberVerifyCode", r -> {
            JsonObject m = accessTokens.get(r.str("authSessionToken", ""));
            if (m == null) {
                return Shop.fail("API3224", "Please log in with your shop account again.");
            }
            if (!r.str("code", "").equals(codes.get(phone(r)))) {
                return Shop.fail("API3222", "The verification code is wrong.");
            }
            codes.remove(phone(r));
            accessTokens.remove(r.str("authSessionToken", ""));
            m.addProperty("countryCode", r.str("countryCode", "").replace("+", ""));
            m.addProperty("cellPhone", r.str("cellPhone", "").replaceFirst("^0", ""));
            JsonObject reply = startSession(r, m);
            reply.addProperty("ReturnCode", "API3221");
            return reply;
        });
        server.action("LoginThirdpartyMember", r -> {
            JsonObject m = accessTokens.remove(r.str("authSessionToken", ""));
            if (m == null) {
                return Shop.fail("API3259", "Please log in with your shop account again.");
            }
            JsonObject reply = startSession(r, m);
            reply.addProperty("ReturnCode", "API3251");
            return reply;
        });
        // The shop's own account login page (third-party auth), when the shop offers one.
        server.action("GetShopThirdpartyAuthInfo", r -> {
            JsonObject auth = server.shop.section("thirdPartyAuth").deepCopy();
            auth.addProperty("ThirdPartyAuthUrl", "https://" + server.host() + auth.get("ThirdPartyAuthUrl").getAsString());
            JsonObject reply = Shop.ok(auth);
            reply.addProperty("ReturnCode", "API3261");
            return reply;
        });
        server.action("logout", r -> {
            String token = token(r);
            return token != null && sessions.remove(token) != null ? Shop.ok(true) : Shop.fail("API0003", "not logged in");
        });
        server.action("getVipInfo", r -> withMember(r, m -> vipInfo(m)));
        server.action("getLoyaltyPoints", r -> withMember(r, m -> {
            JsonObject o = new JsonObject();
            o.add("TotalBalancePoint", m.get("points"));
            return Shop.ok(o);
        }));
        // Member zone: a caller with no member session is a phantom member, sent to log in.
        server.action("GetIsPhantomMember", r -> Shop.ok(current(r) == null));
        server.action("GetVIPMemberDisplaySettings", r -> Shop.ok(memberZone().get("displaySettings")));
        server.action("GetMemberzoneSettingList", r -> Shop.ok(memberZone().get("settings")));
        // The shop's links for its store members.
        server.action("GetVipMemberCustomLinkSettings", r -> Shop.ok(memberZone().get("customLinks")));
        for (String present : new String[] {"GetNonVIPOpenCardPresentStatus", "GetOpenCardPresentStatus", "GetBirthdayPresentStatus"}) {
            server.action(present, r -> withMember(r, m -> {
                JsonObject o = new JsonObject();
                o.addProperty("EnablePresentBtn", memberZone().getAsJsonArray("presents").contains(new com.google.gson.JsonPrimitive(present)));
                JsonObject reply = Shop.ok(o);
                reply.addProperty("Message", "Success");
                return reply;
            }));
        }
        server.action("GetShippingStatusForUser", r -> withMember(r, m -> Shop.ok(new JsonObject())));
        server.action("GetVipShopInfo", r -> Shop.ok(memberZone().get("shopInfo")));
        server.action("IsShowMemberTierCalculateDescription", r -> {
            JsonObject o = new JsonObject();
            o.add("IsShowMemberTierCalculateDescription", memberZone().get("showTierCalculateDescription"));
            return Shop.ok(o);
        });
        // Gifts with purchase: the data gives members none.
        server.action("GetMemberPresentWithPurchase", r -> withMember(r, m -> Shop.ok(new JsonObject())));
        // CRM tiers: the shop's member cards, and the member's card as their trades reach it.
        server.action("GetCrmShopMemberCardInfo", r -> {
            JsonObject o = new JsonObject();
            o.add("MemberCardList", memberZone().get("memberCards"));
            return Shop.ok(o);
        });
        server.action("GetCrmMemberTier", r -> withMember(r, m -> Shop.ok(memberTier(m))));
        // The member's loyalty point changes ("pointHistory"), maxCount of them from startIndex on.
        server.action("GetLoyaltyPointHistory", r -> withMember(r, m -> {
            JsonArray history = m.getAsJsonArray("pointHistory");
            int from = Integer.parseInt(r.params.getOrDefault("startIndex", "0"));
            int count = Integer.parseInt(r.params.getOrDefault("maxCount", "20"));
            JsonArray page = new JsonArray();
            for (int i = from; i < Math.min(history.size(), from + count); i++) page.add(history.get(i));
            return Shop.ok(page);
        }));
        // Reward point activities (shop.json "rewardPoints"); a member's points per activity are in
        // the member's "rewardPoints", by activity id.
        server.action("GetRewardPointList", r -> Shop.ok(server.shop.list("rewardPoints")));
        server.action("GetRewardPointDetail", r -> {
            JsonObject activity = rewardPoint(r);
            return activity == null ? Shop.fail("API0002", "No such reward point activity") : Shop.ok(activity);
        });
        server.action("GetMemberRewardPoint", r -> withMember(r, m -> {
            JsonObject activity = rewardPoint(r);
            if (activity == null) return Shop.fail("API0002", "No such reward point activity");
            JsonElement points = m.getAsJsonObject("rewardPoints").get(activity.get("Id").getAsString());
            JsonObject o = new JsonObject();
            o.addProperty("MemberRewardPoint", points == null ? 0 : points.getAsInt());
            return Shop.ok(o);
        }));
        server.action("GetVIPMemberItemForRegistrationSetting", r -> withMember(r, m -> {
            // The shop's registration settings (off unless the member zone sets them).
            JsonObject entity = memberZone().has("registrationSetting")
                    ? memberZone().getAsJsonObject("registrationSetting").deepCopy() : new JsonObject();
            entity.addProperty("IsEnableRegistrationSetting", entity.has("IsEnableRegistrationSetting")
                    && entity.get("IsEnableRegistrationSetting").getAsBoolean());
            JsonObject member = new JsonObject();
            member.add("RegistrationSettingEntity", entity);
            JsonObject data = new JsonObject();
            data.add("RegistrationSettingMember", member);
            return Shop.ok(data);
        }));
        server.action("GetVIPMemberItem", r -> withMember(r, m -> {
            // The shop's profile columns, each with the member's value.
            JsonArray columns = new JsonArray();
            for (JsonElement e : memberZone().getAsJsonArray("profileColumns")) {
                JsonObject column = e.getAsJsonObject().deepCopy();
                column.add("Value", m.getAsJsonObject("profile").get(column.get("ColumnName").getAsString()));
                columns.add(column);
            }
            JsonObject data = new JsonObject();
            data.add("Members", columns);
            return Shop.ok(data);
        }));
        // The member form's address countries: the shop's country profiles, with their cities and districts.
        server.action("GetCountryCityList", r -> {
            JsonArray countries = new JsonArray();
            for (JsonElement e : server.shop.list("countryProfiles")) {
                JsonObject profile = e.getAsJsonObject();
                JsonObject country = new JsonObject();
                country.add("CountryProfileId", profile.get("Id"));
                for (String key : new String[] {"CountryCode", "AliasCode", "DisplayName", "ZipCodeStates", "AddressForm"}) country.add(key, profile.get(key));
                countries.add(country);
            }
            return Shop.ok(countries);
        });
        server.action("GetDefaultLocationCountry", r -> {
            String id = r.params.getOrDefault("countryProfileId", "0");
            JsonObject profile = Shop.objects(server.shop.list("countryProfiles"), p -> p.get("Id").getAsString().equals(id))
                    .stream().findFirst().orElse(server.shop.list("countryProfiles").get(0).getAsJsonObject());
            return Shop.ok(profile.get("AliasCode"));
        });
        // Binding to the shop's store membership: the profile columns sent are saved and the member
        // becomes a LocationVip member; a required column left empty is refused (API0002).
        server.action("BindingShopLocationVIPMember", r -> withMember(r, m -> {
            JsonObject refused = saveProfile(r, m);
            if (refused != null) return refused;
            m.addProperty("statusType", "LocationVip");
            return Shop.ok(null);
        }));
        // The member settings screen saves the profile columns sent, each required one filled (API0002);
        // a Normal member whose data is filled in becomes a Vip member.
        server.action("InsertOrUpdateVIPMember", r -> withMember(r, m -> {
            JsonObject refused = saveProfile(r, m);
            if (refused != null) return refused;
            if ("Normal".equals(m.get("statusType").getAsString())) m.addProperty("statusType", "Vip");
            return Shop.ok(null);
        }));
    }

    /** Saves the profile columns the call sends; a required column left empty refuses all (API0002). */
    private JsonObject saveProfile(ShopServer.Request r, JsonObject m) {
        JsonObject sent = r.jsonObject().getAsJsonObject("MemberData");
        JsonObject profile = m.getAsJsonObject("profile").deepCopy();
        for (JsonElement e : memberZone().getAsJsonArray("profileColumns")) {
            JsonObject column = e.getAsJsonObject();
            String name = column.get("ColumnName").getAsString();
            String value = sent.has(name) ? sent.get(name).getAsString() : profile.has(name) ? profile.get(name).getAsString() : "";
            if (column.get("IsRequire").getAsBoolean() && value.isEmpty()) {
                return Shop.fail("API0002", name + " is required");
            }
            profile.addProperty(name, value);
        }
        m.add("profile", profile);
        // the member's name (getVipInfo's FullName) is the profile's first and last name
        m.addProperty("name", (profile.get("FIRST_NAME").getAsString() + " " + profile.get("LAST_NAME").getAsString()).trim());
        return null;
    }

    /** The reward point activity that the call's rewardPointId names, or null. */
    private JsonObject rewardPoint(ShopServer.Request r) {
        String id = r.params.get("rewardPointId");
        return Shop.objects(server.shop.list("rewardPoints"), a -> a.get("Id").getAsString().equals(id))
                .stream().findFirst().orElse(null);
    }

    /** The shop's member zone settings in shop.json. */
    /** The highest card whose trades-sum upgrade conditions the member's trades meet. */
    private JsonObject memberTier(JsonObject m) {
        JsonElement sum = m.has("tradesSum") ? m.get("tradesSum") : new com.google.gson.JsonPrimitive(0);
        double trades = sum.getAsDouble();
        JsonObject card = null;
        for (JsonElement e : memberZone().getAsJsonArray("memberCards")) {
            JsonObject c = e.getAsJsonObject();
            boolean met = true;
            for (JsonElement cond : c.getAsJsonArray("UpgradeConditionList")) {
                met &= cond.getAsJsonObject().get("Value").getAsDouble() <= trades;
            }
            if (met && (card == null || c.get("Level").getAsInt() > card.get("Level").getAsInt())) {
                card = c;
            }
        }
        JsonObject tier = new JsonObject();
        tier.add("MemberCardId", card.get("Id"));
        tier.add("MemberCardLevel", card.get("Level"));
        tier.add("EndDateTime", m.get("tierEndDateTime"));
        JsonObject summary = new JsonObject();
        summary.add("TradesSum", sum);
        tier.add("DailySummary", summary);
        return tier;
    }

    private JsonObject memberZone() {
        return server.shop.section("memberZone");
    }

    /** The member logged in on this call, or null. */
    JsonObject current(ShopServer.Request r) {
        String token = token(r);
        return token == null ? null : sessions.get(token);
    }

    /** A key for per-member state: the member id, or the session cookie of a guest, or "guest". */
    String owner(ShopServer.Request r) {
        JsonObject m = current(r);
        if (m != null) {
            return "member:" + m.get("memberId").getAsString();
        }
        String token = token(r);
        return token != null ? "guest:" + token : "guest";
    }

    private static String token(ShopServer.Request r) {
        String token = r.cookies.get("auth");
        return token == null || token.isEmpty() ? null : token;
    }

    private JsonObject find(String countryCode, String cellPhone) {
        String phone = cellPhone.replaceFirst("^0", "");
        for (JsonElement e : server.shop.list("members")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("countryCode").getAsString().equals(countryCode.replace("+", ""))
                    && m.get("cellPhone").getAsString().equals(phone)) {
                return m;
            }
        }
        return null;
    }

    private JsonObject login(ShopServer.Request r) {
        JsonObject m = find(r.str("countryCode", ""), r.str("cellPhone", ""));
        if (m == null || !m.get("password").getAsString().equals(r.str("password", ""))) {
            return Shop.fail("API3092", "The phone number or password is wrong.");
        }
        // A member whose password the shop has expired sets a new one first (API3024).
        if (m.has("mustResetPassword") && m.get("mustResetPassword").getAsBoolean()) {
            return Shop.fail("API3024", "Please set a new password.");
        }
        return startSession(r, m);
    }

    /** Logs the member in: a new session whose token is the auth cookie. */
    private JsonObject startSession(ShopServer.Request r, JsonObject m) {
        String token = UUID.randomUUID().toString().replace("-", "");
        if (current(r) == null) server.cart.handOver(owner(r), "member:" + m.get("memberId").getAsString());
        sessions.put(token, m);
        r.setCookie("auth", token);
        // The app reads a login answer's Data as text (LoginReturnCode.Data): the member's name.
        JsonObject reply = Shop.ok(m.get("name").getAsString());
        reply.addProperty("ReturnCode", "API3091");
        return reply;
    }

    /** The phone a call names: country code and number without its leading 0. */
    private static String phone(ShopServer.Request r) {
        return r.str("countryCode", "").replace("+", "") + r.str("cellPhone", "").replaceFirst("^0", "");
    }

    /** Texts a new code to the call's phone for the verify type (here: keeps it as the phone's last code). */
    private JsonObject sendCode(ShopServer.Request r, String verifyType, String returnCode) {
        codes.put(phone(r), String.format("%04d", random.nextInt(10000)));
        verified.remove(phone(r));
        return Shop.fail(returnCode, "");
    }

    /** The last code texted to the phone (country code and number), as the phone would show it. */
    String sentCode(String phone) {
        return codes.get(phone);
    }

    /** A new member whose phone's code was confirmed sets the password and is logged in (API3081). */
    private JsonObject finishRegister(ShopServer.Request r) {
        if (!"Register".equals(verified.get(phone(r))) || find(r.str("countryCode", ""), r.str("cellPhone", "")) != null) {
            return Shop.fail("API3089", "Please verify your mobile number first.");
        }
        if (r.str("password", "").length() < 6) {
            return Shop.fail("API3082", "Please choose another password.");
        }
        verified.remove(phone(r));
        JsonObject m = server.shop.list("members").get(0).getAsJsonObject().deepCopy();
        m.addProperty("memberId", server.shop.list("members").size() + 1);
        m.addProperty("countryCode", r.str("countryCode", "").replace("+", ""));
        m.addProperty("cellPhone", r.str("cellPhone", "").replaceFirst("^0", ""));
        m.addProperty("password", r.str("password", ""));
        m.addProperty("memberCode", "M" + m.get("memberId").getAsString());
        m.addProperty("name", "");
        m.addProperty("email", "");
        m.addProperty("points", 0);
        m.addProperty("tradesSum", 0);
        m.add("rewardPoints", new JsonObject());
        m.add("pointHistory", new JsonArray());
        // a new member's profile holds only the phone registered with
        JsonObject profile = new JsonObject();
        profile.add("CELLPHONE", m.get("cellPhone"));
        m.add("profile", profile);
        server.shop.list("members").add(m);
        JsonObject reply = startSession(r, m);
        reply.addProperty("ReturnCode", "API3081");
        return reply;
    }

    /** A forced password reset (API3024 at login) ends with the new password and a login (API3161). */
    private JsonObject finishResetPassword(ShopServer.Request r) {
        JsonObject m = find(r.str("countryCode", ""), r.str("cellPhone", ""));
        boolean forgotten = "ResetPassword".equals(verified.get(phone(r)));
        if (m == null || !forgotten && (!m.has("mustResetPassword") || !m.get("mustResetPassword").getAsBoolean())) {
            return Shop.fail("API3169", "No password reset was asked for this number.");
        }
        String next = r.str("password", "");
        if (next.length() < 6 || next.equals(m.get("password").getAsString())) {
            return Shop.fail("API3162", "Please choose another password.");
        }
        m.addProperty("password", next);
        m.addProperty("mustResetPassword", false);
        verified.remove(phone(r));
        JsonObject reply = startSession(r, m);
        reply.addProperty("ReturnCode", "API3161");
        return reply;
    }

    private JsonObject registerStatus(ShopServer.Request r) {
        JsonObject m = find(r.str("countryCode", ""), r.str("cellPhone", ""));
        if (m == null) {
            return Shop.fail("API3022", "This mobile number is not registered.");
        }
        JsonObject reply = Shop.ok(true);
        reply.addProperty("ReturnCode", "API3021");
        return reply;
    }

    private JsonObject changePassword(ShopServer.Request r) {
        return withMember(r, m -> {
            if (!m.get("password").getAsString().equals(r.str("oldPassword", ""))) {
                return Shop.fail("API3092", "The old password is wrong.");
            }
            String next = r.str("newPassword", "");
            if (next.length() < 6) {
                return Shop.fail("API3093", "The new password is too short.");
            }
            m.addProperty("password", next);
            return Shop.ok(true);
        });
    }

    private JsonObject vipInfo(JsonObject m) {
        // Shaped as the app's VipMemberData reads it: status, profile and member card.
        JsonObject o = new JsonObject();
        o.add("MemberCode", m.get("memberCode"));
        JsonObject vipMember = new JsonObject();
        vipMember.add("StatusTypeDef", m.get("statusType"));
        o.add("VipMember", vipMember);
        JsonObject info = new JsonObject();
        info.add("FullName", m.get("name"));
        info.add("Gender", m.get("gender"));
        info.add("CellPhone", m.get("cellPhone"));
        o.add("VipMemberInfo", info);
        JsonObject card = new JsonObject();
        card.add("BarcodeTypeDef", m.get("barcodeType"));
        card.add("BarcodeValue", m.get("memberCode"));
        o.add("VipShopMemberCard", card);
        // the shop's own figures of a store member (its "customRules"), as of its last trades update
        JsonObject trades = new JsonObject();
        trades.add("LastTradesDataUpdatedDateTime", m.get("tradesUpdatedAt"));
        o.add("TradesInfo", trades);
        o.add("VipMemberCustomRuleList", m.get("customRules"));
        return Shop.ok(o);
    }

    interface MemberCall {
        JsonObject apply(JsonObject member);
    }

    /** Runs the call for the logged-in member, or answers API0003 (not logged in). */
    JsonObject withMember(ShopServer.Request r, MemberCall call) {
        JsonObject m = current(r);
        return m == null ? Shop.fail("API0003", "not logged in") : call.apply(m);
    }
}
