// Stand-in for the shop backend: the shopping cart (items added, listed, totals computed with
// promotions, coupon and shipping) and checkout. Not the real backend.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One cart per member (or per guest session). REST:
 * <ul>
 * <li>ShoppingCartV4/InsertItem (shopId, salePageId, saleProductSKUId, qty): API5101 when
 * added, API5102 when the SKU is unknown or its stock is short;</li>
 * <li>getSendToCart (data: a JSON list of {SalePageId, SaleProductSKUId, Qty}): the same per item;</li>
 * <li>getShoppingCartItemCount, fetchShoppingCart / getShoppingCart (lines and totals),
 * updateItemQty (shoppingCartListId, qty), deleteItem (shoppingCartListId),
 * getShoppingCartRemoveItem (salePageId, saleProductSKUId), selectCoupon (couponId, 0 for none),
 * checkout (API0001 with the order; the coupon is used and the cart emptied).</li>
 * </ul>
 * Totals: sum of lines, less the best running promotion of each kind ({@link Promotions#discount}),
 * less the selected coupon when the total reaches its minTotal, plus shipping (free from
 * {@code shippingFreeFrom}, or with a FreeShipping coupon).
 */
final class Cart {

    private final ShopServer server;
    private final Map<String, List<JsonObject>> carts = new ConcurrentHashMap<>();
    private final Map<String, Integer> selectedCoupon = new ConcurrentHashMap<>();
    private final AtomicInteger nextLineId = new AtomicInteger(1);
    private final AtomicInteger nextOrderId = new AtomicInteger(5001);

    Cart(ShopServer server) {
        this.server = server;
        server.action("InsertItem", r -> add(r, r.integer("salePageId", 0), r.integer("saleProductSKUId", 0), r.integer("qty", 1)));
        server.action("getSendToCart", r -> {
            JsonElement data = r.params.containsKey("data") ? JsonParser.parseString(r.params.get("data")) : r.json;
            JsonArray items = data != null && data.isJsonArray() ? data.getAsJsonArray() : new JsonArray();
            JsonObject last = Shop.fail("API5102", "nothing to add");
            for (JsonElement e : items) {
                JsonObject i = e.getAsJsonObject();
                last = add(r, i.get("SalePageId").getAsInt(), i.get("SaleProductSKUId").getAsInt(),
                        i.has("Qty") ? i.get("Qty").getAsInt() : 1);
                if (!"API5101".equals(last.get("ReturnCode").getAsString())) {
                    break;
                }
            }
            return last;
        });
        server.action("getShoppingCartItemCount", r -> Shop.ok(lines(r).stream().mapToInt(l -> l.get("qty").getAsInt()).sum()));
        server.action("fetchShoppingCart", r -> Shop.ok(cart(r)));
        server.action("getShoppingCart", r -> Shop.ok(cart(r)));
        server.action("updateItemQty", r -> {
            JsonObject line = line(r, r.integer("shoppingCartListId", 0));
            int qty = r.integer("qty", 1);
            if (line == null) {
                return Shop.fail("API5103", "no such cart line");
            }
            if (qty > stockOf(line)) {
                return Shop.fail("API5102", "Only " + stockOf(line) + " left.");
            }
            if (qty <= 0) {
                lines(r).remove(line);
            } else {
                line.addProperty("qty", qty);
            }
            return Shop.ok(cart(r));
        });
        server.action("deleteItem", r -> {
            JsonObject line = line(r, r.integer("shoppingCartListId", r.integer("shoppingcartListId", r.arg(1, 0))));
            return line != null && lines(r).remove(line) ? Shop.ok(cart(r)) : Shop.fail("API5103", "no such cart line");
        });
        server.action("getShoppingCartRemoveItem", r -> {
            int salePageId = r.integer("salePageId", 0);
            int skuId = r.integer("saleProductSKUId", r.integer("skuId", 0));
            boolean removed = lines(r).removeIf(l -> l.get("salePageId").getAsInt() == salePageId
                    && (skuId == 0 || l.get("skuId").getAsInt() == skuId));
            return removed ? Shop.ok(cart(r)) : Shop.fail("API5103", "not in the cart");
        });
        server.action("selectCoupon", r -> server.members.withMember(r, m -> {
            int id = r.integer("couponId", 0);
            String owner = server.members.owner(r);
            if (id == 0) {
                selectedCoupon.remove(owner);
                return Shop.ok(cart(r));
            }
            JsonObject c = server.coupons.coupon(id);
            if (c == null || !server.coupons.isTaken(owner, id) || server.coupons.isUsed(owner, id) || !Coupons.usableNow(c)) {
                return Shop.fail("API4005", "This coupon cannot be used.");
            }
            selectedCoupon.put(owner, id);
            return Shop.ok(cart(r));
        }));
        server.action("checkout", r -> server.members.withMember(r, m -> checkout(r)));
    }

    private List<JsonObject> lines(ShopServer.Request r) {
        return carts.computeIfAbsent(server.members.owner(r), k -> java.util.Collections.synchronizedList(new ArrayList<>()));
    }

    private JsonObject line(ShopServer.Request r, int lineId) {
        for (JsonObject l : lines(r)) {
            if (l.get("shoppingCartListId").getAsInt() == lineId) {
                return l;
            }
        }
        return null;
    }

    private int stockOf(JsonObject line) {
        JsonObject sku = server.catalog.sku(line.get("skuId").getAsInt());
        return sku == null ? 0 : sku.get("stock").getAsInt();
    }

    private JsonObject add(ShopServer.Request r, int salePageId, int skuId, int qty) {
        JsonObject page = server.catalog.salePage(salePageId);
        JsonObject sku = server.catalog.sku(skuId);
        if (page == null || sku == null || !page.getAsJsonArray("skus").contains(sku) || qty <= 0) {
            return Shop.fail("API5102", "This item cannot be added.");
        }
        JsonObject existing = null;
        for (JsonObject l : lines(r)) {
            if (l.get("skuId").getAsInt() == skuId) {
                existing = l;
            }
        }
        int wanted = qty + (existing == null ? 0 : existing.get("qty").getAsInt());
        if (wanted > sku.get("stock").getAsInt()) {
            return Shop.fail("API5102", "Only " + sku.get("stock").getAsInt() + " left.");
        }
        if (existing == null) {
            existing = new JsonObject();
            existing.addProperty("shoppingCartListId", nextLineId.getAndIncrement());
            existing.addProperty("salePageId", salePageId);
            existing.addProperty("skuId", skuId);
            lines(r).add(existing);
        }
        existing.addProperty("qty", wanted);
        JsonObject reply = Shop.ok(wanted);
        reply.addProperty("ReturnCode", "API5101");
        return reply;
    }

    /** The cart with its lines and totals (PascalCase, as the app's REST models read them). */
    JsonObject cart(ShopServer.Request r) {
        String owner = server.members.owner(r);
        List<JsonObject[]> priced = new ArrayList<>();
        JsonArray items = new JsonArray();
        double subtotal = 0;
        for (JsonObject l : new ArrayList<>(lines(r))) {
            JsonObject page = server.catalog.salePage(l.get("salePageId").getAsInt());
            JsonObject sku = server.catalog.sku(l.get("skuId").getAsInt());
            JsonObject item = new JsonObject();
            item.add("ShoppingCartListId", l.get("shoppingCartListId"));
            item.add("SalePageId", l.get("salePageId"));
            item.add("SaleProductSKUId", l.get("skuId"));
            item.add("Title", page.get("title"));
            item.add("SkuName", sku.get("name"));
            item.add("PicUrl", page.get("picUrl"));
            item.add("Price", sku.get("price"));
            item.add("Qty", l.get("qty"));
            item.add("StockQty", sku.get("stock"));
            double lineTotal = sku.get("price").getAsDouble() * l.get("qty").getAsInt();
            item.addProperty("TotalPrice", lineTotal);
            items.add(item);
            subtotal += lineTotal;
            JsonObject pricing = new JsonObject();
            pricing.add("price", sku.get("price"));
            pricing.add("qty", l.get("qty"));
            priced.add(new JsonObject[] {page, pricing});
        }
        JsonArray promotions = new JsonArray();
        double promotionDiscount = 0;
        for (JsonObject p : server.promotions.running()) {
            double d = Promotions.discount(p, priced);
            if (d > 0) {
                JsonObject applied = new JsonObject();
                applied.add("PromotionId", p.get("id"));
                applied.add("Name", p.get("name"));
                applied.addProperty("Discount", d);
                promotions.add(applied);
                promotionDiscount += d;
            }
        }
        double afterPromotions = subtotal - promotionDiscount;
        JsonObject settings = server.shop.section("cartSettings");
        double shipping = items.size() == 0 || afterPromotions >= settings.get("shippingFreeFrom").getAsDouble()
                ? 0 : settings.get("shippingFee").getAsDouble();
        double couponDiscount = 0;
        JsonObject couponOut = null;
        Integer couponId = selectedCoupon.get(owner);
        if (couponId != null) {
            JsonObject c = server.coupons.coupon(couponId);
            couponOut = new JsonObject();
            couponOut.add("CouponId", c.get("id"));
            couponOut.add("Name", c.get("name"));
            boolean reached = afterPromotions >= c.get("minTotal").getAsDouble();
            couponOut.addProperty("IsApplied", reached);
            if (reached && "FreeShipping".equals(c.get("type").getAsString())) {
                couponDiscount = shipping;
            } else if (reached) {
                couponDiscount = Math.min(afterPromotions, c.get("discountPrice").getAsDouble());
            }
            couponOut.addProperty("Discount", couponDiscount);
        }
        JsonObject o = new JsonObject();
        o.add("ShoppingCartItemList", items);
        o.addProperty("TotalQty", lines(r).stream().mapToInt(l -> l.get("qty").getAsInt()).sum());
        o.addProperty("SubTotal", subtotal);
        o.add("PromotionList", promotions);
        o.addProperty("PromotionDiscount", promotionDiscount);
        o.add("Coupon", couponOut);
        o.addProperty("CouponDiscount", couponDiscount);
        o.addProperty("ShippingFee", shipping);
        o.addProperty("TotalPayment", afterPromotions - couponDiscount + shipping);
        return o;
    }

    private JsonObject checkout(ShopServer.Request r) {
        List<JsonObject> lines = lines(r);
        if (lines.isEmpty()) {
            return Shop.fail("API5104", "The cart is empty.");
        }
        for (JsonObject l : lines) {
            if (l.get("qty").getAsInt() > stockOf(l)) {
                return Shop.fail("API5102", "Some items are no longer in stock.");
            }
        }
        JsonObject order = cart(r);
        String owner = server.members.owner(r);
        Integer couponId = selectedCoupon.remove(owner);
        if (couponId != null && order.getAsJsonObject("Coupon").get("IsApplied").getAsBoolean()) {
            server.coupons.markUsed(owner, couponId);
        }
        for (JsonObject l : lines) {
            JsonObject sku = server.catalog.sku(l.get("skuId").getAsInt());
            sku.addProperty("stock", sku.get("stock").getAsInt() - l.get("qty").getAsInt());
            JsonObject page = server.catalog.salePage(l.get("salePageId").getAsInt());
            page.addProperty("soldQty", page.get("soldQty").getAsInt() + l.get("qty").getAsInt());
        }
        lines.clear();
        order.addProperty("OrderId", nextOrderId.getAndIncrement());
        return Shop.ok(order);
    }
}
