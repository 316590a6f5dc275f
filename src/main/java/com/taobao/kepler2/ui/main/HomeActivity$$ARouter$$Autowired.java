/*
 * Router injector for HomeActivity: inject casts the target and copies the intent's
 * "fragmentSubPath" string extra into its fragmentSubPath field, which initViewFinish uses to pick
 * the starting tab.
 */
package com.taobao.kepler2.ui.main;

import com.alibaba.android.arouter.facade.service.SerializationService;

import app.router.Injector;

import router.RouterWrapper;

public class HomeActivity$$ARouter$$Autowired implements Injector {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = RouterWrapper.getInstance().navigation(SerializationService.class);
    HomeActivity substitute = (HomeActivity)target;
    substitute.fragmentSubPath = substitute.getIntent().getStringExtra("fragmentSubPath");
  }
}
