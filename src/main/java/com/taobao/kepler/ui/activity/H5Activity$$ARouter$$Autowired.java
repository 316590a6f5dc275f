/*
 * Copies intent extras into an H5Activity's public fields: page_url and page_title as strings, and
 * canRefresh, showClose and canShare as booleans that keep the field's current value when their
 * extra is absent.
 */
package com.taobao.kepler.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;

import app.router.Injector;
import router.RouterWrapper;

public class H5Activity$$ARouter$$Autowired implements Injector {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = RouterWrapper.getInstance().navigation(SerializationService.class);
        H5Activity substitute = (H5Activity)target;
        // String extras have no fallback, so a missing page_url or page_title sets the field to
        // null, replacing its "" initializer.
        substitute.mUrl = substitute.getIntent().getStringExtra("page_url");
        substitute.mPageTitle = substitute.getIntent().getStringExtra("page_title");
        substitute.mCanDoRefresh = substitute.getIntent().getBooleanExtra("canRefresh", substitute.mCanDoRefresh);
        substitute.mShowClose = substitute.getIntent().getBooleanExtra("showClose", substitute.mShowClose);
        substitute.canShare = substitute.getIntent().getBooleanExtra("canShare", substitute.canShare);
    }
}
