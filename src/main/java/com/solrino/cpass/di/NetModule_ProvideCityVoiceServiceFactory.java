/*
 * Supplies CityVoiceServer by taking a Retrofit from its provider and handing it to
 * NetModule.provideCityVoiceService. A null result from the module becomes a NullPointerException.
 */
package com.solrino.cpass.di;

import com.solrino.cpass.module.citywindow.net.CityVoiceServer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvideCityVoiceServiceFactory implements Factory<CityVoiceServer> {
  private final NetModule module;
  private final Provider<Retrofit> retrofitProvider;

  public NetModule_ProvideCityVoiceServiceFactory(NetModule module, Provider<Retrofit> retrofitProvider) {  
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CityVoiceServer get() {  
    // The provider is asked on every get(), so whether the same Retrofit comes back depends on how
    // that provider is scoped, not on this factory.
    return Preconditions.checkNotNull(
        module.provideCityVoiceService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CityVoiceServer> create(NetModule module, Provider<Retrofit> retrofitProvider) {  
    return new NetModule_ProvideCityVoiceServiceFactory(module, retrofitProvider);
  }
}
