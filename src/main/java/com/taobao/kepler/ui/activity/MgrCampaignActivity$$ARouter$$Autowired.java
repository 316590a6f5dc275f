/*
 * Copies the long "campaignid" intent extra into a MgrCampaignActivity's campaign id field when
 * ARouter injects it.
 */
package com.taobao.kepler.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MgrCampaignActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a MgrCampaignActivity, or the cast throws ClassCastException.
    MgrCampaignActivity substitute = (MgrCampaignActivity)target;
    // If the extra is missing, the field's current value is passed as the default, so it stays
    // unchanged.
    substitute.mCampaignId = substitute.getIntent().getLongExtra("campaignid", substitute.mCampaignId);
  }
}
