/*
 * A Dagger factory that builds an OkHttpClient. It fetches a logging interceptor and a Cache from
 * their providers and passes both to NetModule.provideOkHttpClient. Both providers are queried on
 * every get(), interceptor first, so whether instances are shared depends on how those providers
 * are scoped.
 */
package com.solrino.cpass.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class NetModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetModule module;
  private final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;
  private final Provider<Cache> cacheProvider;

  public NetModule_ProvideOkHttpClientFactory(
      NetModule module, 
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider, 
      Provider<Cache> cacheProvider) {  
    // Each dependency is checked by assert, which runs only with assertions enabled.
    assert module != null;
    this.module = module;
    assert httpLoggingInterceptorProvider != null;
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public OkHttpClient get() {  
    // A null client from the module throws NullPointerException here instead of reaching
    // consumers.
    return Preconditions.checkNotNull(
        module.provideOkHttpClient(httpLoggingInterceptorProvider.get(), cacheProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(
      NetModule module, 
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider, 
      Provider<Cache> cacheProvider) {  
    return new NetModule_ProvideOkHttpClientFactory(module, httpLoggingInterceptorProvider, cacheProvider);
  }
}
