// The shop server's stand-in (see ShopServer): home content, banners and the splash ad, categories and brands,
// search with filters and sorts, suggestions, product details and specs, recommendations, favourites.
package com.torbenia.stub.shop;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torbenia.stub.shop.Model.Banner;
import com.torbenia.stub.shop.Model.Brand;
import com.torbenia.stub.shop.Model.Category;
import com.torbenia.stub.shop.Model.ComposeItem;
import com.torbenia.stub.shop.Model.CouponTemplate;
import com.torbenia.stub.shop.Model.HomeItem;
import com.torbenia.stub.shop.Model.HomeSection;
import com.torbenia.stub.shop.Model.HomeTab;
import com.torbenia.stub.shop.Model.Keyword;
import com.torbenia.stub.shop.Model.OfflineShop;
import com.torbenia.stub.shop.Model.Param;
import com.torbenia.stub.shop.Model.Product;
import com.torbenia.stub.shop.Model.Promotion;
import com.torbenia.stub.shop.Model.Sku;
import com.torbenia.stub.shop.Model.User;
import com.torbenia.stub.shop.Model.UserCoupon;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import static com.torbenia.stub.shop.Json.arr;
import static com.torbenia.stub.shop.Json.obj;
import static com.torbenia.stub.shop.Json.yuan;
import static com.torbenia.stub.shop.Json.yuanStr;

/**
 * Maps request paths to handlers through register, and each handler reads its fields from the
 * Call, looks up products, SKUs, brands, coupons and seed content in the shared ShopState, and
 * builds its Gson reply with obj, arr and the Render helpers. Search works in two passes: the
 * keyword, brand, category, activity and coupon fields pick the candidates, then the client's
 * filter selections narrow them before sorting and paging. The brand, category and oversea filter
 * options are drawn from the candidates, so they stay offered after one is chosen. The favourite,
 * stock-notice and recommendation handlers read or change the logged-in User's favourites and
 * stockNotify collections.
 */
final class CatalogApi {
    private CatalogApi() {
    }

    static void register(Router r) {
        // MainPageApiService
        r.post("/api/digital/content/home/newTab", CatalogApi::homeTabs);
        r.post("/api/digital/content/home/newTab/content", CatalogApi::homeTabContent);
        r.post("/api/digital/content/topBanner", CatalogApi::topBanner);
        r.post("/api/digital/content/splashAd", CatalogApi::splashAd);
        r.post("/api/digital/content/configure", CatalogApi::configure);
        r.post("/api/digital/shop/offlineShopList", CatalogApi::shops);
        r.get("/api/digital/live/get", c -> obj("isShow", c.st.seed.live.isShow, "target", c.st.seed.live.target));
        // CommonService
        r.get("/api/digital/common/time", c -> c.st.now());
        // CategoryApiService
        r.post("/api/digital/category/new-category-cms-info", CatalogApi::categories);
        r.post("/api/digital/brand/all-brand-info", CatalogApi::brands);
        // SearchApiService (and CartApiService.requestSearch)
        r.post("/api/digital/product/search", CatalogApi::search);
        r.post("/api/digital/product/search/suggest", CatalogApi::suggest);
        r.post("/api/digital/content/turn/keyword", CatalogApi::turnKeywords);
        r.post("/api/digital/content/search-page-content", CatalogApi::searchPage);
        // ProductDetailsService
        r.post("/api/digital/product/detail", CatalogApi::detail);
        r.post("/api/digital/product/spec-skus", CatalogApi::specSkus);
        r.post("/api/digital/product/list-combo-by-sku", CatalogApi::combos);
        r.post("/api/digital/product/list-by-brand", c -> recommend(c, "brand"));
        r.post("/api/digital/product/list-by-shop", c -> recommend(c, "shop"));
        r.post("/api/digital/product/recommendByProduct", c -> recommend(c, "product"));
        r.post("/api/digital/product/stock-notify", CatalogApi::stockNotify);
        r.post("/api/digital/product/stock-notify-subscribed", c -> {
            User u = c.user();
            Sku s = c.st.sku(c.str("spuId"), c.str("skuId"));
            return u.stockNotify.contains(s.skuId);
        });
        r.post("/api/digital/favourite/add", CatalogApi::addFavourite);
        r.post("/api/digital/favourite/delete", CatalogApi::deleteFavourite);
        r.post("/api/digital/favourite/list", CatalogApi::favourites);
        // RecommendService
        r.post("/api/digital/product/recommend", c -> recommend(c, "all"));
    }

    static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    static String productTarget(Sku s) {
        return "torbenia://p/productDetails?spuId=" + s.product.spuId + "&skuId=" + s.skuId;
    }

    // ------------------------------------------------------------------ home

    private static Object homeTabs(Call c) {
        JsonArray tabs = new JsonArray();
        for (HomeTab t : c.st.seed.homeTabs) {
            tabs.add(obj("campaignId", t.id, "campaignName", t.name, "content", arr(), "id", t.id,
                    "meta", c.r.homeMeta("title", t.name, "name", t.name), "metaType", "text", "name", t.name,
                    "subType", "", "type", "tab", "target", ""));
        }
        return obj("content", tabs, "id", "home", "metaType", "", "name", "首页", "type", "page", "meta", c.r.homeMeta());
    }

