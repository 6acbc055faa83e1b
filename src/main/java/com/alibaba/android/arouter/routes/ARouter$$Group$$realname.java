package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import java.util.Map;

/**
 * Written by hand, in the form that arouter-compiler generates (its processor does not run in this build);
 * ArouterTask registers it before ARouter.init. */
public class ARouter$$Group$$realname implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/realname/page/RealNameActivity", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.module.realname.ui.activity.RealNameActivity.class, "/realname/page/RealNameActivity", "realname", null, -1, 401));
  }
}
