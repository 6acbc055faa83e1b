// The shop server's stand-in (see ShopServer): login by SMS code, the user and their info, points and VIP levels,
// addresses with province/city/district data, real-name info, settings, the "my" page content and campaigns.
package com.torbenia.stub.shop;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torbenia.stub.shop.Model.Address;
import com.torbenia.stub.shop.Model.Campaign;
import com.torbenia.stub.shop.Model.MyFunction;
import com.torbenia.stub.shop.Model.Order;
import com.torbenia.stub.shop.Model.PointRecord;
import com.torbenia.stub.shop.Model.RealName;
import com.torbenia.stub.shop.Model.User;
import com.torbenia.stub.shop.Model.UserCoupon;
import com.torbenia.stub.shop.Model.UserRights;
import com.torbenia.stub.shop.Model.VipLevel;
import com.torbenia.stub.shop.Model.VipRight;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;

import static com.torbenia.stub.shop.Json.arr;
import static com.torbenia.stub.shop.Json.obj;

final class AccountApi {
    private AccountApi() {
    }

    static void register(Router r) {
        // LoginService
        r.post("/api/digital/auth/code/phone", AccountApi::sendCode);
        r.post("/api/digital/auth/register-login", AccountApi::registerLogin);
        r.post("/api/digital/auth/wx/login", AccountApi::wxLogin);
        r.post("/api/digital/auth/onClickLogin", AccountApi::oneKeyLogin);
        r.post("/api/digital/auth/logout", AccountApi::logout);
        r.post("/api/digital/auth/account/withdraw", AccountApi::withdraw);
        // CommonService
        r.post("/api/digital/auth/test", AccountApi::tokenTest);
        // UserService
        r.post("/api/digital/user/info", c -> userInfo(c, c.user()));
        r.post("/api/digital/user/info/update", AccountApi::updateUser);
        r.post("/api/digital/user/level/detail", AccountApi::levels);
        r.post("/api/digital/user/encryptedUserInfo", AccountApi::vipQrCode);
        r.post("/api/digital/member/point/list", AccountApi::points);
        r.post("/api/digital/content/my", AccountApi::myContent);
        // OperationService
        r.post("/api/digital/front/activity/page", AccountApi::campaigns);
        // MainPageApiService
        r.post("/api/digital/user/processAfterLogin", AccountApi::userGift);
        // AddressService
        r.post("/api/digital/address/list", AccountApi::addresses);
        r.post("/api/digital/address/add", c -> saveAddress(c, true));
        r.post("/api/digital/address/edit", c -> saveAddress(c, false));
        r.post("/api/digital/address/default", AccountApi::defaultAddress);
        r.post("/api/digital/address/delete", AccountApi::deleteAddress);
        r.post("/api/digital/address/search", c -> c.r.address(address(c)));
        r.get("/api/digital/address/province-city-district", c -> Json.GSON.toJsonTree(c.st.seed.regions));
        // RealNameService
        r.post("/api/digital/user/custom/auth", c -> saveRealName(c, true));
        r.post("/api/digital/user/custom/edit", c -> saveRealName(c, false));
        r.post("/api/digital/user/custom/search", AccountApi::realName);
        // SettingService
        r.post("/api/digital/user/recommend-config/search", c -> {
            User u = c.userOrNull();
            return u == null || u.recommendOn;
        });
        r.post("/api/digital/user/recommend-config/update", c -> {
            User u = c.user();
            Boolean open = Json.bool(c.body, "isOpen");
            if (open == null) open = Json.bool(c.body, "open");
            if (open == null) throw ApiError.badRequest("缺少参数：isOpen");
            u.recommendOn = open;
            return true;
        });
    }

    // ------------------------------------------------------------------ login

    private static Object sendCode(Call c) {
        String phone = c.str("phone");
        c.st.sendCode(phone == null ? null : phone.trim());
        return true;
    }

    private static JsonObject loginResp(Call c, User u, boolean first) {
        return obj("firstLogin", first, "token", c.st.openSession(u), "userStatus", 1, "userId", u.userId);
    }

