/*
 * Fills ARouter's route table for the setting group, which ARouter$$Root$$account maps to this
 * class alongside about, login and user. Four activity routes: MyCollectsActivity carries extra
 * 401, the other three Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import java.util.Map;

/**
 * Written by hand, in the form that arouter-compiler generates (its processor does not run in this build);
 * ArouterTask registers it before ARouter.init. */
public class ARouter$$Group$$setting implements IRouteGroup {
  /**
   * ARouter passes its shared route map here, so these paths share one namespace with every other
   * group's paths.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/setting/page/MyCollectsActivity", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.module.account.setting.ui.activity.MyCollectsActivity.class, "/setting/page/MyCollectsActivity", "setting", null, -1, 401));
    atlas.put("/setting/page/SettingActivity", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.module.account.setting.ui.activity.SettingActivity.class, "/setting/page/SettingActivity", "setting", null, -1, -2147483648));
    // The path SettingTest leads to SettingTestActivity; the key drops the Activity suffix.
    atlas.put("/setting/page/SettingTest", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.module.account.setting.ui.activity.SettingTestActivity.class, "/setting/page/SettingTest", "setting", null, -1, -2147483648));
    atlas.put("/setting/page/WebviewTestActivity", RouteMeta.build(RouteType.ACTIVITY, com.torbenia.module.account.setting.ui.activity.WebviewTestActivity.class, "/setting/page/WebviewTestActivity", "setting", null, -1, -2147483648));
  }
}
