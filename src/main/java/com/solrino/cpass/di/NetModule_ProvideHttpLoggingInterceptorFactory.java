/*
 * A Dagger factory that obtains an HttpLoggingInterceptor from NetModule on every get(), with no
 * caching. A null result becomes a NullPointerException. NetModule_ProvideOkHttpClientFactory
 * takes a Provider of this type as its first dependency.
 */
package com.solrino.cpass.di;

import okhttp3.logging.HttpLoggingInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetModule_ProvideHttpLoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final NetModule module;

  public NetModule_ProvideHttpLoggingInterceptorFactory(NetModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {  
    return Preconditions.checkNotNull(
        module.provideHttpLoggingInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HttpLoggingInterceptor> create(NetModule module) {  
    return new NetModule_ProvideHttpLoggingInterceptorFactory(module);
  }
}