    /** type 10: SMS-code login (registers new phones); type 20: the same, binding the WeChat unionId. */
    private static Object registerLogin(Call c) {
        String phone = c.str("phone");
        phone = phone == null ? null : phone.trim();
        if (phone == null || !phone.matches("1\\d{10}")) throw ApiError.badRequest("请输入正确的手机号");
        c.st.checkCode(phone, c.str("verificationCode", "code"));
        User u = c.st.userByPhone(phone);
        boolean first = u == null;
        if (first) u = c.st.register(phone);
        String unionId = c.str("unionId", "unionid");
        if (c.integer("type", 10) == 20 && unionId != null && !unionId.isBlank()) {
            for (User other : c.st.users.values()) if (unionId.equals(other.wechatUnionId)) other.wechatUnionId = null;
            u.wechatUnionId = unionId;
        }
        return loginResp(c, u, first);
    }

    /** A bound unionid logs in; an unknown one answers success without data: the app then asks for a phone to bind. */
    private static Object wxLogin(Call c) {
        String unionId = c.str("unionid", "unionId");
        if (unionId == null || unionId.isBlank()) throw ApiError.badRequest("缺少参数：unionid");
        for (User u : c.st.users.values()) if (unionId.equals(u.wechatUnionId)) return loginResp(c, u, false);
        return null;
    }

    private static Object oneKeyLogin(Call c) {
        throw new ApiError(ApiError.NOT_AVAILABLE_HERE, "本机号码一键登录需要运营商网关，当前环境不可用，请使用验证码登录");
    }

    private static Object logout(Call c) {
        c.user();
        c.st.closeSession(c.token);
        return true;
    }

    private static Object withdraw(Call c) {
        User u = c.user();
        for (Order o : c.st.ordersOf(u)) {
            if (o.state >= 2 && o.state <= 4) throw ApiError.state("您有未完成的订单，暂不能注销账号");
        }
        if (c.st.openAfterSales(u) > 0) throw ApiError.state("您有处理中的售后申请，暂不能注销账号");
        c.st.deleteUser(u);
        return true;
    }

    /** CommonService.tokenTest reads HttpResult<Any> from the data: an HttpResult again. */
    private static Object tokenTest(Call c) {
        User u = c.user();
        return obj("code", 0, "msg", "token有效", "data", obj("userId", u.userId));
    }

    // ------------------------------------------------------------------ user

    static String maskPhone(String p) {
        return p.length() >= 11 ? p.substring(0, 3) + "****" + p.substring(7) : p;
    }

    static String membershipCode(User u) {
        return "8800" + u.phone.substring(Math.max(0, u.phone.length() - 8));
    }

    /** common.bean.user.UserInfoResp. */
    static JsonObject userInfo(Call c, User u) {
        ShopState st = c.st;
        VipLevel lv = st.level(u), next = st.nextLevel(u);
        int pay = 0, ship = 0, receive = 0;
        for (Order o : st.ordersOf(u)) {
            if (o.state == 1) pay++;
            else if (o.state == 2 || o.state == 3) ship++;
            else if (o.state == 4) receive++;
        }
        long now = st.now();
        int coupons = 0, newCoupons = 0, rights = 0;
        for (UserCoupon uc : u.coupons) {
            if (uc.status == 0 && uc.end >= now) {
                coupons++;
                if (now - uc.start < 7 * ShopState.DAY) newCoupons++;
            }
        }
        for (UserRights r : u.rights) if (r.status == 0 || r.status == 1) rights++;
        String code = membershipCode(u);
        JsonObject member = obj(
                "clabMembershipId", "CLAB" + u.userId.substring(1), "couponsCount", coupons, "interestCouponCount", rights,
                "fliPosMemberShipId", "", "level", lv.levelCode, "membershipId", "M" + u.userId.substring(1),
                "newCoupon", newCoupons, "nextLevelAmount", next == null ? 0 : next.experience - u.experience,
                "point", u.points, "cardImgUrl", c.r.img("img/vip-card-" + lv.levelCode + ".png"),
                "cardName", lv.levelName, "cncardName", lv.cnName, "experience", u.experience, "levelCode", lv.levelCode,
                "memberQrCode", "TBM:" + code, "membershipCode", code,
                "nextLevelExperience", next == null ? lv.experience : next.experience,
                "nextLevelRemark", next == null ? "已是最高等级" : "再获得" + (next.experience - u.experience) + "成长值升级为" + next.cnName,
                "qrcodeImgUrl", c.r.img("img/member-qr-" + u.userId + ".png"), "accountBalance", 0.0);
        return obj(
                "avatar", u.avatar, "birthday", u.birthday, "birthdayEnabled", u.birthday.isEmpty(),
                "favouriteCount", u.favourites.size(), "gender", u.gender, "historyCount", 0,
                "memberInfo", member, "newMessage", false, "nickName", u.nickName, "userId", u.userId,
                "mobileHidden", maskPhone(u.phone),
                "thirdPartyAccounts", obj("wechat", u.wechatUnionId != null, "apple", false),
                "userOrderCountList", arr(
                        obj("orderStatus", 1, "orderStatusDesc", "待付款", "orderCount", pay),
                        obj("orderStatus", 2, "orderStatusDesc", "待发货", "orderCount", ship),
                        obj("orderStatus", 3, "orderStatusDesc", "待收货", "orderCount", receive)),
                "afterSaleCount", st.openAfterSales(u));
    }

