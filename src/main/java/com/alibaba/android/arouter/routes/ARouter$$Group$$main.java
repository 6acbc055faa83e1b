package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import java.util.Map;

/**
 * Written by hand, in the form that arouter-compiler generates (its processor does not run in this build);
 * ArouterTask registers it before ARouter.init. */
public class ARouter$$Group$$main implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/main/page/MainPageActivity", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.module.main.ui.activity.MainPageActivity.class, "/main/page/MainPageActivity", "main", null, -1, -2147483648));
    atlas.put("/main/page/ShopperActivity", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.module.main.ui.activity.ShopperActivity.class, "/main/page/ShopperActivity", "main", null, -1, -2147483648));
    atlas.put("/main/page/SpecialCouponActivity", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.module.main.ui.activity.SpecialCouponActivity.class, "/main/page/SpecialCouponActivity", "main", null, -1, -2147483648));
  }
}
