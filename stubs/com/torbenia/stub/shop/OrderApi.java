// The shop server's stand-in (see ShopServer): checkout preview and order creation, payment channels (orders stay
// unpaid: Alipay and WeChat aren't here), orders by status, details, cancel, confirm receipt, after-sales.
package com.torbenia.stub.shop;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torbenia.stub.shop.Model.Address;
import com.torbenia.stub.shop.Model.AfterSale;
import com.torbenia.stub.shop.Model.AfterSaleLine;
import com.torbenia.stub.shop.Model.CartLine;
import com.torbenia.stub.shop.Model.Logistics;
import com.torbenia.stub.shop.Model.Order;
import com.torbenia.stub.shop.Model.OrderLine;
import com.torbenia.stub.shop.Model.User;
import com.torbenia.stub.shop.ShopState.CouponEval;
import com.torbenia.stub.shop.ShopState.QLine;
import com.torbenia.stub.shop.ShopState.Quote;

import java.util.ArrayList;
import java.util.List;

import static com.torbenia.stub.shop.Json.arr;
import static com.torbenia.stub.shop.Json.obj;
import static com.torbenia.stub.shop.Json.yuan;
import static com.torbenia.stub.shop.Json.yuanStr;

final class OrderApi {
    private OrderApi() {
    }

    static void register(Router r) {
        // CartApiService
        r.post("/api/digital/order/pre/createNew", OrderApi::preview);
        r.post("/api/digital/order/createNew", OrderApi::create);
        r.post("/api/digital/payment/list", OrderApi::payChannels);
        r.post("/api/digital/payment/create", OrderApi::startPayment);
        r.post("/api/digital/payment/result", OrderApi::paymentResult);
        // OrderService
        r.post("/api/digital/order/list", OrderApi::list);
        r.post("/api/digital/order/detail", c -> c.r.orderDetail(order(c)));
        r.post("/api/digital/order/info/confirmReceipt", c -> obj("rewardPoint", c.st.confirmReceipt(c.user(), order(c))));
        r.post("/api/digital/order/pre/cancel", c -> {
            c.st.cancelOrder(order(c), "用户取消订单");
            return true;
        });
        r.post("/api/digital/order/inVisible", OrderApi::hide);
        r.post("/api/digital/order/delivery-phone", c -> {
            Order o = order(c);
            return obj("phone", o.address == null ? c.user().phone : o.address.phoneNumber);
        });
        r.post("/api/digital/logistics/companies", OrderApi::companies);
        r.post("/api/digital/after/sale/pre/list", OrderApi::refundPreview);
        r.post("/api/digital/after/sale/pre/caculate", OrderApi::refundPrice);
        r.post("/api/digital/after/sale/create", OrderApi::applyAfterSale);
        r.post("/api/digital/after/sale/list", OrderApi::afterSales);
        r.post("/api/digital/after/sale/detail", c -> c.r.afterSaleDetail(c.st.afterSale(c.user(), c.str("afterSaleNo"))));
        r.post("/api/digital/after/sale/cancel", c -> {
            c.st.closeAfterSale(c.st.afterSale(c.user(), c.str("afterSaleNo")), true, c.str("reason"));
            return true;
        });
        r.post("/api/digital/after/sale/reportLogistics", OrderApi::reportLogistics);
        r.post("/api/digital/after/sale/count", c -> c.st.openAfterSales(c.user()));
    }

    static Order order(Call c) {
        User u = c.user();
        return c.st.order(u, c.required("orderId", "orderId"));
    }

    // ------------------------------------------------------------------ checkout

    /** The priced request; couponIds null picks the best coupon in a preview (bestIfNone), and none in an order's creation. */
    private static Quote quote(Call c, User u, boolean bestIfNone) {
        List<QLine> lines = c.st.requestLines(u, c.body);
        String addressId = c.str("addressId");
        Address a;
        if (addressId != null && !addressId.isBlank()) {
            a = u.address(addressId.trim());
            if (a == null) throw ApiError.notFound("收货地址不存在");
        } else {
            a = u.defaultAddress();
        }
        List<String> couponIds = c.strings("couponIds");
        if (couponIds != null) couponIds.removeIf(s -> s == null || s.isEmpty());
        else if (!bestIfNone) couponIds = new ArrayList<>();
        return c.st.price(u, lines, a, couponIds, c.bool("usePoint", false));
    }

