/*
 * A Dagger factory that makes a TrafficService by handing retrofitProvider's Retrofit to
 * NetModule.provideTrafficService on every get(), with no caching. A null service becomes a
 * NullPointerException. Which of the Retrofit factories supplies retrofitProvider is fixed where
 * this factory is created.
 */
package com.solrino.cpass.di;

import com.solrino.cpass.module.traffic.net.TrafficService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvideTrafficServiceFactory implements Factory<TrafficService> {
  private final NetModule module;
  private final Provider<Retrofit> retrofitProvider;

  public NetModule_ProvideTrafficServiceFactory(NetModule module, Provider<Retrofit> retrofitProvider) {  
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TrafficService get() {  
    return Preconditions.checkNotNull(
        module.provideTrafficService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TrafficService> create(NetModule module, Provider<Retrofit> retrofitProvider) {  
    return new NetModule_ProvideTrafficServiceFactory(module, retrofitProvider);
  }
}
