// Stand-in for the shop backend: coupons listed, taken by a member and used at checkout.
// Not the real backend.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * GraphQL: {@code couponList(shopId, type)} and {@code page.couponListPage(shopId)}, each a
 * {@code feed} of coupons with the caller's take and use status; {@code shopCyteRoList} (the same
 * coupons as e-coupon events). REST: couponDetail/{id} (a feed of one, in the shop coupon API's
 * snake_case), takeCoupon/{id}, UseCoupon/{id}, GetUseStatus/{userCouponId}, getMyCoupon,
 * claimAllCoupon; CyteRo/GetList, GetCyteRoDetail (id), SetMemberCyteRoByCyteRoId (cyteRoId),
 * SetMemberCyteRoByCode (code), GetMemberCyteRoList, GetMemberCyteRoStatusList (the caller's status of
 * coupons by id), RedeemPointExchangeCyteRo and RefundCyteRoExchangePoint (a coupon of kind PointExchange
 * bought with the member's points, and given back for them, at a store when exchangeLocationId names one;
 * GetPointExchangeCyteRoList lists those with what is left of each; ECoupon/ExchangeLocation/{id} is the page
 * where a coupon's store is chosen), GetRefundCyteRoExchangePointEnabled,
 * CyteRo/Verify and GetCyteRoMemberBarcode (a taken e-coupon used in store, and its code again),
 * GetCyteRoMemberHistoryList (the member's used and expired e-coupons), CouponV2/GetMemberCouponList (the member's
 * coupons not yet used, by type, channel and order), CouponV2/GetAvailableLocationList and DistributeCyteroWithLocation
 * (the stores where a coupon is taken, and its take at one),
 * GetIsGiftSalePage, CyteRo/GetCategoryList and CyteRo/GetSalePageList (a coupon's products by category,
 * paged). A coupon can be taken once per member while it is
 * enabled, in its dates and under its countLimit; {@link Cart} uses it at checkout.
 */
final class Coupons {

    private final ShopServer server;
    /** Coupon ids taken, by member key. */
    private final Map<String, Set<Integer>> taken = new ConcurrentHashMap<>();
    /** Coupon ids used, by member key. */
    private final Map<String, Set<Integer>> used = new ConcurrentHashMap<>();
    /** How many times each coupon has been taken. */
    private final Map<Integer, Integer> takenCount = new ConcurrentHashMap<>();
    /** When each used coupon was used (epoch ms), by member key and coupon id. */
    private final Map<String, Long> usedAt = new ConcurrentHashMap<>();
    /** Where each e-coupon used in store was used from (Verify's source: AndroidApp), by member key and coupon id. */
    private final Map<String, String> usedFrom = new ConcurrentHashMap<>();
    /** The store each point-exchange coupon was exchanged at (exchangeLocationId), by member key and coupon id. */
    private final Map<String, Integer> exchangedAt = new ConcurrentHashMap<>();

    Coupons(ShopServer server) {
        this.server = server;
        server.graphQl.query.field("couponList", (a, r) -> typedFeed(r));
        server.graphQl.query.field("shopCyteRoList", (a, r) -> {
            JsonObject shop = new JsonObject();
            shop.add("shopId", server.shop.data.get("shopId"));
            shop.add("cyteRoList", cyteRoList(r));
            return java.util.List.of(shop);
        });
        GraphQl.Node page = new GraphQl.Node(null).field("couponListPage", (a, r) -> pageFeed(r));
        server.graphQl.query.field("page", (a, r) -> page);
        server.action("couponDetail", r -> {
            JsonObject c = coupon(r.arg(0, r.integer("couponId", 0)));
            JsonObject o = new JsonObject();
            JsonArray feed = new JsonArray();
            if (c != null) {
                feed.add(phpItem(c, r));
            }
            o.add("feed", feed);
            return o;
        });
        server.action("UseCoupon", r -> server.members.withMember(r, m -> use(server.members.owner(r), r.arg(0, 0))));
        server.action("GetUseStatus", r -> server.members.withMember(r, m -> {
            String owner = server.members.owner(r);
            int id = r.arg(0, 0);
            return isTaken(owner, id) ? useAnswer(owner, coupon(id), "success") : phpFail("API0002", "You do not have this coupon.");
        }));
        server.action("takeCoupon", r -> {
            // This answer, a guest's refusal too, also carries "status" and "msg", as the app's take-coupon model reads them.
            JsonObject o = server.members.withMember(r, m -> take(server.members.owner(r), r.arg(0, r.integer("couponId", 0))));
            o.addProperty("status", "API0001".equals(o.get("ReturnCode").getAsString()) ? "success" : "fail");
            o.add("msg", o.get("Message"));
            return o;
        });
        server.action("CyteRo/GetList", r -> Shop.ok(Shop.pascal(cyteRoList(r))));
        server.action("GetCyteRoDetail", r -> {
            JsonObject c = coupon(r.integer("id", 0));
            return c == null ? Shop.fail("API0002", "no such coupon") : Shop.ok(Shop.pascal(cyteRo(c, r)));
        });
        server.action("SetMemberCyteRoByCyteRoId", r -> server.members.withMember(r, m -> cyteRoTaken(takeFree(server.members.owner(r),
                r.integer("cyteRoId", r.integer("id", 0))))));
        server.action("SetMemberCyteRoByCode", r -> server.members.withMember(r, m -> {
            JsonObject c = server.shop.find("coupons", "code", r.str("code", "").toUpperCase(java.util.Locale.ROOT));
            return c == null ? Shop.fail("API4001", "No coupon has this code.") : cyteRoTaken(takeFree(server.members.owner(r), c.get("id").getAsInt()));
        }));
        server.action("GetMemberCyteRoList", r -> server.members.withMember(r, m -> {
            // The member's taken e-coupons of one kind (CyteRoType GiftCyteRo: gifts; else the others),
            // as the shop's one group of them; one used is in the history instead.
            boolean gifts = "GiftCyteRo".equalsIgnoreCase(r.str("CyteRoType", ""));
            JsonArray mine = new JsonArray();
            for (int id : taken.getOrDefault(server.members.owner(r), Set.of())) {
                JsonObject c = coupon(id);
                if ("Gift".equalsIgnoreCase(c.get("type").getAsString()) == gifts && !isUsed(server.members.owner(r), id)) {
                    JsonObject o = Shop.pascal(cyteRo(c, r)).getAsJsonObject();
                    o.addProperty("CyteRoId", id);
                    mine.add(o);
                }
            }
            JsonObject group = new JsonObject();
            group.add("CyteRoList", mine);
            JsonArray groups = new JsonArray();
            groups.add(group);
            JsonObject o = Shop.fail("API0001", "");
            o.add("CyteRoList", groups);
            return o;
        }));
        server.action("GetMemberCouponList", r -> server.members.withMember(r, m -> {
            // CouponV2: the member's taken coupons not yet used, of the asked type (typeDef; none: all) and
            // channel (IsOnline / IsOffline / All), in the asked order of their use end date, then paged.
            JsonObject q = r.jsonObject();
            String type = q.has("typeDef") && !q.get("typeDef").isJsonNull() ? q.get("typeDef").getAsString() : "";
            String channel = q.has("channel") ? q.get("channel").getAsString() : "All";
            String owner = server.members.owner(r);
            ArrayList<JsonObject> mine = new ArrayList<>();
            for (int id : new java.util.TreeSet<>(taken.getOrDefault(owner, Set.of()))) {
                JsonObject c = coupon(id);
                boolean offline = c.has("isOffline") && c.get("isOffline").getAsBoolean();
                if (!isUsed(owner, id) && (type.isEmpty() || type.equalsIgnoreCase(couponTypeV2(c)))
                        && ("All".equals(channel) || offline == "IsOffline".equals(channel))) {
                    mine.add(memberCouponV2(c));
                }
            }
            Comparator<JsonObject> byEnd = Comparator.comparingLong(o -> o.get("UsingEndDateTime").getAsLong());
            String sort = q.has("sort") ? q.get("sort").getAsString() : "";
            mine.sort("UsingFarToClose".equals(sort) ? byEnd.reversed() : "UsingCloseToFar".equals(sort) ? byEnd : (a, b) -> 0);
            int offset = q.has("offset") ? q.get("offset").getAsInt() : 0;
            int limit = q.has("limit") ? q.get("limit").getAsInt() : mine.size();
            JsonArray shown = new JsonArray();
            mine.stream().skip(offset).limit(limit).forEach(shown::add);
            JsonObject data = new JsonObject();
            data.add("CouponList", shown);
            data.addProperty("TotalCount", mine.size());
            return Shop.ok(data);
        }));
        server.action("GetAvailableLocationList", r -> {
            // CouponV2: the shop's stores where the coupon (cyteRoId) can be taken, each with the count left of it.
            JsonObject c = coupon(r.integer("cyteRoId", 0));
            if (c == null) {
                return Shop.fail("API0002", "no such coupon");
            }
            JsonArray out = new JsonArray();
            for (JsonElement e : server.shop.list("stores")) {
                JsonObject store = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                o.add("LocationId", store.get("id"));
                o.add("LocationName", store.get("name"));
                o.addProperty("LocationCode", store.get("id").getAsString());
                o.add("CityName", store.get("cityName"));
                o.add("Address", store.get("address"));
                o.add("Latitude", store.get("latitude"));
                o.add("Longitude", store.get("longitude"));
                o.addProperty("Qty", c.get("countLimit").getAsInt() - takenCount.getOrDefault(c.get("id").getAsInt(), 0));
                out.add(o);
            }
            return Shop.ok(out);
        });
        // CouponV2: takes the coupon (cyteRoId) for the member at a store of the shop (LocationCode, its id).
        server.action("DistributeCyteroWithLocation", r -> server.members.withMember(r, m -> {
            JsonObject q = r.jsonObject();
            String code = q.has("LocationCode") ? q.get("LocationCode").getAsString() : "";
            if (server.shop.find("stores", "id", code) == null) {
                return Shop.fail("API0002", "No store has this code.");
            }
            return takeFree(server.members.owner(r), q.has("cyteRoId") ? q.get("cyteRoId").getAsInt() : 0);
        }));
        server.action("GetMemberCyteRoStatusList", r -> {
            String owner = server.members.owner(r);
            JsonArray list = new JsonArray();
            String ids = r.jsonObject().has("cyteRoIdListString") ? r.jsonObject().get("cyteRoIdListString").getAsString() : "";
            for (String id : ids.split(",")) {
                JsonObject c = id.isBlank() ? null : coupon(Integer.parseInt(id.trim()));
                if (c != null && isTaken(owner, c.get("id").getAsInt())) {
                    list.add(memberStatus(owner, c));
                }
            }
            JsonObject o = Shop.fail("API0001", "");
            o.add("MemberCyteRoStatusList", list);
            return o;
        });
        // Using a taken e-coupon in store: Verify uses it now and gives the code the cashier takes;
        // GetCyteRoMemberBarcode gives that code again for a coupon used before.
        server.action("CyteRo/Verify", r -> server.members.withMember(r, m -> {
            String owner = server.members.owner(r);
            JsonObject c = coupon(r.integer("CyteRoId", 0));
            if (c == null || !isTaken(owner, c.get("id").getAsInt()) || isUsed(owner, c.get("id").getAsInt())) {
                return Shop.fail("API0002", "You do not have this coupon to use.");
            }
            if (!usableNow(c)) {
                return Shop.fail("API0003", "This coupon cannot be used now.");
            }
            markUsed(owner, c.get("id").getAsInt());
            usedFrom.put(owner + ":" + c.get("id").getAsInt(), r.str("source", ""));
            return Shop.ok(verified(owner, m, c));
        }));
        server.action("GetCyteRoMemberBarcode", r -> server.members.withMember(r, m -> {
            String owner = server.members.owner(r);
            JsonObject c = coupon(r.integer("cyteRoId", 0));
            return c == null || !isUsed(owner, c.get("id").getAsInt()) ? Shop.fail("API0002", "This coupon has not been used.")
                    : Shop.ok(verified(owner, m, c));
        }));
        server.action("GetCyteRoMemberHistoryList", r -> server.members.withMember(r, m -> history(server.members.owner(r))));
        server.action("GetRefundCyteRoExchangePointEnabled", r -> {
            JsonObject o = new JsonObject();
            o.add("Enable", server.shop.data.get("refundExchangePoint"));
            return Shop.ok(o);
        });
        server.action("RedeemPointExchangeCyteRo", r -> server.members.withMember(r, m -> redeem(server.members.owner(r), m,
                r.integer("CyteRoId", 0), r.integer("exchangeLocationId", 0))));
        // The shop's page where a point-exchange coupon's store is chosen (the app's "android" bridge takes the choice).
        server.action("ECoupon/ExchangeLocation", r -> exchangeLocationPage(coupon(r.arg(0, 0))));
        server.action("GetPointExchangeCyteRoList", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : Shop.objects(server.shop.list("coupons"), x -> x.has("pointCost") && usableNow(x))) {
                JsonObject o = cyteRo(c, r);
                o.add("couponTotalCount", o.get("remainingCount"));
                out.add(o);
            }
            return Shop.ok(Shop.pascal(out));
        });
        server.action("RefundCyteRoExchangePoint", r -> server.members.withMember(r, m -> refund(server.members.owner(r), m,
                r.integer("cyteRoSlaveId", 0))));
        server.action("GetIsGiftSalePage", r -> {
            JsonObject p = server.shop.find("salePages", "salePageId", r.integer("salePageId", 0));
            if (p == null) {
                return Shop.fail("API0002", "no such sale page");
            }
            JsonObject o = new JsonObject();
            o.add("Title", p.get("title"));
            o.add("ImageList", p.get("picList"));
            o.add("ShortDescription", p.get("description"));
            return Shop.ok(o);
        });
        server.action("claimAllCoupon", r -> server.members.withMember(r, m -> {
            int count = 0;
            for (JsonElement e : server.shop.list("coupons")) {
                int id = e.getAsJsonObject().get("id").getAsInt();
                if ("API0001".equals(take(server.members.owner(r), id).get("ReturnCode").getAsString())) {
                    count++;
                }
            }
            return Shop.ok(count);
        }));
        server.action("CyteRo/GetCategoryList", r -> {
            // The top categories that hold the coupon's products, with how many each holds; id 0 is all of them.
            JsonArray list = new JsonArray();
            JsonArray products = couponProducts(r.arg(1, 0), 0);
            if (products == null) {
                return Shop.fail("API0002", "no such coupon");
            }
            list.add(category(0, "All", products.size()));
            for (JsonElement e : server.shop.list("categories")) {
                JsonObject cat = e.getAsJsonObject();
                int count = cat.get("parentId").getAsInt() == 0 ? couponProducts(r.arg(1, 0), cat.get("id").getAsInt()).size() : 0;
                if (count > 0) {
                    list.add(category(cat.get("id").getAsInt(), cat.get("name").getAsString(), count));
                }
            }
            return Shop.ok(list);
        });
        server.action("CyteRo/GetSalePageList", r -> {
            // One page (startIndex, maxCount) of the coupon's products in a category (0: all).
            JsonArray products = couponProducts(r.arg(1, 0), r.integer("categoryId", 0));
            if (products == null) {
                return Shop.fail("API0002", "no such coupon");
            }
            JsonArray shown = new JsonArray();
            int start = r.integer("startIndex", 0);
            for (int i = start; i < products.size() && i < start + r.integer("maxCount", products.size()); i++) {
                shown.add(products.get(i));
            }
            JsonObject data = new JsonObject();
            data.add("ProductList", shown);
            return Shop.ok(data);
        });
        server.action("getMyCoupon", r -> server.members.withMember(r, m -> {
            // The shop coupon API's feed of the member's taken coupons, as couponDetail answers one.
            JsonArray mine = new JsonArray();
            for (int id : taken.getOrDefault(server.members.owner(r), Set.of())) {
                mine.add(phpItem(coupon(id), r));
            }
            JsonObject o = new JsonObject();
            o.add("feed", mine);
            return o;
        }));
    }

    /**
     * The products a coupon can be used on, as the coupon product list shows them: every listed sale page
     * (a coupon here is shop-wide) in the category; null for an unknown coupon.
     */
    JsonArray couponProducts(int couponId, int categoryId) {
        if (coupon(couponId) == null) {
            return null;
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : server.shop.list("salePages")) {
            JsonObject p = e.getAsJsonObject();
            if (categoryId == 0 || Catalog.inCategory(p, categoryId)) {
                JsonObject o = new JsonObject();
                o.add("salePageId", p.get("salePageId"));
                o.add("title", p.get("title"));
                o.add("price", p.get("price"));
                o.add("suggestPrice", p.get("suggestPrice"));
                o.add("picUrl", p.get("picUrl"));
                o.add("picList", p.get("picList"));
                o.addProperty("isSoldOut", Catalog.stock(p) == 0);
                out.add(o);
            }
        }
        return out;
    }

    private static JsonObject category(int id, String name, int count) {
        JsonObject o = new JsonObject();
        o.addProperty("Id", id);
        o.addProperty("Name", name);
        o.addProperty("Count", count);
        return o;
    }

    JsonObject coupon(int id) {
        return server.shop.find("coupons", "id", id);
    }

    static boolean usableNow(JsonObject c) {
        String now = LocalDateTime.now().toString();
        return c.get("isEnabled").getAsBoolean() && c.get("useStartDate").getAsString().compareTo(now) <= 0
                && c.get("useEndDate").getAsString().compareTo(now) >= 0;
    }

    boolean isTaken(String owner, int id) {
        return taken.getOrDefault(owner, Set.of()).contains(id);
    }

    boolean isUsed(String owner, int id) {
        return used.getOrDefault(owner, Set.of()).contains(id);
    }

    void markUsed(String owner, int id) {
        used.computeIfAbsent(owner, k -> ConcurrentHashMap.newKeySet()).add(id);
        usedAt.putIfAbsent(owner + ":" + id, System.currentTimeMillis());
    }

    /** Uses a taken coupon at the counter: once, and only within its use dates. */
    private synchronized JsonObject use(String owner, int id) {
        JsonObject c = coupon(id);
        if (c == null || !isTaken(owner, id)) {
            return phpFail("API0002", "You do not have this coupon.");
        }
        if (isUsed(owner, id)) {
            return phpFail("API4005", "This coupon has been used.");
        }
        if (!usableNow(c)) {
            return phpFail("API4002", "This coupon cannot be used now.");
        }
        markUsed(owner, id);
        return useAnswer(owner, c, "success");
    }

    /** The shop coupon API's answer about a member's coupon: its serial number and use status. */
    private JsonObject useAnswer(String owner, JsonObject c, String status) {
        int id = c.get("id").getAsInt();
        JsonObject d = new JsonObject();
        d.addProperty("UserCouponId", id);
        d.add("ShopId", server.shop.data.get("shopId"));
        d.addProperty("PubContentId", id);
        d.add("CouponSerialNumber", c.get("code"));
        for (String n : new String[] {"SerialNumber1", "SerialNumber2", "SerialNumber3", "LocationCouponUseDurationType"}) {
            d.addProperty(n, "");
        }
        d.addProperty("Status", isUsed(owner, id) ? "Used" : "Taken");
        d.addProperty("UseStatus", isUsed(owner, id));
        d.addProperty("TakeStatus", true);
        d.addProperty("UseStartDate", phpDate(c.get("useStartDate").getAsString()));
        d.addProperty("UseEndDate", phpDate(c.get("useEndDate").getAsString()));
        d.add("Kind", c.get("kind"));
        d.addProperty("UseAfterDay", 0);
        d.addProperty("UseDuration", 0);
        d.addProperty("UseDatetime", "/Date(" + usedAt.getOrDefault(owner + ":" + id, 0L) + ")/");
        JsonObject o = phpFail("API0001", "");
        o.addProperty("status", status);
        o.add("Data", d);
        return o;
    }

    private static JsonObject phpFail(String code, String message) {
        JsonObject o = Shop.fail(code, message);
        o.addProperty("status", "fail");
        o.addProperty("msg", message);
        return o;
    }

    /** A local date and time ("2026-01-01T00:00:00") as the epoch milliseconds that timestamps carry. */
    static long epochMillis(String iso) {
        return LocalDateTime.parse(iso).atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** "2026-01-01T00:00:00" as the shop coupon API writes it: "2026/01/01 00:00:00". */
    private static String phpDate(String iso) {
        return iso.replace('-', '/').replace('T', ' ');
    }

    /** A coupon as the shop coupon API lists it, with the caller's take and use status. */
    private JsonObject phpItem(JsonObject c, ShopServer.Request r) {
        String owner = server.members.owner(r);
        int id = c.get("id").getAsInt();
        JsonObject coupon = new JsonObject();
        coupon.add("kind", c.get("kind"));
        coupon.add("name", c.get("name"));
        coupon.add("description", c.get("name"));
        coupon.addProperty("use_start_date", phpDate(c.get("useStartDate").getAsString()));
        coupon.addProperty("use_end_date", phpDate(c.get("useEndDate").getAsString()));
        coupon.add("store", server.shop.data.get("shopName"));
        coupon.add("count_limit", c.get("countLimit"));
        coupon.addProperty("usage_limit", takenCount.getOrDefault(id, 0));
        coupon.addProperty("type_id", 1);
        coupon.addProperty("user_take_status", isTaken(owner, id));
        coupon.addProperty("user_usage_status", isUsed(owner, id));
        if (isTaken(owner, id)) {
            coupon.addProperty("user_coupon_id", id);
        }
        JsonObject content = new JsonObject();
        content.addProperty("id", id);
        content.add("title", c.get("name"));
        content.addProperty("uuid", "https://" + server.host() + "/images/coupon-" + id + ".png");
        JsonObject shop = new JsonObject();
        shop.add("title", server.shop.data.get("shopName"));
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.add("coupon", coupon);
        item.add("content", content);
        item.add("shop", shop);
        item.add("start_date", coupon.get("use_start_date"));
        item.add("end_date", coupon.get("use_end_date"));
        return item;
    }

    private synchronized JsonObject take(String owner, int id) {
        JsonObject c = coupon(id);
        if (c == null) {
            return Shop.fail("API0002", "no such coupon");
        }
        if (!usableNow(c)) {
            return Shop.fail("API4002", "This coupon cannot be taken now.");
        }
        if (isTaken(owner, id)) {
            return Shop.fail("API4003", "You already have this coupon.");
        }
        if (takenCount.getOrDefault(id, 0) >= c.get("countLimit").getAsInt()) {
            return Shop.fail("API4004", "This coupon has run out.");
        }
        taken.computeIfAbsent(owner, k -> ConcurrentHashMap.newKeySet()).add(id);
        takenCount.merge(id, 1, Integer::sum);
        return Shop.ok(Shop.pascal(c));
    }

    /** Takes an e-coupon without paying: one bought with points (pointCost) is refused. */
    private JsonObject takeFree(String owner, int id) {
        JsonObject c = coupon(id);
        return c != null && c.has("pointCost") ? Shop.fail("API4007", "This coupon is exchanged for points.") : take(owner, id);
    }

    /** The e-coupon API answers a take with a text in Data: the name of the coupon taken. */
    private static JsonObject cyteRoTaken(JsonObject answer) {
        if (answer.get("Data").isJsonObject()) {
            answer.add("Data", answer.getAsJsonObject("Data").get("Name"));
        }
        return answer;
    }

    /** A taken e-coupon as the member holds it: its slave id (the coupon id here), dates and use. */
    private JsonObject memberStatus(String owner, JsonObject c) {
        int id = c.get("id").getAsInt();
        JsonObject o = new JsonObject();
        o.addProperty("CyteRoId", id);
        o.addProperty("CyteRoSlaveId", id);
        o.add("CouponCode", c.get("code"));
        o.addProperty("IsUsing", isUsed(owner, id));
        // Only a coupon the member holds has a status here.
        o.addProperty("HasNormalCoupon", true);
        o.addProperty("UseDurationType", "Absolute");
        o.addProperty("UsingStartDateTime", epochMillis(c.get("useStartDate").getAsString()));
        o.addProperty("UsingEndDateTime", epochMillis(c.get("useEndDate").getAsString()));
        Integer store = exchangedAt.get(owner + ":" + id);
        o.addProperty("ExchangeLocationId", store == null ? 0 : store);
        o.addProperty("IsExchangeLocation", store != null);
        o.addProperty("CyteRoSlaveExchangeChannelType", store == null ? "All" : "Offline");
        return o;
    }

    /** The member's e-coupon history: the taken coupons used, and those whose use dates passed unused, newest first. */
    private JsonObject history(String owner) {
        TreeMap<String, JsonObject> rows = new TreeMap<>(Comparator.reverseOrder());
        String now = LocalDateTime.now().toString();
        for (JsonObject c : Shop.objects(server.shop.list("coupons"), x -> isTaken(owner, x.get("id").getAsInt()))) {
            int id = c.get("id").getAsInt();
            boolean used = isUsed(owner, id);
            if (!used && c.get("useEndDate").getAsString().compareTo(now) >= 0) {
                continue;
            }
            long at = used ? usedAt.get(owner + ":" + id) : epochMillis(c.get("useEndDate").getAsString());
            JsonObject o = new JsonObject();
            o.addProperty("CyteRoId", id);
            o.addProperty("CyteRoSlaveId", id);
            o.add("CyteRoName", c.get("name"));
            o.addProperty("UsingDateTime", "/Date(" + at + ")/");
            o.addProperty("UsingEndDateTime", "/Date(" + epochMillis(c.get("useEndDate").getAsString()) + ")/");
            o.addProperty("IsUsing", used);
            o.addProperty("UsingSource", usedFrom.getOrDefault(owner + ":" + id, ""));
            o.addProperty("IsExchangeLocation", false);
            o.add("DiscountTypeDef", c.get("type"));
            rows.put(String.format("%015d:%d", at, id), o);
        }
        return Shop.ok(new ArrayList<>(rows.values()));
    }

    /** A used e-coupon as the store's till reads it: its code, the member's barcode and when it was used. */
    private JsonObject verified(String owner, JsonObject m, JsonObject c) {
        int id = c.get("id").getAsInt();
        JsonObject o = new JsonObject();
        o.addProperty("CyteRoId", id);
        o.addProperty("CyteRoSlaveId", id);
        o.add("CyteRoCode", c.get("code"));
        o.addProperty("BarCodeTypeDef", "Code128");
        o.add("VipMemberBarCode", m.get("memberCode"));
        o.addProperty("IsUsingCustomVerificationCode", false);
        o.addProperty("UsingDateTime", "/Date(" + usedAt.get(owner + ":" + id) + ")/");
        return o;
    }

    /**
     * Buys a point-exchange coupon with the member's points: while it can be taken and the points suffice; one
     * exchanged at a store (storeId above 0) needs a store that is shown, and is kept as exchanged there.
     */
    private synchronized JsonObject redeem(String owner, JsonObject m, int id, int storeId) {
        JsonObject c = coupon(id);
        if (c == null || !c.has("pointCost")) {
            return Shop.fail("API0002", "This coupon cannot be exchanged for points.");
        }
        JsonObject store = storeId > 0 ? server.shop.find("stores", "id", storeId) : null;
        if (storeId > 0 && (store == null || Stores.hidden(store))) {
            return Shop.fail("API0002", "This store cannot exchange coupons.");
        }
        int cost = c.get("pointCost").getAsInt();
        if (m.get("points").getAsInt() < cost) {
            return Shop.fail("API4006", "You do not have enough points.");
        }
        JsonObject taken = take(owner, id);
        if (!"API0001".equals(taken.get("ReturnCode").getAsString())) {
            return taken;
        }
        m.addProperty("points", m.get("points").getAsInt() - cost);
        pointChange(m, "Coupon exchange", -cost);
        if (store != null) {
            exchangedAt.put(owner + ":" + id, storeId);
        }
        JsonObject o = Shop.ok(id);
        o.addProperty("Message", "Exchanged for " + cost + " points.");
        return o;
    }

    /** Gives an unused point-exchange coupon back: the member gets its points again. */
    private synchronized JsonObject refund(String owner, JsonObject m, int id) {
        JsonObject c = coupon(id);
        if (c == null || !c.has("pointCost") || !isTaken(owner, id)) {
            return Shop.fail("API0002", "You do not have this coupon.");
        }
        if (isUsed(owner, id)) {
            return Shop.fail("API4005", "This coupon has been used.");
        }
        taken.get(owner).remove(id);
        takenCount.merge(id, -1, Integer::sum);
        exchangedAt.remove(owner + ":" + id);
        m.addProperty("points", m.get("points").getAsInt() + c.get("pointCost").getAsInt());
        pointChange(m, "Coupon exchange refund", c.get("pointCost").getAsInt());
        return Shop.ok(null);
    }

    /**
     * The store-choice page of a point-exchange coupon: the stores shown, each a button that hands the page's
     * bridge the store as JSON (locationId, locationCode: the store's id as the store detail list reads it,
     * storeName, priceValue: the points it costs).
     */
    private String exchangeLocationPage(JsonObject c) {
        if (c == null || !c.has("pointCost")) {
            return Shop.fail("API0002", "no such coupon").toString();
        }
        StringBuilder html = new StringBuilder("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>Choose a store</title></head><body>\n<h1>")
                .append(c.get("name").getAsString()).append(" (").append(c.get("pointCost").getAsInt()).append(" points)</h1>\n<ul>\n");
        for (JsonObject s : Shop.objects(server.shop.list("stores"), s -> !Stores.hidden(s))) {
            JsonObject choice = new JsonObject();
            choice.add("locationId", s.get("id"));
            choice.addProperty("locationCode", s.get("id").getAsString());
            choice.add("storeName", s.get("name"));
            choice.addProperty("priceValue", c.get("pointCost").getAsString());
            html.append("<li><button data-store=\"").append(choice.toString().replace("&", "&amp;").replace("\"", "&quot;"))
                    .append("\" onclick=\"android.SEND_LOCATION_DATA(this.dataset.store)\">").append(s.get("name").getAsString())
                    .append("</button> ").append(s.get("address").getAsString()).append("</li>\n");
        }
        return html.append("</ul>\n<button onclick=\"android.FINISH_WEBVIEW()\">Close</button>\n</body></html>\n").toString();
    }

    /** Adds a change of the member's points to the loyalty point history (GetLoyaltyPointHistory). */
    private static void pointChange(JsonObject m, String description, int point) {
        JsonObject row = new JsonObject();
        row.addProperty("Date", "/Date(" + System.currentTimeMillis() + "+0800)/");
        row.addProperty("Description", description);
        row.addProperty("Point", point);
        m.getAsJsonArray("pointHistory").add(row);
    }

    private JsonObject withStatus(JsonObject c, ShopServer.Request r) {
        String owner = server.members.owner(r);
        int id = c.get("id").getAsInt();
        JsonObject o = c.deepCopy();
        o.addProperty("userTakeStatus", isTaken(owner, id) ? "Taken" : "NotTaken");
        o.addProperty("userUsageStatus", isUsed(owner, id) ? "Used" : "NotUsed");
        o.addProperty("remainingCount", c.get("countLimit").getAsInt() - takenCount.getOrDefault(id, 0));
        return o;
    }

    /** The coupons as e-coupon (CyteRo) events: usable ones to take (not bought with points), with the caller's status. */
    JsonArray cyteRoList(ShopServer.Request r) {
        JsonArray out = new JsonArray();
        for (JsonObject c : Shop.objects(server.shop.list("coupons"), x -> usableNow(x) && !x.has("pointCost"))) {
            out.add(cyteRo(c, r));
        }
        return out;
    }

    /** The CouponV2 type of a coupon: Gift, Shipping (free shipping) or Discount. */
    private static String couponTypeV2(JsonObject c) {
        String type = c.get("type").getAsString();
        return "Gift".equals(type) ? "Gift" : "FreeShipping".equals(type) ? "Shipping" : "Discount";
    }

    /** A taken coupon as the CouponV2 member coupon list gives it. */
    private static JsonObject memberCouponV2(JsonObject c) {
        JsonObject o = new JsonObject();
        o.add("Id", c.get("id"));
        o.add("SlaveId", c.get("id"));
        o.addProperty("TypeDef", couponTypeV2(c));
        o.addProperty("IsOffline", c.has("isOffline") && c.get("isOffline").getAsBoolean());
        o.addProperty("IsOnline", !c.has("isOffline") || !c.get("isOffline").getAsBoolean());
        o.add("DiscountPrice", c.get("discountPrice"));
        o.add("TicketDisplayText", c.get("name"));
        o.add("UsingMinPrice", c.get("minTotal"));
        o.addProperty("UsingStartDateTime", epochMillis(c.get("useStartDate").getAsString()));
        o.addProperty("UsingEndDateTime", epochMillis(c.get("useEndDate").getAsString()));
        o.addProperty("Status", "Take");
        return o;
    }

    private JsonObject cyteRo(JsonObject c, ShopServer.Request r) {
        JsonObject o = withStatus(c, r);
        // The e-coupon API names a coupon's kind by how it is got: taken (DrawOut) or by points; the app's
        // first-download coupon is a shop coupon (AppFirstDownload), no first-download e-coupon.
        String kind = c.get("kind").getAsString();
        o.addProperty("typeDef", "ECoupon".equals(kind) ? "DrawOut" : kind);
        // The list's names for the id, the kind and whether any are left to take.
        o.add("cyteRoId", c.get("id"));
        o.add("cyteRoTypeDef", o.get("typeDef"));
        o.addProperty("hasRemainedCyteRo", o.get("remainingCount").getAsInt() > 0);
        o.add("discountTypeDef", c.get("type"));
        o.add("discountPrice", c.get("discountPrice"));
        o.addProperty("discountPercent", 0);
        o.add("couponTotalCount", c.get("countLimit"));
        o.addProperty("startDateTime", epochMillis(c.get("useStartDate").getAsString()));
        o.addProperty("endDateTime", epochMillis(c.get("useEndDate").getAsString()));
        o.addProperty("usingStartDateTime", epochMillis(c.get("useStartDate").getAsString()));
        o.addProperty("usingEndDateTime", epochMillis(c.get("useEndDate").getAsString()));
        o.addProperty("useDurationType", "Absolute");
        o.add("description", c.get("name"));
        o.add("ticketDisplayText", c.get("name"));
        o.add("shopName", server.shop.data.get("shopName"));
        o.addProperty("isOnline", !c.has("isOffline") || !c.get("isOffline").getAsBoolean());
        o.addProperty("isOffline", c.has("isOffline") && c.get("isOffline").getAsBoolean());
        o.addProperty("hasCyteRoUsingMinPrice", c.get("minTotal").getAsInt() > 0);
        o.add("cyteRoUsingMinPrice", c.get("minTotal"));
        o.addProperty("exchangePointCost", c.has("pointCost") ? c.get("pointCost").getAsInt() : 0);
        return o;
    }

    /** The feed as the schema types it: a coupon's counts and enabled flag as text. */
    private JsonObject typedFeed(ShopServer.Request r) {
        JsonObject o = feed(r);
        for (JsonElement e : o.getAsJsonArray("feed")) {
            JsonObject coupon = e.getAsJsonObject().getAsJsonObject("coupon");
            for (String f : new String[] {"isEnabled", "countLimit", "usageLimit"}) {
                coupon.addProperty(f, coupon.get(f).getAsString());
            }
        }
        return o;
    }

    /** The feed as the coupon list page's schema types it: ids as text too, the statuses as booleans. */
    private JsonObject pageFeed(ShopServer.Request r) {
        JsonObject o = typedFeed(r);
        for (JsonElement e : o.getAsJsonArray("feed")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject coupon = item.getAsJsonObject("coupon");
            item.addProperty("id", item.get("id").getAsString());
            coupon.addProperty("userTakeStatus", "Taken".equals(coupon.get("userTakeStatus").getAsString()));
            coupon.addProperty("userUsageStatus", "Used".equals(coupon.get("userUsageStatus").getAsString()));
        }
        return o;
    }

    /** The coupon feed: enabled coupons with the caller's status. */
    private JsonObject feed(ShopServer.Request r) {
        JsonArray feed = new JsonArray();
        for (JsonObject c : Shop.objects(server.shop.list("coupons"), Coupons::usableNow)) {
            JsonObject item = new JsonObject();
            item.add("id", c.get("id"));
            item.addProperty("startDate", epochMillis(c.get("useStartDate").getAsString()));
            item.addProperty("endDate", epochMillis(c.get("useEndDate").getAsString()));
            JsonObject shop = new JsonObject();
            shop.add("title", server.shop.data.get("shopName"));
            item.add("shop", shop);
            JsonObject coupon = withStatus(c, r);
            // usageLimit: how many have been taken, as the shop coupon API's usage_limit
            coupon.addProperty("usageLimit", takenCount.getOrDefault(c.get("id").getAsInt(), 0));
            coupon.addProperty("useStartDate", epochMillis(c.get("useStartDate").getAsString()));
            coupon.addProperty("useEndDate", epochMillis(c.get("useEndDate").getAsString()));
            item.add("coupon", coupon);
            JsonObject content = new JsonObject();
            content.addProperty("uuid", "coupon-" + c.get("id").getAsInt());
            item.add("content", content);
            feed.add(item);
        }
        JsonObject o = new JsonObject();
        o.add("feed", feed);
        return o;
    }
}
