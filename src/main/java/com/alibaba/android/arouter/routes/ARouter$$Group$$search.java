package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import java.util.Map;

/**
 * Written by hand, in the form that arouter-compiler generates (its processor does not run in this build);
 * ArouterTask registers it before ARouter.init. */
public class ARouter$$Group$$search implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/search/page/ProductsBySearchActivity", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.module.search.ui.activity.SearchResultActivity.class, "/search/page/ProductsBySearchActivity", "search", null, -1, -2147483648));
    atlas.put("/search/page/SearchActivity", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.module.search.ui.activity.SearchActivity.class, "/search/page/SearchActivity", "search", null, -1, -2147483648));
    atlas.put("/search/provider/search", RouteMeta.build(RouteType.PROVIDER, com.torbenia.module.search.router.SearchProvider.class, "/search/provider/search", "search", null, -1, -2147483648));
  }
}
