// Stand-in for the shop backend: the shop's data (shop.json) and the helpers every area uses
// to answer from it. Not the real backend.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

/**
 * The shop's data, read from the class-path resource {@code /shop.json}. Every {@code {host}}
 * in the file is replaced with this server's {@code localhost:PORT}, so image and page links
 * point back at the stand-in.
 */
final class Shop {

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    final String host;
    final JsonObject data;

    Shop(String host) throws IOException {
        this.host = host;
        String text;
        try (InputStream in = resource("shop.json")) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        data = JsonParser.parseString(text.replace("{host}", host)).getAsJsonObject();
    }

    /** A data file: first from the class path, then from the directory named by -Dshop.stub.data. */
    static InputStream resource(String name) throws IOException {
        InputStream in = Shop.class.getResourceAsStream("/" + name);
        if (in == null) {
            String dir = System.getProperty("shop.stub.data", "stubs/server/data");
            in = new java.io.FileInputStream(new java.io.File(dir, name));
        }
        return in;
    }

    int shopId() {
        return data.get("shopId").getAsInt();
    }

    JsonObject section(String name) {
        return data.getAsJsonObject(name);
    }

    JsonArray list(String name) {
        return data.getAsJsonArray(name);
    }

    /** The first object of a list whose field equals the value (compared as strings). */
    JsonObject find(String list, String field, Object value) {
        for (JsonElement e : list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && o.get(field).getAsString().equals(String.valueOf(value))) {
                return o;
            }
        }
        return null;
    }

    /** The app's reply envelope: ReturnCode "API0001" with the data under Data. */
    static JsonObject ok(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("ReturnCode", "API0001");
        o.add("Data", GSON.toJsonTree(data));
        o.addProperty("Message", "");
        return o;
    }

    static JsonObject fail(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("ReturnCode", code);
        o.add("Data", null);
        o.addProperty("Message", message);
        return o;
    }

    static List<JsonObject> objects(JsonArray array, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array) {
            if (keep.test(e.getAsJsonObject())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** One page of a list: items from startIndex, at most maxCount (all when maxCount <= 0). */
    static <T> List<T> page(List<T> items, int startIndex, int maxCount) {
        int from = Math.max(0, Math.min(startIndex, items.size()));
        int to = maxCount <= 0 ? items.size() : Math.min(items.size(), from + maxCount);
        return new ArrayList<>(items.subList(from, to));
    }

    static Comparator<JsonObject> byNumber(String field) {
        return Comparator.comparingDouble(o -> o.has(field) ? o.get(field).getAsDouble() : 0);
    }

    static Comparator<JsonObject> byText(String field) {
        return Comparator.comparing(o -> o.has(field) ? o.get(field).getAsString() : "");
    }

    static JsonArray array(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    /** A small square PNG whose colour follows the image path, for the image links in the data. */
    static byte[] image(String path) throws IOException {
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        Color color = new Color(path.hashCode() & 0xffffff);
        for (int x = 0; x < 16; x++) {
            for (int y = 0; y < 16; y++) {
                img.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** The same object with PascalCase names, as the app's REST models read them. */
    static JsonElement pascal(JsonElement e) {
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            e.getAsJsonArray().forEach(x -> a.add(pascal(x)));
            return a;
        }
        if (!e.isJsonObject()) {
            return e;
        }
        JsonObject o = new JsonObject();
        for (String k : e.getAsJsonObject().keySet()) {
            o.add(Character.toUpperCase(k.charAt(0)) + k.substring(1), pascal(e.getAsJsonObject().get(k)));
        }
        return o;
    }
}
