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
 * One cart per member (or per guest session; a guest's cart becomes the member's at login). REST:
 * <ul>
 * <li>ShoppingCartV4/InsertItem (shopId, salePageId, saleProductSKUId, qty): API5101 when
 * added, API5102 when the SKU is unknown or its stock is short;</li>
 * <li>getSendToCart (data: a JSON list of {SalePageId, SaleProductSKUId, Qty}): the same per item, with a list
 * of each item's {Message};</li>
 * <li>getShoppingCartItemCount, GetShoppingCartPreview (the cart's sale pages' pictures), fetchShoppingCart /
 * getShoppingCart / Calculate (the cart: lines,
 * promotions and totals), updateItemQty (shoppingCartListId, or SaleProductSKUId, and qty: the
 * new quantity),
 * deleteItem (shoppingCartListId),
 * GetShopPayShippingTypeDisplaySettingList, GetCustomOfflinePayDeclarationList (the offline-pay terms), GetBuyExtra (cartSettings.buyExtra) / GetThresholdBuyExtra (empty list),
 * a member's gift e-coupons (GiftCyteRoList; a chosen one's item joins SalePageGiftCyteRoGroupList free),
 * getShoppingCartRemoveItem (salePageId, saleProductSKUId), GetTraceSalePageInsertItem (salePageId: to the
 * favourites), selectCoupon (couponId, 0 for none),
 * Calculate (body: the app's stored cart; its chosen pay and shipping type are kept: a cart that
 * carries the checkout's choice is priced for checkout and answers Success_CorrectPrice, one
 * without it (the cart page clears it) answers API0001),
 * checkout (API0001 with the order; the coupon is used and the cart emptied).</li>
 * </ul>
 * Totals: sum of lines, less each running promotion of their categories or sale pages
 * ({@link Promotions#discount}; an engine promotion's from {@link Promotions#calculate}),
 * less the selected coupon when the total reaches its minTotal, plus the chosen shipping type's fee
 * (its {@code fee}, else {@code shippingFee}; free from {@code shippingFreeFrom}, or with a
 * FreeShipping coupon). The first pay and shipping type are chosen until the app chooses another.
 */
final class Cart {

    private final ShopServer server;
    private final Map<String, List<JsonObject>> carts = new ConcurrentHashMap<>();
    private final Map<String, Integer> selectedCoupon = new ConcurrentHashMap<>();
    /** The gift e-coupons each cart's owner chose (a posted GiftCyteRoList's IsSelected). */
    private final Map<String, java.util.Set<Integer>> chosenGifts = new ConcurrentHashMap<>();
    /** The sale pages each cart's owner moved to the favourites (Trace/GetTraceSalePageInsertItem). */
    private final Map<String, java.util.Set<Integer>> traces = new ConcurrentHashMap<>();
    private final AtomicInteger nextLineId = new AtomicInteger(1);
    private final AtomicInteger nextOrderId = new AtomicInteger(5001);

    Cart(ShopServer server) {
        this.server = server;
        server.action("InsertItem", r -> add(r, r.integer("salePageId", 0), r.integer("saleProductSKUId", 0), r.integer("qty", 1)));
        server.action("getSendToCart", r -> {
            JsonElement data = r.params.containsKey("data") ? JsonParser.parseString(r.params.get("data")) : r.json;
            JsonArray items = data != null && data.isJsonArray() ? data.getAsJsonArray() : new JsonArray();
            JsonObject last = Shop.fail("API5102", "nothing to add");
            // the app reads one answer per item, each with its message
            JsonArray answers = new JsonArray();
            for (JsonElement e : items) {
                JsonObject i = e.getAsJsonObject();
                last = add(r, i.get("SalePageId").getAsInt(), i.get("SaleProductSKUId").getAsInt(),
                        i.has("Qty") ? i.get("Qty").getAsInt() : 1);
                JsonObject answer = new JsonObject();
                answer.add("Message", last.get("Message"));
                answers.add(answer);
                if (!"API5101".equals(last.get("ReturnCode").getAsString())) {
                    break;
                }
            }
            last.add("Data", answers);
            return last;
        });
        server.action("Calculate", r -> calculate(r));
        server.action("GetShopPayShippingTypeDisplaySettingList", r -> {
            JsonObject settings = server.shop.section("payAndShipping");
            JsonObject o = new JsonObject();
            o.add("ShopShippingTypeDisplaySettingDetailList", displaySettings(settings.getAsJsonArray("shippingTypes"), "ShippingProfileTypeDef"));
            o.add("ShopPayTypeDisplaySettingDetailList", displaySettings(settings.getAsJsonArray("payTypes"), "PayProfileTypeDef"));
            return Shop.ok(o);
        });
        // the checkout's offline-pay terms page: payAndShipping.offlinePayDeclarations of the asked shop
        server.action("GetCustomOfflinePayDeclarationList", r -> {
            JsonElement list = server.shop.section("payAndShipping").get("offlinePayDeclarations");
            return Shop.ok(r.integer("shopId", 0) == server.shop.shopId() && list != null ? list : new JsonArray());
        });
        // the buy-extra strip under the cart: cartSettings.buyExtra's sale pages (no threshold list in the data)
        server.action("GetBuyExtra", r -> Shop.ok(buyExtra(server.shop.section("cartSettings").getAsJsonObject("buyExtra"))));
        server.action("GetThresholdBuyExtra", r -> Shop.ok(buyExtra(null)));
        // the cart badge's count: the cart's lines (the app asks it again only when a line comes or goes)
        server.action("getShoppingCartItemCount", r -> Shop.ok(lines(r).size()));
        server.action("fetchShoppingCart", r -> Shop.ok(cart(r)));
        server.action("getShoppingCart", r -> Shop.ok(cart(r)));
        // the cart preview: the cart's sale pages, each once, with their pictures (home delivery: the
        // shop data names no other kind)
        server.action("GetShoppingCartPreview", r -> {
            JsonArray pages = new JsonArray();
            java.util.Set<Integer> seen = new java.util.HashSet<>();
            for (JsonObject l : new ArrayList<>(lines(r))) {
                JsonObject page = server.catalog.salePage(l.get("salePageId").getAsInt());
                if (page != null && seen.add(page.get("salePageId").getAsInt())) {
                    JsonObject p = new JsonObject();
                    p.add("SalePageId", page.get("salePageId"));
                    p.addProperty("PicUrl", page.get("picUrl").getAsString().replaceFirst("^https?:", ""));
                    pages.add(p);
                }
            }
            JsonArray groups = new JsonArray();
            if (pages.size() > 0) {
                JsonObject g = new JsonObject();
                g.addProperty("PreviewType", "Normal");
                g.add("SalePageList", pages);
                groups.add(g);
            }
            return Shop.ok(groups);
        });
        server.action("updateItemQty", r -> {
            JsonObject line = line(r, r.integer("shoppingCartListId", 0));
            for (JsonObject l : lines(r)) {
                if (line == null && l.get("skuId").getAsInt() == r.integer("SaleProductSKUId", -1)) {
                    line = l;
                }
            }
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
            // The app reads this answer's Data as text: the line's new quantity.
            return Shop.ok(String.valueOf(qty));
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
        // "Move to favourites": the sale page joins the owner's favourites (the app then removes the line).
        server.action("GetTraceSalePageInsertItem", r -> {
            int id = r.integer("salePageId", 0);
            if (server.catalog.salePage(id) == null) return Shop.fail("API0002", "No such sale page");
            traces.computeIfAbsent(server.members.owner(r), k -> ConcurrentHashMap.newKeySet()).add(id);
            return Shop.ok(traces.get(server.members.owner(r)));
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

    /** At login the guest's lines join the member's cart (the same SKU adds its quantity). */
    void handOver(String guest, String member) {
        List<JsonObject> from = carts.remove(guest);
        List<JsonObject> to = carts.computeIfAbsent(member, k -> java.util.Collections.synchronizedList(new ArrayList<>()));
        for (JsonObject l : from == null ? List.<JsonObject>of() : from) {
            JsonObject same = to.stream().filter(t -> t.get("skuId").equals(l.get("skuId"))).findFirst().orElse(null);
            if (same == null) to.add(l);
            else same.addProperty("qty", same.get("qty").getAsInt() + l.get("qty").getAsInt());
        }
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

    /**
     * The cart as the app reads it: its lines in one group, the promotions they take part in
     * (reached or not), the coupon, shipping and totals, and the shipping area and pay and shipping
     * types checkout offers (PascalCase, as the app's REST models read them).
     */
    JsonObject cart(ShopServer.Request r) {
        return cart(r, null);
    }

    private JsonObject calculate(ShopServer.Request r) {
        JsonElement body = r.json != null && r.json.isJsonPrimitive() ? JsonParser.parseString(r.json.getAsString()) : r.json;
        JsonObject posted = body != null && body.isJsonObject() ? body.getAsJsonObject() : null;
        JsonObject reply = Shop.ok(cart(r, posted));
        if (posted != null && posted.has("SelectedCheckoutPayTypeGroup") && posted.get("SelectedCheckoutPayTypeGroup").isJsonObject()) {
            reply.addProperty("ReturnCode", "Success_CorrectPrice");
        }
        return reply;
    }

    /** The offered type the posted cart chose under {@code group} (matched by {@code key}), else the first. */
    private static JsonObject chosen(JsonArray offered, JsonObject posted, String group, String key) {
        JsonElement choice = posted == null ? null : posted.get(group);
        for (JsonElement e : offered) {
            if (choice != null && choice.isJsonObject() && e.getAsJsonObject().get(key).equals(choice.getAsJsonObject().get(key))) {
                return e.getAsJsonObject();
            }
        }
        return offered.size() == 0 ? null : offered.get(0).getAsJsonObject();
    }

    private JsonObject cart(ShopServer.Request r, JsonObject posted) {
        String owner = server.members.owner(r);
        List<JsonObject[]> priced = new ArrayList<>();
        JsonArray basket = new JsonArray();
        JsonArray items = new JsonArray();
        double subtotal = 0;
        for (JsonObject l : new ArrayList<>(lines(r))) {
            JsonObject page = server.catalog.salePage(l.get("salePageId").getAsInt());
            JsonObject sku = server.catalog.sku(l.get("skuId").getAsInt());
            double lineTotal = sku.get("price").getAsDouble() * l.get("qty").getAsInt();
            JsonObject item = saleLine(page, sku);
            item.add("ShoppingCartListId", l.get("shoppingCartListId"));
            item.add("AveragePayment", sku.get("price"));
            item.add("Qty", l.get("qty"));
            item.add("QtyLimit", sku.get("stock"));
            item.addProperty("TotalPrice", lineTotal);
            item.addProperty("TotalPayment", lineTotal);
            item.addProperty("TotalDiscount", 0);
            item.addProperty("SalePageGroupSeq", 1);
            item.addProperty("SalePageKindDef", "Normal");
            item.addProperty("SaleProductShippingTypeDef", "Normal");
            item.addProperty("TemperatureTypeDef", "Normal");
            item.add("PointsPayPair", null);
            items.add(item);
            subtotal += lineTotal;
            JsonObject pricing = new JsonObject();
            pricing.add("price", sku.get("price"));
            pricing.add("qty", l.get("qty"));
            priced.add(new JsonObject[] {page, pricing});
            JsonObject basketLine = new JsonObject();
            basketLine.add("SalePageId", l.get("salePageId"));
            basketLine.add("SaleProductSKUId", l.get("skuId"));
            basketLine.add("Qty", l.get("qty"));
            basket.add(basketLine);
        }
        JsonArray promotions = new JsonArray();
        double promotionDiscount = 0;
        JsonArray reachQtyPromotions = new JsonArray();
        for (JsonObject p : server.promotions.running()) {
            // an engine promotion prices the cart's lines as its own page's basket
            JsonObject engine = p.has("groups") ? Promotions.calculate(server.catalog, p, basket) : null;
            boolean inCart = engine != null && engine.get("TotalQty").getAsInt() > 0;
            for (JsonObject[] line : priced) {
                inCart |= Promotions.covers(p, line[0]);
            }
            if (!inCart) {
                continue;
            }
            double d = engine != null ? engine.get("DiscountPrice").getAsDouble() : Promotions.discount(p, priced);
            JsonObject applied = new JsonObject();
            applied.add("PromotionId", p.get("id"));
            applied.add("Title", p.get("name"));
            applied.add("PromotionConditionTitle", p.get("description"));
            applied.addProperty("PromotionDiscountTitle", d > 0 ? "-" + Math.round(d) : "");
            applied.add("PromotionConditionTypeDef", p.get("promotionConditionType"));
            applied.add("PromotionConditionDiscountTypeDef", p.get("promotionConditionDiscountType"));
            // a gift promotion takes no money off: its lines reaching its minTotal reach it
            boolean giftReached = "FreeGift".equals(p.get("promotionConditionDiscountType").getAsString()) && priced.stream()
                    .filter(l -> Promotions.covers(p, l[0])).mapToDouble(l -> l[1].get("price").getAsDouble() * l[1].get("qty").getAsInt())
                    .sum() >= p.get("minTotal").getAsDouble();
            applied.addProperty("IsPromotionMatchCondition", d > 0 || giftReached);
            applied.addProperty("IsPromotionEngine", engine != null);
            applied.addProperty("CanUseCyteRo", true);
            applied.addProperty("PromotionTypeTitle", "Promotion");
            promotions.add(applied);
            promotionDiscount += d;
            if ("ReachQty".equals(p.get("promotionConditionType").getAsString())) {
                JsonObject reachQty = new JsonObject();
                reachQty.add("PromotionId", p.get("id"));
                reachQtyPromotions.add(reachQty);
            }
        }
        double afterPromotions = subtotal - promotionDiscount;
        JsonObject type = checkoutType(items.size() == 0 ? Double.MAX_VALUE : afterPromotions, posted);
        JsonObject shippingType = chosen(type.getAsJsonArray("DisplayShippingTypeList"), posted, "SelectedCheckoutShippingTypeGroup", "ShippingProfileTypeDef");
        JsonObject payType = chosen(type.getAsJsonArray("DisplayPayTypeList"), posted, "SelectedCheckoutPayTypeGroup", "StatisticsTypeDef");
        double shipping = shippingType == null ? 0 : shippingType.get("TotalFee").getAsDouble();
        // The cart's e-coupon picker posts the chosen slave id (the coupon id here); 0 takes it off.
        if (posted != null && posted.has("SelectedCyteRoSlaveId")) {
            int chosen = posted.get("SelectedCyteRoSlaveId").getAsInt();
            JsonObject c = server.coupons.coupon(chosen);
            if (chosen == 0) {
                selectedCoupon.remove(owner);
            } else if (c != null && server.coupons.isTaken(owner, chosen) && !server.coupons.isUsed(owner, chosen) && Coupons.usableNow(c)) {
                selectedCoupon.put(owner, chosen);
            }
        }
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
            // the coupon is of the whole cart, so each line is one it applies to
            for (JsonElement item : items) item.getAsJsonObject().addProperty("IsApplicableSelectedCyteRo", true);
        }
        // a member's gift e-coupons (giftCoupons: id, name, salePageId, skuId, useEndDate): each chosen one adds its item free
        java.util.Set<Integer> gifts = chosenGifts.computeIfAbsent(owner, k -> ConcurrentHashMap.newKeySet());
        for (JsonElement e : posted != null && posted.has("GiftCyteRoList") ? posted.getAsJsonArray("GiftCyteRoList") : new JsonArray()) {
            JsonElement chosen = e.getAsJsonObject().get("IsSelected");
            if (chosen != null && !chosen.isJsonNull() && chosen.getAsBoolean()) gifts.add(e.getAsJsonObject().get("Id").getAsInt());
            else gifts.remove(e.getAsJsonObject().get("Id").getAsInt());
        }
        JsonObject member = server.members.current(r);
        JsonArray giftCoupons = new JsonArray();
        JsonArray giftLines = new JsonArray();
        for (JsonElement e : member != null && member.has("giftCoupons") ? member.getAsJsonArray("giftCoupons") : new JsonArray()) {
            JsonObject c = e.getAsJsonObject();
            JsonObject page = server.catalog.salePage(c.get("salePageId").getAsInt());
            JsonObject sku = server.catalog.sku(c.get("skuId").getAsInt());
            JsonObject line = saleLine(page, sku);
            line.addProperty("Qty", 1);
            line.addProperty("TotalPayment", 0);
            line.addProperty("SalePageGroupSeq", 1);
            line.addProperty("SalePageKindDef", "Normal");
            line.addProperty("SaleProductShippingTypeDef", "Normal");
            line.addProperty("TemperatureTypeDef", "Normal");
            line.addProperty("IsGiftCyteRoSalePage", true);
            boolean hasStock = sku.get("stock").getAsInt() > 0;
            JsonObject d = new JsonObject();
            d.add("Id", c.get("id"));
            d.add("CyteRoId", c.get("id"));
            d.add("TicketDisplayText", c.get("name"));
            d.addProperty("IsGift", true);
            d.addProperty("IsOnline", true);
            d.addProperty("HasStock", hasStock);
            d.addProperty("IsSelected", hasStock && gifts.contains(c.get("id").getAsInt()));
            d.addProperty("EndDateTime", "/Date(" + Coupons.epochMillis(c.get("useEndDate").getAsString()) + ")/");
            d.add("GiftCyteRoSalePage", line);
            giftCoupons.add(d);
            if (d.get("IsSelected").getAsBoolean()) giftLines.add(line);
        }
        JsonArray giftGroups = new JsonArray();
        if (giftLines.size() > 0) {
            JsonObject giftGroup = new JsonObject();
            giftGroup.addProperty("TemperatureTypeDef", "Normal");
            giftGroup.add("SalePageList", giftLines);
            giftGroups.add(giftGroup);
        }
        JsonObject group = new JsonObject();
        group.addProperty("TemperatureTypeDef", "Normal");
        group.add("SalePageList", items);
        JsonArray groups = new JsonArray();
        if (items.size() > 0) {
            groups.add(group);
        }
        JsonObject area = new JsonObject();
        area.addProperty("Id", 1);
        area.add("Name", server.shop.data.get("shopName"));
        area.addProperty("DeliveryTypeId", 1);
        area.addProperty("IsDisplayDeliveryType", false);
        JsonArray areas = new JsonArray();
        areas.add(area);
        JsonObject loyalty = new JsonObject();
        loyalty.addProperty("IsUsing", false);
        loyalty.addProperty("DisplayType", "Hide");
        JsonObject nextStep = new JsonObject();
        nextStep.addProperty("IsEnable", items.size() > 0);
        JsonObject o = new JsonObject();
        o.add("SalePageGroupList", groups);
        o.addProperty("TotalQty", lines(r).stream().mapToInt(l -> l.get("qty").getAsInt()).sum());
        o.addProperty("TotalSalePageCount", items.size());
        o.addProperty("SubTotalPayment", subtotal);
        o.add("PromotionList", promotions);
        o.addProperty("PromotionDiscount", promotionDiscount);
        o.add("Coupon", couponOut);
        o.addProperty("CyteRoDiscount", -couponDiscount);
        o.addProperty("TotalFee", shipping);
        o.addProperty("TotalPayment", afterPromotions - couponDiscount + shipping);
        o.add("SelectedShippingArea", area);
        o.add("ShippingAreaList", areas);
        o.addProperty("CanOverseaShipping", false);
        o.addProperty("HasOverseaSalePage", false);
        o.add("LoyaltyPoint", loyalty);
        o.add("NextStepButtonInfo", nextStep);
        o.add("CheckoutType", type);
        o.add("SelectedCheckoutShippingTypeGroup", shippingType);
        o.add("SelectedCheckoutPayTypeGroup", payType);
        for (String empty : new String[] {"SoldoutSalePageList", "UnMappingCheckoutSalePageList",
                "UnReachPurchaseExtraAmountThresholdSalePageList", "InsufficientPointsSalePageList",
                "NoAvailableCheckoutPeriodSalePageList", "NonRetailSameCartSalePageList", "SelectedDeliveryPeriodList"}) {
            o.add(empty, new JsonArray());
        }
        o.add("SalePageGiftCyteRoGroupList", giftGroups);
        o.add("GiftCyteRoList", giftCoupons);
        o.add("ReachQtyPromotionList", reachQtyPromotions);
        o.add("CyteRoCouponDetailList", cyteRoCoupons(owner, afterPromotions, items.size() > 0));
        o.addProperty("EnableCyteRoSelect", true);
        o.addProperty("SelectedCyteRoSlaveId", couponId == null ? 0 : couponId);
        return o;
    }

    /** The member's taken e-coupons that can be used now, with whether this cart reaches each one's minimum. */
    private JsonArray cyteRoCoupons(String owner, double afterPromotions, boolean hasItems) {
        JsonArray list = new JsonArray();
        for (JsonObject c : Shop.objects(server.shop.list("coupons"), x -> server.coupons.isTaken(owner, x.get("id").getAsInt()))) {
            int id = c.get("id").getAsInt();
            if (server.coupons.isUsed(owner, id) || !Coupons.usableNow(c)) {
                continue;
            }
            JsonObject d = new JsonObject();
            d.addProperty("Id", id);
            d.addProperty("CyteRoId", id);
            d.add("TicketDisplayText", c.get("name"));
            d.addProperty("DiscountTypeDef", "DiscountPrice");
            d.add("DiscountPrice", c.get("discountPrice"));
            d.add("CyteRoUsingMinPrice", c.get("minTotal"));
            d.addProperty("HasCyteRoUsingMinPrice", c.get("minTotal").getAsDouble() > 0);
            d.addProperty("IsOnline", true);
            d.addProperty("IsAchieveUsingMinPrice", afterPromotions >= c.get("minTotal").getAsDouble());
            d.addProperty("IsShoppingCartItemsMeetRange", hasItems);
            d.addProperty("HasNormalCoupon", true);
            d.addProperty("CalculateTypeDef", "CyteRo");
            d.addProperty("UsingStartDateTime", "/Date(" + Coupons.epochMillis(c.get("useStartDate").getAsString()) + ")/");
            d.addProperty("UsingEndDateTime", "/Date(" + Coupons.epochMillis(c.get("useEndDate").getAsString()) + ")/");
            list.add(d);
        }
        return list;
    }

    /**
     * The pay and shipping types checkout offers, from the shop's settings; nothing is over a limit. A
     * shipping type's delivery options ({@code deliveryTypes}) each cost the shipping fee and their own.
     */
    private JsonObject checkoutType(double afterPromotions, JsonObject posted) {
        JsonObject cartSettings = server.shop.section("cartSettings");
        JsonObject settings = server.shop.section("payAndShipping");
        JsonArray pay = new JsonArray();
        for (JsonElement e : settings.getAsJsonArray("payTypes")) {
            JsonObject t = new JsonObject();
            t.add("StatisticsTypeDef", e.getAsJsonObject().get("typeDef"));
            t.add("DisplayName", e.getAsJsonObject().get("typeDesc"));
            pay.add(t);
        }
        JsonArray ship = new JsonArray();
        for (JsonElement e : settings.getAsJsonArray("shippingTypes")) {
            JsonObject t = new JsonObject();
            t.add("ShippingProfileTypeDef", e.getAsJsonObject().get("typeDef"));
            t.add("Name", e.getAsJsonObject().get("typeDesc"));
            JsonElement fee = e.getAsJsonObject().has("fee") ? e.getAsJsonObject().get("fee") : cartSettings.get("shippingFee");
            double base = afterPromotions >= cartSettings.get("shippingFreeFrom").getAsDouble() ? 0 : fee.getAsDouble();
            JsonArray deliveries = deliveries(e.getAsJsonObject(), postedShippingType(posted, e.getAsJsonObject().get("typeDef")));
            double shipping = deliveries.size() == 0 ? base : 0;
            // A delivery option costs the shipping fee and its own; the chosen ones make the type's fee.
            for (JsonElement d : deliveries) {
                JsonObject delivery = d.getAsJsonObject();
                delivery.addProperty("Fee", base + delivery.get("Fee").getAsDouble());
                delivery.add("TotalFee", delivery.get("Fee"));
                if (delivery.get("IsSelected").getAsBoolean()) {
                    shipping += delivery.get("TotalFee").getAsDouble();
                }
            }
            t.addProperty("Fee", shipping);
            t.addProperty("TotalFee", shipping);
            t.add("DeliveryTypeList", deliveries);
            ship.add(t);
        }
        JsonObject o = new JsonObject();
        o.add("DisplayPayTypeList", pay);
        o.add("DisplayShippingTypeList", ship);
        o.addProperty("DisplayMessage", "");
        o.addProperty("IsTotalPriceOverShippingLimit", false);
        o.addProperty("ShippingMaxPriceLimit", 0);
        o.addProperty("IsTotalPriceOverPayTypeLimit", false);
        o.addProperty("MaxOverLimitPayTypePrice", 0);
        o.addProperty("TotalPriceUnderPayTypeLowerLimit", false);
        o.addProperty("MinUnderLimitPayTypePrice", 0);
        // Under the free-shipping amount the cart hints how much more ships free.
        JsonArray hints = new JsonArray();
        double freeFrom = cartSettings.get("shippingFreeFrom").getAsDouble();
        if (afterPromotions < freeFrom) {
            hints.add("Spend " + Math.round(freeFrom - afterPromotions) + " more for free shipping");
        }
        o.add("ShopShippingTypeHints", hints);
        return o;
    }

    /** The posted cart's offered shipping type of that profile, or null. */
    private static JsonObject postedShippingType(JsonObject posted, JsonElement profile) {
        JsonElement type = posted == null ? null : posted.get("CheckoutType");
        if (type == null || !type.isJsonObject() || !type.getAsJsonObject().has("DisplayShippingTypeList")) {
            return null;
        }
        for (JsonElement e : type.getAsJsonObject().getAsJsonArray("DisplayShippingTypeList")) {
            if (profile.equals(e.getAsJsonObject().get("ShippingProfileTypeDef"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The delivery options of a shipping type: the ones the posted type marks selected stay selected,
     * and a temperature with none selected gets its first option.
     */
    private static JsonArray deliveries(JsonObject setting, JsonObject posted) {
        java.util.Set<String> chosen = new java.util.HashSet<>();
        if (posted != null && posted.has("DeliveryTypeList")) {
            for (JsonElement e : posted.getAsJsonArray("DeliveryTypeList")) {
                JsonElement selected = e.getAsJsonObject().get("IsSelected");
                if (selected != null && !selected.isJsonNull() && selected.getAsBoolean()) {
                    chosen.add(e.getAsJsonObject().get("Id").getAsString());
                }
            }
        }
        JsonArray out = new JsonArray();
        java.util.Set<String> temperatures = new java.util.HashSet<>();
        if (!setting.has("deliveryTypes")) {
            return out;
        }
        for (JsonElement e : setting.getAsJsonArray("deliveryTypes")) {
            JsonObject d = e.getAsJsonObject();
            JsonObject t = new JsonObject();
            t.add("Id", d.get("id"));
            t.add("TypeName", d.get("name"));
            t.add("Description", d.get("description"));
            t.add("TemperatureTypeDef", d.get("temperature"));
            t.add("Fee", d.get("fee"));
            t.add("TotalFee", d.get("fee"));
            t.addProperty("IsSelected", chosen.contains(d.get("id").getAsString()));
            out.add(t);
        }
        for (JsonElement e : out) {
            if (e.getAsJsonObject().get("IsSelected").getAsBoolean()) {
                temperatures.add(e.getAsJsonObject().get("TemperatureTypeDef").getAsString());
            }
        }
        for (JsonElement e : out) {
            if (temperatures.add(e.getAsJsonObject().get("TemperatureTypeDef").getAsString())) {
                e.getAsJsonObject().addProperty("IsSelected", true);
            }
        }
        return out;
    }

    private static JsonArray displaySettings(JsonArray types, String key) {
        JsonArray out = new JsonArray();
        for (JsonElement e : types) {
            JsonObject t = new JsonObject();
            t.add(key, e.getAsJsonObject().get("typeDef"));
            t.add("DisplayName", e.getAsJsonObject().get("typeDesc"));
            out.add(t);
        }
        return out;
    }

    /** A cart line's sale page and SKU fields. */
    private static JsonObject saleLine(JsonObject page, JsonObject sku) {
        JsonObject item = new JsonObject();
        item.add("SalePageId", page.get("salePageId"));
        item.add("SaleProductSKUId", sku.get("skuId"));
        item.add("Title", page.get("title"));
        item.add("SkuPropertyDisplay", sku.get("name"));
        // The app puts the scheme in front of a cart picture's address.
        item.addProperty("PicUrl", page.get("picUrl").getAsString().replaceFirst("^https?:", ""));
        item.add("Price", sku.get("price"));
        return item;
    }

    private JsonObject buyExtra(JsonObject offer) {
        JsonObject o = new JsonObject();
        o.add("Title", offer == null ? null : offer.get("title"));
        JsonArray pages = new JsonArray();
        for (JsonElement id : offer == null ? new JsonArray() : offer.getAsJsonArray("salePageIds")) {
            JsonObject page = server.catalog.salePage(id.getAsInt());
            JsonObject p = new JsonObject();
            p.add("Id", page.get("salePageId"));
            p.addProperty("SalePageKindDef", "Normal");
            p.add("Title", page.get("title"));
            // the app puts the scheme in front of the picture's address
            p.addProperty("PicUrl", page.get("picUrl").getAsString().replaceFirst("^https?:", ""));
            p.add("Price", page.get("price"));
            p.add("SuggestPrice", page.get("suggestPrice"));
            pages.add(p);
        }
        o.add("SalePageList", pages);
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