    /** HomePageModel of one tab: sections (TabInnerDetailsModel) whose subType 204..209 picks the module. */
    private static Object homeTabContent(Call c) {
        String id = c.required("id", "id");
        User u = c.userOrNull();
        HomeTab tab = null;
        for (HomeTab t : c.st.seed.homeTabs) if (t.id.equals(id)) tab = t;
        if (tab == null) throw ApiError.notFound("频道不存在");
        JsonArray sections = new JsonArray();
        for (HomeSection s : tab.sections) {
            JsonArray items = new JsonArray();
            for (HomeItem it : s.items) {
                JsonObject item = homeItem(c, s, it, u);
                if (item != null) items.add(item);
            }
            sections.add(obj("campaignId", s.id, "campaignName", s.name, "content", items, "id", s.id,
                    "meta", c.r.homeMeta("title", s.title, "subTitle", s.subTitle, "imageUrl", c.r.img(s.image),
                            "target", s.target, "name", s.name, "campaignId", s.id),
                    "metaType", "text", "name", s.name, "subType", s.subType, "type", "module", "target", s.target));
        }
        return obj("content", sections, "id", tab.id, "metaType", "", "name", tab.name, "type", "tab", "meta", c.r.homeMeta("title", tab.name));
    }

    private static JsonObject homeItem(Call c, HomeSection s, HomeItem it, User u) {
        String id, name, target, metaType;
        JsonObject meta;
        if (it.spuId != null) {
            Product p = c.st.products.get(it.spuId);
            if (p == null || !p.onShelf()) return null;
            id = p.spuId;
            name = p.name;
            target = productTarget(p.defaultSku());
            meta = c.r.productMeta(p, u);
            metaType = "product";
        } else if (it.brandId != null) {
            Brand b = c.st.brands.get(it.brandId);
            if (b == null) return null;
            id = b.id;
            name = b.enName;
            target = "torbenia://p/productsByBrand?brandId=" + b.id;
            meta = c.r.homeMeta("imageUrl", c.r.img(b.logo), "title", b.enName, "subTitle", b.cnName, "name", b.enName,
                    "brandName", b.enName, "target", target);
            metaType = "image";
        } else {
            id = it.id;
            name = it.name;
            target = it.target;
            meta = c.r.homeMeta("imageUrl", c.r.img(it.image), "title", it.title == null ? it.name : it.title,
                    "subTitle", it.subTitle == null ? "" : it.subTitle, "name", it.name, "target", it.target);
            metaType = "image";
        }
        return obj("campaignName", s.name, "content", arr(), "id", id, "meta", meta, "metaType", metaType, "name", name,
                "subType", s.subType, "target", target, "type", metaType, "campaignId", s.id,
                "showMore", false, "isExposed", false, "exposedTime", 0);
    }

    static JsonObject bannerItem(Call c, Banner b) {
        return obj("campaignName", b.campaignName, "content", arr(), "id", b.id,
                "meta", c.r.homeMeta("imageUrl", c.r.img(b.image), "title", b.name, "name", b.name, "target", b.target,
                        "campaignId", b.campaignId),
                "metaType", "image", "name", b.name, "subType", "", "target", b.target, "type", "banner",
                "campaignId", b.campaignId);
    }

    /** BannerContentModel: {content: [{meta: {imageUrl}, target, name, campaignId, campaignName}]}. */
    private static Object topBanner(Call c) {
        JsonArray items = new JsonArray();
        for (Banner b : c.st.seed.banners) items.add(bannerItem(c, b));
        return obj("id", "topBanner", "name", "顶部轮播", "type", "banner", "metaType", "image", "content", items);
    }

    /** The splash ad while it runs; an empty content list outside its dates. */
    private static Object splashAd(Call c) {
        Banner s = c.st.seed.splashAd;
        JsonArray items = new JsonArray();
        if (s != null) {
            long start = c.st.startedAt - s.startDaysAgo * ShopState.DAY, end = start + s.validDays * ShopState.DAY;
            long now = c.st.now();
            if (now >= start && now <= end) {
                JsonObject item = bannerItem(c, s);
                item.getAsJsonObject("meta").addProperty("dateStart", start);
                item.getAsJsonObject("meta").addProperty("dateEnd", end);
                items.add(item);
            }
        }
        return obj("id", "splashAd", "name", "开屏广告", "type", "splash", "metaType", "image", "content", items);
    }

    private static Object configure(Call c) {
        JsonObject cfg = c.st.seed.config.deepCopy();
        for (String k : new String[]{"shareInfoMiniprogramImageUrl", "productDetailsSloganUrl"}) {
            if (cfg.has(k)) cfg.addProperty(k, c.r.img(cfg.get(k).getAsString()));
        }
        return cfg;
    }

