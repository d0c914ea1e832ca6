// Stand-in for the shop backend: the home page (layout templates of the theme home) and the
// CMS pages, from shop.json. Not the real backend.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * REST: getShopAllHomeLayoutTemplate (every template as {Code, Data}),
 * getLayoutTemplateData or a file named MobileHome_* (FileName such as MobileHome_Banner; the
 * items only), GetInfoModuleList (type, offset, count: the info modules of a type, newest first),
 * GetArticleDetail, GetVideoDetail, GetAlbumDetail (id: the page and its products; API0002 when
 * no such page of that type is published).
 * GraphQL: {@code layoutTemplate(layoutCode, templateCode, targetType, targetId)},
 * {@code cmsTheme(pageName, pageId)} with {@code modules(part, offset)} (10 a page),
 * {@code cmsSidebarInfo} (the "sidebar" section: the CMS side bar menus and their switches), {@code editorPickList(shopId)} (the info modules marked editorPick, newest first).
 * Template items and CMS module data entries that name a salePageId get its title and prices from
 * the catalog, those that name a promotionId or a workId the promotion's or the staff board work's
 * fields; image paths get full URLs on this server.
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
            return out;
        });
        ShopServer.Action layoutTemplateData = r -> {
            String name = r.str("fileName", r.args.isEmpty() ? "" : r.args.get(r.args.size() - 1)).replace(".json", "");
            JsonObject t = server.shop.find("layoutTemplates", "code", name);
            return t == null ? new JsonArray() : items(t);
        };
        server.action("getLayoutTemplateData", layoutTemplateData);
        server.action("MobileHome", layoutTemplateData);
        // Info modules of one type, newest first, a page (offset, count) at a time.
        server.action("GetInfoModuleList", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : server.shop.list("infoModules")) {
                if (e.getAsJsonObject().get("type").getAsString().equalsIgnoreCase(r.str("type", ""))) {
                    list.add(infoModule(e.getAsJsonObject()));
                }
            }
            list.sort(NEWEST_FIRST);
            int offset = Math.min(r.integer("offset", 0), list.size());
            JsonArray out = new JsonArray();
            list.subList(offset, Math.min(offset + r.integer("count", 20), list.size())).forEach(out::add);
            return out;
        });
        // An info module's detail page, by its type and id, with the products it names.
        for (String type : new String[] {"Article", "Video", "Album"}) {
            server.action("Get" + type + "Detail", r -> {
                JsonObject o = server.shop.find("infoModules", "id", r.integer("id", 0));
                if (o == null || !o.get("type").getAsString().equals(type)) {
                    return Shop.fail("API0002", "This content is no longer available.");
                }
                return Shop.ok(infoModuleDetail(o));
            });
        }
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
                .field("cmsSidebarInfo", (a, r) -> server.shop.section("sidebar"))
                .field("activityList", (a, r) -> new JsonArray())
                .field("editorPickList", (a, r) -> editorPicks());
    }

    private static final java.util.Comparator<JsonObject> NEWEST_FIRST =
            (x, y) -> y.get("publishedDate").getAsString().compareTo(x.get("publishedDate").getAsString());

    /** The info modules the shop picked, newest published first, each under its pubContentId. */
    private JsonArray editorPicks() {
        List<JsonObject> picks = new ArrayList<>();
        for (JsonElement e : server.shop.list("infoModules")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("editorPick").getAsBoolean()) {
                JsonObject pick = o.deepCopy();
                pick.add("pubContentId", o.get("id"));
                picks.add(pick);
            }
        }
        picks.sort(NEWEST_FIRST);
        JsonArray out = new JsonArray();
        picks.forEach(out::add);
        return out;
    }

    /** A list entry of an info module, in the app's list shape. */
    private static JsonObject infoModule(JsonObject o) {
        JsonObject out = new JsonObject();
        for (String f : new String[] {"id", "type", "title", "subTitle", "publishedDate"}) {
            out.add(f, o.get(f));
        }
        out.add("imageUrl", o.get("coverImageUrl"));
        return out;
    }

    /** An info module's detail page in the app's shape: its content and its products from the catalog. */
    private JsonObject infoModuleDetail(JsonObject o) {
        JsonObject out = new JsonObject();
        out.add("Id", o.get("id"));
        out.add("Title", o.get("title"));
        out.add("PublishedDate", o.get("publishedDate"));
        out.add("ImageUrl", o.get("coverImageUrl"));
        out.add("Subtitle", o.get("subTitle"));
        out.add("Introduction", o.get("content"));
        out.add("ClipLink", o.get("clipLink"));
        out.add("GalleryList", o.get("gallery"));
        JsonArray items = new JsonArray();
        for (JsonElement id : o.getAsJsonArray("salePageIds")) {
            JsonObject page = server.catalog.salePage(id.getAsInt());
            JsonObject item = new JsonObject();
            item.add("SalePageId", id);
            item.add("Title", page.get("title"));
            item.add("Price", page.get("price"));
            item.add("SuggestPrice", page.get("suggestPrice"));
            JsonArray pics = new JsonArray();
            pics.add(page.get("picUrl"));
            item.add("PicList", pics);
            items.add(item);
        }
        out.add("ItemList", items);
        return out;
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
            // the card's picture pager shows every picture of the page
            item.add("pictureList", page.get("picList"));
            item.addProperty("sellingQty", Catalog.stock(page));
            item.addProperty("isSoldOut", Catalog.stock(page) == 0);
            item.addProperty("statusDef", "Normal");
        }
    }

    /** A CMS promotion entry (activity B) completed from the promotion of its promotionId. */
    private void promotion(JsonObject item) {
        JsonObject p = item.has("promotionId") ? server.shop.find("promotions", "id", item.get("promotionId").getAsInt()) : null;
        if (p != null) {
            item.add("id", p.get("id"));
            item.add("name", p.get("name"));
            item.addProperty("startTime", Coupons.epochMillis(p.get("startTime").getAsString()));
            item.addProperty("endTime", Coupons.epochMillis(p.get("endTime").getAsString()));
            item.addProperty("isPromotionEngine", p.has("engine"));
        }
    }

    /** A CMS staff board entry completed from the staff board work of its workId. */
    private void work(JsonObject item) {
        if (!item.has("workId")) {
            return;
        }
        for (JsonElement b : server.shop.section("boardModule").getAsJsonObject("boardContent").getAsJsonArray("boards")) {
            for (JsonElement e : b.getAsJsonObject().getAsJsonObject("workContent").getAsJsonArray("works")) {
                JsonObject w = e.getAsJsonObject();
                if (w.get("id").getAsString().equals(item.get("workId").getAsString())) {
                    for (String f : new String[] {"primaryId", "staffName", "brandName", "modelHeight"}) {
                        item.add(f, w.get(f));
                    }
                    item.add("imageUrl", w.get("mainImage"));
                }
            }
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
                    promotion(e.getAsJsonObject());
                    work(e.getAsJsonObject());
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
