/*
 * Fills ARouter's route table for the product group, which ARouter$$Root$$commerce maps to this
 * class; ARouter loads it when a /product path is first looked up. One activity route leads to the
 * details page and four fragment routes sit under /product/page/details/, each a separate exact
 * key rather than a child of the first. All five use priority -1, null parameter types and extra
 * Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import java.util.Map;

/**
 * Written by hand, in the form that arouter-compiler generates (its processor does not run in this build);
 * ArouterTask registers it before ARouter.init. */
public class ARouter$$Group$$product implements IRouteGroup {
  /**
   * For FRAGMENT routes, ARouter's navigation returns a new instance of the destination class
   * instead of starting it, so callers cast the result and show it themselves.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/product/page/details", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.module.commerce.details.ui.activity.ProductDetailsActivity.class, "/product/page/details", "product", null, -1, -2147483648));
    atlas.put("/product/page/details/ProductDetailsCartDialogFragment", RouteMeta.build(RouteType.FRAGMENT, com.torbenia.module.commerce.details.ui.dialog.ProductDetailsCartDialogFragment.class, "/product/page/details/ProductDetailsCartDialogFragment", "product", null, -1, -2147483648));
    // The key ends in CombinationDialog while the class is
    // ProductDetailsCombinationDialogFragment; only the key string is matched.
    atlas.put("/product/page/details/ProductDetailsCombinationDialog", RouteMeta.build(RouteType.FRAGMENT, com.torbenia.module.commerce.details.ui.dialog.ProductDetailsCombinationDialogFragment.class, "/product/page/details/ProductDetailsCombinationDialog", "product", null, -1, -2147483648));
    atlas.put("/product/page/details/ProductDetailsCouponDialogFragment", RouteMeta.build(RouteType.FRAGMENT, com.torbenia.module.commerce.details.ui.dialog.ProductDetailsCouponDialogFragment.class, "/product/page/details/ProductDetailsCouponDialogFragment", "product", null, -1, -2147483648));
    atlas.put("/product/page/details/RecommendedFragment", RouteMeta.build(RouteType.FRAGMENT, com.torbenia.module.commerce.details.ui.fragment.RecommendedFragment.class, "/product/page/details/RecommendedFragment", "product", null, -1, -2147483648));
  }
}
