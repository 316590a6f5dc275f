package com.taobao.drabelor.business;

import android.content.Context;

import com.taobao.drabelor.business.beautyfilter.BeautyFilterManager;
import com.taobao.drabelor.business.common.model.DrabelorParams;

import dagger.Module;
import dagger.Provides;

@Module
public class BeautyFilterModule {
    /**
     * Static, so no module instance is needed. A null params throws NullPointerException.
     */
    @Provides
    public static BeautyFilterManager provideFilterManager(Context context, DrabelorParams params) {
        return new BeautyFilterManager(context, params.getProductTemplateId(), params.bizLine,
                params.bizScene);
    }
}
