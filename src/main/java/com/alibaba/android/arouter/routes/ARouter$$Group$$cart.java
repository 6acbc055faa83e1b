/*
 * Fills the route table ARouter keeps for the cart group with eight entries: four activities,
 * three fragments and one provider. Each value is built as RouteMeta.build(type, destination
 * class, path, group, parameter types, priority, extra). Each key repeats the path passed to
 * build, and each group argument is cart, which must match the group ARouter derives from the
 * path's first segment when it navigates.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import java.util.Map;

/**
 * Written by hand, in the form that arouter-compiler generates (its processor does not run in this build);
 * ArouterTask registers it before ARouter.init. */
public class ARouter$$Group$$cart implements IRouteGroup {
  /**
   * Map.put replaces an earlier value, so a path put twice into the same map keeps only the last
   * entry.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/cart/page/CartFragment", RouteMeta.build(RouteType.FRAGMENT, com.torbenia.module.cart.ui.fragment.CartFragment.class, "/cart/page/CartFragment", "cart", null, -1, -2147483648));
    // CheckOrderActivity carries extra 401 where the other cart entries carry Integer.MIN_VALUE;
    // ARouter stores this int on the route and returns it from the postcard's getExtra().
    atlas.put("/cart/page/CheckOrderActivity", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.module.cart.ui.activity.CheckOrderActivity.class, "/cart/page/CheckOrderActivity", "cart", null, -1, 401));
    // The path says PayFragment while the class is PayListFragment; callers must use the path
    // string.
    atlas.put("/cart/page/PayFragment", RouteMeta.build(RouteType.FRAGMENT, com.torbenia.module.cart.ui.fragment.PayListFragment.class, "/cart/page/PayFragment", "cart", null, -1, -2147483648));
    atlas.put("/cart/page/PayResultActivity", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.module.cart.ui.activity.PayResultActivity.class, "/cart/page/PayResultActivity", "cart", null, -1, -2147483648));
    atlas.put("/cart/page/PreferentialActivity", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.module.cart.ui.activity.PreferentialActivity.class, "/cart/page/PreferentialActivity", "cart", null, -1, -2147483648));
    atlas.put("/cart/page/RedemptionDialogFragment", RouteMeta.build(RouteType.FRAGMENT, com.torbenia.module.cart.ui.dialog.RedemptionDialogFragment.class, "/cart/page/RedemptionDialogFragment", "cart", null, -1, -2147483648));
    atlas.put("/cart/page/cartActivity", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.module.cart.ui.activity.CartActivity.class, "/cart/page/cartActivity", "cart", null, -1, -2147483648));
    atlas.put("/cart/provider/cart", RouteMeta.build(RouteType.PROVIDER, com.torbenia.module.cart.router.CartProvider.class, "/cart/provider/cart", "cart", null, -1, -2147483648));
  }
}
