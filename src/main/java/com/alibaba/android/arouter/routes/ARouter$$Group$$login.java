package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import java.util.Map;

/**
 * Written by hand, in the form that arouter-compiler generates (its processor does not run in this build);
 * ArouterTask registers it before ARouter.init. */
public class ARouter$$Group$$login implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/login/page/auth", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.module.account.login.ui.activity.AuthLoginActivity.class, "/login/page/auth", "login", null, -1, -2147483648));
    atlas.put("/login/page/main", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.module.account.login.ui.activity.LoginAndBindActivity.class, "/login/page/main", "login", null, -1, -2147483648));
    atlas.put("/login/provider/login", RouteMeta.build(RouteType.PROVIDER, com.torbenia.module.account.login.router.LoginProvider.class, "/login/provider/login", "login", null, -1, -2147483648));
  }
}
