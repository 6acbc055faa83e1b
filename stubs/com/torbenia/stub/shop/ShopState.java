// The shop server's stand-in (see ShopServer): its in-memory state, seeded from seed.json, and the shop's rules
// (login codes and sessions, cart, coupons, checkout, orders, after-sales). Orders are never marked paid here:
// payment happens in Alipay or WeChat, which this stand-in doesn't have.
package com.torbenia.stub.shop;

import com.torbenia.stub.shop.Model.Address;
import com.torbenia.stub.shop.Model.AfterSale;
import com.torbenia.stub.shop.Model.AfterSaleLine;
import com.torbenia.stub.shop.Model.Brand;
import com.torbenia.stub.shop.Model.CartLine;
import com.torbenia.stub.shop.Model.Category;
import com.torbenia.stub.shop.Model.City;
import com.torbenia.stub.shop.Model.CouponTemplate;
import com.torbenia.stub.shop.Model.District;
import com.torbenia.stub.shop.Model.ExchangeItem;
import com.torbenia.stub.shop.Model.Order;
import com.torbenia.stub.shop.Model.OrderLine;
import com.torbenia.stub.shop.Model.Package;
import com.torbenia.stub.shop.Model.PointRecord;
import com.torbenia.stub.shop.Model.Product;
import com.torbenia.stub.shop.Model.Promotion;
import com.torbenia.stub.shop.Model.Province;
import com.torbenia.stub.shop.Model.RightsTemplate;
import com.torbenia.stub.shop.Model.Seed;
import com.torbenia.stub.shop.Model.SeedOrder;
import com.torbenia.stub.shop.Model.SeedUser;
import com.torbenia.stub.shop.Model.Sku;
import com.torbenia.stub.shop.Model.User;
import com.torbenia.stub.shop.Model.UserCoupon;
import com.torbenia.stub.shop.Model.UserRights;
import com.torbenia.stub.shop.Model.VipLevel;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

final class ShopState {
    static final long DAY = TimeUnit.DAYS.toMillis(1);
    /** An unpaid order is cancelled this long after its creation. */
    static final long PAY_WINDOW = TimeUnit.MINUTES.toMillis(30);
    /** SMS codes stay valid this long. */
    static final long CODE_TTL = TimeUnit.MINUTES.toMillis(5);
    /** Pending after-sales show a countdown of this much (review deadline). */
    static final long REVIEW_WINDOW = TimeUnit.HOURS.toMillis(48);
    static final long FREE_SHIPPING_FROM = 9900;
    static final long SHIPPING_FEE = 1000;
    static final BigDecimal CROSS_BORDER_TAX = new BigDecimal("0.091");
    static final int NEW_USER_POINTS = 100;

    final Seed seed;
    final long startedAt = System.currentTimeMillis();
    private final PrintStream console;
    private final SecureRandom random = new SecureRandom();
    private final AtomicLong seq = new AtomicLong(1000);

    final Map<String, Category> categories = new LinkedHashMap<>();
    final Map<String, Brand> brands = new LinkedHashMap<>();
    final Map<String, Product> products = new LinkedHashMap<>();
    final Map<String, Sku> skus = new LinkedHashMap<>();
    final Map<String, Promotion> promotions = new LinkedHashMap<>();
    final Map<String, CouponTemplate> couponTemplates = new LinkedHashMap<>();
    final Map<String, RightsTemplate> rightsTemplates = new LinkedHashMap<>();
    /** districtId -> {province, city, district}. */
    final Map<String, Object[]> districts = new HashMap<>();

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> userIdByPhone = new HashMap<>();
    final Map<String, String> sessions = new HashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, AfterSale> afterSales = new LinkedHashMap<>();
    /** Preview tokens handed out by order/pre/createNew, one use each. */
    private final Set<String> orderTokens = new HashSet<>();
    private final Map<String, String[]> smsCodes = new HashMap<>();
    final Map<String, String> lastSmsCode = new LinkedHashMap<>();

    private ShopState(Seed seed, PrintStream console) {
        this.seed = seed;
        this.console = console;
    }

    // ================================================================== loading

