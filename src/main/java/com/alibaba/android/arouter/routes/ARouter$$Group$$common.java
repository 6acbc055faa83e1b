/*
 * Fills ARouter's route table for the common group, which ARouter$$Root$$common maps to this
 * class, so ARouter runs loadInto when a /common path is first looked up. All five entries use
 * priority -1, no parameter types and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import java.util.Map;

/**
 * Written by hand, in the form that arouter-compiler generates (its processor does not run in this build);
 * ArouterTask registers it before ARouter.init. */
public class ARouter$$Group$$common implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/common/page/PrivacyPolicyFragment", RouteMeta.build(RouteType.FRAGMENT, com.torbenia.module.common.ui.fragment.PrivacyPolicyFragment.class, "/common/page/PrivacyPolicyFragment", "common", null, -1, -2147483648));
    // The key says WbviewActivity while the destination is CommonWebViewActivity; lookup goes by
    // the exact key string.
    atlas.put("/common/page/WbviewActivity", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.module.common.ui.activity.CommonWebViewActivity.class, "/common/page/WbviewActivity", "common", null, -1, -2147483648));
    atlas.put("/common/page/WbviewFragment", RouteMeta.build(RouteType.FRAGMENT, com.torbenia.module.common.ui.fragment.CommonWebViewFragment.class, "/common/page/WbviewFragment", "common", null, -1, -2147483648));
    atlas.put("/common/page/share/ShareDialogFragment", RouteMeta.build(RouteType.FRAGMENT, com.torbenia.module.common.ui.dailog.ShareDialogFragment.class, "/common/page/share/ShareDialogFragment", "common", null, -1, -2147483648));
    // As a PROVIDER route, ARouter creates CommonProvider once, calls its init and hands the same
    // instance to later navigations.
    atlas.put("/common/provider/common", RouteMeta.build(RouteType.PROVIDER, com.torbenia.module.common.router.CommonProvider.class, "/common/provider/common", "common", null, -1, -2147483648));
  }
}
