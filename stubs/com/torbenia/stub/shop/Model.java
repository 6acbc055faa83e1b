// The shop server's stand-in (see ShopServer): the plain in-memory objects it keeps its state in.
// The catalogue classes are filled by Gson straight from seed.json; transient fields are derived at load time.
package com.torbenia.stub.shop;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Model {
    private Model() {
    }

    // ------------------------------------------------------------------ catalogue (seeded)

    static final class Shop {
        String id, name, logo, slogan;
    }

    static final class Category {
        String id, name, image;
        List<Category> children = new ArrayList<>();
        transient Category parent;
        transient int level;

        /** This category and its ancestors, top level last. */
        List<Category> chain() {
            List<Category> out = new ArrayList<>();
            for (Category c = this; c != null; c = c.parent) out.add(c);
            return out;
        }

        Category top() {
            Category c = this;
            while (c.parent != null) c = c.parent;
            return c;
        }
    }

    static final class Brand {
        String id, enName, cnName, logo;
    }

    static final class Param {
        String key, value;
    }

    static final class SpecKey {
        String id, name;
    }

    static final class ComposeItem {
        String skuId;
        int quantity = 1;
    }

    static final class Product {
        String spuId, name, brandId, categoryId, type = "", description = "";
        int status = 1;
        boolean international;
        String taxRate = "0";
        List<Param> parameters = new ArrayList<>();
        List<String> tags = new ArrayList<>();
        List<String> images;
        int sales;
        int daysOnShelf;
        SpecKey specKey;
        List<Sku> skus = new ArrayList<>();
        List<ComposeItem> compose = new ArrayList<>();
        transient Brand brand;
        transient Category category;

        boolean onShelf() {
            return status == 1;
        }

        Sku defaultSku() {
            for (Sku s : skus) if (s.stock > 0) return s;
            return skus.get(0);
        }

        int totalStock() {
            int n = 0;
            for (Sku s : skus) n += s.stock;
            return n;
        }

        boolean isBundle() {
            return "VB".equals(type);
        }
    }

    static final class Sku {
        String skuId, specValueId, specValue, image;
        double price, officialPrice;
        int stock;
        transient Product product;
        transient long priceCents, officialCents;
    }

    static final class ExchangeItem {
        String skuId;
        double price;
        transient long priceCents;
    }

    /** A "满金额换购" (type 45): spending {@code threshold} on the brands' products lets one buy the exchange SKUs cheap. */
    static final class Promotion {
        String id, name;
        int type;
        List<String> brandIds = new ArrayList<>();
        double threshold;
        List<ExchangeItem> exchange = new ArrayList<>();
        int restrictionQuantity = 1;
        int startDaysAgo, validDays;
        transient long thresholdCents, start, end;

        boolean inScope(Product p) {
            return brandIds.contains(p.brandId);
        }

        ExchangeItem exchangeFor(String skuId) {
            for (ExchangeItem e : exchange) if (e.skuId.equals(skuId)) return e;
            return null;
        }

        boolean active(long now) {
            return now >= start && now <= end;
        }
    }

    /** Coupon kinds: useType 1 满减, 2 立减, 3 折扣 (discount "0.9"), 4 兑换; scopeType 1 all, 2 categories, 3 SKUs. */
    static final class CouponTemplate {
        String id, name;
        int useType, scopeType = 1;
        double threshold, amount;
        String discount = "";
        List<String> categoryIds = new ArrayList<>();
        List<String> skuIds = new ArrayList<>();
        String description = "", rules = "";
        int validDays = 30;
        transient long thresholdCents, amountCents;
    }

    static final class RightsTemplate {
        String id, name, description = "", rules = "";
        int type;
        int validDays = 60;
    }

    static final class VipRight {
        String id, name, remark = "";
        int type;
    }

    static final class VipLevel {
        int levelCode;
        String levelName, cnName;
        int experience;
        List<VipRight> rights = new ArrayList<>();
    }

    static final class District {
        String district, districtId;
    }

    static final class City {
        String city, cityId;
        List<District> districtList = new ArrayList<>();
    }

    static final class Province {
        String province, provinceId;
        List<City> cityList = new ArrayList<>();
    }

    /** Banners, the splash ad and the new-user gift share this shape. */
    static final class Banner {
        String id, name, image, target = "", campaignId = "", campaignName = "";
        int startDaysAgo, validDays;
    }

    static final class HomeItem {
        String id, name, image, target, title, subTitle, spuId, brandId;
    }

    static final class HomeSection {
        String id, subType, name, title = "", subTitle = "", image = "", target = "";
        List<HomeItem> items = new ArrayList<>();
    }

    static final class HomeTab {
        String id, name;
        List<HomeSection> sections = new ArrayList<>();
    }

    static final class Keyword {
        String title, keyword;
        boolean hot;
    }

    static final class MyFunction {
        String id, title, image, target;
    }

    static final class Campaign {
        int id;
        String name;
        int type, channelType, status;
        List<String> stores = new ArrayList<>();
        int startDaysAgo, days;
        String image, url = "", noticeUrl = "";
    }

    static final class OfflineShop {
        String group, city, name, province, district, address, openingTime;
    }

    static final class Live {
        boolean isShow;
        String target = "";
    }

    static final class Logistics {
        String code, name;
    }

    static final class ReturnAddress {
        String name, mobile, provinceCode, provinceName, cityCode, cityName, districtCode, districtName, address;
    }

    // ------------------------------------------------------------------ users and their data

    static final class Address {
        String id, contactName, phoneNumber, provinceName, provinceCode, cityName, cityCode, districtName, districtCode, address;
        boolean isDefault;

        Address copy() {
            Address a = new Address();
            a.id = id;
            a.contactName = contactName;
            a.phoneNumber = phoneNumber;
            a.provinceName = provinceName;
            a.provinceCode = provinceCode;
            a.cityName = cityName;
            a.cityCode = cityCode;
            a.districtName = districtName;
            a.districtCode = districtCode;
            a.address = address;
            a.isDefault = isDefault;
            return a;
        }

        String whole() {
            return provinceName + cityName + districtName + address;
        }
    }

    /** status: 0 unused, 1 used, 2 expired (the app's coupon list counts status 0 as valid). */
    static final class UserCoupon {
        String userCouponId, couponId, orderId;
        int status;
        long start, end, usedAt;
        transient CouponTemplate tpl;
    }

    /** status: 0 not started, 1 valid, 2 used, 3 expired (CouponRightsItem). */
    static final class UserRights {
        String no, rightsId;
        int status;
        long start, end, receivedAt;
        transient RightsTemplate tpl;
    }

    /** A cart line; promotionId is set for lines bought through an exchange promotion. */
    static final class CartLine {
        String skuId;
        int quantity;
        boolean selected = true;
        String promotionId;
        Integer promotionType;
        long addedAt;
    }

    /** type 1 earned / -1 spent; pattern as in the app's Integration.title. */
    static final class PointRecord {
        int id, type, pattern, point;
        String remark = "", source = "", externalId = "";
        long at;
    }

    static final class RealName {
        String id, identityName, identityNumber;
    }

    static final class User {
        String userId, phone, nickName = "", avatar = "", birthday = "", wechatUnionId;
        int gender;
        int points, experience;
        long createdAt;
        boolean recommendOn = true;
        boolean giftPending;
        List<Address> addresses = new ArrayList<>();
        List<UserCoupon> coupons = new ArrayList<>();
        List<UserRights> rights = new ArrayList<>();
        Map<String, Long> favourites = new LinkedHashMap<>();
        List<CartLine> cart = new ArrayList<>();
        List<PointRecord> pointRecords = new ArrayList<>();
        List<String> orderIds = new ArrayList<>();
        Set<String> stockNotify = new LinkedHashSet<>();
        RealName realName;

        Address defaultAddress() {
            for (Address a : addresses) if (a.isDefault) return a;
            return addresses.isEmpty() ? null : addresses.get(0);
        }

        Address address(String id) {
            for (Address a : addresses) if (a.id.equals(id)) return a;
            return null;
        }
    }

    // ------------------------------------------------------------------ orders and after-sales

    static final class OrderLine {
        String orderDetailId, skuId, spuId, name, brandId, brandName, specKeyId, specKeyName, specValueId, specValue, image;
        boolean international;
        int quantity;
        /** Unit list price and unit price paid before order-level discounts. */
        long officialCents, unitCents;
        /** The exchange price when bought through a promotion (else equals unitCents). */
        long exchangeUnitCents;
        boolean exchange;
        String promotionId;
        /** Line totals: goods at unit price, activity saving, coupon and points shares. */
        long goodsCents, activityCents, couponCents, pointCents;
        int refunded, pending;

        long settlementCents() {
            return goodsCents - activityCents - couponCents - pointCents;
        }
    }

    static final class Package {
        String id, carrierCode, courier, trackingNumber, context;
        int trackStatus;
        long time;
    }

    /**
     * orderState as the app reads it: 1 unpaid, 2 paid, 3 to be shipped, 4 shipped, 5 received, 6 finished,
     * 7 complete, 8 refunded, 15 cancelled.
     */
    static final class Order {
        String orderId, orderNo, userId;
        int state;
        long createdAt, payTime, cancelTime, receiveTime;
        int payType;
        String cancelReason = "";
        Address address;
        List<OrderLine> lines = new ArrayList<>();
        long totalProductCents, activityCents, couponCents, pointCents, shippingCents, taxCents, payableCents;
        int pointsUsed;
        String userCouponId;
        String remark = "";
        boolean international;
        boolean invisible;
        Package pack;
        int rewardPoint;
        List<String> paymentAttempts = new ArrayList<>();

        OrderLine line(String orderDetailId) {
            for (OrderLine l : lines) if (l.orderDetailId.equals(orderDetailId)) return l;
            return null;
        }

        boolean paid() {
            return state >= 2 && state <= 8;
        }
    }

    static final class AfterSaleLine {
        String orderDetailId;
        int quantity;
        long refundCents;
    }

    /**
     * status: 2 waiting for review, 3 approved (for returns: waiting for / receiving the goods), 4 refunded,
     * 5 closed (rejected, or cancelled by the user). type: 1 refund only, 2 return and refund.
     */
    static final class AfterSale {
        String afterSaleNo, orderId, userId;
        int type, status;
        String reasonCode = "", reasonDesc = "", reasonContext = "", rejectReason = "";
        List<String> images = new ArrayList<>();
        List<AfterSaleLine> lines = new ArrayList<>();
        long requestedAt, cancelledAt, refundedAt;
        boolean userCancel;
        Package pack;

        long totalCents() {
            long n = 0;
            for (AfterSaleLine l : lines) n += l.refundCents;
            return n;
        }

        boolean open() {
            return status == 2 || status == 3;
        }
    }

    // ------------------------------------------------------------------ seed file layout

    static final class Seed {
        Shop shop;
        List<Category> categories = new ArrayList<>();
        List<Brand> brands = new ArrayList<>();
        List<Product> products = new ArrayList<>();
        List<Promotion> promotions = new ArrayList<>();
        List<CouponTemplate> coupons = new ArrayList<>();
        List<String> newUserCoupons = new ArrayList<>();
        List<RightsTemplate> rightsCoupons = new ArrayList<>();
        List<String> newUserRights = new ArrayList<>();
        List<VipLevel> vipLevels = new ArrayList<>();
        List<Province> regions = new ArrayList<>();
        List<Banner> banners = new ArrayList<>();
        Banner splashAd;
        List<HomeTab> homeTabs = new ArrayList<>();
        List<Keyword> hotKeywords = new ArrayList<>();
        List<Keyword> turnKeywords = new ArrayList<>();
        List<String> hotCategories = new ArrayList<>();
        List<MyFunction> myFunctions = new ArrayList<>();
        List<Campaign> campaigns = new ArrayList<>();
        List<OfflineShop> shops = new ArrayList<>();
        Live live = new Live();
        JsonObject config = new JsonObject();
        Banner userGift;
        List<Logistics> logisticsCompanies = new ArrayList<>();
        ReturnAddress returnAddress;
        List<SeedUser> users = new ArrayList<>();
    }

    static final class SeedUser {
        String userId, phone, nickName = "", birthday = "", wechatUnionId;
        int gender, points, experience;
        List<Address> addresses = new ArrayList<>();
        List<SeedCoupon> coupons = new ArrayList<>();
        List<SeedRights> rights = new ArrayList<>();
        List<String> favourites = new ArrayList<>();
        List<CartLine> cart = new ArrayList<>();
        List<SeedOrder> orders = new ArrayList<>();
    }

    static final class SeedCoupon {
        String couponId;
        int status;
    }

    static final class SeedRights {
        String rightsId;
        int status;
    }

    static final class SeedOrder {
        String orderId, addressId;
        int state, daysAgo, payType;
        List<SeedLine> lines = new ArrayList<>();
        @SerializedName("package")
        Package pack;
    }

    static final class SeedLine {
        String skuId;
        int quantity;
    }
}
