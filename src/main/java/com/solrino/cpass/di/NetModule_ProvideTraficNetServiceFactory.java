/*
 * A Dagger factory that makes a NetService by passing the Retrofit from retrofitProvider to
 * NetModule.provideTraficNetService each time get() runs. Nothing is cached, and a null service
 * throws NullPointerException. The Retrofit it receives depends on the provider given at
 * construction.
 */
package com.solrino.cpass.di;

import com.solrino.cpass.net.NetService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvideTraficNetServiceFactory implements Factory<NetService> {
  private final NetModule module;
  private final Provider<Retrofit> retrofitProvider;

  public NetModule_ProvideTraficNetServiceFactory(NetModule module, Provider<Retrofit> retrofitProvider) {  
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NetService get() {  
    return Preconditions.checkNotNull(
        module.provideTraficNetService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NetService> create(NetModule module, Provider<Retrofit> retrofitProvider) {  
    return new NetModule_ProvideTraficNetServiceFactory(module, retrofitProvider);
  }
}
