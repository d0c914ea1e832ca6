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
 * GetCityAreaList, GetLocationListByArea (areaId, startIndex, maxCount), QueryLocationList
 * (searchKey, startIndex, maxCount), MemberLocationV2/GetMemberLocationList,
 * LocationV2/ArrangeAvailableLocation (CurrentLocation is kept as the member's store).
 */
final class Stores {

    private final ShopServer server;
    /** The store each member (or guest) picked, by member key. */
    private final Map<String, Integer> chosen = new ConcurrentHashMap<>();

    Stores(ShopServer server) {
        this.server = server;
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
