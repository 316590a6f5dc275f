/*
 * Copies three long IDs from the launching Intent's extras into fields of the MgrKwActivity passed
 * to inject, leaving each field unchanged when its extra is absent.
 */
package com.taobao.kepler.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MgrKwActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if target is not a MgrKwActivity.
    MgrKwActivity substitute = (MgrKwActivity)target;
    // Passing the field as the default keeps its current value when the extra is missing.
    substitute.mKeywordId = substitute.getIntent().getLongExtra("keywordid", substitute.mKeywordId);
    substitute.mAdgroupId = substitute.getIntent().getLongExtra("adgroupid", substitute.mAdgroupId);
    substitute.mCampaignId = substitute.getIntent().getLongExtra("campaignid", substitute.mCampaignId);
  }
}