    /** UserUploadReq: only the given fields change; the birthday can be set once. */
    private static Object updateUser(Call c) {
        User u = c.user();
        String nick = c.str("nickname", "nickName");
        if (nick != null && !nick.isBlank()) {
            nick = nick.trim();
            if (nick.length() > 20) throw ApiError.badRequest("昵称不能超过20个字");
            u.nickName = nick;
        }
        String birthday = c.str("birthday");
        if (birthday != null && !birthday.isBlank()) {
            birthday = birthday.trim();
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            f.setLenient(false);
            try {
                Date d = f.parse(birthday);
                if (d.getTime() > c.st.now()) throw ApiError.badRequest("生日不能晚于今天");
            } catch (ParseException e) {
                throw ApiError.badRequest("生日格式应为yyyy-MM-dd");
            }
            if (!u.birthday.isEmpty() && !u.birthday.equals(birthday)) throw ApiError.state("生日设置后不可修改");
            u.birthday = birthday;
        }
        Integer gender = c.integer("gender");
        if (gender != null) {
            if (gender < 0 || gender > 2) throw ApiError.badRequest("性别不正确");
            u.gender = gender;
        }
        String avatar = c.str("avatarUrl", "avatar");
        if (avatar != null && !avatar.isBlank()) u.avatar = avatar.trim();
        return true;
    }

    /** List<VipLevelResp>; isNowLevel marks the caller's level (none for guests). */
    private static Object levels(Call c) {
        User u = c.userOrNull();
        VipLevel cur = u == null ? null : c.st.level(u);
        List<VipLevel> all = c.st.seed.vipLevels;
        JsonArray out = new JsonArray();
        for (int i = 0; i < all.size(); i++) {
            VipLevel l = all.get(i);
            VipLevel next = i + 1 < all.size() ? all.get(i + 1) : null;
            JsonArray rights = new JsonArray();
            for (VipRight vr : l.rights) {
                rights.add(obj("birthdayDiscount", "", "deductionAmount", 0, "deductionPoint", 0, "highlight", arr(),
                        "id", vr.id, "imgUrl", c.r.img("img/vip-right-" + vr.id + ".png"), "name", vr.name,
                        "obtainAmount", 0, "obtainPoint", 0, "remark", vr.remark, "type", vr.type, "h5Url", "", "isComing", false));
            }
            out.add(obj("cardImgUrl", c.r.img("img/vip-card-" + l.levelCode + ".png"), "cnlevelName", l.cnName,
                    "isNowLevel", l == cur, "legalRightDetail", rights, "levelCode", l.levelCode, "levelName", l.levelName,
                    "experience", l.experience, "nextLevelExperience", next == null ? l.experience : next.experience,
                    "nextLevelRemark", next == null ? "最高等级" : "成长值达到" + next.experience + "升级为" + next.cnName));
        }
        return out;
    }

