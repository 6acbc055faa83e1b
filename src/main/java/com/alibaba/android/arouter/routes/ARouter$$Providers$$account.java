package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import java.util.Map;

/**
 * Written by hand, in the form that arouter-compiler generates (its processor does not run in this build);
 * ArouterTask registers it before ARouter.init. */
public class ARouter$$Providers$$account implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.torbenia.module.common.router.provider.ILoginProvider", RouteMeta.build(RouteType.PROVIDER, com.torbenia.module.account.login.router.LoginProvider.class, "/login/provider/login", "login", null, -1, -2147483648));
    providers.put("com.torbenia.module.common.router.provider.IUserProvider", RouteMeta.build(RouteType.PROVIDER, com.torbenia.module.account.user.router.UserProvider.class, "/user/provider/user", "user", null, -1, -2147483648));
  }
}
