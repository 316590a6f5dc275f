/*
 * Fills the activity's id field from the intent that launched it when ARouter injects its
 * parameters.
 */
package com.taobao.kepler.video.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VideoLiveDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VideoLiveDetailActivity substitute = (VideoLiveDetailActivity)target;
    // The field's current value is the default, so it stays unchanged when the intent has no "id"
    // extra.
    substitute.id = substitute.getIntent().getLongExtra("id", substitute.id);
  }
}
