/*
 * Copies the launching intent's extras into an AliWeexActivity passed as target: the Weex URL, the
 * page title and the hide-navigation flag. It is used as ARouter's ISyringe for that activity.
 */
package com.taobao.kepler.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AliWeexActivity$$ARouter$$Autowired implements ISyringe{
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AliWeexActivity substitute = (AliWeexActivity)target;
    substitute.weexUrl = substitute.getIntent().getStringExtra("weexUrl");
    substitute.mPageTitle = substitute.getIntent().getStringExtra("page_title");
    // The field's current value is the default, so an absent extra leaves false in place, while
    // the two string reads give null when their extra is absent.
    substitute.hideNavigation = substitute.getIntent().getBooleanExtra("hideNavigation", substitute.hideNavigation);
  }

}