    /** ShopperModel: the offline shops of each business, by city. */
    private static Object shops(Call c) {
        Map<String, Map<String, JsonArray>> groups = new LinkedHashMap<>();
        for (String g : new String[]{"TORBENIA", "INTROLEMON", "MARIENBAD"}) groups.put(g, new LinkedHashMap<>());
        int count = 0;
        for (OfflineShop s : c.st.seed.shops) {
            Map<String, JsonArray> byCity = groups.computeIfAbsent(s.group, k -> new LinkedHashMap<>());
            int business = s.group.equals("TORBENIA") ? 1 : s.group.equals("INTROLEMON") ? 2 : 3;
            byCity.computeIfAbsent(s.city, k -> new JsonArray()).add(obj(
                    "address", s.address, "banner", c.r.img("img/shop-" + (count + 1) + ".png"), "belongBusiness", business,
                    "city", s.city, "district", s.district, "isOffline", 1, "logo", c.r.img(c.st.seed.shop.logo),
                    "name", s.name, "openingTime", s.openingTime, "province", s.province, "provinceId", "", "shopStatus", 0));
            count++;
        }
        JsonObject out = new JsonObject();
        for (Map.Entry<String, Map<String, JsonArray>> g : groups.entrySet()) {
            JsonArray cities = new JsonArray();
            for (Map.Entry<String, JsonArray> e : g.getValue().entrySet()) cities.add(obj("cityName", e.getKey(), "shopperList", e.getValue()));
            out.add(g.getKey(), cities);
        }
        out.addProperty("count", count);
        return out;
    }

    // ------------------------------------------------------------------ categories and brands

    private static JsonObject categoryBody(Call c, Category cat) {
        JsonArray items = new JsonArray();
        for (Category ch : cat.children) items.add(categoryBody(c, ch));
        return obj("id", cat.id, "name", cat.name, "image", c.r.img(cat.image), "items", items);
    }

    /** category.bean.resp.Category: header (recommendation), hot brands, the three-level category tree. */
    private static Object categories(Call c) {
        JsonArray headerItems = new JsonArray();
        if (!c.st.seed.banners.isEmpty()) {
            Banner b = c.st.seed.banners.get(0);
            headerItems.add(c.r.operate(b.id, b.name, "image", "", "image",
                    obj("imageUrl", c.r.img(b.image), "width", "750", "height", "300", "unit", "px"), b.target, b.campaignId, b.campaignName, null));
        }
        JsonArray header = arr(c.r.operate("header", "推荐", "category-header", "", "text", obj("title", "推荐"), "", "", "", headerItems));
        JsonArray brandItems = new JsonArray();
        for (Brand b : c.st.brands.values()) {
            brandItems.add(c.r.operate(b.id, b.enName, "brand", "", "text", obj("title", b.enName, "subTitle", b.cnName),
                    "torbenia://p/productsByBrand?brandId=" + b.id, "", "", null));
        }
        JsonObject hotBrands = c.r.operate("hotBrands", "热门品牌", "brand", "", "text",
                obj("title", "热门品牌", "subTitle", "全部品牌", "isHot", "false"), "torbenia://p/brands", "", "", brandItems);
        JsonArray tree = new JsonArray();
        for (Category top : c.st.seed.categories) tree.add(categoryBody(c, top));
        return obj("header", header, "hotBrands", hotBrands, "categories", tree, "footer", arr());
    }

    /** List<LetterBrandGroup> by the first letter of the English name. */
    private static Object brands(Call c) {
        TreeMap<String, JsonArray> byLetter = new TreeMap<>();
        List<Brand> sorted = new ArrayList<>(c.st.brands.values());
        sorted.sort(Comparator.comparing(b -> b.enName));
        for (Brand b : sorted) {
            String letter = b.enName.isEmpty() ? "#" : b.enName.substring(0, 1).toUpperCase(Locale.ROOT);
            if (!letter.matches("[A-Z]")) letter = "#";
            byLetter.computeIfAbsent(letter, k -> new JsonArray())
                    .add(obj("id", b.id, "enName", b.enName, "cnName", b.cnName, "image", c.r.img(b.logo)));
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonArray> e : byLetter.entrySet()) out.add(obj("firstLetter", e.getKey(), "brands", e.getValue()));
        return out;
    }

    // ------------------------------------------------------------------ search

    static boolean matches(Call c, Product p, String keyword) {
        if (keyword == null || keyword.isBlank()) return true;
        StringBuilder hay = new StringBuilder(p.name).append(' ').append(p.brand.enName).append(' ').append(p.brand.cnName);
        for (Category cat : p.category.chain()) hay.append(' ').append(cat.name);
        for (String t : p.tags) hay.append(' ').append(t);
        for (Sku s : p.skus) hay.append(' ').append(s.specValue);
        String h = hay.toString().toLowerCase(Locale.ROOT);
        for (String token : keyword.toLowerCase(Locale.ROOT).trim().split("\\s+")) if (!h.contains(token)) return false;
        return true;
    }

    /** Does any of the coupons (user coupon ids or coupon ids) cover one of the product's SKUs? */
    private static boolean coveredByCoupon(Call c, Product p, List<String> ids, User u) {
        for (String id : ids) {
            CouponTemplate t = c.st.couponTemplates.get(id);
            if (t == null && u != null) {
                UserCoupon uc = c.st.userCoupon(u, id);
                if (uc != null) t = uc.tpl;
            }
            if (t == null) continue;
            for (Sku s : p.skus) if (c.st.couponCovers(t, p, s.skuId)) return true;
        }
        return false;
    }

