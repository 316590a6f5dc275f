/*
 * Dagger component that hands out the filter manager, session client and parameters, drawing on
 * BeautyFilterModule and BusinessModule. Its builder binds the Activity, SessionClient and
 * DrabelorParams as instances, so all three must be set before get() creates the component.
 */
package com.taobao.drabelor.business;

import android.app.Activity;

import com.taobao.drabelor.business.beautyfilter.FilterManager;
import com.taobao.drabelor.business.common.model.DrabelorParams;

import app.export2.SessionClient;

import dagger.BindsInstance;
import dagger.Component;

@Component(modules = {BeautyFilterModule.class, BusinessModule.class})
public interface DrabelorComponent {

    FilterManager getFilterManager();

    SessionClient getSessionClient();

    DrabelorParams getDrabelorParams();

    @Component.Builder
    interface DrabelorComponentBuilder {

        @BindsInstance
        DrabelorComponentBuilder setActivity(Activity activity);

        @BindsInstance
        DrabelorComponentBuilder setSessionClient(SessionClient sessionClient);

        @BindsInstance
        DrabelorComponentBuilder setParams(DrabelorParams params);

        DrabelorComponent get();
    }
}
