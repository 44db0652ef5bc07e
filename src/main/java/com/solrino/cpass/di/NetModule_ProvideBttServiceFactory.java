/*
 * Feeds BTTService to the dependency graph. Each get() first asks the retrofit provider for a
 * Retrofit, then passes it to NetModule.provideBttService, and throws a NullPointerException with
 * the given message if the result is null. The factory stores no service, so repeated get() calls
 * repeat both steps.
 */
package com.solrino.cpass.di;

import com.solrino.cpass.module.personal.net.BTTService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvideBttServiceFactory implements Factory<BTTService> {
  private final NetModule module;
  private final Provider<Retrofit> retrofitProvider;

  public NetModule_ProvideBttServiceFactory(NetModule module, Provider<Retrofit> retrofitProvider) {  
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BTTService get() {  
    return Preconditions.checkNotNull(
        module.provideBttService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BTTService> create(NetModule module, Provider<Retrofit> retrofitProvider) {  
    return new NetModule_ProvideBttServiceFactory(module, retrofitProvider);
  }
}
