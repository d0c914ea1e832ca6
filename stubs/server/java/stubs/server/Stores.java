// Stand-in for the shop backend: the shop's stores (locations), by city and area, by search and
// by distance, and the member's chosen store. Not the real backend.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * REST (CdnServiceKt and WebApiServiceKt paths): LocationV2/GetLocationList (lat, lon: nearest
 * first, with Distance in km; isEnableRetailStore false leaves out retail stores),
 * GetCityAreaList, GetLocationListByArea (areaId, startIndex, maxCount), LocationV2/GetLocationDetail
 * (locationId), LocationV2/GetLocationDetailList (LocationCodes: store ids; API0002 names an unknown one), StoreStock/GetStoreStockList (skuId, cityId, areaId: each store of the place with
 * the SKU's StockState from its "stock" counts: OutOfStock at 0 or none, LowStock up to 3), QueryLocationList
 * (searchKey, startIndex, maxCount), MemberLocationV2/GetMemberLocationList,
 * LocationV2/ArrangeAvailableLocation (CurrentLocation, or else the store of the city area that Address
 * names, API0003 for none, is kept as the member's store),
 * ShoppingCartV4/GetLocationListForPickup (startIndex, maxCount: the stores a cart can be picked up at).
 *
 * <p>GraphQL: backInStock(shopId, memberCode) { totalSubscribedCount, subscribedSku(salePageId)
 * { skuList, paging } }, the member's back-in-stock subscriptions (newest first; a SKU is sold out
 * while its stock is 0); mutations subscribeBackInStock and deleteBackInStock(shopId, input:
 * {memberCode, salePageId, skuId}); a member's "backInStock" SKUs in the data are subscribed from the start, at their
 * "subscribedTime".
 */
final class Stores {

    private final ShopServer server;
    /** The store each member (or guest) picked, by member key. */
    private final Map<String, Integer> chosen = new ConcurrentHashMap<>();
    /** Back-in-stock subscriptions by member code: SKU id to the time it was subscribed. */
    private final Map<String, Map<Integer, Long>> alerts = new ConcurrentHashMap<>();

    Stores(ShopServer server) {
        this.server = server;
        for (JsonObject m : Shop.objects(server.shop.list("members"), x -> x.has("backInStock"))) {
            Map<Integer, Long> skus = alerts.computeIfAbsent(m.get("memberCode").getAsString(), k -> new ConcurrentHashMap<>());
            m.getAsJsonArray("backInStock").forEach(sku -> skus.put(sku.getAsJsonObject().get("skuId").getAsInt(),
                    Coupons.epochMillis(sku.getAsJsonObject().get("subscribedTime").getAsString())));
        }
        server.action("GetLocationList", r -> {
            List<JsonObject> stores = Shop.objects(server.shop.list("stores"),
                    s -> !"false".equals(r.str("isEnableRetailStore", "true")) || !s.get("isRetailStore").getAsBoolean());
            String lat = r.str("lat", "");
            String lon = r.str("lon", "");
            if (!lat.isEmpty() && !lon.isEmpty()) {
                double la = Double.parseDouble(lat);
                double lo = Double.parseDouble(lon);
                stores.sort(Comparator.comparingDouble(s -> distance(s, la, lo)));
                JsonArray out = new JsonArray();
                for (JsonObject s : stores) {
                    JsonObject o = store(s);
                    o.addProperty("Distance", Math.round(distance(s, la, lo) * 10) / 10.0);
                    out.add(o);
                }
                return Shop.ok(list(out, stores.size()));
            }
            return Shop.ok(list(stores(stores), stores.size()));
        });
        server.action("GetCityAreaList", r -> {
            Map<Integer, JsonObject> cities = new LinkedHashMap<>();
            for (JsonElement e : server.shop.list("stores")) {
                JsonObject s = e.getAsJsonObject();
                JsonObject city = cities.computeIfAbsent(s.get("cityId").getAsInt(), id -> {
                    JsonObject c = new JsonObject();
                    c.addProperty("CityId", id);
                    c.add("CityName", s.get("cityName"));
                    c.add("AreaList", new JsonArray());
                    return c;
                });
                JsonArray areas = city.getAsJsonArray("AreaList");
                boolean known = areas.asList().stream().anyMatch(a -> a.getAsJsonObject().get("AreaId").equals(s.get("areaId")));
                if (!known) {
                    JsonObject area = new JsonObject();
                    area.add("AreaId", s.get("areaId"));
                    area.add("AreaName", s.get("area"));
                    areas.add(area);
                }
            }
            JsonArray out = new JsonArray();
            cities.values().forEach(out::add);
            return Shop.ok(out);
        });
        server.action("GetLocationListByArea", r -> {
            int areaId = r.integer("areaId", 0);
            List<JsonObject> stores = Shop.objects(server.shop.list("stores"), s -> s.get("areaId").getAsInt() == areaId);
            return Shop.ok(list(stores(Shop.page(stores, r.integer("startIndex", 0), r.integer("maxCount", 20))), stores.size()));
        });
        server.action("GetLocationListForPickup", r -> {
            List<JsonObject> stores = Shop.objects(server.shop.list("stores"), s -> true);
            JsonArray out = new JsonArray();
            for (JsonObject s : Shop.page(stores, r.integer("startIndex", 0), r.integer("maxCount", 50))) {
                JsonObject o = new JsonObject();
                o.add("CityName", s.get("cityName"));
                o.add("Name", s.get("name"));
                o.add("Address", s.get("address"));
                o.add("NormalTime", s.get("normalTime"));
                o.add("WeekendTime", s.has("weekendTime") ? s.get("weekendTime") : s.get("normalTime"));
                out.add(o);
            }
            JsonObject data = new JsonObject();
            data.add("LocationList", out);
            return Shop.ok(data);
        });
        server.action("GetLocationDetail", r -> {
            JsonObject s = server.shop.find("stores", "id", r.integer("locationId", 0));
            return s == null ? Shop.fail("API0002", "no such store") : Shop.ok(store(s));
        });
        server.action("GetLocationDetailList", r -> {
            // The stores of the LocationCodes (a store's code is its id here), hidden and deleted ones too, flagged.
            JsonArray out = new JsonArray();
            JsonArray codes = r.jsonObject().has("LocationCodes") ? r.jsonObject().getAsJsonArray("LocationCodes") : new JsonArray();
            for (JsonElement code : codes) {
                JsonObject s = server.shop.find("stores", "id", code.getAsString());
                if (s == null) {
                    return Shop.fail("API0002", "No store has the code " + code.getAsString() + ".");
                }
                out.add(store(s));
            }
            return Shop.ok(out);
        });
        server.action("GetStoreStockList", r -> {
            String sku = r.str("skuId", "");
            int areaId = r.integer("areaId", 0);
            JsonArray list = new JsonArray();
            for (JsonObject s : Shop.objects(server.shop.list("stores"), s -> s.get("cityId").getAsInt() == r.integer("cityId", 0)
                    && (areaId == 0 || s.get("areaId").getAsInt() == areaId))) {
                int qty = s.has("stock") && s.getAsJsonObject("stock").has(sku) ? s.getAsJsonObject("stock").get(sku).getAsInt() : 0;
                JsonObject o = new JsonObject();
                o.add("StoreId", s.get("id"));
                o.add("StoreName", s.get("name"));
                o.addProperty("StoreLink", "");
                o.addProperty("StockState", qty == 0 ? "OutOfStock" : qty <= 3 ? "LowStock" : "InStock");
                list.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("StockList", list);
            return Shop.ok(o);
        });
        server.action("QueryLocationList", r -> {
            String key = r.str("searchKey", "").toLowerCase(Locale.ROOT);
            List<JsonObject> stores = Shop.objects(server.shop.list("stores"),
                    s -> (s.get("name").getAsString() + " " + s.get("address").getAsString() + " " + s.get("cityName").getAsString())
                            .toLowerCase(Locale.ROOT).contains(key));
            return Shop.ok(list(stores(Shop.page(stores, r.integer("startIndex", 0), r.integer("maxCount", 20))), stores.size()));
        });
        server.action("GetMemberLocationList", r -> {
            Integer id = chosen.get(server.members.owner(r));
            JsonObject s = id == null ? null : server.shop.find("stores", "id", id);
            JsonArray out = new JsonArray();
            if (s != null) {
                out.add(store(s));
            }
            return Shop.ok(list(out, out.size()));
        });
        server.action("ArrangeAvailableLocation", r -> {
            int current = r.integer("CurrentLocation", 0);
            String address = r.str("Address", "");
            if (current == 0 && !address.isEmpty()) {
                // An address is served by the store of the city area that it names.
                JsonObject near = Shop.objects(server.shop.list("stores"), s -> address.contains(s.get("area").getAsString())
                        && address.contains(s.get("cityName").getAsString())).stream().findFirst().orElse(null);
                if (near == null) {
                    return Shop.fail("API0003", "the address is outside every store's delivery area");
                }
                current = near.get("id").getAsInt();
            }
            JsonObject s = current == 0 ? null : server.shop.find("stores", "id", current);
            if (s == null) {
                return Shop.fail("API0002", "no such store");
            }
            chosen.put(server.members.owner(r), current);
            JsonObject o = new JsonObject();
            o.add("Location", store(s));
            JsonArray shipping = new JsonArray();
            shipping.add("LocationPickup");
            if (s.get("isRetailStore").getAsBoolean()) {
                shipping.add("RetailStorePickup");
            }
            o.add("ShippingTypes", shipping);
            return Shop.ok(o);
        });
        server.graphQl.query.field("backInStock", (a, r) -> {
            Map<Integer, Long> skus = alerts.getOrDefault(GraphQl.str(a, "memberCode", ""), Map.of());
            return new GraphQl.Node("BackInStock")
                    .field("totalSubscribedCount", (x, y) -> skus.size())
                    .field("subscribedSku", (b, y) -> subscribed(skus, GraphQl.str(b, "salePageId", null)));
        });
        server.graphQl.mutation.field("subscribeBackInStock", (a, r) -> alert(a, true));
        server.graphQl.mutation.field("deleteBackInStock", (a, r) -> alert(a, false));
    }

    /** Adds or removes one subscription; a SKU that is not one of the sale page's is refused. */
    private JsonObject alert(JsonObject args, boolean subscribe) {
        JsonObject input = args.getAsJsonObject("input");
        JsonObject page = server.catalog.salePage(GraphQl.integer(input, "salePageId", 0));
        int skuId = GraphQl.integer(input, "skuId", 0);
        if (page == null || page.getAsJsonArray("skus").asList().stream().noneMatch(k -> k.getAsJsonObject().get("skuId").getAsInt() == skuId)) {
            throw new IllegalArgumentException("no such sku");
        }
        Map<Integer, Long> skus = alerts.computeIfAbsent(GraphQl.str(input, "memberCode", ""), k -> new ConcurrentHashMap<>());
        boolean changed = subscribe ? skus.putIfAbsent(skuId, System.currentTimeMillis()) == null : skus.remove(skuId) != null;
        JsonObject o = new JsonObject();
        o.addProperty("message", changed ? "Success" : subscribe ? "Subscribed" : "NotSubscribed");
        return o;
    }

    private JsonObject subscribed(Map<Integer, Long> skus, String salePageId) {
        JsonArray list = new JsonArray();
        skus.entrySet().stream().sorted(Map.Entry.<Integer, Long>comparingByValue().reversed()).forEach(e -> {
            JsonObject sku = server.catalog.sku(e.getKey());
            for (JsonElement p : server.shop.list("salePages")) {
                JsonObject page = p.getAsJsonObject();
                if (page.getAsJsonArray("skus").contains(sku) && (salePageId == null || page.get("salePageId").getAsString().equals(salePageId))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", e.getKey().toString());
                    o.addProperty("salePageId", page.get("salePageId").getAsString());
                    o.add("salePageTitle", page.get("title"));
                    o.add("propertyName", sku.get("name"));
                    o.add("price", sku.get("price"));
                    o.add("suggestPrice", page.get("suggestPrice"));
                    o.add("imageList", page.get("picList"));
                    o.addProperty("subscribedTime", e.getValue());
                    o.addProperty("isSoldOut", sku.get("stock").getAsInt() == 0);
                    o.addProperty("salePageStatusDef", "Normal");
                    o.addProperty("priceDisplayType", "Price");
                    o.add("displayTags", new JsonArray());
                    o.add("promotionPrices", new JsonArray());
                    list.add(o);
                }
            }
        });
        JsonObject paging = new JsonObject();
        paging.addProperty("next", -1);
        paging.addProperty("length", list.size());
        paging.addProperty("totalLength", list.size());
        JsonObject o = new JsonObject();
        o.add("skuList", list);
        o.add("paging", paging);
        return o;
    }

    /** A store the shop has hidden or deleted (isInvisible, isDelete). */
    static boolean hidden(JsonObject s) {
        return s.has("isInvisible") && s.get("isInvisible").getAsBoolean() || s.has("isDelete") && s.get("isDelete").getAsBoolean();
    }

    private static JsonObject list(JsonArray stores, int total) {
        JsonObject o = new JsonObject();
        o.addProperty("TotalCount", total);
        o.add("List", stores);
        return o;
    }

    private static JsonArray stores(List<JsonObject> stores) {
        JsonArray out = new JsonArray();
        for (JsonObject s : stores) {
            out.add(store(s));
        }
        return out;
    }

    private static JsonObject store(JsonObject s) {
        JsonObject o = (JsonObject) Shop.pascal(s);
        o.add("LocationId", s.get("id"));
        return o;
    }

    /** Great-circle distance in km. */
    private static double distance(JsonObject s, double lat, double lon) {
        double la1 = Math.toRadians(lat);
        double la2 = Math.toRadians(s.get("latitude").getAsDouble());
        double dLa = la2 - la1;
        double dLo = Math.toRadians(s.get("longitude").getAsDouble() - lon);
        double h = Math.sin(dLa / 2) * Math.sin(dLa / 2) + Math.cos(la1) * Math.cos(la2) * Math.sin(dLo / 2) * Math.sin(dLo / 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }
}
