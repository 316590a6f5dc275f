package com.taobao.drabelor.business;

import android.app.Activity;
import android.content.Context;

import dagger.Binds;
import dagger.Module;

/**
 * Serves the bound activity where a Context is asked for (the filter manager's factory takes the
 * activity provider as its Context provider).
 */
@Module
public abstract class BusinessModule {

    @Binds
    public abstract Context bindContext(Activity activity);
}
