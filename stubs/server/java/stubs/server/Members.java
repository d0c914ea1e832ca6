// Stand-in for the shop backend: member login (phone and password checked against shop.json),
// sessions and member info. Not the real backend.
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
 * Country profiles (GetCountryProfileList) come from shop.json.
 * Return codes read by the app's login screens: API3091 logged in, API3092 wrong phone or
 * password; register status API3101 (registered) or API3102 (not registered).
 */
final class Members {

    private final ShopServer server;
    /** Logged-in members by session token. */
    private final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();

    Members(ShopServer server) {
        this.server = server;
        server.action("LoginNineYiMember", this::login);
        server.action("GetNineYiMemberRegisterStatus", this::registerStatus);
        server.action("GetCountryProfileList", r -> Shop.ok(server.shop.list("countryProfiles")));
        server.action("ChangeNineYiMemberPassword", this::changePassword);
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
    }

    /** The shop's member zone settings in shop.json. */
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
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, m);
        r.setCookie("auth", token);
        // The app reads a login answer's Data as text (LoginReturnCode.Data): the member's name.
        JsonObject reply = Shop.ok(m.get("name").getAsString());
        reply.addProperty("ReturnCode", "API3091");
        return reply;
    }

    private JsonObject registerStatus(ShopServer.Request r) {
        JsonObject m = find(r.str("countryCode", ""), r.str("cellPhone", ""));
        JsonObject data = new JsonObject();
        data.addProperty("IsRegistered", m != null);
        JsonObject reply = Shop.ok(data);
        reply.addProperty("ReturnCode", m != null ? "API3101" : "API3102");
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
        o.add("VipMemberInfo", info);
        JsonObject card = new JsonObject();
        card.add("BarcodeTypeDef", m.get("barcodeType"));
        card.add("BarcodeValue", m.get("memberCode"));
        o.add("VipShopMemberCard", card);
        o.add("TradesInfo", new JsonObject());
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
