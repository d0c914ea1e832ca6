// Stand-in for the shop backend: the home page (layout templates of the theme home) and the
// CMS pages, from shop.json. Not the real backend.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * REST: getShopAllHomeLayoutTemplate (every template as {Code, Data}),
 * getLayoutTemplateData or a file named MobileHome_* (FileName such as MobileHome_Banner; the
 * items only).
 * GraphQL: {@code layoutTemplate(layoutCode, templateCode, targetType, targetId)},
 * {@code cmsTheme(pageName, pageId)} with {@code modules(part, offset)} (10 a page),
 * {@code cmsSidebarInfo}.
 * Template items and CMS module data entries that name a salePageId get its title and prices from
 * the catalog; image paths get full URLs on this server.
 */
final class Home {

    private static final int MODULES_PER_PAGE = 10;

    private final ShopServer server;

    Home(ShopServer server) {
        this.server = server;
        server.action("getShopAllHomeLayoutTemplate", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : server.shop.list("layoutTemplates")) {
                JsonObject t = e.getAsJsonObject();
                if (!t.has("targetId")) {
                    JsonObject o = new JsonObject();
                    o.add("Code", t.get("code"));
                    o.add("Data", items(t));
                    out.add(o);
                }
            }
            return Shop.ok(out);
        });
        ShopServer.Action layoutTemplateData = r -> {
            String name = r.str("fileName", r.args.isEmpty() ? "" : r.args.get(r.args.size() - 1)).replace(".json", "");
            JsonObject t = server.shop.find("layoutTemplates", "code", name);
            return t == null ? new JsonArray() : items(t);
        };
        server.action("getLayoutTemplateData", layoutTemplateData);
        server.action("MobileHome", layoutTemplateData);
        // Staff boards: the shop's boards and their works, as the data file holds them.
        server.graphQl.query.field("boardModule", (a, r) -> server.shop.section("boardModule"));
        server.graphQl.query
                .field("layoutTemplate", (a, r) -> {
                    String code = GraphQl.str(a, "layoutCode", "MobileHome") + "_" + GraphQl.str(a, "templateCode", "");
                    String targetId = GraphQl.str(a, "targetId", null);
                    for (JsonElement e : server.shop.list("layoutTemplates")) {
                        JsonObject t = e.getAsJsonObject();
                        boolean sameTarget = !t.has("targetId") || t.get("targetId").getAsString().equals(targetId);
                        if (t.get("code").getAsString().equals(code) && sameTarget) {
                            return items(t);
                        }
                    }
                    return new JsonArray();
                })
                .field("cmsTheme", (a, r) -> cmsTheme(GraphQl.str(a, "pageName", "index"), GraphQl.str(a, "pageId", null)))
                .field("cmsSidebarInfo", (a, r) -> {
                    JsonObject o = new JsonObject();
                    o.add("customLinkListMenu", null);
                    o.add("activityMenu", null);
                    o.addProperty("customLinkListMenuSwitch", false);
                    o.addProperty("categoryMenuSwitch", true);
                    o.addProperty("activityMenuSwitch", false);
                    return o;
                })
                .field("activityList", (a, r) -> new JsonArray())
                .field("editorPickList", (a, r) -> new JsonArray());
    }

    /** The items of a template, completed from the catalog and with full image URLs. */
    private JsonArray items(JsonObject template) {
        JsonArray out = new JsonArray();
        for (JsonElement e : template.getAsJsonArray("items")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.addProperty("__typename", "LayoutTemplateData");
            for (String f : new String[] {"act", "color", "displayDef", "link", "picHeight", "picWidth", "price",
                    "salePageId", "slaveTitle", "suggestPrice", "title"}) {
                if (!o.has(f)) {
                    o.add(f, null);
                }
            }
            JsonObject page = o.get("salePageId").isJsonNull() ? null : server.catalog.salePage(o.get("salePageId").getAsInt());
            if (page != null) {
                o.add("title", page.get("title"));
                o.add("price", page.get("price"));
                o.add("suggestPrice", page.get("suggestPrice"));
                if (!o.has("picturePath")) {
                    o.add("picturePath", picture(page.get("picUrl").getAsString().replace("https://" + server.shop.host, "")));
                }
            }
            if (o.has("picturePath")) {
                o.add("picturePath", picture(o.getAsJsonObject("picturePath").get("imagePath").getAsString()));
            } else {
                o.add("picturePath", null);
            }
            JsonObject target = o.getAsJsonObject("targetInfo");
            for (String f : new String[] {"targetAct", "targetId", "targetPosition", "targetProperty", "targetType"}) {
                if (!target.has(f)) {
                    target.add(f, null);
                }
            }
            out.add(o);
        }
        return out;
    }

    /** A CMS product entry completed from the catalog's sale page of its salePageId. */
    private void product(JsonObject item) {
        JsonObject page = item.has("salePageId") ? server.catalog.salePage(item.get("salePageId").getAsInt()) : null;
        if (page != null) {
            for (String f : new String[] {"title", "price", "suggestPrice"}) {
                item.add(f, page.get(f));
            }
            item.add("imgUrl", page.get("picUrl"));
            item.addProperty("sellingQty", Catalog.stock(page));
            item.addProperty("isSoldOut", Catalog.stock(page) == 0);
            item.addProperty("statusDef", "Normal");
        }
    }

    private JsonObject picture(String imagePath) {
        JsonObject o = new JsonObject();
        o.addProperty("imagePath", imagePath);
        o.addProperty("rootUrl", "https://" + server.shop.host);
        o.addProperty("fullUrl", "https://" + server.shop.host + imagePath);
        o.addProperty("lastUpdatedTime", "2026-01-01T00:00:00");
        return o;
    }

    private GraphQl.Node cmsTheme(String pageName, String pageId) {
        JsonObject page = null;
        for (JsonElement e : server.shop.list("cmsPages")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("pageName").getAsString().equals(pageName)
                    && (pageId == null || (p.has("pageId") && p.get("pageId").getAsString().equals(pageId)))) {
                page = p;
            }
        }
        if (page == null) {
            return null;
        }
        JsonObject found = page;
        return new GraphQl.Node(null)
                .field("modules", (a, r) -> modules(found.getAsJsonArray(GraphQl.str(a, "part", "center")),
                        GraphQl.integer(a, "offset", 0)))
                .field("imageRoutePath", (a, r) -> found.get("imageRoutePath"))
                .field("pageMetaData", (a, r) -> {
                    JsonObject content = new JsonObject();
                    content.add("pageTitle", found.get("pageTitle"));
                    JsonObject o = new JsonObject();
                    o.add("pageContent", content);
                    return o;
                });
    }

    private JsonObject modules(JsonArray part, int offset) {
        List<JsonElement> all = part == null ? List.of() : part.asList();
        JsonArray data = new JsonArray();
        int index = 0;
        for (JsonElement m : Shop.page(all, offset, MODULES_PER_PAGE)) {
            JsonObject o = m.getAsJsonObject().deepCopy();
            o.addProperty("moduleIndex", offset + index++);
            if (o.has("data") && o.get("data").isJsonArray()) {
                for (JsonElement e : o.getAsJsonArray("data")) {
                    product(e.getAsJsonObject());
                }
            }
            data.add(o);
        }
        JsonObject paging = new JsonObject();
        paging.addProperty("next", offset + data.size() < all.size() ? offset + data.size() : -1);
        paging.addProperty("length", data.size());
        paging.addProperty("totalLength", all.size());
        JsonObject o = new JsonObject();
        o.add("data", data);
        o.add("paging", paging);
        return o;
    }
}