    private static JsonObject rule(String id, String name, String displayType, List<String[]> items, Set<String> checked) {
        JsonArray a = new JsonArray();
        for (String[] it : items) a.add(obj("checked", checked.contains(it[0]), "id", it[0], "name", it[1]));
        return obj("displayDirection", "vertical", "displayType", displayType, "id", id, "items", a, "name", name);
    }

    private static final String[][] PRICE_RANGES = {{"0-200", "¥0-200"}, {"200-500", "¥200-500"}, {"500-", "¥500以上"}};

    private static boolean inPriceRange(long cents, String range) {
        String[] p = range.split("-", -1);
        long lo = p[0].isEmpty() ? 0 : Long.parseLong(p[0]) * 100;
        long hi = p.length < 2 || p[1].isEmpty() ? Long.MAX_VALUE : Long.parseLong(p[1]) * 100;
        return cents >= lo && cents < hi;
    }

    /**
     * SearchResultModel (and the cart's SearchModel): products on the shelf matching the keyword, brands,
     * categories, activities (promotion ids) and coupons; filtered by the quick/normal filters it offers
     * (in stock, overseas, brand, category, price range) and sorted by default/sales/new/price.
     */
    private static Object search(Call c) {
        User u = c.userOrNull();
        String keyword = c.str("keyword");
        List<String> brandIds = c.strings("brandIds");
        List<String> categoryIds = c.strings("categoryIds");
        List<String> activityIds = new ArrayList<>();
        for (String k : new String[]{"activityIds", "promotionIds"}) if (c.strings(k) != null) activityIds.addAll(c.strings(k));
        List<String> couponIds = new ArrayList<>();
        for (String k : new String[]{"couponIds", "userCouponIds"}) if (c.strings(k) != null) couponIds.addAll(c.strings(k));
        couponIds.removeIf(s -> s == null || s.isEmpty());
        activityIds.removeIf(s -> s == null || s.isEmpty());

        List<Product> candidates = new ArrayList<>();
        for (Product p : c.st.products.values()) {
            if (!p.onShelf() || !matches(c, p, keyword)) continue;
            if (brandIds != null && !brandIds.isEmpty() && !brandIds.contains(p.brandId)) continue;
            if (categoryIds != null && !categoryIds.isEmpty()) {
                boolean in = false;
                for (String cat : categoryIds) if (c.st.inCategory(p, cat)) in = true;
                if (!in) continue;
            }
            if (!activityIds.isEmpty()) {
                boolean in = false;
                for (String a : activityIds) {
                    Promotion pm = c.st.promotions.get(a);
                    if (pm != null && (pm.inScope(p) || p.skus.stream().anyMatch(s -> pm.exchangeFor(s.skuId) != null))) in = true;
                    // a coupon's 去使用 (PreferentialRepo, promotion type 1) sends the user coupon's id here
                    if (pm == null && coveredByCoupon(c, p, List.of(a), u)) in = true;
                }
                if (!in) continue;
            }
            if (!couponIds.isEmpty() && !coveredByCoupon(c, p, couponIds, u)) continue;
            candidates.add(p);
        }

        Map<String, Set<String>> filters = new HashMap<>();
        com.google.gson.JsonArray fs = c.array("filters");
        if (fs != null) {
            for (JsonElement e : fs) {
                if (!e.isJsonObject()) continue;
                String id = Json.str(e.getAsJsonObject(), "id");
                JsonArray items = Json.array(e.getAsJsonObject(), "items");
                Set<String> ids = new LinkedHashSet<>();
                if (items != null) for (JsonElement it : items) if (it.isJsonObject() && Json.str(it.getAsJsonObject(), "id") != null) ids.add(Json.str(it.getAsJsonObject(), "id"));
                if (id != null && !ids.isEmpty()) filters.put(id, ids);
            }
        }
        Set<String> none = new HashSet<>();
        List<Product> result = new ArrayList<>();
        for (Product p : candidates) {
            Sku s = p.defaultSku();
            if (filters.containsKey("inStock") && p.totalStock() <= 0) continue;
            if (filters.containsKey("oversea") && !p.international) continue;
            if (filters.containsKey("brand") && !filters.get("brand").contains(p.brandId)) continue;
            if (filters.containsKey("category") && !filters.get("category").contains(p.categoryId)) continue;
            if (filters.containsKey("price")) {
                boolean in = false;
                for (String range : filters.get("price")) if (inPriceRange(s.priceCents, range)) in = true;
                if (!in) continue;
            }
            result.add(p);
        }

        JsonObject sort = Json.object(c.body, "sort");
        String sortId = sort == null ? "default" : Json.str(sort, "id", "field");
        if (sortId == null || sortId.isEmpty()) sortId = "default";
        boolean asc = sort != null && Json.bool(sort, "asc", false);
        switch (sortId) {
            case "price":
                result.sort(Comparator.comparingLong(p -> p.defaultSku().priceCents));
                if (!asc) java.util.Collections.reverse(result);
                break;
            case "sales":
                result.sort((a, b) -> Integer.compare(b.sales, a.sales));
                break;
            case "new":
                result.sort(Comparator.comparingInt(p -> p.daysOnShelf));
                break;
            default:
                break;
        }

        int pageIndex = c.pageIndex(), pageSize = c.pageSize(20);
        JsonArray content = new JsonArray();
        for (Product p : ShopState.page(result, pageIndex, pageSize)) content.add(c.r.productCard(p, u));

        List<String[]> brandItems = new ArrayList<>(), catItems = new ArrayList<>(), prices = new ArrayList<>();
        Set<String> seenB = new LinkedHashSet<>(), seenC = new LinkedHashSet<>();
        boolean anyOversea = false;
        for (Product p : candidates) {
            if (seenB.add(p.brandId)) brandItems.add(new String[]{p.brandId, p.brand.enName});
            if (seenC.add(p.categoryId)) catItems.add(new String[]{p.categoryId, p.category.name});
            anyOversea |= p.international;
        }
        for (String[] pr : PRICE_RANGES) prices.add(pr);
        JsonArray quick = new JsonArray();
        quick.add(rule("inStock", "仅看有货", "radio", List.<String[]>of(new String[]{"1", "仅看有货"}), filters.getOrDefault("inStock", none)));
        if (anyOversea) quick.add(rule("oversea", "海外购", "radio", List.<String[]>of(new String[]{"1", "海外购"}), filters.getOrDefault("oversea", none)));
        JsonArray normal = new JsonArray();
        normal.add(rule("brand", "品牌", "checkbox", brandItems, filters.getOrDefault("brand", none)));
        normal.add(rule("category", "分类", "checkbox", catItems, filters.getOrDefault("category", none)));
        normal.add(rule("price", "价格", "radio", prices, filters.getOrDefault("price", none)));
        boolean priceSort = "price".equals(sortId);
        JsonArray sorts = arr(
                obj("id", "default", "items", arr(), "name", "综合"),
                obj("id", "sales", "items", arr(), "name", "销量"),
                obj("id", "new", "items", arr(), "name", "新品"),
                obj("id", "price", "items", arr(obj("checked", priceSort && asc, "id", "asc", "name", "asc"),
                        obj("checked", priceSort && !asc, "id", "desc", "name", "desc")), "name", "价格"));
        return obj("content", content, "normalFilters", normal, "nomalFilters", normal,
                "pageFooter", ShopState.lastPage(result.size(), pageIndex, pageSize),
                "pageIndex", pageIndex, "pageSize", pageSize, "recordsCount", result.size(),
                "quickFilters", quick, "sortFields", sorts);
    }

