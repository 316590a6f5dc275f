/*
 * Implements BusinessComponent. Its builder collects three non-null inputs, and the constructor
 * wires providers so that the FilterManager comes from BeautyFilterManagerFactory behind a
 * DoubleCheck. The value fields are set first, then initialize builds the provider chain from the
 * Activity and params, with the Activity serving as the Context.
 */
package com.taobao.drabelor.business;

import android.app.Activity;

import com.taobao.drabelor.business.beautyfilter.FilterManager;
import com.taobao.drabelor.business.common.model.DrabelorParams;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import app.export2.SessionClient;

import javax.inject.Provider;

/**
 * Holds one FilterManager per component, built only on first request. The session client and
 * params are kept as given and returned as is.
 */
public final class BusinessComponentImpl implements BusinessComponent {
  private final SessionClient sessionClient;

  private final DrabelorParams params;

  /**
   * Used only as the Context source for the FilterManager factory.
   */
  private Provider<Activity> activityProvider;

  private Provider<DrabelorParams> paramsProvider;

  /**
   * DoubleCheck caches the first FilterManager and is thread-safe, so concurrent first calls to
   * getFilterManager still share one instance.
   */
  private Provider<FilterManager> filterManagerProvider;

  private BusinessComponentImpl(
      Activity activityParam, DrabelorParams paramsParam, SessionClient sessionClientParam) {
    this.sessionClient = sessionClientParam;
    this.params = paramsParam;
    initialize(activityParam, paramsParam, sessionClientParam);
  }

  public static BusinessComponentBuilder builder() {
    return new BusinessComponentImplBuilder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final Activity activityParam, final DrabelorParams paramsParam, SessionClient sessionClientParam) {
    this.activityProvider = InstanceFactory.create(activityParam);
    this.paramsProvider = InstanceFactory.create(paramsParam);
    // Raw casts are needed because Java generics do not treat a Provider<Activity> as a
    // Provider<Context>; at run time the Activity still satisfies the Context parameter.
    this.filterManagerProvider =
        DoubleCheck.provider(
            (Provider) BeautyFilterManagerFactory.create(
                (Provider) activityProvider, (Provider) paramsProvider));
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
    return params;
  }

  private static final class BusinessComponentImplBuilder
      implements BusinessComponentBuilder {
    private Activity activity;

    private DrabelorParams params;

    private SessionClient sessionClient;

    private BusinessComponentImplBuilder() {}

    @Override
    public BusinessComponentImplBuilder setActivity(Activity activity) {
      // A null argument throws NullPointerException here, before get() is reached.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public BusinessComponentImplBuilder setParams(DrabelorParams params) {
      this.params = Preconditions.checkNotNull(params);
      return this;
    }

    @Override
    public BusinessComponentImplBuilder setSessionClient(SessionClient sessionClient) {
      this.sessionClient = Preconditions.checkNotNull(sessionClient);
      return this;
    }

    @Override
    public BusinessComponent get() {
      // Each check throws IllegalStateException if that setter was never called.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      Preconditions.checkBuilderRequirement(params, DrabelorParams.class);
      Preconditions.checkBuilderRequirement(sessionClient, SessionClient.class);
      // Setters may be called again before this point, and the last value wins; each get() builds
      // a new component with its own FilterManager.
      return new BusinessComponentImpl(activity, params, sessionClient);
    }
  }
}
