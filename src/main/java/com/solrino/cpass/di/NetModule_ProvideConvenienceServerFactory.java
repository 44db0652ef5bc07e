/*
 * Builds ConvenienceServer on demand by fetching a Retrofit from the injected provider and passing
 * it to NetModule.provideConvenienceServer. A null result is rejected.
 */
package com.solrino.cpass.di;

import com.solrino.cpass.module.convenience.net.ConvenienceServer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvideConvenienceServerFactory implements Factory<ConvenienceServer> {
  private final NetModule module;
  private final Provider<Retrofit> retrofitProvider;

  public NetModule_ProvideConvenienceServerFactory(NetModule module, Provider<Retrofit> retrofitProvider) {  
    // Both asserts check only when Java assertions are enabled. Otherwise nulls are stored and
    // surface as exceptions once get() runs.
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ConvenienceServer get() {  
    return Preconditions.checkNotNull(
        module.provideConvenienceServer(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ConvenienceServer> create(NetModule module, Provider<Retrofit> retrofitProvider) {  
    return new NetModule_ProvideConvenienceServerFactory(module, retrofitProvider);
  }
}
