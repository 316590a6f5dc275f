/*
 * Copies the launching intent's "msgid" long extra into a MsgDetailActivity's mMsgId field when
 * ARouter injects it, after looking up ARouter's serialization service.
 */
package com.taobao.kepler.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MsgDetailActivity$$ARouter$$Autowired implements ISyringe {
   private SerializationService serializationService;

   @Override
   public void inject(Object target) {
      this.serializationService = ARouter.getInstance().navigation(SerializationService.class);
      MsgDetailActivity substitute = (MsgDetailActivity) target;
      // The field's current value is the default, so mMsgId stays unchanged when the intent has no
      // "msgid" extra.
      substitute.mMsgId = substitute.getIntent().getLongExtra("msgid", substitute.mMsgId);
   }
}
