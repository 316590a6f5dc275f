/*
 * Builds a FilterManager from a Context and three values read from DrabelorParams.
 */
package com.taobao.drabelor.business;

import android.content.Context;

import com.taobao.drabelor.business.beautyfilter.FilterManager;
import com.taobao.drabelor.business.common.model.DrabelorParams;

import dagger.Module;
import dagger.Provides;

@Module
public class BeautyFilterModule {
    @Provides
    public static FilterManager provideFilterManager(Context context, DrabelorParams params) {
        return new FilterManager(context, params.getProductTemplateId(), params.bizLine,
                params.bizScene);
    }
}
