package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import java.util.Map;

/**
 * Written by hand, in the form that arouter-compiler generates (its processor does not run in this build);
 * ArouterTask registers it before ARouter.init. */
public class ARouter$$Group$$category implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/category/page/BrandsActivity", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.module.category.ui.activity.BrandsActivity.class, "/category/page/BrandsActivity", "category", null, -1, -2147483648));
    atlas.put("/category/page/main", RouteMeta.build(RouteType.FRAGMENT, com.torbenia.module.category.ui.fragment.CategoryFragment.class, "/category/page/main", "category", null, -1, -2147483648));
  }
}
