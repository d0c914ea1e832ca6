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
 * (promotionId: its rules, gifts, sale pages and categories), getPromotionDetail/{id}, getPromotionEngineDetail
 * (promotionId: an engine promotion for its info page), getShopPromotionDiscountList (order, type, member tier, paging),
 * getPromotionTabSettings; PromotionEngine/GetSalePageList (promotionId, tagId, categoryId, paging: the sale pages
 * of one group of an engine promotion), PromotionEngine/Calculate (PromotionId and SalePageList {SalePageId,
 * SaleProductSKUId, Qty}: how far the basket is from the promotion's threshold; see {@link #calculate}).
 * A promotion gives {@code discountRate} (a share) or {@code discountPrice} (an amount) off the
 * lines of its categories once their total reaches {@code minTotal}, or (reach-quantity) sells
 * {@code threshold} of their pieces at its {@code fixedPrice}; see {@link #discount}.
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
        server.action("getPromotionDetailList", r -> detail(server.catalog, shop.find("promotions", "id", r.integer("promotionId", 0)),
                r.integer("startIndex", 0), r.integer("maxCount", 0)));
        server.action("getPromotionDetail", r -> {
            JsonObject p = shop.find("promotions", "id", r.arg(0, r.integer("promotionId", 0)));
            return p == null ? Shop.fail("API0002", "no such promotion") : Shop.ok(Shop.pascal(p));
        });
        server.action("getShopPromotionDiscountList", r -> {
            // The app sends the order as "guid", the promotion type as "source" and a member tier's
            // card (the member zone's tier promotions) as "shopAppPageId".
            String type = r.str("source", "All");
            String card = r.str("shopAppPageId", "");
            List<JsonObject> list = new java.util.ArrayList<>(running());
            list.removeIf(p -> !type.equals("All") && !(p.has("tab") && type.equals(p.get("tab").getAsString())));
            list.removeIf(p -> !card.isEmpty() && !(p.has("memberCardId") && card.equals(p.get("memberCardId").getAsString())));
            String key = "ComingToEnd".equals(r.str("guid", "Newest")) ? "endTime" : "startTime";
            list.sort((a, b) -> a.get(key).getAsString().compareTo(b.get(key).getAsString()));
            if (key.equals("startTime")) {
                java.util.Collections.reverse(list);
            }
            JsonArray items = new JsonArray();
            for (JsonObject p : Shop.page(list, r.integer("startIndex", 0), r.integer("maxCount", 20))) {
                JsonObject item = new JsonObject();
                item.add("PromotionId", p.get("id"));
                item.add("Name", p.get("name"));
                item.add("StartDateTime", time(p.get("startTime").getAsString()));
                item.add("EndDateTime", time(p.get("endTime").getAsString()));
                item.addProperty("IsPromotionEngine", p.has("engine"));
                item.addProperty("IsStoreOnlyPromotion", p.has("storeOnly"));
                JsonArray pages = new JsonArray();
                if (p.has("salePageIds")) {
                    for (JsonElement id : p.getAsJsonArray("salePageIds")) {
                        JsonObject page = new JsonObject();
                        // the app adds "https:" to the picture address
                        page.addProperty("SalePageImageUrl", server.catalog.salePage(id.getAsInt()).get("picUrl").getAsString().replaceFirst("^https:", ""));
                        pages.add(page);
                    }
                }
                item.add("SalePageList", pages);
                items.add(item);
            }
            JsonObject o = new JsonObject();
            o.add("PromotionList", items);
            return Shop.ok(o);
        });
        server.action("getPromotionEngineDetail", r -> {
            JsonObject p = shop.find("promotions", "id", r.integer("promotionId", 0));
            return p == null || !p.has("engine") ? Shop.fail("API0002", "no such promotion") : Shop.ok(engineDetail(p));
        });
        server.action("PromotionEngine/GetSalePageList", r -> {
            JsonObject p = shop.find("promotions", "id", r.integer("promotionId", 0));
            JsonObject group = p == null ? null : group(p, r.str("tagId", ""));
            if (group == null) {
                return Shop.fail("API0002", "no such promotion group");
            }
            int categoryId = r.integer("categoryId", 0);
            List<JsonObject> pages = Shop.objects(shop.list("salePages"), page -> Catalog.inCategory(page, group.get("categoryId").getAsInt())
                    && (categoryId == 0 || Catalog.inCategory(page, categoryId)));
            JsonArray list = new JsonArray();
            for (JsonObject page : Shop.page(pages, r.integer("startIndex", 0), r.integer("maxCount", 20))) {
                JsonObject o = new JsonObject();
                o.add("SalePageId", page.get("salePageId"));
                o.add("Title", page.get("title"));
                o.add("Price", page.get("price"));
                o.add("SuggestPrice", page.get("suggestPrice"));
                // the app adds "https:" to the picture address
                o.addProperty("SalePageImageUrl", page.get("picUrl").getAsString().replaceFirst("^https:", ""));
                o.addProperty("IsSoldOut", Catalog.stock(page) == 0);
                o.addProperty("SellingQty", Catalog.stock(page));
                o.addProperty("IsAppOnly", false);
                o.addProperty("Rank", 0);
                list.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("SalePageList", list);
            o.addProperty("TotalCount", pages.size());
            return Shop.ok(o);
        });
        server.action("PromotionEngine/Calculate", r -> {
            JsonObject body = r.json != null && r.json.isJsonObject() ? r.json.getAsJsonObject() : new JsonObject();
            JsonObject p = shop.find("promotions", "id", body.has("PromotionId") ? body.get("PromotionId").getAsInt() : 0);
            if (p == null || !p.has("groups")) {
                return Shop.fail("API0002", "no such promotion");
            }
            JsonArray lines = body.has("SalePageList") ? body.getAsJsonArray("SalePageList") : new JsonArray();
            return Shop.ok(calculate(server.catalog, p, lines));
        });
        server.action("getPromotionTabSettings", r -> {
            JsonObject o = new JsonObject();
            o.add("TabSettings", shop.data.has("promotionTabs") ? shop.data.get("promotionTabs") : new JsonArray());
            return Shop.ok(o);
        });
    }

    /** A promotion engine promotion as its info page reads it: its period, rules, discount and notes (and how long a reward's points last). */
    private JsonObject engineDetail(JsonObject p) {
        JsonObject o = new JsonObject();
        o.add("name", p.get("name"));
        o.add("description", p.get("description"));
        o.add("promotionEngineType", p.get("engine"));
        o.add("startDateTime", time(p.get("startTime").getAsString()).get("TimeLong"));
        o.add("endDateTime", time(p.get("endTime").getAsString()).get("TimeLong"));
        JsonArray rules = p.has("rules") ? p.getAsJsonArray("rules") : new JsonArray();
        o.add("ruleList", rules);
        if (rules.size() > 0) {
            o.add("rule", rules.get(0));
        }
        o.addProperty("discountDescription", p.has("discountRate")
                ? Math.round(p.get("discountRate").getAsDouble() * 100) + "% off"
                : p.has("discountPrice") ? "NT$" + p.get("discountPrice").getAsInt() + " off" : "");
        JsonArray notes = new JsonArray();
        if (p.has("notes")) {
            for (JsonElement n : p.getAsJsonArray("notes")) {
                notes.add(n.getAsJsonObject().get("text"));
            }
        }
        o.add("noteList", notes);
        if (p.has("expireType")) {
            o.add("expireType", p.get("expireType"));
        }
        if (p.has("groups")) {
            JsonArray groups = new JsonArray();
            for (JsonElement g : p.getAsJsonArray("groups")) {
                JsonObject group = new JsonObject();
                group.add("Title", g.getAsJsonObject().get("title"));
                group.add("TagId", g.getAsJsonObject().get("tagId"));
                group.add("ColorCode", g.getAsJsonObject().get("colorCode"));
                groups.add(group);
            }
            o.add("groupList", groups);
            o.add("categoryList", subcategories(p));
        }
        return o;
    }

    /** The subcategories of an engine promotion's groups, each with its count of sale pages. */
    private JsonArray subcategories(JsonObject promotion) {
        JsonArray list = new JsonArray();
        for (JsonElement g : promotion.getAsJsonArray("groups")) {
            int parent = g.getAsJsonObject().get("categoryId").getAsInt();
            for (JsonObject c : Shop.objects(shop.list("categories"), c -> c.get("parentId").getAsInt() == parent)) {
                JsonObject item = new JsonObject();
                item.add("id", c.get("id"));
                item.add("name", c.get("name"));
                item.addProperty("count", Shop.objects(shop.list("salePages"), page -> Catalog.inCategory(page, c.get("id").getAsInt())).size());
                item.add("children", new JsonArray());
                list.add(item);
            }
        }
        return list;
    }

    private static JsonObject group(JsonObject promotion, String tagId) {
        if (!promotion.has("groups")) {
            return null;
        }
        for (JsonElement g : promotion.getAsJsonArray("groups")) {
            if (g.getAsJsonObject().get("tagId").getAsString().equals(tagId)) {
                return g.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * An engine promotion's word on a basket of {SalePageId, SaleProductSKUId, Qty} lines, priced
     * from the catalogue; lines outside the promotion's groups do not count. A ...ReachPiece...
     * promotion is reached at {@code threshold} pieces, a ...ReachPrice... one at a {@code threshold}
     * total, a ...ReachGroupsPiece one with a piece from every group. It then gives
     * {@code discountPrice} (or {@code discountRate} of the total) off.
     */
    static JsonObject calculate(Catalog catalog, JsonObject p, JsonArray lines) {
        int qty = 0;
        double total = 0;
        java.util.Set<String> groupsHit = new java.util.HashSet<>();
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject();
            JsonObject page = catalog.salePage(line.get("SalePageId").getAsInt());
            JsonObject sku = catalog.sku(line.get("SaleProductSKUId").getAsInt());
            if (page == null || sku == null) {
                continue;
            }
            boolean counts = false;
            for (JsonElement g : p.getAsJsonArray("groups")) {
                if (Catalog.inCategory(page, g.getAsJsonObject().get("categoryId").getAsInt())) {
                    groupsHit.add(g.getAsJsonObject().get("title").getAsString());
                    counts = true;
                }
            }
            if (counts) {
                qty += line.get("Qty").getAsInt();
                total += sku.get("price").getAsDouble() * line.get("Qty").getAsInt();
            }
        }
        String engine = p.get("engine").getAsString();
        String offer = p.has("discountRate") ? Math.round(p.get("discountRate").getAsDouble() * 100) + "% off"
                : "NT$" + p.get("discountPrice").getAsInt() + " off";
        String missing;
        if (engine.contains("ReachGroupsPiece")) {
            List<String> left = new java.util.ArrayList<>();
            for (JsonElement g : p.getAsJsonArray("groups")) {
                String title = g.getAsJsonObject().get("title").getAsString();
                if (!groupsHit.contains(title)) {
                    left.add(title);
                }
            }
            missing = left.isEmpty() ? null : "Add an item from " + String.join(" and ", left) + " to get " + offer;
        } else if (engine.contains("ReachPiece")) {
            int more = p.get("threshold").getAsInt() - qty;
            missing = more <= 0 ? null : "Add " + more + (more == 1 ? " more item" : " more items") + " to get " + offer;
        } else {
            double more = p.get("threshold").getAsDouble() - total;
            missing = more <= 0 ? null : "Spend NT$" + Math.round(more) + " more to get " + offer;
        }
        double discount = missing != null ? 0 : p.has("discountRate")
                ? Math.round(total * p.get("discountRate").getAsDouble()) : Math.min(total, p.get("discountPrice").getAsDouble());
        JsonObject o = new JsonObject();
        o.addProperty("IsReached", missing == null);
        o.addProperty("TotalQty", qty);
        o.addProperty("TotalPrice", total);
        o.addProperty("DiscountPrice", discount);
        o.addProperty("Message", missing != null ? missing : "Offer reached: " + offer);
        return o;
    }

    /**
     * A promotion's detail page: its rules, notes and free gifts (cheapest need not come first),
     * the sale pages it names and, per category it covers, that category's first four pages.
     */
    private JsonObject detail(Catalog catalog, JsonObject p, int startIndex, int maxCount) {
        JsonObject o = new JsonObject();
        if (p == null) {
            return o;
        }
        JsonObject promotion = new JsonObject();
        promotion.add("Id", p.get("id"));
        promotion.add("Title", p.get("name"));
        promotion.add("Detail", p.get("description"));
        for (String[] t : new String[][] {{"StartTime", "startTime"}, {"EndTime", "endTime"}}) {
            JsonObject time = new JsonObject();
            time.addProperty("Time", String.valueOf(time(p.get(t[1]).getAsString()).get("TimeLong").getAsLong()));
            promotion.add(t[0], time);
        }
        promotion.add("PromotionConditionType", p.get("promotionConditionType"));
        promotion.add("PromotionConditionDiscountType", p.get("promotionConditionDiscountType"));
        promotion.add("Rules", p.has("rules") ? p.get("rules") : new JsonArray());
        promotion.add("NoteList", p.has("notes") ? Shop.pascal(p.get("notes")) : new JsonArray());
        JsonArray gifts = new JsonArray();
        if (p.has("freeGifts")) {
            for (JsonElement g : p.getAsJsonArray("freeGifts")) {
                JsonObject page = catalog.salePage(g.getAsJsonObject().get("salePageId").getAsInt());
                JsonObject gift = new JsonObject();
                gift.add("Id", page.get("salePageId"));
                gift.add("SalePageId", page.get("salePageId"));
                gift.add("Title", page.get("title"));
                // the app adds "https:" to a gift's picture address
                gift.addProperty("PicUrl", page.get("picUrl").getAsString().replaceFirst("^https:", ""));
                gift.add("TotalPrice", g.getAsJsonObject().get("totalPrice"));
                gift.addProperty("IsSoldOut", Catalog.stock(page) == 0);
                gifts.add(gift);
            }
        }
        promotion.add("FreeGifts", gifts);
        o.add("PromotionDetail", promotion);
        JsonArray targets = new JsonArray();
        if (p.has("salePageIds")) {
            // a page of them: from startIndex, at most maxCount (all for none)
            for (JsonElement id : Shop.page(p.getAsJsonArray("salePageIds").asList(), startIndex, maxCount)) {
                targets.add(salePageShort(catalog.salePage(id.getAsInt())));
            }
        }
        o.add("TargetSalePageList", targets);
        JsonArray categories = new JsonArray();
        for (JsonElement c : p.getAsJsonArray("categoryIds")) {
            JsonObject category = new JsonObject();
            category.add("CategoryId", c);
            category.add("Title", shop.find("categories", "id", c.getAsInt()).get("name"));
            JsonArray pages = new JsonArray();
            for (JsonElement page : shop.list("salePages")) {
                if (pages.size() < 4 && Catalog.inCategory(page.getAsJsonObject(), c.getAsInt())) {
                    pages.add(salePageShort(page.getAsJsonObject()));
                }
            }
            category.add("SalePageList", pages);
            categories.add(category);
        }
        o.add("ShopCategorySalePageList", categories);
        return o;
    }

    private static JsonObject salePageShort(JsonObject page) {
        JsonObject o = new JsonObject();
        o.add("SalePageId", page.get("salePageId"));
        o.add("Title", page.get("title"));
        o.add("PicUrl", page.get("picUrl"));
        o.add("Price", page.get("price"));
        o.add("SuggestPrice", page.get("suggestPrice"));
        o.addProperty("IsSoldOut", Catalog.stock(page) == 0);
        return o;
    }

    /** A time of the data as the app's {TimeLong} (epoch milliseconds). */
    static JsonObject time(String localDateTime) {
        JsonObject o = new JsonObject();
        o.addProperty("TimeLong", LocalDateTime.parse(localDateTime).atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli());
        return o;
    }

    /** Promotions running now. */
    List<JsonObject> running() {
        String now = LocalDateTime.now().toString();
        return Shop.objects(shop.list("promotions"),
                p -> p.get("startTime").getAsString().compareTo(now) <= 0 && p.get("endTime").getAsString().compareTo(now) >= 0);
    }

    /** Whether a promotion covers a sale page: by one of its categories or by the page's id. */
    static boolean covers(JsonObject promotion, JsonObject salePage) {
        for (JsonElement c : promotion.getAsJsonArray("categoryIds")) {
            if (Catalog.inCategory(salePage, c.getAsInt())) {
                return true;
            }
        }
        return promotion.has("salePageIds") && promotion.getAsJsonArray("salePageIds").contains(salePage.get("salePageId"));
    }

    /**
     * The discount one promotion gives a cart: lines are {salePage, qty} objects. Zero when the
     * lines of its categories stay under its minimum total.
     */
    static double discount(JsonObject promotion, List<JsonObject[]> lines) {
        double total = 0;
        int qty = 0;
        for (JsonObject[] line : lines) {
            if (covers(promotion, line[0])) {
                total += line[1].get("price").getAsDouble() * line[1].get("qty").getAsInt();
                qty += line[1].get("qty").getAsInt();
            }
        }
        // a promotion with a threshold (reach-quantity, buy-two) counts pieces, up to its threshold
        if (promotion.has("threshold") && qty < promotion.get("threshold").getAsInt()) {
            return 0;
        }
        // a reach-quantity promotion sells each set of threshold pieces (the dearest first) at its fixed price
        if (promotion.has("fixedPrice")) {
            List<Double> pieces = new java.util.ArrayList<>();
            for (JsonObject[] line : lines) {
                for (int i = 0; covers(promotion, line[0]) && i < line[1].get("qty").getAsInt(); i++) {
                    pieces.add(line[1].get("price").getAsDouble());
                }
            }
            pieces.sort(java.util.Collections.reverseOrder());
            int sets = pieces.size() / promotion.get("threshold").getAsInt();
            double setTotal = pieces.subList(0, sets * promotion.get("threshold").getAsInt()).stream().mapToDouble(Double::doubleValue).sum();
            return Math.max(0, setTotal - sets * promotion.get("fixedPrice").getAsDouble());
        }
        // a gift promotion gives gifts, not money off
        if (total == 0 || total < promotion.get("minTotal").getAsDouble()
                || !promotion.has("discountRate") && !promotion.has("discountPrice")) {
            return 0;
        }
        if (promotion.has("discountRate")) {
            return Math.round(total * promotion.get("discountRate").getAsDouble());
        }
        return Math.min(total, promotion.get("discountPrice").getAsDouble());
    }
}
