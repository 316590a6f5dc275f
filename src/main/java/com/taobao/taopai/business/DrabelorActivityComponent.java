/*
 * Assembles the dependencies for one Drabelor screen. The nested Builder takes an activity, params
 * and session client, rejecting any null value, and get() refuses to build until all three are
 * set. The constructor keeps the session client and params for direct return, wraps the activity
 * and params as fixed-instance providers, and feeds them to BeautyFilterManagerFactory.
 * DoubleCheck wraps that factory, so the filter manager is created only on the first
 * getFilterManager() call and is reused after that.
 */
package com.taobao.taopai.business;

import android.app.Activity;
import android.content.Context;

import com.taobao.drabelor.business.BeautyFilterManagerFactory;
import com.taobao.drabelor.business.DrabelorComponent;
import com.taobao.drabelor.business.DrabelorComponent.DrabelorComponentBuilder;
import com.taobao.drabelor.business.beautyfilter.FilterManager;
import com.taobao.drabelor.business.common.model.DrabelorParams;

import app.export2.SessionClient;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DrabelorActivityComponent implements DrabelorComponent {
    public Provider<Activity> activityProvider;

    public Provider<DrabelorParams> paramsProvider;

    public Provider<FilterManager> filterManagerProvider;

    public final SessionClient sessionClient;

    public final DrabelorParams drabelorParams;


    public DrabelorActivityComponent(Activity builderActivity,
      DrabelorParams builderParams,
      SessionClient builderSessionClient) {
        this.sessionClient = builderSessionClient;
        this.drabelorParams = builderParams;
        initialize(builderActivity, builderParams, builderSessionClient);
    }

    @SuppressWarnings("unchecked")
    public final void initialize(final Activity builderActivity,
      final DrabelorParams builderParams,
      final SessionClient builderSessionClient) {
        // InstanceFactory providers always hand back the exact object passed in. They exist only
        // so the values can be fed to the factory below.
        this.activityProvider = InstanceFactory.create(builderActivity);
        this.paramsProvider = InstanceFactory.create(builderParams);
        // The raw cast is safe at runtime because Activity extends Context and generics are
        // erased. DoubleCheck memoizes the factory, so every call shares one FilterManager.
        this.filterManagerProvider = DoubleCheck.provider(BeautyFilterManagerFactory.create((Provider<Context>) (Provider) activityProvider, paramsProvider));

    }
    public static DrabelorComponentBuilder builder() {
        return new Builder();
    }

    @Override
    public FilterManager getFilterManager() {
        return filterManagerProvider.get();
    }

    @Override
    public SessionClient getSessionClient() {
        return sessionClient;
    }

    @Override
    public DrabelorParams getDrabelorParams() {
        return drabelorParams;
    }

    public static final class Builder implements DrabelorComponentBuilder {
        public Activity activity;

        public DrabelorParams params;

        public SessionClient sessionClient;

        public Builder() {
        }

        @Override
        public Builder setActivity(Activity activity) {
            // Preconditions.checkNotNull throws immediately on null, so a bad value fails in the
            // setter rather than later in get().
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public Builder setParams(DrabelorParams params) {
            this.params = Preconditions.checkNotNull(params);
            return this;
        }

        @Override
        public Builder setSessionClient(SessionClient sessionClient) {
            this.sessionClient = Preconditions.checkNotNull(sessionClient);
            return this;
        }

        @Override
        public DrabelorComponent get() {
            // checkBuilderRequirement throws IllegalStateException when the matching setter was
            // never called. All three values must be set before a component can exist.
            Preconditions.checkBuilderRequirement(activity, Activity.class);
            Preconditions.checkBuilderRequirement(params, DrabelorParams.class);
            Preconditions.checkBuilderRequirement(sessionClient, SessionClient.class);
            return new DrabelorActivityComponent(activity, params, sessionClient);
        }
    }
}