    /** OrderDetailsModel: the priced order with the address, the coupons (usable or not, why) and points. */
    private static Object preview(Call c) {
        User u = c.user();
        Quote q = quote(c, u, true);
        Render r = c.r;
        JsonArray products = new JsonArray();
        int count = 0;
        for (QLine l : q.lines) {
            CartLine fake = new CartLine();
            fake.skuId = l.sku.skuId;
            fake.quantity = l.qty;
            if (l.exchange) {
                fake.promotionId = l.promo.id;
                fake.promotionType = l.promo.type;
            }
            JsonObject item = r.cartItem(l.sku, l.qty, true, fake, u);
            item.addProperty("condition", true);
            products.add(item);
            count += l.qty;
        }
        List<CouponEval> usable = new ArrayList<>(), unusable = new ArrayList<>();
        CouponEval best = null;
        for (CouponEval ev : q.coupons) {
            (ev.available ? usable : unusable).add(ev);
            if (ev.available && (best == null || ev.discount > best.discount)) best = ev;
        }
        usable.sort((a, b) -> Long.compare(b.discount, a.discount));
        JsonArray avail = new JsonArray(), unavail = new JsonArray(), selected = new JsonArray();
        for (CouponEval ev : usable) {
            JsonObject cj = r.coupon(ev.uc, ev, ev.uc == q.selected, ev == best, u.userId);
            avail.add(cj);
            if (ev.uc == q.selected) selected.add(cj);
        }
        for (CouponEval ev : unusable) unavail.add(r.coupon(ev.uc, ev, false, false, u.userId));
        return obj(
                "activityPrice", yuanStr(q.activity), "addressBean", r.address(q.address),
                "availableCouponList", avail, "couponPrice", yuanStr(q.coupon),
                "logisticsInfo", q.international ? "保税仓发货，预计5-7天送达" : "预计2-3天送达",
                "orderToken", c.st.newOrderToken(),
                "point", obj("pointPrice", yuanStr(q.point), "pointSum", q.pointsAvailable, "usePoint", q.usePoint,
                        "useDeductionPoint", q.pointsUsed),
                "products", products, "refundInfo", q.international ? "跨境商品不支持7天无理由退货" : "支持7天无理由退货",
                "shippingPrice", yuanStr(q.shipping), "shouldPayPrice", yuanStr(q.payable), "tax", yuanStr(q.tax),
                "totalProductPrice", yuanStr(q.total), "unAvailableCouponList", unavail, "productNum", count,
                "customsInfo", q.international ? AccountApi.realNameJson(u) : null,
                "tabType", q.international ? 1 : 0, "selectedCoupons", selected, "couponListOff", false,
                "balance", obj("useBalance", false, "balancePrice", "0.00", "useBalancePrice", "0.00", "available", false));
    }

    /** OrderInfoModel of the new, unpaid order; closeTime is the time left to pay (ms). */
    private static Object create(Call c) {
        User u = c.user();
        Quote q = quote(c, u, false);
        String remark = c.str("remark", "remarks");
        Order o = c.st.createOrder(u, q, c.str("orderToken", "token"), remark);
        return obj("clientSecret", null, "free", o.payableCents == 0, "orderId", o.orderId, "orderList", arr(o.orderId),
                "parentOrderId", o.orderId, "publicKey", "", "reasonContent", "", "result", "success", "token", "",
                "closeTime", c.st.remainToPay(o));
    }

    // ------------------------------------------------------------------ payment (never completes here)

    private static Order unpaid(Call c) {
        Order o = order(c);
        if (o.state == 15) throw ApiError.state("订单已取消");
        if (o.state != 1) throw ApiError.state("订单无需支付");
        return o;
    }