    private static Object vipQrCode(Call c) {
        User u = c.user();
        String raw = "TORBENIA|" + u.userId + "|" + membershipCode(u) + "|" + c.st.now();
        return obj("encryptedString", Base64.getEncoder().encodeToString(raw.getBytes(StandardCharsets.UTF_8)));
    }

    /** IntegrationResp: the point records, newest first. */
    private static Object points(Call c) {
        User u = c.user();
        JsonArray list = new JsonArray();
        int membership = Integer.parseInt(u.userId.replaceAll("\\D", "0").substring(1));
        for (PointRecord p : ShopState.page(u.pointRecords, c.pageIndex(), c.pageSize(10))) {
            list.add(obj("contentName", p.remark, "date", Render.fmt(p.at), "externalId", p.externalId, "id", p.id,
                    "membershipId", membership, "pattern", p.pattern, "point", String.valueOf(p.point),
                    "remark", p.remark, "source", p.source, "type", p.type));
        }
        return obj("list", list);
    }

    /** OperateContent of the "my" page: its quick functions are the items with subType "12". */
    private static Object myContent(Call c) {
        JsonArray items = new JsonArray();
        for (MyFunction f : c.st.seed.myFunctions) {
            items.add(c.r.operate(f.id, f.title, "function", "12", "imagetext",
                    obj("imageUrl", c.r.img(f.image), "title", f.title, "subTitle", ""), f.target, "", "", null));
        }
        return c.r.operate("my", "我的", "page", "", "", obj(), "", "", "", items);
    }

    /**
     * OperationListResp. OperationRepo sends the status filter in "type" (2 = ended); without a filter the
     * running and upcoming campaigns are listed.
     */
    private static Object campaigns(Call c) {
        Integer status = c.integer("status");
        if (status == null) status = c.integer("type");
        Integer channel = c.integer("channelType");
        long now = c.st.now();
        SimpleDateFormat full = new SimpleDateFormat("yyyy-MM-dd HH:mm"), shortF = new SimpleDateFormat("MM.dd");
        List<JsonObject> all = new ArrayList<>();
        for (Campaign k : c.st.seed.campaigns) {
            long start = c.st.startedAt - k.startDaysAgo * ShopState.DAY, end = start + k.days * ShopState.DAY;
            int st = now < start ? 0 : now > end ? 2 : 1;
            if (status != null ? st != status : st == 2) continue;
            if (channel != null && k.channelType != channel) continue;
            JsonArray stores = new JsonArray();
            for (int i = 0; i < k.stores.size(); i++) stores.add(obj("id", String.valueOf(i + 1), "name", k.stores.get(i)));
            String[] statusStr = {"未开始", "进行中", "已结束"};
            String[] typeStr = {"活动", "直播", "限时选购"};
            all.add(obj("channelEndpoint", stores, "channelType", k.channelType, "createdDate", start - ShopState.DAY,
                    "endTime", full.format(new Date(end)), "id", k.id, "imageUrl", c.r.img(k.image), "isDeleted", 0,
                    "lastModifiedDate", start - ShopState.DAY,
                    "messageTemplate", obj("content", k.name + "即将开始", "notice", "活动开始前10分钟提醒", "title", k.name),
                    "name", k.name, "noticeUrl", k.noticeUrl, "startTime", full.format(new Date(start)),
                    "status", st, "statusStr", statusStr[st], "type", k.type,
                    "typeStr", k.type >= 0 && k.type < typeStr.length ? typeStr[k.type] : "", "url", k.url, "version", 1,
                    "dateStr", shortF.format(new Date(start)) + "-" + shortF.format(new Date(end))));
        }
        return obj("list", ShopState.page(all, c.pageIndex(), c.pageSize(10)));
    }

    /** UserGiftModel: the new-user gift shows once, after the first login. */
    private static Object userGift(Call c) {
        User u = c.user();
        Model.Banner g = c.st.seed.userGift;
        boolean show = u.giftPending;
        u.giftPending = false;
        return obj("campaignName", g.campaignName,
                "meta", c.r.homeMeta("imageUrl", c.r.img(g.image), "title", g.name, "name", g.name, "target", g.target),
                "id", g.id, "metaType", "image", "name", g.name, "subType", "", "target", g.target, "type", "gift",
                "campaignId", g.campaignId, "showState", show);
    }

