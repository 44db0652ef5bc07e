/*
 * Turns the Retrofit from retrofitProvider into an UrbanService via NetModule.provideUrbanService,
 * asking the provider again on every get() call.
 */
package com.solrino.cpass.di;

import com.solrino.cpass.module.urban.net.UrbanService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvideUrbanServiceFactory implements Factory<UrbanService> {
  private final NetModule module;
  private final Provider<Retrofit> retrofitProvider;

  /**
   * Null arguments are caught here only with assertions enabled.
   */
  public NetModule_ProvideUrbanServiceFactory(NetModule module, Provider<Retrofit> retrofitProvider) {  
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UrbanService get() {  
    // A null service is rejected with NullPointerException, so consumers never receive null.
    return Preconditions.checkNotNull(
        module.provideUrbanService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UrbanService> create(NetModule module, Provider<Retrofit> retrofitProvider) {  
    return new NetModule_ProvideUrbanServiceFactory(module, retrofitProvider);
  }
}
