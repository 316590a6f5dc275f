/*
 * Fills CarApplyActivity's id field from the launching intent's long "id" extra, keeping the
 * field's current value as the default when that extra is absent.
 */
package com.taobao.kepler.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CarApplyActivity$$ARouter$$Autowired implements ISyringe {

    private SerializationService serializationService;

    @Override
    public void inject(Object obj) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);

        CarApplyActivity target = (CarApplyActivity) obj;
        target.id = target.getIntent().getLongExtra("id", target.id);
    }
}
