/*
 * Fills WeekReportActivity's pass flag and its start and end time strings from the launching
 * intent, using the same literal keys as the activity's key constants.
 */
package com.taobao.kepler.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WeekReportActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WeekReportActivity substitute = (WeekReportActivity)target;
    // The field's current value is the default, so a missing extra leaves mIsFromPass unchanged,
    // while the two strings become null when absent.
    substitute.mIsFromPass = substitute.getIntent().getBooleanExtra("isFromPass", substitute.mIsFromPass);
    substitute.mStartTimeStr = substitute.getIntent().getStringExtra("StartTimeStr");
    substitute.mEndTimeStr = substitute.getIntent().getStringExtra("EndTimeStr");
  }
}
