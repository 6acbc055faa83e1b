package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import java.util.Map;

/**
 * Written by hand, in the form that arouter-compiler generates (its processor does not run in this build);
 * ArouterTask registers it before ARouter.init. */
public class ARouter$$Interceptors$$common implements IInterceptorGroup {
  @Override
  public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
    interceptors.put(1, com.torbenia.module.common.router.interceptor.LoginInterceptor.class);
  }
}