    /** SearchSuggestModel: product names, brands and categories containing the keyword. */
    private static Object suggest(Call c) {
        String kw = c.str("keyword");
        JsonArray words = new JsonArray(), brands = new JsonArray(), cats = new JsonArray();
        if (kw != null && !kw.isBlank()) {
            String k = kw.trim().toLowerCase(Locale.ROOT);
            Set<String> seen = new LinkedHashSet<>();
            for (Product p : c.st.products.values()) {
                if (!p.onShelf()) continue;
                if (p.name.toLowerCase(Locale.ROOT).contains(k) || p.brand.enName.toLowerCase(Locale.ROOT).contains(k)
                        || p.brand.cnName.contains(k)) seen.add(p.name);
            }
            for (String s : seen) if (words.size() < 8) words.add(obj("keyword", s));
            for (Brand b : c.st.brands.values()) {
                if (b.enName.toLowerCase(Locale.ROOT).contains(k) || b.cnName.contains(k)) brands.add(obj("brandId", b.id, "brandName", b.enName));
            }
            for (Category cat : c.st.categories.values()) {
                if (cat.name.toLowerCase(Locale.ROOT).contains(k)) cats.add(obj("categoryId", cat.id, "categoryName", cat.name));
            }
        }
        return obj("suggestBrands", brands, "suggestCategories", cats, "suggestKeywords", words);
    }

    /** List<OperateContent>: metaText title is shown, subTitle is searched. */
    private static Object turnKeywords(Call c) {
        JsonArray out = new JsonArray();
        int i = 0;
        for (Keyword k : c.st.seed.turnKeywords) {
            out.add(c.r.operate("TK" + (++i), k.title, "keyword", "", "text", obj("title", k.title, "subTitle", k.keyword, "isHot", "false"),
                    "torbenia://p/productsBySearch?keyword=" + enc(k.keyword), "", "", null));
        }
        return out;
    }

    /** HotWordAndCategoryResp. */
    private static Object searchPage(Call c) {
        JsonArray words = new JsonArray(), cats = new JsonArray();
        int i = 0;
        for (Keyword k : c.st.seed.hotKeywords) {
            words.add(obj("id", "HK" + (++i), "name", k.keyword, "type", "keyword", "subType", "", "campaignId", "", "campaignName", "",
                    "metaType", "text", "target", "torbenia://p/productsBySearch?keyword=" + enc(k.keyword), "actionType", -1,
                    "meta", obj("subTitle", k.keyword, "title", k.title, "isHot", k.hot, "categoryImage", "", "categoryName", "", "categoryId", "")));
        }
        for (String id : c.st.seed.hotCategories) {
            Category cat = c.st.category(id);
            cats.add(obj("id", cat.id, "name", cat.name, "type", "category", "subType", "", "campaignId", "", "campaignName", "",
                    "metaType", "image", "target", "torbenia://p/productsByCategory?categoryId=" + cat.id, "actionType", -1,
                    "meta", obj("subTitle", "", "title", cat.name, "isHot", false, "categoryImage", c.r.img(cat.image),
                            "categoryName", cat.name, "categoryId", cat.id)));
        }
        return obj("hotCategories", cats, "hotSearchKeywords", words);
    }

