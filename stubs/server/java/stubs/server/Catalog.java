// Stand-in for the shop backend: categories, sale pages (products with SKUs and prices),
// sale-page lists filtered, sorted and paged, search and rankings. Not the real backend.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Locale;

/**
 * GraphQL: {@code shopCategory(categoryId)} with {@code salePageList(startIndex, maxCount,
 * orderBy)}, {@code productCardAttribute} and {@code promotionList}; {@code shopCategoryList};
 * {@code salePage(salePageId)}; {@code search} (product, category, hotKeyword, suggestKeyword,
 * payTypeAndShippingType); {@code hotSaleRankingList}; {@code smartTag} with {@code page(pageType,
 * primaryKey, sort, paging)}: the sale pages of a tag set, a sale page's relatives or a category,
 * and their keywords as tags.
 * REST: GetSalePageV2Info/{shopId}/{salePageId}, GetSalePageRealTimeData/{id},
 * getSellingQtyListNew, getRecommendSalePageList, getPromoteSalePageList, getSalePageList,
 * getCategoryList, getSalepageDataByIds (ids: comma separated, the pages found in that order).
 * GetBrandList (the brands), GetBrandSalePageList (brandId, categoryId, orderBy, startIndex, maxCount: the
 * brand's name and a page of its sale pages).
 * Sort orders: Newest, Sales, PriceLowToHigh, PriceHighToLow, PageView; anything else (Curator, Default)
 * keeps the order of the data file.
 */
final class Catalog {

    private final Shop shop;

    Catalog(ShopServer server) {
        this.shop = server.shop;
        registerGraphQl(server.graphQl);
        server.action("GetSalePageV2Info", r -> {
            JsonObject o = salePageV2Info(r.arg(1, r.integer("salePageId", 0)));
            // the e-coupons to take (a coupon here applies to the whole shop), which the page lists among its offers
            if (o.get("Data").isJsonObject()) {
                JsonObject eCoupons = new JsonObject();
                eCoupons.add("CyteRoList", Shop.pascal(server.coupons.cyteRoList(r)));
                JsonArray groups = new JsonArray();
                groups.add(eCoupons);
                o.getAsJsonObject("Data").add("ECoupons", groups);
            }
            return o;
        });
        server.action("GetSalePageRealTimeData", r -> Shop.ok(realTime(salePage(r.arg(0, r.integer("salePageId", 0))))));
        server.action("getSellingQtyListNew", r -> sellingQtyList(r));
        server.action("getRecommendSalePageList", r -> {
            List<Integer> categories = new ArrayList<>();
            for (int i = 0; r.params.containsKey("cidList[" + i + "]"); i++) {
                categories.add(Integer.parseInt(r.params.get("cidList[" + i + "]")));
            }
            return Shop.ok(shortList(list(categories, r.str("orderBy", "Newest")),
                    r.integer("startIndex", 0), r.integer("maxCount", 50)));
        });
        server.action("getPromoteSalePageList", r -> salePageListReply(r));
        server.action("getSalePageList", r -> salePageListReply(r));
        server.action("getCategoryList", r -> Shop.ok(Shop.pascal(categoryTree())));
        server.action("GetBrandList", r -> Shop.ok(Shop.pascal(shop.list("brands"))));
        server.action("GetBrandSalePageList", r -> brandSalePageList(r));
        server.action("getSalepageDataByIds", r -> {
            List<JsonObject> found = new ArrayList<>();
            for (String id : r.str("ids", "").split(",")) {
                JsonObject p = id.isBlank() ? null : salePage(Integer.parseInt(id.trim()));
                if (p != null) {
                    found.add(p);
                }
            }
            JsonObject o = new JsonObject();
            o.add("SalepageList", shortList(found, 0, found.size()));
            return o;
        });
    }

