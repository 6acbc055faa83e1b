/*
 * Fills ARouter's route table for the user group, mapped by ARouter$$Root$$account, with four
 * activity routes, one fragment route and one provider route. IntegrationActivity,
 * UserDataActivity and VipInfoActivity carry extra 401; the rest carry Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import java.util.Map;

/**
 * Written by hand, in the form that arouter-compiler generates (its processor does not run in this build);
 * ArouterTask registers it before ARouter.init. */
public class ARouter$$Group$$user implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/user/page/IntegrationActivity", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.module.account.user.ui.activity.IntegrationActivity.class, "/user/page/IntegrationActivity", "user", null, -1, 401));
    // /user/page/main is a FRAGMENT route; paths beneath it such as
    // /user/page/main/UserDataActivity are unrelated exact keys, so lookup never falls back from
    // one to the other.
    atlas.put("/user/page/main", RouteMeta.build(RouteType.FRAGMENT, com.torbenia.module.account.user.ui.fragment.UserFragment.class, "/user/page/main", "user", null, -1, -2147483648));
    atlas.put("/user/page/main/CampaignsListActivity", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.module.account.user.ui.activity.CampaignsListActivity.class, "/user/page/main/CampaignsListActivity", "user", null, -1, -2147483648));
    atlas.put("/user/page/main/UserDataActivity", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.module.account.user.ui.activity.UserDataActivity.class, "/user/page/main/UserDataActivity", "user", null, -1, 401));
    atlas.put("/user/page/vipinfo/VipInfoActivity", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.module.account.user.ui.activity.VipInfoActivity.class, "/user/page/vipinfo/VipInfoActivity", "user", null, -1, 401));
    // ARouter$$Providers$$account registers the same class and path under the IUserProvider
    // interface name, so this provider can be reached by path or by type.
    atlas.put("/user/provider/user", RouteMeta.build(RouteType.PROVIDER, com.torbenia.module.account.user.router.UserProvider.class, "/user/provider/user", "user", null, -1, -2147483648));
  }
}
