// Stand-in for the shop backend: the member's store membership cards. Not the real backend.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * REST (WebApiServiceKt paths under /webapi/MembershipCard), from shop.json's "membershipCards":
 * the card kinds ("metas"), the card operations' settings ("operations") and the shop's issued cards
 * ("cards": code, kind, holder's phone, points). GetMemberInfo lists the cards the member has bound,
 * GetMemberCardsDetail their points; BindMembershipCard binds an issued card of the member's phone whose
 * code ends with the code sent (API0002 otherwise). Forgotten cards: SendForgottenMembershipCardSMS texts
 * (SendVerifyCodeByVoice reads out) a code to the member's phone (see {@link #sentCode}), GetForgottenMembershipCards (verifyCode) lists the
 * phone's issued cards not yet bound (API0002 for a wrong code).
 */
final class MemberCards {

    private final ShopServer server;
    private final Members members;
    /** The cards each member has bound, by member id. */
    private final Map<String, JsonArray> bound = new ConcurrentHashMap<>();
    /** The last code texted for a forgotten card, by member id. */
    private final Map<String, String> codes = new ConcurrentHashMap<>();

    MemberCards(ShopServer server, Members members) {
        this.server = server;
        this.members = members;
        JsonObject data = server.shop.section("membershipCards");
        server.action("GetMembershipCardMeta", r -> Shop.ok(data.get("metas")));
        server.action("GetMembershipCardOperationSettings", r -> members.withMember(r, m -> {
            // the code of a forgotten card goes to the member's phone, which the step shows
            JsonArray operations = data.getAsJsonArray("operations").deepCopy();
            for (JsonElement e : operations) {
                JsonObject o = e.getAsJsonObject();
                if ("CellphoneVerifyCode".equals(o.get("RuleType").getAsString())) o.addProperty("RuleTypeValue", "0" + m.get("cellPhone").getAsString());
            }
            return Shop.ok(operations);
        }));
        server.action("MembershipCard/GetMemberInfo", r -> members.withMember(r, m -> {
            JsonObject o = new JsonObject();
            o.add("MembershipCards", cards(m));
            return Shop.ok(o);
        }));
        server.action("GetMemberCardsDetail", r -> members.withMember(r, m -> {
            JsonArray details = new JsonArray();
            for (JsonElement e : cards(m)) {
                JsonObject card = issued(e.getAsJsonObject().get("MembershipCardCode").getAsString());
                JsonObject d = new JsonObject();
                d.add("MembershipCardCode", card.get("MembershipCardCode"));
                d.add("Points", card.get("Points"));
                d.add("PointsToDollars", card.get("Points"));
                d.addProperty("WalletAmount", 0);
                details.add(d);
            }
            return Shop.ok(details);
        }));
        server.action("BindMembershipCard", r -> members.withMember(r, m -> {
            String code = r.str("membershipCardCode", "");
            for (JsonElement e : data.getAsJsonArray("cards")) {
                JsonObject card = e.getAsJsonObject();
                if (!code.isEmpty() && holder(card, m) && card.get("MembershipCardCode").getAsString().endsWith(code)
                        && !isBound(m, card)) {
                    bind(m, card);
                    JsonObject d = new JsonObject();
                    d.add("MembershipCardCode", card.get("MembershipCardCode"));
                    return Shop.ok(d);
                }
            }
            return Shop.fail("API0002", "No card of yours has this number.");
        }));
        server.action("IsMemberCardForgottenEnable", r -> members.withMember(r, m -> Shop.ok(null)));
        for (String send : new String[] {"SendForgottenMembershipCardSMS", "MembershipCard/SendVerifyCodeByVoice"}) {
            server.action(send, r -> members.withMember(r, m -> {
                codes.put(m.get("memberId").getAsString(), String.format("%04d", (int) (Math.random() * 10000)));
                return Shop.ok(null);
            }));
        }
        server.action("GetForgottenMembershipCards", r -> members.withMember(r, m -> {
            if (!r.str("verifyCode", "").equals(codes.get(m.get("memberId").getAsString()))) {
                return Shop.fail("API0002", "The verification code is wrong.");
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("cards")) {
                JsonObject card = e.getAsJsonObject();
                if (holder(card, m) && !isBound(m, card)) {
                    JsonObject c = new JsonObject();
                    c.add("MembershipCardCode", card.get("MembershipCardCode"));
                    c.add("CardMetaId", card.get("CardMetaId"));
                    list.add(c);
                }
            }
            JsonObject o = new JsonObject();
            o.add("MembershipCardList", list);
            return Shop.ok(o);
        }));
    }

    /** The code last texted to the member (member id) for a forgotten card. */
    String sentCode(String memberId) {
        return codes.get(memberId);
    }

    private JsonArray cards(JsonObject m) {
        return bound.computeIfAbsent(m.get("memberId").getAsString(), id -> new JsonArray());
    }

    private JsonObject issued(String code) {
        return Shop.objects(server.shop.section("membershipCards").getAsJsonArray("cards"),
                c -> c.get("MembershipCardCode").getAsString().equals(code)).get(0);
    }

    private static boolean holder(JsonObject card, JsonObject m) {
        return card.get("CellPhone").getAsString().equals(m.get("cellPhone").getAsString());
    }

    private boolean isBound(JsonObject m, JsonObject card) {
        for (JsonElement e : cards(m)) {
            if (e.getAsJsonObject().get("MembershipCardCode").equals(card.get("MembershipCardCode"))) return true;
        }
        return false;
    }

    /** Binds the card to the member; the member's first card is the default one. */
    private void bind(JsonObject m, JsonObject card) {
        JsonObject c = new JsonObject();
        c.add("MembershipCardCode", card.get("MembershipCardCode"));
        c.add("CardMetaId", card.get("CardMetaId"));
        c.addProperty("IsDefault", cards(m).size() == 0);
        c.addProperty("IsOnline", false);
        cards(m).add(c);
    }
}