    // ------------------------------------------------------------------ product details

    /** ProductDetailsResp of the requested SKU (or the product's default SKU). */
    private static Object detail(Call c) {
        String spuId = c.str("spuId"), skuId = c.str("skuId");
        if ((spuId == null || spuId.isBlank()) && (skuId == null || skuId.isBlank())) throw ApiError.badRequest("productId is null");
        User u = c.userOrNull();
        Sku s = c.st.sku(spuId, skuId);
        Product p = s.product;
        Render r = c.r;
        Promotion pm = c.st.activePromotionFor(p);
        JsonArray activity = new JsonArray();
        if (pm != null) {
            activity.add(obj("activityEndTime", pm.end, "activityImgUrl", "", "activityName", pm.name, "activityPrice", 0.0,
                    "activityStartTime", pm.start, "nowTime", c.st.now(), "activityThresholdPrice", (int) (pm.thresholdCents / 100),
                    "activityType", pm.type, "description", "满" + Render.plain(pm.thresholdCents) + "元可换购指定商品",
                    "discount", 0, "id", pm.id, "serviceRegulations", "换购商品数量有限，换完即止", "promotionType", pm.type));
        }
        JsonArray coupons = new JsonArray();
        for (CouponTemplate t : c.st.couponTemplates.values()) {
            if (t.useType == 4 || !c.st.couponCovers(t, p, s.skuId)) continue;
            UserCoupon uc = null;
            if (u != null) for (UserCoupon x : u.coupons) if (x.couponId.equals(t.id) && x.status == 0) uc = x;
            if (uc == null) {
                uc = new UserCoupon();
                uc.userCouponId = "";
                uc.couponId = t.id;
                uc.tpl = t;
                uc.start = c.st.now();
                uc.end = uc.start + t.validDays * ShopState.DAY;
            }
            coupons.add(r.coupon(uc, null, false, false, u == null ? "" : u.userId));
        }
        JsonArray compose = new JsonArray();
        int composeNum = 0;
        if (p.isBundle()) {
            for (ComposeItem ci : p.compose) {
                Sku part = c.st.skus.get(ci.skuId);
                composeNum += ci.quantity;
                compose.add(obj("cnName", part.product.brand.cnName, "enName", part.product.brand.enName, "id", part.product.brandId,
                        "logo", r.img(part.product.brand.logo),
                        "composeSkuBeanList", arr(obj("goodsName", part.product.name + " " + part.specValue, "skuId", part.skuId,
                                "spuId", part.product.spuId, "quantity", ci.quantity))));
            }
        }
        JsonArray params = new JsonArray();
        for (Param pa : p.parameters) params.add(obj("key", pa.key, "value", pa.value));
        JsonArray detailImages = new JsonArray();
        for (String img : p.images) detailImages.add(obj("url", r.img(img), "width", 750, "height", 750));
        Integer off = Render.discountPct(s.officialCents, s.priceCents);
        String pdpUrl = "https://m.torbenia.com/productDetails?spuId=" + p.spuId + "&skuId=" + s.skuId;
        return obj(
                "brandInfo", obj("cnName", p.brand.cnName, "enName", p.brand.enName, "id", p.brandId),
                "composeSku", compose, "goodsName", p.name, "images", r.imgs(p.images),
                "internationalProducts", p.international, "pointRate", 1.0,
                "price", yuan(s.priceCents), "officialPrice", yuan(s.officialCents), "promotionPrice", null,
                "discount", 0.0, "discountRate", off == null ? "" : off + "%", "promotionDiscount", 0,
                "shareInfo", obj("url", pdpUrl, "title", p.brand.enName + " " + p.name, "text", p.description,
                        "thumbImageUrl", r.img(p.images.get(0)), "imageUrl", r.img(p.images.get(0)),
                        "miniprogramImageUrl", r.img(p.images.get(0)),
                        "miniprogramPath", "pages/product/index?spuId=" + p.spuId + "&skuId=" + s.skuId,
                        "miniprogramUsername", "gh_torbenia"),
                "shippingInfo", obj("shipping", p.international ? "0.00" : yuanStr(ShopState.SHIPPING_FEE),
                        "shippingName", p.international ? "保税仓发货，包邮" : "满" + Render.plain(ShopState.FREE_SHIPPING_FROM) + "元包邮"),
                "shopInfo", obj("id", c.st.seed.shop.id, "logo", r.img(c.st.seed.shop.logo), "name", c.st.seed.shop.name,
                        "slogan", c.st.seed.shop.slogan, "isSevenDaysWithoutReason", !p.international,
                        "shopCommonInfos", arr(obj("title", "正品保障", "content", "品牌官方授权，假一赔十"),
                                obj("title", "发货", "content", p.international ? "保税仓发货，预计5-7天送达" : "48小时内发货"))),
                "skuId", s.skuId, "spec", arr(obj("specKeyId", p.specKey.id, "specKeyName", p.specKey.name,
                        "specValue", obj("specValueId", s.specValueId, "valueName", s.specValue))),
                "spuId", p.spuId, "stock", s.stock, "tags", p.tags,
                "taxInfo", obj("taxRate", p.taxRate), "type", p.type,
                "specParameters", obj("display", !params.isEmpty(), "parameters", params),
                "description", obj("fold", p.description.length() > 40, "value", p.description),
                "details", arr(obj("display", !params.isEmpty(), "details", params)),
                "activityDiscountRemark", pm == null ? "" : pm.name, "activity", activity, "coupon", coupons,
                "favourite", u != null && u.favourites.containsKey(p.spuId),
                "productExtendModule", obj("detail", detailImages,
                        "productReport", obj("imageDetail", obj("url", "", "width", 0, "height", 0), "json", "", "reports", arr()),
                        "specifications", obj("content", "", "title", "")),
                "specAvailable", p.onShelf(), "composeItemNum", composeNum, "skuNum", p.skus.size(),
                "specDisplayName", s.specValue, "isLowStock", s.stock > 0 && s.stock <= 5,
                "backgroupCategoryFirstId", p.category.top().id, "status", p.status,
                "className", p.category.name, "classType", "", "travelGoods", false, "channelSell", true,
                "hamLabTarget", "", "stockNotifySubscribed", u != null && u.stockNotify.contains(s.skuId),
                "promotionStock", null, "limitedQuantity", null, "tips", p.onShelf() ? "" : "商品已下架",
                "subType", 0, "mpTarget", "");
    }

