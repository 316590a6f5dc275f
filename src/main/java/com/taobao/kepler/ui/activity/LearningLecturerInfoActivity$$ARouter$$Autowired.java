/*
 * Fills a LearningLecturerInfoActivity's lecturer id fields from the long extras "id" and "uid" of
 * its launching Intent, as ARouter's ISyringe injector for that activity.
 */
package com.taobao.kepler.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LearningLecturerInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target passed in must be a LearningLecturerInfoActivity, or the cast throws
    // ClassCastException.
    LearningLecturerInfoActivity substitute = (LearningLecturerInfoActivity)target;
    // If the Intent lacks the extra, the field's current value is passed back as the default, so
    // it stays unchanged.
    substitute.mLectorId = substitute.getIntent().getLongExtra("id", substitute.mLectorId);
    substitute.mLectorUserId = substitute.getIntent().getLongExtra("uid", substitute.mLectorUserId);
  }
}