    private void registerGraphQl(GraphQl graphQl) {
        GraphQl.Node search = new GraphQl.Node(null)
                .field("product", (a, r) -> searchProducts(a))
                .field("category", (a, r) -> searchCategories(GraphQl.str(a, "keyword", "")))
                .field("hotKeyword", (a, r) -> {
                    JsonObject o = new JsonObject();
                    int max = GraphQl.integer(a, "maxCount", 10);
                    JsonArray keywords = new JsonArray();
                    for (JsonElement k : shop.list("hotKeywords")) {
                        if (keywords.size() < max) {
                            keywords.add(k);
                        }
                    }
                    o.add("keywords", keywords);
                    return o;
                })
                .field("suggestKeyword", (a, r) -> suggest(GraphQl.str(a, "keyword", "")))
                .field("payTypeAndShippingType", (a, r) -> shop.data.get("payAndShipping"));
        graphQl.query
                .field("shopCategory", (a, r) -> shopCategory(GraphQl.integer(a, "categoryId", 0)))
                .field("shopCategoryList", (a, r) -> {
                    JsonObject o = new JsonObject();
                    JsonArray tree = categoryTree();
                    o.addProperty("count", tree.size());
                    o.add("categoryList", tree);
                    return o;
                })
                .field("salePage", (a, r) -> salePageNode(GraphQl.integer(a, "salePageId", GraphQl.integer(a, "id", 0))))
                .field("search", (a, r) -> search)
                .field("smartTag", (a, r) -> new GraphQl.Node("SmartTag")
                        .field("page", (pa, pr) -> smartTagPage(GraphQl.str(pa, "pageType", ""),
                                GraphQl.str(pa, "primaryKey", ""), GraphQl.str(pa, "sort", ""),
                                pa.has("paging") && pa.get("paging").isJsonObject() ? pa.getAsJsonObject("paging") : new JsonObject())))
                .field("hotSaleRankingList", (a, r) -> {
                    List<JsonObject> top = Shop.page(list(List.of(), "Sales"), 0, GraphQl.integer(a, "maxCount", 10));
                    List<JsonObject> out = new ArrayList<>();
                    for (JsonObject p : top) {
                        JsonObject o = salePageCard(p);
                        o.add("salePageTitle", p.get("title"));
                        out.add(o);
                    }
                    return out;
                });
    }

    // ---- data ----

    JsonObject salePage(int id) {
        return shop.find("salePages", "salePageId", id);
    }

    JsonObject sku(int skuId) {
        for (JsonElement p : shop.list("salePages")) {
            for (JsonElement s : p.getAsJsonObject().getAsJsonArray("skus")) {
                if (s.getAsJsonObject().get("skuId").getAsInt() == skuId) {
                    return s.getAsJsonObject();
                }
            }
        }
        return null;
    }

    static int stock(JsonObject salePage) {
        int stock = 0;
        for (JsonElement s : salePage.getAsJsonArray("skus")) {
            stock += s.getAsJsonObject().get("stock").getAsInt();
        }
        return stock;
    }

    static boolean inCategory(JsonObject salePage, int categoryId) {
        for (JsonElement c : salePage.getAsJsonArray("categoryIds")) {
            if (c.getAsInt() == categoryId) {
                return true;
            }
        }
        return false;
    }

    /** Sale pages in any of the categories (all when none given), in the asked order. */
    List<JsonObject> list(List<Integer> categoryIds, String orderBy) {
        List<JsonObject> pages = Shop.objects(shop.list("salePages"),
                p -> categoryIds.isEmpty() || categoryIds.stream().anyMatch(c -> c == 0 || inCategory(p, c)));
        Comparator<JsonObject> order = comparator(orderBy);
        if (order != null) {
            pages.sort(order);
        }
        return pages;
    }

    static Comparator<JsonObject> comparator(String orderBy) {
        switch (orderBy == null ? "" : orderBy.toLowerCase(Locale.ROOT)) {
            case "newest":
            case "1":
                return Shop.byText("sellingStartDateTime").reversed();
            case "sales":
            case "2":
                return Shop.byNumber("soldQty").reversed();
            case "pricelowtohigh":
            case "3":
                return Shop.byNumber("price");
            case "pricehightolow":
            case "4":
                return Shop.byNumber("price").reversed();
            case "pageview":
                return Shop.byNumber("pageViews").reversed();
            default:
                return null;
        }
    }

    static List<String> keywords(JsonObject salePage) {
        List<String> out = new ArrayList<>();
        JsonArray keywords = salePage.getAsJsonArray("keywords");
        if (keywords != null) {
            keywords.forEach(k -> out.add(k.getAsString().toLowerCase(Locale.ROOT)));
        }
        return out;
    }