    static ShopState load(PrintStream console) {
        InputStream in = ShopState.class.getResourceAsStream("seed.json");
        if (in == null) throw new IllegalStateException("seed.json is not on the classpath (com/torbenia/stub/shop/seed.json)");
        Seed seed;
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            seed = Json.GSON.fromJson(r, Seed.class);
        } catch (java.io.IOException e) {
            throw new IllegalStateException("cannot read seed.json", e);
        }
        ShopState st = new ShopState(seed, console);
        st.index();
        st.seedUsers();
        return st;
    }

    private void index() {
        for (Category c : seed.categories) indexCategory(c, null, 1);
        for (Brand b : seed.brands) brands.put(b.id, b);
        for (Product p : seed.products) {
            p.brand = brands.get(p.brandId);
            p.category = categories.get(p.categoryId);
            if (p.brand == null || p.category == null) throw new IllegalStateException("seed: bad brand/category for " + p.spuId);
            if (p.images == null || p.images.isEmpty()) p.images = List.of("img/" + p.spuId + "-1.png", "img/" + p.spuId + "-2.png");
            products.put(p.spuId, p);
            for (Sku s : p.skus) {
                s.product = p;
                s.priceCents = Json.cents(s.price);
                s.officialCents = Json.cents(s.officialPrice);
                if (s.image == null) s.image = "img/" + s.skuId + ".png";
                skus.put(s.skuId, s);
            }
        }
        for (Promotion pm : seed.promotions) {
            pm.thresholdCents = Json.cents(pm.threshold);
            pm.start = startedAt - pm.startDaysAgo * DAY;
            pm.end = pm.start + pm.validDays * DAY;
            for (ExchangeItem e : pm.exchange) e.priceCents = Json.cents(e.price);
            promotions.put(pm.id, pm);
        }
        for (CouponTemplate t : seed.coupons) {
            t.thresholdCents = Json.cents(t.threshold);
            t.amountCents = Json.cents(t.amount);
            couponTemplates.put(t.id, t);
        }
        for (RightsTemplate t : seed.rightsCoupons) rightsTemplates.put(t.id, t);
        for (Province p : seed.regions) {
            for (City c : p.cityList) {
                for (District d : c.districtList) districts.put(d.districtId, new Object[]{p, c, d});
            }
        }
        seed.vipLevels.sort((a, b) -> Integer.compare(a.experience, b.experience));
    }

    private void indexCategory(Category c, Category parent, int level) {
        c.parent = parent;
        c.level = level;
        categories.put(c.id, c);
        if (c.children == null) c.children = new ArrayList<>();
        for (Category ch : c.children) indexCategory(ch, c, level + 1);
    }

    private void seedUsers() {
        for (SeedUser su : seed.users) {
            User u = new User();
            u.userId = su.userId;
            u.phone = su.phone;
            u.nickName = su.nickName;
            u.gender = su.gender;
            u.birthday = su.birthday == null ? "" : su.birthday;
            u.points = su.points;
            u.experience = su.experience;
            u.wechatUnionId = su.wechatUnionId;
            u.createdAt = startedAt - 400 * DAY;
            for (Address a : su.addresses) {
                fillRegion(a, a.districtCode);
                u.addresses.add(a);
            }
            for (Model.SeedCoupon sc : su.coupons) {
                UserCoupon uc = grantCoupon(u, sc.couponId);
                uc.status = sc.status;
                if (sc.status == 2) {
                    uc.start = startedAt - 40 * DAY;
                    uc.end = startedAt - 10 * DAY;
                } else if (sc.status == 1) {
                    uc.usedAt = startedAt - 20 * DAY;
                }
            }
            for (Model.SeedRights sr : su.rights) {
                UserRights r = grantRights(u, sr.rightsId);
                r.status = sr.status;
                if (sr.status == 3) {
                    r.start = startedAt - 400 * DAY;
                    r.end = startedAt - 35 * DAY;
                }
            }
            long t = startedAt - 30 * DAY;
            for (String spu : su.favourites) u.favourites.put(spu, t += 1000);
            for (CartLine cl : su.cart) {
                cl.addedAt = t += 1000;
                u.cart.add(cl);
            }
            addPoints(u, 1, 1, NEW_USER_POINTS, "注册送积分", u.createdAt);
            u.points = su.points;
            users.put(u.userId, u);
            userIdByPhone.put(u.phone, u.userId);
            for (SeedOrder so : su.orders) seedOrder(u, so);
        }
    }

    /** Orders paid before the stand-in started (seed history): the only paid orders there are. */
    private void seedOrder(User u, SeedOrder so) {
        List<QLine> lines = new ArrayList<>();
        for (Model.SeedLine sl : so.lines) {
            QLine q = new QLine();
            q.sku = sku(sl.skuId);
            q.qty = sl.quantity;
            q.unit = q.sku.priceCents;
            q.exchangeUnit = q.unit;
            lines.add(q);
        }
        Quote quote = price(u, lines, u.address(so.addressId), Collections.emptyList(), false);
        Order o = newOrder(u, quote, "");
        o.orderId = so.orderId;
        o.orderNo = "TB" + o.orderId;
        for (int i = 0; i < o.lines.size(); i++) o.lines.get(i).orderDetailId = o.orderId + "-" + (i + 1);
        o.state = so.state;
        o.createdAt = startedAt - so.daysAgo * DAY;
        o.payType = so.payType;
        o.payTime = o.createdAt + TimeUnit.MINUTES.toMillis(3);
        if (so.pack != null) {
            o.pack = so.pack;
            o.pack.id = "PK" + o.orderId;
            o.pack.time = o.createdAt + DAY;
            o.pack.trackStatus = so.state >= 5 ? 3 : 0;
        }
        if (so.state >= 5) {
            o.receiveTime = o.createdAt + 3 * DAY;
            o.rewardPoint = (int) (o.payableCents / 100);
        }
        orders.put(o.orderId, o);
        u.orderIds.add(o.orderId);
    }

    String nextId(String prefix) {
        return prefix + seq.incrementAndGet();
    }

    long now() {
        return System.currentTimeMillis();
    }

    void log(String line) {
        if (console != null) console.println(line);
    }

    // ================================================================== catalogue lookups

    Product product(String spuId) {
        Product p = spuId == null ? null : products.get(spuId);
        if (p == null) throw ApiError.notFound("商品不存在");
        return p;
    }

    Sku sku(String skuId) {
        Sku s = skuId == null ? null : skus.get(skuId);
        if (s == null) throw ApiError.notFound("商品规格不存在");
        return s;
    }

    /** The SKU for a request with skuId and/or spuId: the spu's default SKU when only spuId is given. */
    Sku sku(String spuId, String skuId) {
        if (skuId != null && !skuId.isEmpty()) {
            Sku s = sku(skuId);
            if (spuId != null && !spuId.isEmpty() && !s.product.spuId.equals(spuId)) throw ApiError.notFound("商品规格不存在");
            return s;
        }
        return product(spuId).defaultSku();
    }

    Category category(String id) {
        Category c = id == null ? null : categories.get(id);
        if (c == null) throw ApiError.notFound("分类不存在");
        return c;
    }

    boolean inCategory(Product p, String categoryId) {
        for (Category c : p.category.chain()) if (c.id.equals(categoryId)) return true;
        return false;
    }

    Promotion activePromotionFor(Product p) {
        long now = now();
        for (Promotion pm : promotions.values()) if (pm.active(now) && pm.inScope(p)) return pm;
        return null;
    }

    Promotion promotion(String id) {
        Promotion pm = id == null ? null : promotions.get(id);
        if (pm == null) throw ApiError.notFound("活动不存在");
        return pm;
    }

    VipLevel level(User u) {
        VipLevel cur = seed.vipLevels.get(0);
        for (VipLevel l : seed.vipLevels) if (u.experience >= l.experience) cur = l;
        return cur;
    }

    VipLevel nextLevel(User u) {
        for (VipLevel l : seed.vipLevels) if (l.experience > u.experience) return l;
        return null;
    }

    void fillRegion(Address a, String districtCode) {
        Object[] r = districtCode == null ? null : districts.get(districtCode);
        if (r == null) throw ApiError.badRequest("请选择正确的省市区");
        Province p = (Province) r[0];
        City c = (City) r[1];
        District d = (District) r[2];
        a.provinceCode = p.provinceId;
        a.provinceName = p.province;
        a.cityCode = c.cityId;
        a.cityName = c.city;
        a.districtCode = d.districtId;
        a.districtName = d.district;
    }

    // ================================================================== login

    private static boolean validPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    /** Makes a 6-digit code for the phone and "delivers" it the way an SMS gateway would: on the console. */
    String sendCode(String phone) {
        if (!validPhone(phone)) throw ApiError.badRequest("请输入正确的手机号");
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(phone, new String[]{code, String.valueOf(now())});
        lastSmsCode.put(phone, code);
        System.out.println("SMS to " + phone + ": your code is " + code);
        return code;
    }

    void checkCode(String phone, String code) {
        String[] sent = phone == null ? null : smsCodes.get(phone);
        if (sent == null || code == null || !sent[0].equals(code.trim())) throw new ApiError(ApiError.WRONG_CODE, "验证码错误");
        if (now() - Long.parseLong(sent[1]) > CODE_TTL) {
            smsCodes.remove(phone);
            throw new ApiError(ApiError.WRONG_CODE, "验证码已过期，请重新获取");
        }
        smsCodes.remove(phone);
    }

    User userByPhone(String phone) {
        String id = userIdByPhone.get(phone);
        return id == null ? null : users.get(id);
    }

    User register(String phone) {
        User u = new User();
        u.userId = nextId("U");
        u.phone = phone;
        u.nickName = "用户" + phone.substring(phone.length() - 4);
        u.createdAt = now();
        u.giftPending = true;
        addPoints(u, 1, 1, NEW_USER_POINTS, "注册送积分", u.createdAt);
        for (String id : seed.newUserCoupons) grantCoupon(u, id);
        for (String id : seed.newUserRights) grantRights(u, id);
        users.put(u.userId, u);
        userIdByPhone.put(phone, u.userId);
        log("new user " + u.userId + " (" + phone + ")");
        return u;
    }

    String openSession(User u) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        String token = sb.toString();
        sessions.put(token, u.userId);
        return token;
    }

    User userByToken(String token) {
        if (token == null || token.isBlank()) return null;
        String id = sessions.get(token.trim());
        return id == null ? null : users.get(id);
    }

    void closeSession(String token) {
        sessions.remove(token.trim());
    }

    void deleteUser(User u) {
        sessions.values().removeIf(id -> id.equals(u.userId));
        users.remove(u.userId);
        userIdByPhone.remove(u.phone);
        log("user " + u.userId + " withdrew their account");
    }

    // ================================================================== points, coupons, rights

    void addPoints(User u, int type, int pattern, int point, String remark, long at) {
        PointRecord r = new PointRecord();
        r.id = (int) seq.incrementAndGet();
        r.type = type;
        r.pattern = pattern;
        r.point = point;
        r.remark = remark;
        r.source = "TORBENIA APP";
        r.at = at;
        u.pointRecords.add(0, r);
        u.points += type * point;
    }

    UserCoupon grantCoupon(User u, String templateId) {
        CouponTemplate t = couponTemplates.get(templateId);
        if (t == null) throw new IllegalStateException("seed: unknown coupon " + templateId);
        UserCoupon uc = new UserCoupon();
        uc.userCouponId = nextId("UC");
        uc.couponId = t.id;
        uc.tpl = t;
        uc.start = now() - 60_000;
        uc.end = uc.start + t.validDays * DAY;
        u.coupons.add(uc);
        return uc;
    }

    UserRights grantRights(User u, String templateId) {
        RightsTemplate t = rightsTemplates.get(templateId);
        if (t == null) throw new IllegalStateException("seed: unknown rights coupon " + templateId);
        UserRights r = new UserRights();
        r.no = nextId("RC");
        r.rightsId = t.id;
        r.tpl = t;
        r.status = 1;
        r.receivedAt = now();
        r.start = r.receivedAt - 60_000;
        r.end = r.start + t.validDays * DAY;
        u.rights.add(r);
        return r;
    }

    UserCoupon userCoupon(User u, String id) {
        for (UserCoupon uc : u.coupons) if (uc.userCouponId.equals(id)) return uc;
        for (UserCoupon uc : u.coupons) if (uc.couponId.equals(id) && uc.status == 0) return uc;
        return null;
    }

    boolean couponCovers(CouponTemplate t, Product p, String skuId) {
        switch (t.scopeType) {
            case 2:
                for (String c : t.categoryIds) if (inCategory(p, c)) return true;
                return false;
            case 3:
                return t.skuIds.contains(skuId);
            default:
                return true;
        }
    }

    /** Expires coupons and rights, cancels unpaid orders past their payment window. */
    void housekeeping() {
        long now = now();
        for (User u : users.values()) {
            for (UserCoupon uc : u.coupons) if (uc.status == 0 && uc.end < now) uc.status = 2;
            for (UserRights r : u.rights) if ((r.status == 0 || r.status == 1) && r.end < now) r.status = 3;
        }
        for (Order o : orders.values()) {
            if (o.state == 1 && now - o.createdAt > PAY_WINDOW) cancelOrder(o, "超时未支付，订单已自动取消");
        }
    }

    // ================================================================== cart

    CartLine cartLine(User u, String skuId, String promotionId) {
        for (CartLine l : u.cart) {
            if (l.skuId.equals(skuId) && eq(l.promotionId, promotionId)) return l;
        }
        return null;
    }

    private static boolean eq(String a, String b) {
        return (a == null || a.isEmpty()) ? (b == null || b.isEmpty()) : a.equals(b);
    }

    /** Normal lines are valid when the product is on the shelf and the SKU in stock. */
    boolean lineValid(CartLine l) {
        Sku s = skus.get(l.skuId);
        return s != null && s.product.onShelf() && s.stock > 0;
    }

    void addToCart(User u, String spuId, String skuId, int qty, String promotionId) {
        if (qty <= 0) throw ApiError.badRequest("购买数量不正确");
        Sku s = sku(spuId, skuId);
        if (!s.product.onShelf()) throw ApiError.state("商品已下架");
        if (promotionId != null && !promotionId.isEmpty()) {
            Promotion pm = promotion(promotionId);
            if (pm.exchangeFor(s.skuId) != null) {
                updateExchange(u, pm, s, qty);
                return;
            }
            promotionId = null;
        }
        CartLine l = cartLine(u, s.skuId, null);
        int total = qty + (l == null ? 0 : l.quantity);
        if (s.stock < total) throw stockError(s);
        if (total > 99) throw ApiError.state("单件商品最多购买99件");
        if (l == null) {
            l = new CartLine();
            l.skuId = s.skuId;
            l.addedAt = now();
            u.cart.add(0, l);
        }
        l.quantity = total;
        l.selected = true;
    }

    /** Changes the quantity of an exchange line by delta (welfare/update); 0 removes it. */
    void updateExchange(User u, Promotion pm, Sku s, int delta) {
        if (!pm.active(now())) throw ApiError.state("活动已结束");
        if (pm.exchangeFor(s.skuId) == null) throw ApiError.notFound("该商品不参与此活动");
        CartLine l = cartLine(u, s.skuId, pm.id);
        int cur = l == null ? 0 : l.quantity;
        int next = cur + delta;
        if (next <= 0) {
            if (l != null) u.cart.remove(l);
            return;
        }
        int others = 0;
        for (CartLine x : u.cart) if (pm.id.equals(x.promotionId) && x != l) others += x.quantity;
        if (next + others > pm.restrictionQuantity) throw ApiError.state("最多可换购" + pm.restrictionQuantity + "件");
        if (s.stock < next) throw stockError(s);
        if (l == null) {
            l = new CartLine();
            l.skuId = s.skuId;
            l.promotionId = pm.id;
            l.promotionType = pm.type;
            l.addedAt = now();
            u.cart.add(l);
        }
        l.quantity = next;
        l.selected = true;
    }

    /** Selected normal lines' amount that counts toward the promotion's threshold. */
    long promotionProgress(User u, Promotion pm) {
        long n = 0;
        for (CartLine l : u.cart) {
            if (l.promotionId != null || !l.selected || !lineValid(l)) continue;
            Sku s = skus.get(l.skuId);
            if (pm.inScope(s.product)) n += s.priceCents * l.quantity;
        }
        return n;
    }

    ApiError stockError(Sku s) {
        String name = s.product.brand.enName + " " + s.product.name + " " + s.specValue;
        return new ApiError(ApiError.OUT_OF_STOCK, s.stock <= 0 ? name + " 已售罄" : name + " 库存不足，仅剩" + s.stock + "件");
    }

    int cartCount(User u) {
        int n = 0;
        for (CartLine l : u.cart) if (lineValid(l)) n += l.quantity;
        return n;
    }

    // ================================================================== checkout

    static final class QLine {
        Sku sku;
        int qty;
        boolean exchange;
        Promotion promo;
        long unit, exchangeUnit;
    }

    static final class CouponEval {
        UserCoupon uc;
        boolean available;
        long discount;
        String reason = "";
    }

    static final class Quote {
        List<QLine> lines = new ArrayList<>();
        Address address;
        boolean international;
        long total, activity, coupon, point, shipping, tax, payable;
        int pointsUsed, pointsAvailable;
        boolean usePoint;
        UserCoupon selected;
        List<CouponEval> coupons = new ArrayList<>();
    }

    /** Reads the products of an order request (or the selected cart lines for a cart checkout). */
    List<QLine> requestLines(User u, com.google.gson.JsonObject req) {
        List<QLine> out = new ArrayList<>();
        com.google.gson.JsonArray ps = Json.array(req, "products");
        boolean fromCart = Json.bool(req, "isUserCart", false);
        if (ps == null || ps.size() == 0) {
            if (!fromCart) throw new ApiError(ApiError.EMPTY_CART, "请选择要结算的商品");
            for (CartLine l : u.cart) {
                if (!l.selected || !lineValid(l)) continue;
                QLine q = new QLine();
                q.sku = skus.get(l.skuId);
                q.qty = l.quantity;
                if (l.promotionId != null) {
                    q.exchange = true;
                    q.promo = promotions.get(l.promotionId);
                }
                out.add(q);
            }
            if (out.isEmpty()) throw new ApiError(ApiError.EMPTY_CART, "购物车为空，请先选择商品");
        } else {
            for (com.google.gson.JsonElement e : ps) {
                if (!e.isJsonObject()) continue;
                com.google.gson.JsonObject p = e.getAsJsonObject();
                QLine q = new QLine();
                q.sku = sku(Json.str(p, "spuId"), Json.str(p, "skuId"));
                Integer n = Json.integer(p, "num", "quantity");
                q.qty = n == null ? 1 : n;
                if (q.qty <= 0) throw ApiError.badRequest("购买数量不正确");
                String pmId = Json.str(p, "promotionId", "activityId");
                Integer kind = Json.integer(p, "type", "productPromoteType");
                Promotion pm = pmId == null || pmId.isEmpty() ? null : promotions.get(pmId);
                if (pm != null && pm.exchangeFor(q.sku.skuId) != null && (kind == null || kind != 0)) {
                    q.exchange = true;
                    q.promo = pm;
                }
                out.add(q);
            }
        }
        // merge repeated SKUs
        List<QLine> merged = new ArrayList<>();
        for (QLine q : out) {
            QLine same = null;
            for (QLine m : merged) if (m.sku == q.sku && m.exchange == q.exchange) same = m;
            if (same == null) merged.add(q);
            else same.qty += q.qty;
        }
        for (QLine q : merged) {
            q.unit = q.sku.priceCents;
            q.exchangeUnit = q.exchange ? q.promo.exchangeFor(q.sku.skuId).priceCents : q.unit;
        }
        return merged;
    }

    /**
     * Prices an order: goods, exchange savings, a coupon (couponIds null = the best one, empty = none),
     * shipping, cross-border tax and points. Checks shelf status, stock and the exchange conditions.
     */
    Quote price(User u, List<QLine> lines, Address address, List<String> couponIds, boolean usePoint) {
        Quote q = new Quote();
        q.lines = lines;
        q.address = address;
        long now = now();
        Boolean intl = null;
        for (QLine l : lines) {
            Product p = l.sku.product;
            if (!p.onShelf()) throw ApiError.state(p.brand.enName + " " + p.name + " 已下架");
            if (l.sku.stock < l.qty) throw stockError(l.sku);
            if (intl != null && intl != p.international) throw ApiError.state("跨境商品需与其它商品分开结算");
            intl = p.international;
            q.total += l.unit * l.qty;
            q.activity += (l.unit - l.exchangeUnit) * l.qty;
        }
        q.international = intl != null && intl;
        // exchange conditions
        Map<Promotion, Integer> exchanged = new HashMap<>();
        for (QLine l : lines) if (l.exchange) exchanged.merge(l.promo, l.qty, Integer::sum);
        for (Map.Entry<Promotion, Integer> e : exchanged.entrySet()) {
            Promotion pm = e.getKey();
            if (!pm.active(now)) throw ApiError.state(pm.name + " 已结束");
            long spent = 0;
            for (QLine l : lines) if (!l.exchange && pm.inScope(l.sku.product)) spent += l.unit * l.qty;
            if (spent < pm.thresholdCents) throw ApiError.state("未满足换购条件：" + pm.name);
            if (e.getValue() > pm.restrictionQuantity) throw ApiError.state("最多可换购" + pm.restrictionQuantity + "件");
        }
        // coupons
        CouponEval best = null;
        for (UserCoupon uc : u.coupons) {
            if (uc.status != 0 || uc.start > now || uc.end < now) continue;
            CouponEval ev = evalCoupon(uc, lines);
            q.coupons.add(ev);
            if (ev.available && (best == null || ev.discount > best.discount)) best = ev;
        }
        CouponEval chosen = null;
        if (couponIds == null) {
            chosen = best;
        } else if (!couponIds.isEmpty()) {
            UserCoupon uc = userCoupon(u, couponIds.get(0));
            if (uc == null) throw ApiError.notFound("优惠券不存在");
            for (CouponEval ev : q.coupons) if (ev.uc == uc) chosen = ev;
            if (chosen == null) throw new ApiError(ApiError.COUPON_UNAVAILABLE, "优惠券已使用或已过期");
            if (!chosen.available) throw new ApiError(ApiError.COUPON_UNAVAILABLE, "优惠券不可用：" + chosen.reason);
        }
        if (chosen != null) {
            q.selected = chosen.uc;
            q.coupon = chosen.discount;
        }
        long base = q.total - q.activity - q.coupon;
        q.shipping = q.international || base >= FREE_SHIPPING_FROM ? 0 : SHIPPING_FEE;
        q.tax = q.international ? BigDecimal.valueOf(base).multiply(CROSS_BORDER_TAX).setScale(0, RoundingMode.HALF_UP).longValue() : 0;
        q.pointsAvailable = u.points;
        q.usePoint = usePoint;
        if (usePoint) {
            long cap = base / 5; // points pay at most 20% of the goods; 1 point = 1 fen
            q.point = Math.max(0, Math.min(u.points, cap));
            q.pointsUsed = (int) q.point;
        }
        q.payable = base + q.shipping + q.tax - q.point;
        return q;
    }

    CouponEval evalCoupon(UserCoupon uc, List<QLine> lines) {
        CouponTemplate t = uc.tpl;
        CouponEval ev = new CouponEval();
        ev.uc = uc;
        long eligible = 0;
        for (QLine l : lines) {
            if (!l.exchange && couponCovers(t, l.sku.product, l.sku.skuId)) eligible += l.unit * l.qty;
        }
        if (t.useType == 4) {
            ev.reason = "兑换券请到门店使用";
        } else if (eligible == 0) {
            ev.reason = "订单中没有适用商品";
        } else if (eligible < t.thresholdCents) {
            ev.reason = "适用商品还差¥" + Json.yuanStr(t.thresholdCents - eligible) + "可用";
        } else {
            ev.available = true;
            if (t.useType == 3) {
                BigDecimal rate = new BigDecimal(t.discount.isEmpty() ? "1" : t.discount);
                long pay = BigDecimal.valueOf(eligible).multiply(rate).setScale(0, RoundingMode.HALF_UP).longValue();
                ev.discount = eligible - pay;
            } else {
                ev.discount = Math.min(t.amountCents, eligible);
            }
        }
        return ev;
    }

    String newOrderToken() {
        String t = nextId("OT") + Integer.toHexString(random.nextInt());
        orderTokens.add(t);
        return t;
    }

    /** Creates an unpaid order from a quote: stock goes down, the coupon and points are spent, cart lines leave. */
    Order createOrder(User u, Quote q, String orderToken, String remark) {
        if (orderToken != null && !orderToken.isEmpty()) {
            if (!orderTokens.remove(orderToken)) throw ApiError.state("订单已提交，请勿重复提交");
        }
        if (q.address == null) throw new ApiError(ApiError.ADDRESS_REQUIRED, "请选择收货地址");
        if (q.international && u.realName == null) throw new ApiError(ApiError.REAL_NAME_REQUIRED, "购买跨境商品需先完成实名认证");
        Order o = newOrder(u, q, remark);
        for (OrderLine l : o.lines) skus.get(l.skuId).stock -= l.quantity;
        if (q.selected != null) {
            q.selected.status = 1;
            q.selected.usedAt = now();
            q.selected.orderId = o.orderId;
        }
        if (q.pointsUsed > 0) addPoints(u, -1, 1, q.pointsUsed, "订单" + o.orderNo + "积分抵扣", now());
        for (OrderLine l : o.lines) {
            CartLine cl = cartLine(u, l.skuId, l.exchange ? l.promotionId : null);
            if (cl == null) continue;
            cl.quantity -= l.quantity;
            if (cl.quantity <= 0) u.cart.remove(cl);
        }
        orders.put(o.orderId, o);
        u.orderIds.add(o.orderId);
        log("order " + o.orderId + " created for " + u.userId + ": ¥" + Json.yuanStr(o.payableCents) + " to pay (unpaid; payment happens in Alipay/WeChat)");
        return o;
    }

    private Order newOrder(User u, Quote q, String remark) {
        Order o = new Order();
        o.orderId = String.valueOf(7000000000L + seq.incrementAndGet());
        o.orderNo = "TB" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + o.orderId.substring(4);
        o.userId = u.userId;
        o.state = 1;
        o.createdAt = now();
        o.address = q.address == null ? null : q.address.copy();
        o.remark = remark == null ? "" : remark;
        o.international = q.international;
        o.totalProductCents = q.total;
        o.activityCents = q.activity;
        o.couponCents = q.coupon;
        o.pointCents = q.point;
        o.pointsUsed = q.pointsUsed;
        o.shippingCents = q.shipping;
        o.taxCents = q.tax;
        o.payableCents = q.payable;
        o.userCouponId = q.selected == null ? null : q.selected.userCouponId;
        int i = 0;
        for (QLine ql : q.lines) {
            OrderLine l = new OrderLine();
            Product p = ql.sku.product;
            l.orderDetailId = o.orderId + "-" + (++i);
            l.skuId = ql.sku.skuId;
            l.spuId = p.spuId;
            l.name = p.name;
            l.brandId = p.brandId;
            l.brandName = p.brand.enName;
            l.specKeyId = p.specKey.id;
            l.specKeyName = p.specKey.name;
            l.specValueId = ql.sku.specValueId;
            l.specValue = ql.sku.specValue;
            l.image = ql.sku.image;
            l.international = p.international;
            l.quantity = ql.qty;
            l.officialCents = ql.sku.officialCents;
            l.unitCents = ql.unit;
            l.exchangeUnitCents = ql.exchangeUnit;
            l.exchange = ql.exchange;
            l.promotionId = ql.exchange ? ql.promo.id : null;
            l.goodsCents = ql.unit * ql.qty;
            l.activityCents = (ql.unit - ql.exchangeUnit) * ql.qty;
            o.lines.add(l);
        }
        // share the coupon over the lines it covers, then the points over all lines
        if (q.selected != null && q.coupon > 0) {
            List<OrderLine> covered = new ArrayList<>();
            long base = 0;
            for (OrderLine l : o.lines) {
                if (!l.exchange && couponCovers(q.selected.tpl, products.get(l.spuId), l.skuId)) {
                    covered.add(l);
                    base += l.goodsCents;
                }
            }
            share(covered, base, q.coupon, true);
        }
        if (q.point > 0) {
            long base = 0;
            for (OrderLine l : o.lines) base += l.goodsCents - l.activityCents - l.couponCents;
            share(o.lines, base, q.point, false);
        }
        return o;
    }

    private static void share(List<OrderLine> lines, long base, long amount, boolean coupon) {
        long left = amount;
        for (int i = 0; i < lines.size(); i++) {
            OrderLine l = lines.get(i);
            long w = coupon ? l.goodsCents : l.goodsCents - l.activityCents - l.couponCents;
            long part = i == lines.size() - 1 ? left : (base == 0 ? 0 : amount * w / base);
            left -= part;
            if (coupon) l.couponCents += part;
            else l.pointCents += part;
        }
    }

    // ================================================================== orders

    Order order(User u, String orderId) {
        Order o = orderId == null ? null : orders.get(orderId);
        if (o == null || !o.userId.equals(u.userId)) throw ApiError.notFound("订单不存在");
        return o;
    }

    /** orderStatusGroup of the "my orders" tabs: 0 all, 1 to pay, 2 to ship, 3 to receive, 4 completed. */
    static boolean inGroup(Order o, int group) {
        switch (group) {
            case 1:
                return o.state == 1;
            case 2:
                return o.state == 2 || o.state == 3;
            case 3:
                return o.state == 4;
            case 4:
                return o.state >= 5 && o.state <= 7;
            default:
                return true;
        }
    }

    List<Order> ordersOf(User u) {
        List<Order> out = new ArrayList<>();
        for (String id : u.orderIds) {
            Order o = orders.get(id);
            if (o != null && !o.invisible) out.add(o);
        }
        out.sort((a, b) -> Long.compare(b.createdAt, a.createdAt));
        return out;
    }

    long remainToPay(Order o) {
        return o.state == 1 ? Math.max(0, o.createdAt + PAY_WINDOW - now()) : 0;
    }

    void cancelOrder(Order o, String reason) {
        if (o.state != 1) throw ApiError.state("订单当前状态不可取消");
        o.state = 15;
        o.cancelReason = reason;
        o.cancelTime = now();
        for (OrderLine l : o.lines) {
            Sku s = skus.get(l.skuId);
            if (s != null) s.stock += l.quantity;
        }
        User u = users.get(o.userId);
        if (u != null) {
            if (o.userCouponId != null) {
                for (UserCoupon uc : u.coupons) {
                    if (uc.userCouponId.equals(o.userCouponId) && uc.status == 1) {
                        uc.status = uc.end < now() ? 2 : 0;
                        uc.orderId = null;
                    }
                }
            }
            if (o.pointsUsed > 0) addPoints(u, 1, 5, o.pointsUsed, "订单" + o.orderNo + "取消，退回积分", now());
        }
        log("order " + o.orderId + " cancelled: " + reason);
    }

    int confirmReceipt(User u, Order o) {
        if (o.state != 4) throw ApiError.state(o.state == 1 ? "订单未支付" : o.state >= 5 && o.state <= 7 ? "订单已确认收货" : "订单尚未发货，不能确认收货");
        o.state = 5;
        o.receiveTime = now();
        if (o.pack != null) {
            o.pack.trackStatus = 3;
            o.pack.context = "已签收，签收人：本人";
        }
        int reward = (int) (o.payableCents / 100);
        o.rewardPoint = reward;
        if (reward > 0) addPoints(u, 1, 2, reward, "订单" + o.orderNo + "交易送积分", now());
        u.experience += reward;
        return reward;
    }

    // ================================================================== after-sales

    /** 0 cannot apply, 1 can apply, 2 refund in progress, 3 refunded (the app's RefundStatusType). */
    int lineAfterSaleStatus(Order o, OrderLine l) {
        if (l.pending > 0) return 2;
        if (l.refunded >= l.quantity) return 3;
        if (o.paid() && o.state != 8 && l.quantity - l.refunded - l.pending > 0) return 1;
        return 0;
    }

    int orderAfterSaleStatus(Order o) {
        boolean all3 = true, any1 = false;
        for (OrderLine l : o.lines) {
            int s = lineAfterSaleStatus(o, l);
            if (s == 2) return 2;
            if (s != 3) all3 = false;
            if (s == 1) any1 = true;
        }
        if (all3 && !o.lines.isEmpty()) return 3;
        return any1 ? 1 : 0;
    }

    AfterSale latestAfterSale(Order o, OrderLine line, boolean openOnly) {
        AfterSale found = null;
        for (AfterSale a : afterSales.values()) {
            if (!a.orderId.equals(o.orderId)) continue;
            if (openOnly ? !a.open() : a.status == 5) continue;
            if (line != null) {
                boolean has = false;
                for (AfterSaleLine x : a.lines) if (x.orderDetailId.equals(line.orderDetailId)) has = true;
                if (!has) continue;
            }
            found = a;
        }
        return found;
    }

    AfterSale afterSale(User u, String no) {
        AfterSale a = no == null ? null : afterSales.get(no);
        if (a == null || !a.userId.equals(u.userId)) throw ApiError.notFound("售后单不存在");
        return a;
    }

    /** The lines and quantities of an after-sale request: all refundable quantities when none are given. */
    List<AfterSaleLine> afterSaleLines(Order o, int type, com.google.gson.JsonArray items, boolean strict) {
        if (!o.paid()) throw ApiError.state("订单未支付，无法申请售后");
        if (type == 2 && o.state < 4) throw ApiError.state("订单尚未发货，请申请仅退款");
        if (type != 1 && type != 2) throw ApiError.badRequest("售后类型不正确");
        List<AfterSaleLine> out = new ArrayList<>();
        if (items == null || items.size() == 0) {
            for (OrderLine l : o.lines) {
                int valid = l.quantity - l.refunded - l.pending;
                if (valid > 0) out.add(afterSaleLine(l, valid));
            }
        } else {
            for (com.google.gson.JsonElement e : items) {
                if (!e.isJsonObject()) continue;
                String id = Json.str(e.getAsJsonObject(), "orderDetailId");
                OrderLine l = o.line(id);
                if (l == null) throw ApiError.notFound("订单商品不存在");
                int valid = l.quantity - l.refunded - l.pending;
                Integer n = Json.integer(e.getAsJsonObject(), "productQuantity", "quantity");
                int q = n == null ? valid : n;
                if (strict && (q <= 0 || q > valid)) throw ApiError.state("可申请售后的数量为" + valid + "件");
                q = Math.max(0, Math.min(q, valid));
                if (q > 0) out.add(afterSaleLine(l, q));
            }
        }
        if (out.isEmpty() && strict) throw ApiError.state("该订单没有可申请售后的商品");
        return out;
    }

    private static AfterSaleLine afterSaleLine(OrderLine l, int q) {
        AfterSaleLine a = new AfterSaleLine();
        a.orderDetailId = l.orderDetailId;
        a.quantity = q;
        a.refundCents = l.settlementCents() * q / l.quantity;
        return a;
    }

    AfterSale applyAfterSale(User u, Order o, int type, List<AfterSaleLine> lines, String code, String desc, String context, List<String> images) {
        AfterSale a = new AfterSale();
        a.afterSaleNo = String.valueOf(1300000000000L + seq.incrementAndGet());
        a.orderId = o.orderId;
        a.userId = u.userId;
        a.type = type;
        a.status = 2;
        a.reasonCode = code == null ? "" : code;
        a.reasonDesc = desc == null ? "" : desc;
        a.reasonContext = context == null ? "" : context;
        if (images != null) a.images.addAll(images);
        a.lines.addAll(lines);
        a.requestedAt = now();
        for (AfterSaleLine x : lines) o.line(x.orderDetailId).pending += x.quantity;
        afterSales.put(a.afterSaleNo, a);
        log("after-sale " + a.afterSaleNo + " (" + (type == 1 ? "refund" : "return") + ") applied for order " + o.orderId + ": ¥" + Json.yuanStr(a.totalCents()));
        return a;
    }

    void closeAfterSale(AfterSale a, boolean byUser, String reason) {
        if (!a.open()) throw ApiError.state("售后单当前状态不可取消");
        a.status = 5;
        a.userCancel = byUser;
        a.rejectReason = reason == null ? "" : reason;
        a.cancelledAt = now();
        Order o = orders.get(a.orderId);
        for (AfterSaleLine x : a.lines) o.line(x.orderDetailId).pending -= x.quantity;
    }

    /** The back office's review: refunds, or for returns first waits for the goods, then refunds. */
    void approveAfterSale(AfterSale a) {
        if (!a.open()) throw ApiError.state("售后单已结束");
        if (a.type == 2 && (a.status == 2 || a.pack == null)) {
            a.status = 3;
            return;
        }
        a.status = 4;
        a.refundedAt = now();
        Order o = orders.get(a.orderId);
        for (AfterSaleLine x : a.lines) {
            OrderLine l = o.line(x.orderDetailId);
            l.pending -= x.quantity;
            l.refunded += x.quantity;
        }
        boolean all = true;
        for (OrderLine l : o.lines) if (l.refunded < l.quantity) all = false;
        if (all) o.state = 8;
        log("after-sale " + a.afterSaleNo + " refunded ¥" + Json.yuanStr(a.totalCents()));
    }

    List<AfterSale> afterSalesOf(User u) {
        List<AfterSale> out = new ArrayList<>();
        for (AfterSale a : afterSales.values()) if (a.userId.equals(u.userId)) out.add(a);
        out.sort((x, y) -> Long.compare(y.requestedAt, x.requestedAt));
        return out;
    }

    int openAfterSales(User u) {
        int n = 0;
        for (AfterSale a : afterSales.values()) if (a.userId.equals(u.userId) && a.open()) n++;
        return n;
    }

    Package newPackage(String carrierCode, String courier, String trackingNumber) {
        Package p = new Package();
        p.id = nextId("PK");
        p.carrierCode = carrierCode;
        p.courier = courier;
        p.trackingNumber = trackingNumber;
        p.context = "买家已寄出，等待揽收";
        p.trackStatus = 1;
        p.time = now();
        return p;
    }

    static <T> List<T> page(List<T> all, int pageIndex, int pageSize) {
        if (pageSize <= 0) pageSize = 10;
        if (pageIndex <= 0) pageIndex = 1;
        int from = (pageIndex - 1) * pageSize;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    static boolean lastPage(int total, int pageIndex, int pageSize) {
        if (pageSize <= 0) pageSize = 10;
        if (pageIndex <= 0) pageIndex = 1;
        return pageIndex * pageSize >= total;
    }

    static <T> void removeIf(List<T> list, java.util.function.Predicate<T> p) {
        for (Iterator<T> it = list.iterator(); it.hasNext(); ) if (p.test(it.next())) it.remove();
    }
}
