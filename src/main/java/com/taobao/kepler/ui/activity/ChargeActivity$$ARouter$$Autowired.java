/*
 * Copies the "value" string extra and the "beginner" boolean extra from the target activity's
 * launching Intent into its fields; beginner keeps its current value when that extra is absent.
 */
package com.taobao.kepler.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;

import app.router.Injector;
import router.RouterWrapper;

public class ChargeActivity$$ARouter$$Autowired implements Injector {

    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = RouterWrapper.getInstance().navigation(SerializationService.class);
        ChargeActivity substitute = (ChargeActivity)target;
        substitute.paraValue = substitute.getIntent().getStringExtra("value");
        substitute.beginner = substitute.getIntent().getBooleanExtra("beginner", substitute.beginner);

    }
}
