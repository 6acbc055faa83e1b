package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import java.util.Map;

/**
 * Written by hand, in the form that arouter-compiler generates (its processor does not run in this build);
 * ArouterTask registers it before ARouter.init. */
public class ARouter$$Group$$address implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/address/page/AddressActivity", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.module.address.ui.activity.AddressBookActivity.class, "/address/page/AddressActivity", "address", null, -1, 401));
    atlas.put("/address/page/AddressAddEditActivity", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.module.address.ui.activity.AddressAddEditActivity.class, "/address/page/AddressAddEditActivity", "address", null, -1, 401));
    atlas.put("/address/provider/address", RouteMeta.build(RouteType.PROVIDER, com.torbenia.module.address.router.AddressProvider.class, "/address/provider/address", "address", null, -1, -2147483648));
  }
}
