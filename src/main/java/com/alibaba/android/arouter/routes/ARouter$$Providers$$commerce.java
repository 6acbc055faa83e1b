package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import java.util.Map;

/**
 * Written by hand, in the form that arouter-compiler generates (its processor does not run in this build);
 * ArouterTask registers it before ARouter.init. */
public class ARouter$$Providers$$commerce implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.torbenia.module.common.router.provider.IProductDetailsProvider", RouteMeta.build(RouteType.PROVIDER, com.torbenia.module.commerce.details.router.ProductDetailsProvider.class, "/product_details/provider/product_details", "product_details", null, -1, -2147483648));
  }
}
