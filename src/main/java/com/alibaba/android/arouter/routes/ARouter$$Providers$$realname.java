package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import java.util.Map;

/**
 * Written by hand, in the form that arouter-compiler generates (its processor does not run in this build);
 * ArouterTask registers it before ARouter.init. */
public class ARouter$$Providers$$realname implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.torbenia.module.common.router.provider.IRealNameProvider", RouteMeta.build(RouteType.PROVIDER, com.torbenia.module.realname.router.RealNameProvider.class, "/real_name/provider/real_name", "real_name", null, -1, -2147483648));
  }
}