    /** SpecSkuModel: the spec values of the product and every SKU with its price and stock. */
    private static Object specSkus(Call c) {
        User u = c.userOrNull();
        Sku any = c.st.sku(c.str("spuId"), c.str("skuId"));
        Product p = any.product;
        Render r = c.r;
        JsonArray values = new JsonArray(), skus = new JsonArray();
        for (Sku s : p.skus) {
            values.add(r.specValue(p.specKey.id, p.specKey.name, s.specValueId, s.specValue, s.stock, s.skuId));
            JsonArray tags = new JsonArray();
            for (String t : p.tags) tags.add(obj("id", t, "name", t));
            skus.add(obj("spec", arr(r.spec(s)), "stock", s.stock, "goodsName", p.name, "skuId", s.skuId, "image", r.img(s.image),
                    "price", yuan(s.priceCents), "officialPrice", yuan(s.officialCents), "torbeniaPrice", yuan(s.priceCents),
                    "promotionPrice", null, "discountRate", "", "promotionDiscount", null, "activityId", "", "activityType", 0,
                    "specDisplayName", s.specValue, "tags", tags, "isLowStock", s.stock > 0 && s.stock <= 5,
                    "promotionId", null, "promotionType", null,
                    "stockNotifySubscribed", u != null && u.stockNotify.contains(s.skuId),
                    "promotionStock", null, "limitedQuantity", null, "tips", s.stock > 0 ? "" : "已售罄",
                    "className", p.category.name, "classType", "", "quantity", 0, "status", s.stock > 0 ? "UNSELECT" : "INACTIVE",
                    "spuId", p.spuId, "productName", p.name, "backgroupCategoryFirstId", p.category.top().id,
                    "brandName", p.brand.enName, "shopName", c.st.seed.shop.name));
        }
        Sku first = p.skus.get(0);
        JsonArray specs = arr(obj("specKeyId", p.specKey.id, "specKeyName", p.specKey.name,
                "specValue", r.specValue(p.specKey.id, p.specKey.name, first.specValueId, first.specValue, first.stock, first.skuId),
                "specValues", values));
        return obj("specs", specs, "skus", skus, "channelSell", true, "status", p.status,
                "shopId", c.st.seed.shop.id, "shopName", c.st.seed.shop.name, "brandId", p.brandId, "brandName", p.brand.enName,
                "backgroupCategoryFirstId", p.category.top().id, "productId", p.spuId, "productName", p.name, "mpTarget", "");
    }

    /** ProductDetailsGoodsCommonResp: the gift sets ("VB" products) that contain the SKU. */
    private static Object combos(Call c) {
        String skuId = c.str("id", "productId", "skuId");
        Sku s = c.st.sku(skuId);
        List<Product> sets = new ArrayList<>();
        for (Product p : c.st.products.values()) {
            if (!p.isBundle() || !p.onShelf()) continue;
            for (ComposeItem ci : p.compose) if (ci.skuId.equals(s.skuId)) sets.add(p);
        }
        User u = c.userOrNull();
        int pageIndex = c.pageIndex(), pageSize = c.pageSize(12);
        JsonArray list = new JsonArray();
        for (Product p : ShopState.page(sets, pageIndex, pageSize)) {
            Sku d = p.defaultSku();
            list.add(obj("brandInfo", obj("enName", p.brand.enName, "id", p.brandId), "goodsName", p.name,
                    "backgroupCategoryFirstId", p.category.top().id, "image", c.r.img(p.images.get(0)), "images", c.r.imgs(p.images),
                    "torbeniaPrice", yuanStr(d.priceCents), "officialPrice", yuanStr(d.officialCents),
                    "promotionPrice", yuanStr(d.priceCents), "price", yuanStr(d.priceCents),
                    "shopInfo", obj("id", c.st.seed.shop.id, "logo", c.r.img(c.st.seed.shop.logo), "name", c.st.seed.shop.name, "slogan", c.st.seed.shop.slogan),
                    "spuId", p.spuId, "skuId", d.skuId, "stock", d.stock, "favourite", u != null && u.favourites.containsKey(p.spuId),
                    "internationalProducts", p.international, "categoryThirdId", p.categoryId, "className", p.category.name,
                    "classType", "", "specDisplayName", d.specValue, "status", p.status, "type", p.type));
        }
        return obj("list", list, "recordsCount", sets.size(), "pageIndex", pageIndex, "pageSize", pageSize,
                "pageFooter", ShopState.lastPage(sets.size(), pageIndex, pageSize));
    }

