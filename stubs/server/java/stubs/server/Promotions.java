// Stand-in for the shop backend: promotions (discounts on categories over a total) and the
// discounts they give a cart. Not the real backend.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.List;

/**
 * GraphQL: {@code lansaVio(shopId)} (shop name and promotions). REST: getPromotionDetailList
 * (startIndex, maxCount), getPromotionDetail/{id}, getShopPromotionDiscountList.
 * A promotion gives {@code discountRate} (a share) or {@code discountPrice} (an amount) off the
 * lines of its categories once their total reaches {@code minTotal}; see {@link #discount}.
 */
final class Promotions {

    private final Shop shop;

    Promotions(ShopServer server) {
        this.shop = server.shop;
        server.graphQl.query.field("lansaVio", (a, r) -> {
            JsonObject o = new JsonObject();
            o.add("shopName", shop.data.get("shopName"));
            JsonArray list = new JsonArray();
            for (JsonObject p : running()) {
                JsonObject item = p.deepCopy();
                item.addProperty("promotionTargetType", "ShopCategory");
                item.add("promotionTargetList", p.get("categoryIds"));
                list.add(item);
            }
            o.add("promotionList", list);
            return o;
        });
        server.action("getPromotionDetailList", r -> {
            List<JsonObject> page = Shop.page(running(), r.integer("startIndex", 0), r.integer("maxCount", 20));
            JsonObject o = new JsonObject();
            o.addProperty("TotalCount", running().size());
            o.add("List", Shop.pascal(Shop.array(page)));
            return Shop.ok(o);
        });
        server.action("getPromotionDetail", r -> {
            JsonObject p = shop.find("promotions", "id", r.arg(0, r.integer("promotionId", 0)));
            return p == null ? Shop.fail("API0002", "no such promotion") : Shop.ok(Shop.pascal(p));
        });
        server.action("getShopPromotionDiscountList", r -> Shop.ok(Shop.pascal(Shop.array(running()))));
    }

    /** Promotions running now. */
    List<JsonObject> running() {
        String now = LocalDateTime.now().toString();
        return Shop.objects(shop.list("promotions"),
                p -> p.get("startTime").getAsString().compareTo(now) <= 0 && p.get("endTime").getAsString().compareTo(now) >= 0);
    }

    /**
     * The discount one promotion gives a cart: lines are {salePage, qty} objects. Zero when the
     * lines of its categories stay under its minimum total.
     */
    static double discount(JsonObject promotion, List<JsonObject[]> lines) {
        double total = 0;
        for (JsonObject[] line : lines) {
            for (JsonElement c : promotion.getAsJsonArray("categoryIds")) {
                if (Catalog.inCategory(line[0], c.getAsInt())) {
                    total += line[1].get("price").getAsDouble() * line[1].get("qty").getAsInt();
                    break;
                }
            }
        }
        if (total == 0 || total < promotion.get("minTotal").getAsDouble()) {
            return 0;
        }
        if (promotion.has("discountRate")) {
            return Math.round(total * promotion.get("discountRate").getAsDouble());
        }
        return Math.min(total, promotion.get("discountPrice").getAsDouble());
    }
}
