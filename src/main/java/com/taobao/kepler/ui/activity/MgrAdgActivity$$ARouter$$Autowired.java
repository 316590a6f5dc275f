/*
 * Copies the campaign and ad group ids from a MgrAdgActivity's launch Intent into its fields when
 * inject is given that activity.
 */
package com.taobao.kepler.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class MgrAdgActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(SerializationService.class);
    MgrAdgActivity substitute = (MgrAdgActivity)target;
    // If an extra is absent, the field keeps its prior value, because that value is passed as the
    // default.
    substitute.mCampaignId = substitute.getIntent().getLongExtra("campaignid", substitute.mCampaignId);
    substitute.mAdgroupId = substitute.getIntent().getLongExtra("adgroupid", substitute.mAdgroupId);
  }
}