    /**
     * A smart tag page. "Tag": the sale pages whose keywords hold every key of the comma separated
     * primary key; "SalePage": the others sharing a keyword with that page; "Category": the pages
     * in it. Its tags are those pages' keywords (less the keys asked), one tag each.
     */
    private JsonObject smartTagPage(String pageType, String primaryKey, String sort, JsonObject paging) {
        List<String> keys = new ArrayList<>();
        for (String k : primaryKey.split(",")) {
            if (!k.isBlank()) {
                keys.add(k.trim().toLowerCase(Locale.ROOT));
            }
        }
        int id = primaryKey.matches("\\d+") ? Integer.parseInt(primaryKey) : -1;
        JsonObject self = "SalePage".equals(pageType) ? salePage(id) : null;
        List<String> related = self == null ? List.of() : keywords(self);
        List<JsonObject> pages = Shop.objects(shop.list("salePages"), p -> {
            switch (pageType) {
                case "Tag":
                    return !keys.isEmpty() && keywords(p).containsAll(keys);
                case "SalePage":
                    return p.get("salePageId").getAsInt() != id && keywords(p).stream().anyMatch(related::contains);
                case "Category":
                    return inCategory(p, id);
                default:
                    return false;
            }
        });
        Comparator<JsonObject> order = comparator(sort);
        if (order != null) {
            pages.sort(order);
        }
        java.util.Set<String> tagTexts = new java.util.LinkedHashSet<>();
        pages.forEach(p -> tagTexts.addAll(keywords(p)));
        tagTexts.removeAll("Tag".equals(pageType) ? keys : List.of());
        JsonArray tags = new JsonArray();
        for (String text : tagTexts) {
            JsonObject tag = new JsonObject();
            tag.addProperty("text", text);
            JsonArray textList = new JsonArray();
            textList.add(text);
            tag.add("textList", textList);
            tags.add(tag);
        }
        int start = GraphQl.integer(paging, "startIndex", 0);
        List<JsonObject> shown = Shop.page(pages, start, GraphQl.integer(paging, "count", 50));
        List<JsonObject> cards = new ArrayList<>();
        for (JsonObject p : shown) {
            JsonObject card = salePageCard(p);
            card.addProperty("sellingStartDateTime", Coupons.epochMillis(p.get("sellingStartDateTime").getAsString()));
            cards.add(card);
        }
        JsonObject pagingOut = new JsonObject();
        pagingOut.addProperty("next", start + shown.size() < pages.size() ? start + shown.size() : -1);
        pagingOut.addProperty("length", shown.size());
        JsonObject info = new JsonObject();
        info.add("productList", Shop.array(cards));
        info.add("paging", pagingOut);
        JsonObject page = new JsonObject();
        page.add("tags", tags);
        page.add("productInfo", info);
        return page;
    }

    // ---- GraphQL shapes ----

    /** A sale page as list cards show it (GraphQL SalePage). */
    JsonObject salePageCard(JsonObject p) {
        JsonObject o = new JsonObject();
        o.addProperty("__typename", "SalePage");
        for (String f : new String[] {"salePageId", "title", "price", "suggestPrice", "picUrl", "picList",
                "sellingStartDateTime", "isComingSoon"}) {
            o.add(f, p.get(f));
        }
        o.addProperty("id", p.get("salePageId").getAsInt());
        o.add("imageUrl", p.get("picUrl"));
        o.add("salePrice", p.get("price"));
        o.addProperty("linkUrl", "https://" + shop.host + "/SalePage/Index/" + p.get("salePageId").getAsInt());
        o.addProperty("currency", "TWD");
        o.addProperty("isDynamicPic", false);
        o.add("dynamicPicUrl", null);
        o.addProperty("isSoldOut", stock(p) == 0);
        o.addProperty("sellingQty", stock(p));
        o.addProperty("soldOutActionType", "NoRestock");
        o.addProperty("priceDisplayType", "Normal");
        o.add("pairsPrice", null);
        o.add("pairsPoints", null);
        o.add("displayTags", new JsonArray());
        o.add("salePageGroup", null);
        o.add("promotionPrices", new JsonArray());
        o.addProperty("isRestricted", false);
        return o;
    }

