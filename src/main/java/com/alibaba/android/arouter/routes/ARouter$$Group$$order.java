/*
 * Fills ARouter's route table for the order group with six activity routes and one provider route.
 * Each of the six activities carries extra 401, and the provider carries Integer.MIN_VALUE;
 * ARouter stores this int on the route and returns it from the postcard's getExtra().
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import java.util.Map;

/**
 * Written by hand, in the form that arouter-compiler generates (its processor does not run in this build);
 * ArouterTask registers it before ARouter.init. */
public class ARouter$$Group$$order implements IRouteGroup {
  /**
   * Each put keys by the same string passed as path to RouteMeta.build; keeping them equal matters
   * because navigation looks the route up by path in this map.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/order/page/LogisticsSelectActivity", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.module.order.ui.activity.LogisticsSelectActivity.class, "/order/page/LogisticsSelectActivity", "order", null, -1, 401));
    atlas.put("/order/page/MyOrdersActivity", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.module.order.ui.activity.MyOrdersActivity.class, "/order/page/MyOrdersActivity", "order", null, -1, 401));
    atlas.put("/order/page/OrderAfterSaleListActivity", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.module.order.ui.activity.OrderAfterSaleListActivity.class, "/order/page/OrderAfterSaleListActivity", "order", null, -1, 401));
    atlas.put("/order/page/OrderAfterSalesStatusActivity", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.module.order.ui.activity.OrderAfterSalesStatusActivity.class, "/order/page/OrderAfterSalesStatusActivity", "order", null, -1, 401));
    // The path reads OrdersDetailsActivity, with an s, while the class is OrderDetailsActivity;
    // renaming either side does not change the other.
    atlas.put("/order/page/OrdersDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.module.order.ui.activity.OrderDetailsActivity.class, "/order/page/OrdersDetailsActivity", "order", null, -1, 401));
    atlas.put("/order/page/RefundApplicationActivity", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.module.order.ui.activity.RefundApplicationActivity.class, "/order/page/RefundApplicationActivity", "order", null, -1, 401));
    // Only this entry is a PROVIDER, so ARouter builds one OrderProvider instance and reuses it
    // for later lookups.
    atlas.put("/order/provider/order", RouteMeta.build(RouteType.PROVIDER, com.torbenia.module.order.router.OrderProvider.class, "/order/provider/order", "order", null, -1, -2147483648));
  }
}