    // ------------------------------------------------------------------ addresses

    private static Object addresses(Call c) {
        User u = c.user();
        List<Address> list = new ArrayList<>(u.addresses);
        Address def = u.defaultAddress();
        if (def != null) {
            list.remove(def);
            list.add(0, def);
        }
        JsonArray out = new JsonArray();
        for (Address a : list) out.add(c.r.address(a));
        return out;
    }

    private static Address address(Call c) {
        User u = c.user();
        String id = c.str("addressId", "id");
        if (id == null || id.isBlank()) throw ApiError.badRequest("缺少参数：addressId");
        Address a = u.address(id.trim());
        if (a == null) throw ApiError.notFound("地址不存在");
        return a;
    }

    /** AddressInfo in, AddressInfo out: the region names come from the district code. */
    private static Object saveAddress(Call c, boolean add) {
        User u = c.user();
        Address a;
        if (add) {
            if (u.addresses.size() >= 20) throw ApiError.state("最多保存20个收货地址");
            a = new Address();
        } else {
            a = address(c);
        }
        Address n = a.copy();
        String name = c.str("contactName");
        if (name != null) n.contactName = name.trim();
        String phone = c.str("phoneNumber", "phone");
        if (phone != null) n.phoneNumber = phone.trim();
        String detail = c.str("address");
        if (detail != null) n.address = detail.trim();
        String district = c.str("districtCode");
        if (district != null && !district.isBlank()) c.st.fillRegion(n, district.trim());
        if (n.contactName == null || n.contactName.isEmpty()) throw ApiError.badRequest("请填写收货人姓名");
        if (n.contactName.length() > 20) throw ApiError.badRequest("收货人姓名不能超过20个字");
        if (n.phoneNumber == null || !n.phoneNumber.matches("1\\d{10}")) throw ApiError.badRequest("请输入正确手机号");
        if (n.districtCode == null) throw ApiError.badRequest("请选择所在地区");
        if (n.address == null || n.address.length() < 4) throw ApiError.badRequest("详细地址至少输入四个字");
        Boolean def = Json.bool(c.body, "isDefault");
        if (def != null) n.isDefault = def;
        if (add) {
            n.id = c.st.nextId("A");
            if (u.addresses.isEmpty()) n.isDefault = true;
            u.addresses.add(n);
        } else {
            u.addresses.set(u.addresses.indexOf(a), n);
        }
        if (n.isDefault) for (Address o : u.addresses) o.isDefault = o == n;
        return c.r.address(n);
    }

    private static Object defaultAddress(Call c) {
        User u = c.user();
        Address a = address(c);
        for (Address o : u.addresses) o.isDefault = o == a;
        return true;
    }

    private static Object deleteAddress(Call c) {
        User u = c.user();
        Address a = address(c);
        u.addresses.remove(a);
        if (a.isDefault && !u.addresses.isEmpty()) u.addresses.get(0).isDefault = true;
        return true;
    }

    // ------------------------------------------------------------------ real name

    static boolean validIdNumber(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    private static Object saveRealName(Call c, boolean auth) {
        User u = c.user();
        if (!auth && u.realName == null) throw ApiError.notFound("尚未实名认证");
        String name = c.str("identityName");
        String number = c.str("identityNumber");
        name = name == null ? "" : name.trim();
        number = number == null ? "" : number.trim().toUpperCase();
        if (name.length() < 2 || name.length() > 20) throw ApiError.badRequest("请输入正确的姓名");
        if (!validIdNumber(number)) throw ApiError.badRequest("请输入正确的身份证号码");
        RealName rn = u.realName == null ? new RealName() : u.realName;
        if (rn.id == null) rn.id = c.st.nextId("RN");
        rn.identityName = name;
        rn.identityNumber = number;
        u.realName = rn;
        return true;
    }

    static JsonObject realNameJson(User u) {
        RealName rn = u.realName;
        return rn == null ? null : obj("identityName", rn.identityName, "identityNumber", rn.identityNumber, "id", rn.id, "userId", u.userId);
    }

    private static Object realName(Call c) {
        return realNameJson(c.user());
    }
}