    /** List<PayModel>: the channels PayListFragment knows (sqbalipay, sqbwechatpaylink). */
    private static Object payChannels(Call c) {
        unpaid(c);
        return arr(
                obj("icon", c.r.img("img/pay-alipay.png"), "name", "支付宝", "paymentId", "1", "isChosen", true, "paymentChannel", "sqbalipay"),
                obj("icon", c.r.img("img/pay-wechat.png"), "name", "微信支付", "paymentId", "2", "isChosen", false, "paymentChannel", "sqbwechatpaylink"));
    }

    /** PayTargetModel: where the app would hand over to Alipay / the WeChat mini program. The order stays unpaid. */
    private static Object startPayment(Call c) {
        Order o = unpaid(c);
        String paymentId = c.required("paymentId", "paymentId");
        if (!paymentId.equals("1") && !paymentId.equals("2")) throw ApiError.notFound("支付方式不存在");
        String payNo = c.st.nextId("PAY");
        o.paymentAttempts.add(payNo);
        c.st.log("payment " + payNo + " started for order " + o.orderId + " via " + (paymentId.equals("1") ? "Alipay" : "WeChat")
                + "; the order stays unpaid (no payment provider here)");
        String amount = yuanStr(o.payableCents);
        // The URL carries only out_trade_no and total_amount, without the app_id, method and sign
        // that Alipay's gateway requires, so opening it starts no real payment.
        return obj("url", "https://openapi.alipay.com/gateway.do?out_trade_no=" + payNo + "&total_amount=" + amount,
                "username", "gh_torbenia_pay",
                "path", "pages/pay/index?orderId=" + o.orderId + "&paymentNo=" + payNo + "&amount=" + amount);
    }

    /** PayResultModel: paymentStatus 2 only for orders paid before (seed history); 1 once a payment was started, else 0. */
    private static Object paymentResult(Call c) {
        Order o = order(c);
        int status = o.paid() ? 2 : o.paymentAttempts.isEmpty() ? 0 : 1;
        return obj("orderId", o.orderId, "paymentStatus", status, "point", o.paid() ? (double) (o.payableCents / 100) : 0.0,
                "realPay", yuan(o.payableCents));
    }

    // ------------------------------------------------------------------ orders

    /** OrderItemListData of a "my orders" tab (orderStatusGroup 0 all, 1 to pay, 2 to ship, 3 to receive, 4 done). */
    private static Object list(Call c) {
        User u = c.user();
        int group = c.integer("orderStatusGroup", 0);
        List<Order> all = new ArrayList<>();
        for (Order o : c.st.ordersOf(u)) if (ShopState.inGroup(o, group)) all.add(o);
        int pageIndex = c.pageIndex(), pageSize = c.pageSize(10);
        JsonArray list = new JsonArray();
        for (Order o : ShopState.page(all, pageIndex, pageSize)) list.add(c.r.orderItem(o));
        return obj("list", list, "pageFooter", ShopState.lastPage(all.size(), pageIndex, pageSize));
    }

    private static Object hide(Call c) {
        Order o = order(c);
        if (!(o.state >= 5 && o.state <= 8) && o.state != 15) throw ApiError.state("订单未完成，不能删除");
        if (c.st.latestAfterSale(o, null, true) != null) throw ApiError.state("订单有处理中的售后，不能删除");
        o.invisible = true;
        return true;
    }

    private static Object companies(Call c) {
        JsonArray out = new JsonArray();
        for (Logistics l : c.st.seed.logisticsCompanies) out.add(obj("name", l.name, "code", l.code));
        return out;
    }

    // ------------------------------------------------------------------ after-sales

    static JsonArray reasons(int type) {
        return type == 2
                ? arr(obj("code", 11, "desc", "商品质量问题"), obj("code", 12, "desc", "商品与描述不符"),
                obj("code", 13, "desc", "收到商品破损"), obj("code", 14, "desc", "商家发错货"), obj("code", 15, "desc", "七天无理由退货"))
                : arr(obj("code", 1, "desc", "不想要了"), obj("code", 2, "desc", "地址/信息填写错误"),
                obj("code", 3, "desc", "未按约定时间发货"), obj("code", 4, "desc", "其他"));
    }

