/*
 * Fills MainTabWeexActivity's weexUrl and mPageTitle from the target's intent extras named weexUrl
 * and page_title. A missing extra assigns null, which replaces mPageTitle's empty-string default.
 */
package com.taobao.kepler.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MainTabWeexActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MainTabWeexActivity substitute = (MainTabWeexActivity)target;
    substitute.weexUrl = substitute.getIntent().getStringExtra("weexUrl");
    substitute.mPageTitle = substitute.getIntent().getStringExtra("page_title");
  }
}
