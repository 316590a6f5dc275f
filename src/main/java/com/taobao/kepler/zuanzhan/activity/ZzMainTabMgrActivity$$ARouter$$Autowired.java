/*
 * Copies the "content" string extra of the launching intent into ZzMainTabMgrActivity.content when
 * ARouter injects the activity, after looking up ARouter's SerializationService.
 */
package com.taobao.kepler.zuanzhan.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ZzMainTabMgrActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ZzMainTabMgrActivity substitute = (ZzMainTabMgrActivity)target;
    substitute.content = substitute.getIntent().getStringExtra("content");
  }
}
