// Stand-in for the shop backend: the referee (store and employee) a device names. Not the real backend.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * REST (WebApiService paths under /webapi/Referee): GetAppRefereeProfile (the shop's referee
 * settings from the "referee" section and the store and employee the device, by its uAUTH cookie, is
 * bound to), GetAppRefereeLocationList (the shop's stores), GetLocationEmployeeList (locationId: the
 * store's employees), InsertAppReferee (locationId, employeeId: binds the device; API0002 for a store
 * or employee that is not the shop's, API2001 when the shop asks a guest to log in first).
 */
final class Referees {

    private final ShopServer server;
    private final JsonObject settings;
    /** The binding of each device: its store id and employee id (0 for none). */
    private final Map<String, int[]> bound = new ConcurrentHashMap<>();

    Referees(ShopServer server) {
        this.server = server;
        this.settings = server.shop.section("referee");
        server.action("GetAppRefereeProfile", r -> profile(r.cookies.getOrDefault("uAUTH", "")));
        server.action("GetAppRefereeLocationList", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : server.shop.list("stores")) {
                JsonObject s = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                o.add("Id", s.get("id"));
                o.add("Name", s.get("name"));
                o.addProperty("Latitude", s.get("latitude").getAsString());
                o.addProperty("Longitude", s.get("longitude").getAsString());
                list.add(o);
            }
            JsonObject data = new JsonObject();
            data.add("LocationList", list);
            return Shop.ok(data);
        });
        server.action("GetLocationEmployeeList", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : settings.getAsJsonArray("employees")) {
                if (e.getAsJsonObject().get("locationId").getAsInt() == r.integer("locationId", 0)) {
                    list.add(Shop.pascal(e));
                }
            }
            JsonObject data = new JsonObject();
            data.add("EmployeeList", list);
            return Shop.ok(data);
        });
        server.action("InsertAppReferee", r -> insert(r));
    }

    private JsonObject profile(String device) {
        JsonObject o = new JsonObject();
        o.add("IsEnabled", settings.get("isEnabled"));
        o.add("IsShowEmployee", settings.get("isShowEmployee"));
        o.add("IsNeedLogin", settings.get("isNeedLogin"));
        int[] binding = bound.get(device);
        if (binding != null) {
            o.add("LocationName", store(binding[0]).get("name"));
            JsonObject employee = employee(binding[0], binding[1]);
            o.add("EmployeeName", employee == null ? null : employee.get("fullName"));
        }
        return Shop.ok(o);
    }

    private JsonObject insert(ShopServer.Request r) {
        int locationId = r.integer("locationId", 0);
        int employeeId = r.integer("employeeId", 0);
        JsonObject store = store(locationId);
        JsonObject employee = employee(locationId, employeeId);
        if (store == null || (employeeId > 0 && employee == null)) {
            return Shop.fail("API0002", "The referee is not one of the shop's.");
        }
        if (settings.get("isNeedLogin").getAsBoolean() && server.members.current(r) == null) {
            return Shop.fail("API2001", "Please log in to set your referee.");
        }
        bound.put(r.cookies.getOrDefault("uAUTH", ""), new int[] {locationId, employeeId});
        JsonObject o = new JsonObject();
        o.add("LocationName", store.get("name"));
        o.add("Name", employee == null ? null : employee.get("fullName"));
        return Shop.ok(o);
    }

    private JsonObject store(int id) {
        for (JsonElement e : server.shop.list("stores")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject employee(int locationId, int id) {
        for (JsonElement e : settings.getAsJsonArray("employees")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("id").getAsInt() == id && o.get("locationId").getAsInt() == locationId) {
                return o;
            }
        }
        return null;
    }
}