    /** RefundDetailsModel for RefundParams {orderId, afterSaleType, products: [{orderDetailId, productQuantity}]}. */
    private static Object refundPreview(Call c) {
        Order o = order(c);
        int type = c.integer("afterSaleType", 1);
        List<AfterSaleLine> lines = c.st.afterSaleLines(o, type, c.array("products"), false);
        JsonArray products = new JsonArray();
        long total = 0;
        for (AfterSaleLine x : lines) {
            OrderLine l = o.line(x.orderDetailId);
            total += x.refundCents;
            products.add(obj("brandId", l.brandId, "brandName", l.brandName, "images", arr(c.r.img(l.image)), "notify", null,
                    "orderDetailId", l.orderDetailId, "productAmount", l.quantity,
                    "productPrice", yuan(l.settlementCents() / l.quantity), "productOriginalPrice", yuan(l.officialCents),
                    "productQuantity", x.quantity, "productTag", l.exchange ? "换购" : "", "promotionTag", l.exchange ? 1 : 0,
                    "refundPrice", yuan(x.refundCents), "selectedProductQuantity", x.quantity, "skuCode", l.skuId,
                    "skuId", l.skuId, "skuName", l.specValue, "specDisplayName", l.specValue, "spuId", l.spuId, "spuName", l.name,
                    "validProductQuantity", l.quantity - l.refunded - l.pending, "orderSource", ""));
        }
        return obj("afterSaleReasons", reasons(type), "afterSaleType", type, "products", products, "refundTotalAmount", yuanStr(total));
    }

    /** RefundPriceModel for the chosen quantities. */
    private static Object refundPrice(Call c) {
        Order o = order(c);
        List<AfterSaleLine> lines = c.st.afterSaleLines(o, c.integer("afterSaleType", 1), c.array("products"), true);
        long total = 0;
        int n = 0;
        for (AfterSaleLine x : lines) {
            total += x.refundCents;
            n += x.quantity;
        }
        return obj("refundPrice", yuanStr(total), "skuNum", n);
    }

    /** ApplyRefundParams -> AfterSaleNo. */
    private static Object applyAfterSale(Call c) {
        User u = c.user();
        Order o = order(c);
        int type = c.integer("afterSaleType", 1);
        String code = c.str("afterSaleReasonCode");
        if (code == null || code.isBlank()) throw ApiError.badRequest("请选择售后原因");
        List<AfterSaleLine> lines = c.st.afterSaleLines(o, type, c.array("afterSaleProducts"), true);
        AfterSale a = c.st.applyAfterSale(u, o, type, lines, code, c.str("afterSaleReasonDesc"), c.str("afterSaleReasonContext"),
                c.strings("afterSaleReasonImage"));
        return obj("afterSaleNo", a.afterSaleNo);
    }

    /** OrderAfterSaleResp. */
    private static Object afterSales(Call c) {
        User u = c.user();
        List<AfterSale> all = c.st.afterSalesOf(u);
        int pageIndex = c.pageIndex(), pageSize = c.pageSize(10);
        JsonArray list = new JsonArray();
        for (AfterSale a : ShopState.page(all, pageIndex, pageSize)) list.add(c.r.afterSaleBrief(a));
        return obj("list", list, "pageFooter", ShopState.lastPage(all.size(), pageIndex, pageSize), "recordsCount", all.size());
    }

    /** LogisticsReq: the tracking number of the goods sent back for an approved return. */
    private static Object reportLogistics(Call c) {
        User u = c.user();
        AfterSale a = c.st.afterSale(u, c.str("afterSaleNo"));
        if (a.type != 2) throw ApiError.state("仅退款的售后无需寄回商品");
        if (a.status != 3) throw ApiError.state(a.status == 2 ? "售后申请尚未审核通过" : "售后单当前状态不能填写物流");
        if (a.pack != null) throw ApiError.state("已填写过物流信息");
        String code = c.required("companyCode", "companyCode");
        Logistics company = null;
        for (Logistics l : c.st.seed.logisticsCompanies) if (l.code.equals(code)) company = l;
        if (company == null) throw ApiError.notFound("物流公司不存在");
        String no = c.required("logisticsNo", "logisticsNo");
        a.pack = c.st.newPackage(company.code, company.name, no);
        return true;
    }
}