    private static Product itemProduct(Call c, String itemId) {
        if (itemId == null || itemId.isEmpty()) return null;
        Sku s = c.st.skus.get(itemId);
        if (s != null) return s.product;
        return c.st.products.get(itemId);
    }

    /**
     * RecommendRsp. "all": best sellers (favourite brands first unless the user turned personalised
     * recommendations off); "brand": the item's brand; "product": the item's top category first; "shop": all.
     */
    private static Object recommend(Call c, String kind) {
        User u = c.userOrNull();
        Product item = itemProduct(c, c.str("item_id"));
        String brandId = c.str("brand_id");
        if ((brandId == null || brandId.isEmpty()) && item != null) brandId = item.brandId;
        if ("brand".equals(kind) && (brandId == null || brandId.isEmpty())) throw ApiError.badRequest("缺少参数：brand_id");
        List<Product> list = new ArrayList<>();
        for (Product p : c.st.products.values()) {
            if (!p.onShelf() || p.totalStock() <= 0 || p == item) continue;
            if ("brand".equals(kind) && !p.brandId.equals(brandId)) continue;
            list.add(p);
        }
        Set<String> favBrands = new HashSet<>();
        if (u != null && u.recommendOn) for (String spu : u.favourites.keySet()) if (c.st.products.containsKey(spu)) favBrands.add(c.st.products.get(spu).brandId);
        String top = item == null ? null : item.category.top().id;
        list.sort((a, b) -> {
            if ("product".equals(kind) && top != null) {
                int x = Boolean.compare(b.category.top().id.equals(top), a.category.top().id.equals(top));
                if (x != 0) return x;
            }
            if ("all".equals(kind)) {
                int x = Boolean.compare(favBrands.contains(b.brandId), favBrands.contains(a.brandId));
                if (x != 0) return x;
            }
            return Integer.compare(b.sales, a.sales);
        });
        int pageIndex = c.pageIndex(), pageSize = c.pageSize(12);
        JsonArray content = new JsonArray();
        int weight = list.size() - (pageIndex - 1) * pageSize;
        String strategy = "all".equals(kind) ? (favBrands.isEmpty() ? "sales" : "favourite-brands") : kind;
        for (Product p : ShopState.page(list, pageIndex, pageSize)) {
            content.add(obj("item", obj("item_id", p.spuId, "item_type", "goods", "retrieve_id", strategy, "weight", weight--),
                    "product", c.r.productCard(p, u)));
        }
        return obj("pageFooter", ShopState.lastPage(list.size(), pageIndex, pageSize), "log_id", c.st.nextId("LOG"),
                "exp_id", null, "strategy_id", strategy, "content", content);
    }

    // ------------------------------------------------------------------ favourites and stock notices

    private static Object addFavourite(Call c) {
        User u = c.user();
        Product p = c.st.product(c.required("spuId", "spuId"));
        u.favourites.remove(p.spuId);
        u.favourites.put(p.spuId, c.st.now());
        return true;
    }

    private static Object deleteFavourite(Call c) {
        User u = c.user();
        String spuId = c.required("spuId", "spuId");
        if (u.favourites.remove(spuId) == null) throw ApiError.notFound("该商品不在收藏中");
        return true;
    }

    /** CollectModel: favourite products (CartDetailsModel of the default SKU), newest first. */
    private static Object favourites(Call c) {
        User u = c.user();
        List<String> ids = new ArrayList<>(u.favourites.keySet());
        java.util.Collections.reverse(ids);
        int pageIndex = c.pageIndex(), pageSize = c.pageSize(10);
        JsonArray list = new JsonArray();
        for (String id : ShopState.page(ids, pageIndex, pageSize)) {
            Product p = c.st.products.get(id);
            if (p != null) list.add(c.r.cartItem(p.defaultSku(), 1, false, null, u));
        }
        return obj("list", list, "pageFooter", ShopState.lastPage(ids.size(), pageIndex, pageSize),
                "pageIndex", pageIndex, "pageSize", pageSize, "recordsCount", ids.size());
    }

    private static Object stockNotify(Call c) {
        User u = c.user();
        Sku s = c.st.sku(c.str("spuId"), c.str("skuId"));
        if (!s.product.onShelf()) throw ApiError.state("商品已下架");
        u.stockNotify.add(s.skuId);
        return true;
    }
}
