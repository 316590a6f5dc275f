/*
 * Declares the object graph for this package. A builder takes an Activity, DrabelorParams and a
 * SessionClient, and the built component hands out a FilterManager along with the params and
 * session client it was given.
 */
package com.taobao.drabelor.business;

import android.app.Activity;

import com.taobao.drabelor.business.beautyfilter.FilterManager;
import com.taobao.drabelor.business.common.model.DrabelorParams;

import dagger.BindsInstance;
import dagger.Component;

import app.export2.SessionClient;

@Component(modules = {BeautyFilterModule.class, BusinessModule.class})
public interface BusinessComponent {

  FilterManager getFilterManager();
  SessionClient getSessionClient();
  DrabelorParams getDrabelorParams();


  // All three setters must be called before get(); BusinessComponentImpl checks each one.
  @Component.Builder
  interface BusinessComponentBuilder {
    @BindsInstance
        BusinessComponentBuilder setActivity(Activity activity);

    @BindsInstance
        BusinessComponentBuilder setParams(DrabelorParams params);

    @BindsInstance
        BusinessComponentBuilder setSessionClient(SessionClient drabelorSessionClient);

    BusinessComponent get();
  }

}
