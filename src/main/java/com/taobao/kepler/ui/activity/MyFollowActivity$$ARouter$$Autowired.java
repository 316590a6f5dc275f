/*
 * Copies the "tab" string extra from a MyFollowActivity's launching intent into its defaultTab
 * field, after fetching a serialization service through ARouter.
 */
package com.taobao.kepler.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyFollowActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyFollowActivity substitute = (MyFollowActivity)target;
    // defaultTab becomes null when the intent has no "tab" extra, because getStringExtra returns
    // null for a missing key.
    substitute.defaultTab = substitute.getIntent().getStringExtra("tab");
    
  }
}
