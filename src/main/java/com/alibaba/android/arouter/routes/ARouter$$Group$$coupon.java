package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import java.util.Map;

/**
 * Written by hand, in the form that arouter-compiler generates (its processor does not run in this build);
 * ArouterTask registers it before ARouter.init. */
public class ARouter$$Group$$coupon implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/coupon/page/CouponCheckListActivity", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.module.coupon.ui.activity.CouponCheckListActivity.class, "/coupon/page/CouponCheckListActivity", "coupon", null, -1, 401));
    atlas.put("/coupon/page/CouponListActivity", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.module.coupon.ui.activity.CouponListActivity.class, "/coupon/page/CouponListActivity", "coupon", null, -1, 401));
    atlas.put("/coupon/provider/coupon", RouteMeta.build(RouteType.PROVIDER, com.torbenia.module.coupon.router.CouponProvider.class, "/coupon/provider/coupon", "coupon", null, -1, -2147483648));
  }
}
