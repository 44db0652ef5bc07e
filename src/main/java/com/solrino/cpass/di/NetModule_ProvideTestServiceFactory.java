/*
 * A Dagger factory that creates a TestService by passing the Retrofit from retrofitProvider to
 * NetModule.provideTestService. The Retrofit is fetched again on each get(), and a null service
 * throws NullPointerException. Which Retrofit factory feeds it is decided by whoever constructs
 * this factory.
 */
package com.solrino.cpass.di;

import com.solrino.cpass.net.TestService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvideTestServiceFactory implements Factory<TestService> {
  private final NetModule module;
  private final Provider<Retrofit> retrofitProvider;

  public NetModule_ProvideTestServiceFactory(NetModule module, Provider<Retrofit> retrofitProvider) {  
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TestService get() {  
    return Preconditions.checkNotNull(
        module.provideTestService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TestService> create(NetModule module, Provider<Retrofit> retrofitProvider) {  
    return new NetModule_ProvideTestServiceFactory(module, retrofitProvider);
  }
}