    private GraphQl.Node shopCategory(int categoryId) {
        JsonObject category = categoryId == 0 ? null : shop.find("categories", "id", categoryId);
        return new GraphQl.Node(null)
                .field("productCardAttribute", (a, r) -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("isFavButtonVisible", true);
                    o.addProperty("isShoppingCartButtonVisible", true);
                    o.addProperty("isSoldCountVisible", false);
                    o.addProperty("imgRatio", "1:1");
                    return o;
                })
                .field("salePageList", (a, r) -> {
                    // a blank order is the default one, which the answer names
                    String asked = GraphQl.str(a, "orderBy", "");
                    String orderBy = asked.isEmpty() ? "Curator" : asked;
                    List<JsonObject> all = list(categoryId == 0 ? List.of() : List.of(categoryId), orderBy);
                    List<JsonObject> cards = new ArrayList<>();
                    for (JsonObject p : Shop.page(all, GraphQl.integer(a, "startIndex", 0), GraphQl.integer(a, "maxCount", 40))) {
                        // the category list adds "https:" to its cards' picture addresses
                        JsonObject card = salePageCard(p);
                        card.addProperty("picUrl", card.get("picUrl").getAsString().replaceFirst("^https:", ""));
                        JsonArray pics = new JsonArray();
                        card.getAsJsonArray("picList").forEach(u -> pics.add(u.getAsString().replaceFirst("^https:", "")));
                        card.add("picList", pics);
                        cards.add(card);
                    }
                    JsonObject o = new JsonObject();
                    o.addProperty("dataSource", "Shop");
                    o.addProperty("listModeDef", "Grid");
                    o.addProperty("orderByDef", orderBy);
                    o.add("salePageList", Shop.array(cards));
                    o.addProperty("shopCategoryId", categoryId);
                    o.add("shopCategoryName", category == null ? null : category.get("name"));
                    o.addProperty("statusDef", category == null && categoryId != 0 ? "NotFound" : "Normal");
                    o.addProperty("totalSize", all.size());
                    JsonObject range = new JsonObject();
                    range.addProperty("min", all.stream().mapToInt(p -> p.get("price").getAsInt()).min().orElse(0));
                    range.addProperty("max", all.stream().mapToInt(p -> p.get("price").getAsInt()).max().orElse(0));
                    o.add("priceRange", range);
                    JsonObject tags = new JsonObject();
                    tags.addProperty("isGroupShowMore", false);
                    tags.add("groups", new JsonArray());
                    o.add("tags", tags);
                    return o;
                })
                .field("promotionList", (a, r) -> {
                    List<JsonObject> out = new ArrayList<>();
                    for (JsonObject p : Shop.objects(shop.list("promotions"), p -> inCategory(p, categoryId))) {
                        // the Promotion fragment's times are GraphQL timestamps (epoch milliseconds)
                        JsonObject o = p.deepCopy();
                        o.addProperty("startTime", Coupons.epochMillis(p.get("startTime").getAsString()));
                        o.addProperty("endTime", Coupons.epochMillis(p.get("endTime").getAsString()));
                        out.add(o);
                    }
                    return out;
                });
    }

    /** Categories as a tree: top levels with childList, each with level, parent and isParent. */
    JsonArray categoryTree() {
        JsonArray out = new JsonArray();
        List<JsonObject> all = Shop.objects(shop.list("categories"), c -> true);
        all.sort(Shop.byNumber("sort"));
        for (JsonObject c : all) {
            if (c.get("parentId").getAsInt() == 0) {
                JsonObject top = category(c, null, 1);
                JsonArray children = new JsonArray();
                for (JsonObject child : all) {
                    if (child.get("parentId").getAsInt() == c.get("id").getAsInt()) {
                        children.add(category(child, c, 2));
                    }
                }
                top.addProperty("isParent", children.size() > 0);
                top.add("childList", children);
                out.add(top);
            }
        }
        return out;
    }

    private static JsonObject category(JsonObject c, JsonObject parent, int level) {
        JsonObject o = new JsonObject();
        o.add("id", c.get("id"));
        o.add("name", c.get("name"));
        o.addProperty("isParent", false);
        o.addProperty("level", level);
        o.addProperty("parentId", parent == null ? 0 : parent.get("id").getAsInt());
        o.add("parentName", parent == null ? null : parent.get("name"));
        o.add("sort", c.get("sort"));
        o.add("childList", new JsonArray());
        return o;
    }

    private GraphQl.Node salePageNode(int id) {
        JsonObject p = salePage(id);
        if (p == null) {
            return null;
        }
        return new GraphQl.Node(null)
                .field("mainInfo", (a, r) -> {
                    JsonObject o = salePageCard(p);
                    o.add("description", p.get("description"));
                    o.add("soldQty", p.get("soldQty"));
                    o.add("categoryIds", p.get("categoryIds"));
                    o.add("skuList", skuList(p));
                    return o;
                })
                .field("subInfo", (a, r) -> {
                    JsonObject o = new JsonObject();
                    o.add("salePageId", p.get("salePageId"));
                    o.add("description", p.get("description"));
                    return o;
                })
                .field("hotList", (a, r) -> {
                    List<JsonObject> cards = new ArrayList<>();
                    for (JsonObject other : list(List.of(p.getAsJsonArray("categoryIds").get(0).getAsInt()), "Sales")) {
                        if (other != p) {
                            cards.add(salePageCard(other));
                        }
                    }
                    return cards;
                })
                .field("layoutTemplate", (a, r) -> new JsonArray())
                .field("realTimeData", (a, r) -> realTime(p))
                .field("sellingQty", (a, r) -> {
                    List<JsonObject> out = new ArrayList<>();
                    for (JsonElement s : p.getAsJsonArray("skus")) {
                        JsonObject o = new JsonObject();
                        o.add("saleProductSKUId", s.getAsJsonObject().get("skuId"));
                        o.add("stockQty", s.getAsJsonObject().get("stock"));
                        out.add(o);
                    }
                    return out;
                });
    }

    private static JsonArray skuList(JsonObject p) {
        JsonArray out = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("skus")) {
            JsonObject s = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.add("saleProductSKUId", s.get("skuId"));
            o.add("name", s.get("name"));
            o.add("price", s.get("price"));
            o.add("suggestPrice", p.get("suggestPrice"));
            o.add("sellingQty", s.get("stock"));
            o.addProperty("isSoldOut", s.get("stock").getAsInt() == 0);
            out.add(o);
        }
        return out;
    }

    private JsonObject realTime(JsonObject p) {
        if (p == null) {
            return null;
        }
        JsonObject o = new JsonObject();
        o.add("salePageId", p.get("salePageId"));
        o.add("price", p.get("price"));
        o.add("suggestPrice", p.get("suggestPrice"));
        o.addProperty("sellingQty", stock(p));
        o.addProperty("isSoldOut", stock(p) == 0);
        o.addProperty("isComingSoon", p.get("sellingStartDateTime").getAsString().compareTo(LocalDateTime.now().toString()) > 0);
        return o;
    }

    // ---- REST shapes ----

    private JsonObject salePageV2Info(int id) {
        JsonObject p = salePage(id);
        if (p == null) {
            return Shop.fail("API0002", "no sale page " + id);
        }
        JsonObject o = (JsonObject) Shop.pascal(salePageCard(p));
        o.remove("__typename");
        // the app reads the group as an object: a page in no group carries none
        o.remove("SalePageGroup");
        o.add("ShortDescription", p.get("description"));
        // the page's long HTML description, which the product page's second screen can zoom into
        if (p.has("descContent")) {
            o.add("SaleProductDescContent", p.get("descContent"));
        }
        // the second screen's video, selling points and specification rows
        if (p.has("youtubeUrl")) {
            o.add("SecondScreenYoutubeURL", p.get("youtubeUrl"));
        }
        if (p.has("sellingPoints")) {
            o.add("SubDescript", p.get("sellingPoints"));
        }
        if (p.has("specs")) {
            JsonArray specs = new JsonArray();
            for (Map.Entry<String, JsonElement> e : p.getAsJsonObject("specs").entrySet()) {
                JsonObject spec = new JsonObject();
                spec.addProperty("Title", e.getKey());
                spec.add("ContentList", e.getValue());
                specs.add(spec);
            }
            o.add("NotKeyPropertyList", specs);
        }
        o.add("SoldQty", p.get("soldQty"));
        // the shop's pay types, which the page's delivery row lists
        JsonArray payTypes = new JsonArray();
        for (JsonElement e : shop.data.getAsJsonObject("payAndShipping").getAsJsonArray("payTypes")) {
            payTypes.add(e.getAsJsonObject().get("typeDef"));
        }
        o.add("PayProfileTypeDefList", payTypes);
        // the delivery row's sheet lists the shop's pay types and shipping types by name; a shipping
        // type's id is its place in the shop's list
        JsonArray payProfiles = new JsonArray();
        for (JsonElement e : shop.data.getAsJsonObject("payAndShipping").getAsJsonArray("payTypes")) {
            JsonObject t = new JsonObject();
            t.add("PayProfileTypeDef", e.getAsJsonObject().get("typeDef"));
            t.add("DisplayString", e.getAsJsonObject().get("typeDesc"));
            payProfiles.add(t);
        }
        o.add("PayProfileTypeList", payProfiles);
        JsonArray shippingTypes = new JsonArray();
        for (JsonElement e : shop.data.getAsJsonObject("payAndShipping").getAsJsonArray("shippingTypes")) {
            JsonObject t = new JsonObject();
            t.addProperty("Id", shippingTypes.size() + 1);
            t.add("DisplayString", e.getAsJsonObject().get("typeDesc"));
            t.add("ShippingProfileTypeDef", e.getAsJsonObject().get("typeDef"));
            shippingTypes.add(t);
        }
        o.add("ShippingTypeList", shippingTypes);
        o.add("SKUPropertySetList", skuPropertySets(p));
        o.addProperty("ShopId", shop.shopId());
        o.add("ShopCategoryId", p.getAsJsonArray("categoryIds").get(0));
        // the second screen's category row shows its name
        o.add("ShopCategoryText", shop.find("categories", "id", p.getAsJsonArray("categoryIds").get(0).getAsInt()).get("name"));
        // the app adds "https:" and ".png" to the picture addresses of this call
        String pic = p.get("picUrl").getAsString().replaceFirst("^https:", "").replaceFirst("\\.png$", "");
        o.addProperty("PicUrl", pic);
        JsonArray images = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("picList")) {
            JsonObject image = new JsonObject();
            image.addProperty("PicUrl", e.getAsString().replaceFirst("^https:", "").replaceFirst("\\.png$", ""));
            image.addProperty("Type", "SalePage");
            images.add(image);
        }
        o.add("ImageList", images);
        // the pictures a tap on the toolbar's product image opens
        o.add("MainImageList", images);
        JsonArray titles = p.has("skuTitles") ? p.getAsJsonArray("skuTitles") : new JsonArray();
        o.addProperty("HasSKU", titles.size() > 0);
        o.addProperty("IsShowStockQty", true);
        // the app reads the page's sale status as a SaleStatus name
        boolean comingSoon = p.get("sellingStartDateTime").getAsString().compareTo(LocalDateTime.now().toString()) > 0;
        o.addProperty("StatusDef", comingSoon ? "NoStart" : stock(p) == 0 ? "SoldOut" : "Normal");
        o.add("MajorList", majorList(p, titles));
        double min = Double.MAX_VALUE;
        double max = 0;
        for (JsonElement e : p.getAsJsonArray("skus")) {
            min = Math.min(min, e.getAsJsonObject().get("price").getAsDouble());
            max = Math.max(max, e.getAsJsonObject().get("price").getAsDouble());
        }
        o.addProperty("MinPrice", min);
        o.addProperty("MaxPrice", max);
        o.add("MinSuggestPrice", p.get("suggestPrice"));
        o.add("MaxSuggestPrice", p.get("suggestPrice"));
        // the promotions the page takes part in: by its id, its categories or an engine group's category
        JsonArray promotions = new JsonArray();
        for (JsonElement e : shop.list("promotions")) {
            JsonObject promotion = e.getAsJsonObject();
            boolean takesPart = Promotions.covers(promotion, p);
            for (JsonElement g : promotion.has("groups") ? promotion.getAsJsonArray("groups") : new JsonArray()) {
                takesPart |= inCategory(p, g.getAsJsonObject().get("categoryId").getAsInt());
            }
            if (takesPart) {
                JsonObject item = new JsonObject();
                item.add("Id", promotion.get("id"));
                item.add("Title", promotion.get("name"));
                item.add("TypeDef", promotion.get("promotionConditionType"));
                item.add("DiscountTypeDef", promotion.get("promotionConditionDiscountType"));
                item.addProperty("StartDateTime", "/Date(" + Coupons.epochMillis(promotion.get("startTime").getAsString()) + ")/");
                item.addProperty("EndDateTime", "/Date(" + Coupons.epochMillis(promotion.get("endTime").getAsString()) + ")/");
                item.addProperty("IsPromotionEngine", promotion.has("engine"));
                item.add("SalePagePromotionLabel", promotion.get("name"));
                // a promotion kept to one member card names that card as its target tier
                JsonArray tiers = new JsonArray();
                for (JsonElement c : promotion.has("memberCardId") ? shop.section("memberZone").getAsJsonArray("memberCards") : new JsonArray()) {
                    if (c.getAsJsonObject().get("Id").equals(promotion.get("memberCardId"))) {
                        JsonObject tier = new JsonObject();
                        tier.add("CrmShopMemberCardName", c.getAsJsonObject().get("Name"));
                        tiers.add(tier);
                    }
                }
                item.add("PromotionTargetMemberTierList", tiers);
                promotions.add(item);
            }
        }
        o.add("Promotions", promotions);
        // the gift sale pages that come with the page, which it lists first among its offers
        JsonArray gifts = new JsonArray();
        for (JsonElement g : p.has("giftSalePageIds") ? p.getAsJsonArray("giftSalePageIds") : new JsonArray()) {
            JsonObject gift = new JsonObject();
            gift.add("Id", g);
            gift.add("Title", salePage(g.getAsInt()).get("title"));
            gifts.add(gift);
        }
        o.add("Gifts", gifts);
        return Shop.ok(o);
    }

    /** "Color:White;Size:M": each SKU property title with the SKU's value for it. */
    private static String propertyNameSet(JsonArray titles, JsonObject sku) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < titles.size(); i++) {
            b.append(i == 0 ? "" : ";").append(titles.get(i).getAsString()).append(':')
                    .append(sku.getAsJsonArray("values").get(i).getAsString());
        }
        return b.toString();
    }

    private static JsonArray skuPropertySets(JsonObject p) {
        JsonArray titles = p.has("skuTitles") ? p.getAsJsonArray("skuTitles") : new JsonArray();
        JsonArray out = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("skus")) {
            JsonObject s = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.add("SaleProductSKUId", s.get("skuId"));
            o.addProperty("PropertyNameSet", propertyNameSet(titles, s));
            o.addProperty("IsShow", true);
            o.add("OnceQty", s.has("onceQty") ? s.get("onceQty") : new com.google.gson.JsonPrimitive(0));
            o.add("SellingQty", s.get("stock"));
            o.add("StockQty", s.get("stock"));
            o.add("Price", s.get("price"));
            o.add("SuggestPrice", p.get("suggestPrice"));
            out.add(o);
        }
        return out;
    }

    /** One major entry (a page without SKU options has one too) listing each SKU property with the values its SKUs have, in order. */
    private static JsonArray majorList(JsonObject p, JsonArray titles) {
        JsonArray skuList = new JsonArray();
        for (int i = 0; i < titles.size(); i++) {
            String title = titles.get(i).getAsString();
            JsonArray properties = new JsonArray();
            List<String> seen = new ArrayList<>();
            for (JsonElement e : p.getAsJsonArray("skus")) {
                String value = e.getAsJsonObject().getAsJsonArray("values").get(i).getAsString();
                if (!seen.contains(value)) {
                    seen.add(value);
                    JsonObject property = new JsonObject();
                    property.addProperty("Name", value);
                    property.addProperty("PropertyNameSet", title + ":" + value);
                    properties.add(property);
                }
            }
            JsonObject sku = new JsonObject();
            sku.addProperty("Title", title);
            sku.add("PropertyList", properties);
            skuList.add(sku);
        }
        JsonArray majors = new JsonArray();
        JsonObject major = new JsonObject();
        major.add("SKUList", skuList);
        majors.add(major);
        return majors;
    }

    private JsonElement sellingQtyList(ShopServer.Request r) {
        JsonArray out = new JsonArray();
        JsonElement skuIds = r.json != null && r.json.isJsonObject() ? r.jsonObject().get("SaleProductSKUIdList") : null;
        if (skuIds != null) {
            // the SKU dialog asks by SKU ids, comma separated
            for (String id : skuIds.getAsString().split(",")) {
                JsonObject s = id.isBlank() ? null : sku(Integer.parseInt(id.trim()));
                if (s != null) {
                    JsonObject o = new JsonObject();
                    o.add("SaleProductSKUId", s.get("skuId"));
                    o.add("SellingQty", s.get("stock"));
                    o.add("StockQty", s.get("stock"));
                    out.add(o);
                }
            }
            // the app reads this answer as the bare list
            return out;
        }
        JsonElement ids = r.json != null && r.json.isJsonArray() ? r.json : r.jsonObject().get("salePageIdList");
        if (ids == null) {
            ids = new JsonArray();
            for (String s : r.str("salePageIdList", "").split(",")) {
                if (!s.isBlank()) {
                    ids.getAsJsonArray().add(Integer.parseInt(s.trim()));
                }
            }
        }
        for (JsonElement id : ids.getAsJsonArray()) {
            JsonObject p = salePage(id.getAsInt());
            if (p != null) {
                for (JsonElement e : p.getAsJsonArray("skus")) {
                    JsonObject o = new JsonObject();
                    o.add("SalePageId", p.get("salePageId"));
                    o.add("SaleProductSKUId", e.getAsJsonObject().get("skuId"));
                    o.add("SellingQty", e.getAsJsonObject().get("stock"));
                    out.add(o);
                }
            }
        }
        return Shop.ok(out);
    }

    /** Sale pages of one category (categoryId), sorted by orderBy/orderby, paged. */
    private JsonObject salePageListReply(ShopServer.Request r) {
        int categoryId = r.integer("categoryId", 0);
        List<JsonObject> all = list(categoryId == 0 ? List.of() : List.of(categoryId),
                r.str("orderBy", r.str("orderby", "Curator")));
        JsonObject o = new JsonObject();
        o.addProperty("TotalSize", all.size());
        o.add("SalePageList", shortList(all, r.integer("startIndex", 0), r.integer("maxCount", 40)));
        return Shop.ok(o);
    }

    /** A page of one brand's sale pages (of one category when asked for), in the asked order. */
    private JsonObject brandSalePageList(ShopServer.Request r) {
        String brandId = r.str("brandId", "");
        List<JsonObject> brands = Shop.objects(shop.list("brands"), b -> b.get("brandId").getAsString().equals(brandId));
        if (brands.isEmpty()) {
            return Shop.fail("API0002", "no such brand: " + brandId);
        }
        int categoryId = r.integer("categoryId", 0);
        List<JsonObject> all = list(categoryId == 0 ? List.of() : List.of(categoryId), r.str("orderBy", "Curator"));
        all.removeIf(p -> !p.has("brandId") || !p.get("brandId").getAsString().equals(brandId));
        JsonObject o = new JsonObject();
        o.add("BrandName", brands.get(0).get("name"));
        o.addProperty("TotalSize", all.size());
        o.add("SalePageList", shortList(all, r.integer("startIndex", 0), r.integer("maxCount", 40)));
        return Shop.ok(o);
    }

    /** A page of sale pages as the REST lists give them (SalePageShort: PascalCase). */
    JsonArray shortList(List<JsonObject> all, int startIndex, int maxCount) {
        JsonArray out = new JsonArray();
        for (JsonObject p : Shop.page(all, startIndex, maxCount)) {
            JsonObject o = (JsonObject) Shop.pascal(salePageCard(p));
            o.remove("__typename");
            out.add(o);
        }
        return out;
    }

    // ---- search ----

    private boolean matches(JsonObject p, String keyword) {
        String k = keyword.toLowerCase(Locale.ROOT).trim();
        if (k.isEmpty() || p.get("title").getAsString().toLowerCase(Locale.ROOT).contains(k)) {
            return true;
        }
        for (JsonElement w : p.getAsJsonArray("keywords")) {
            if (w.getAsString().startsWith(k)) {
                return true;
            }
        }
        return false;
    }

    private JsonObject searchProducts(JsonObject a) {
        String keyword = GraphQl.str(a, "keyword", "");
        JsonObject options = a.has("queryOption") && a.get("queryOption").isJsonObject() ? a.getAsJsonObject("queryOption") : new JsonObject();
        JsonObject paging = a.has("paging") && a.get("paging").isJsonObject() ? a.getAsJsonObject("paging") : new JsonObject();
        List<JsonObject> found = Shop.objects(shop.list("salePages"), p -> matches(p, keyword));
        if (options.has("categoryId") && !options.get("categoryId").isJsonNull()) {
            int c = options.get("categoryId").getAsInt();
            found.removeIf(p -> !inCategory(p, c));
        }
        if (options.has("minPrice") && !options.get("minPrice").isJsonNull()) {
            double min = options.get("minPrice").getAsDouble();
            found.removeIf(p -> p.get("price").getAsDouble() < min);
        }
        if (options.has("maxPrice") && !options.get("maxPrice").isJsonNull()) {
            double max = options.get("maxPrice").getAsDouble();
            found.removeIf(p -> p.get("price").getAsDouble() > max);
        }
        Comparator<JsonObject> order = comparator(GraphQl.str(options, "orderBy", ""));
        if (order != null) {
            found.sort(order);
        }
        int start = GraphQl.integer(paging, "start", GraphQl.integer(paging, "startIndex", 0));
        int length = GraphQl.integer(paging, "count", GraphQl.integer(paging, "maxCount", 20));
        List<JsonObject> page = Shop.page(found, start, length);
        List<JsonObject> cards = new ArrayList<>();
        for (JsonObject p : page) {
            JsonObject card = salePageCard(p);
            card.addProperty("__typename", "SalePageFromSearch");
            // the results' single-picture cards add "https:" to picUrl; the picture pager shows picList as given
            card.addProperty("picUrl", card.get("picUrl").getAsString().replaceFirst("^https:", ""));
            cards.add(card);
        }
        JsonObject range = new JsonObject();
        range.addProperty("min", found.stream().mapToInt(p -> p.get("price").getAsInt()).min().orElse(0));
        range.addProperty("max", found.stream().mapToInt(p -> p.get("price").getAsInt()).max().orElse(0));
        JsonObject pagingOut = new JsonObject();
        pagingOut.addProperty("next", start + page.size() < found.size() ? start + page.size() : -1);
        pagingOut.addProperty("length", page.size());
        pagingOut.addProperty("totalLength", found.size());
        JsonObject o = new JsonObject();
        o.add("salePageList", Shop.array(cards));
        o.add("priceRange", range);
        o.add("paging", pagingOut);
        return o;
    }

    private JsonObject searchCategories(String keyword) {
        JsonArray categories = new JsonArray();
        int total = 0;
        for (JsonElement e : categoryTree()) {
            JsonObject top = e.getAsJsonObject();
            JsonArray children = new JsonArray();
            int inTop = 0;
            for (JsonElement ce : top.getAsJsonArray("childList")) {
                int id = ce.getAsJsonObject().get("id").getAsInt();
                if (shop.list("salePages").asList().stream().anyMatch(p -> inCategory(p.getAsJsonObject(), id) && matches(p.getAsJsonObject(), keyword))) {
                    JsonObject child = new JsonObject();
                    child.addProperty("id", id);
                    child.add("name", ce.getAsJsonObject().get("name"));
                    children.add(child);
                }
            }
            int topId = top.get("id").getAsInt();
            inTop = (int) shop.list("salePages").asList().stream()
                    .filter(p -> inCategory(p.getAsJsonObject(), topId) && matches(p.getAsJsonObject(), keyword)).count();
            if (inTop > 0) {
                JsonObject o = new JsonObject();
                o.addProperty("id", topId);
                o.add("name", top.get("name"));
                o.add("childCategories", children);
                categories.add(o);
                total += inTop;
            }
        }
        JsonObject o = new JsonObject();
        o.add("categories", categories);
        o.addProperty("totalSize", total);
        return o;
    }

    private JsonObject suggest(String keyword) {
        JsonArray out = new JsonArray();
        String k = keyword.toLowerCase(Locale.ROOT);
        for (JsonElement e : shop.list("salePages")) {
            for (JsonElement w : e.getAsJsonObject().getAsJsonArray("keywords")) {
                boolean seen = out.asList().stream().anyMatch(x -> x.getAsJsonObject().get("termText").getAsString().equals(w.getAsString()));
                if (!k.isEmpty() && w.getAsString().startsWith(k) && !seen) {
                    JsonObject term = new JsonObject();
                    term.add("termText", w);
                    out.add(term);
                }
            }
        }
        JsonObject o = new JsonObject();
        o.add("suggestKeywords", out);
        return o;
    }
}
