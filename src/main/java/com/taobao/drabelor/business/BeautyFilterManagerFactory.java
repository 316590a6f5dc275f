/*
 * Turns a Context provider and a DrabelorParams provider into FilterManager instances by
 * delegating to BeautyFilterModule.provideFilterManager and rejecting a null result.
 */
package com.taobao.drabelor.business;

import android.content.Context;

import com.taobao.drabelor.business.beautyfilter.FilterManager;
import com.taobao.drabelor.business.common.model.DrabelorParams;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BeautyFilterManagerFactory implements Factory<FilterManager> {
  private final Provider<Context> contextProvider;

  private final Provider<DrabelorParams> paramsProvider;

  public BeautyFilterManagerFactory(
      Provider<Context> contextProvider, Provider<DrabelorParams> paramsProvider) {
    this.contextProvider = contextProvider;
    this.paramsProvider = paramsProvider;
  }

  // Pulls fresh values from both providers on every call and builds a new FilterManager each time;
  // any caching is left to whatever provider wraps this one.
  @Override
  public FilterManager get() {
    return newFilterManager(contextProvider.get(), paramsProvider.get());
  }

  public static BeautyFilterManagerFactory create(
      Provider<Context> contextProvider, Provider<DrabelorParams> paramsProvider) {
    return new BeautyFilterManagerFactory(contextProvider, paramsProvider);
  }

  // Throws NullPointerException with the message below if the module method returns null.
  public static FilterManager newFilterManager(Context context, DrabelorParams params) {
    return Preconditions.checkNotNull(BeautyFilterModule.provideFilterManager(context, params),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
