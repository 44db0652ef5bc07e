/*
 * Assembles the OkHttpClient from NetModule.provideOkHttpClient2 out of three injected providers:
 * the logging interceptor, a request interceptor and the response cache. The factory holds only
 * providers and the module, and builds the client afresh on every get().
 */
package com.solrino.cpass.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class NetModule_ProvideOkHttpClient2Factory implements Factory<OkHttpClient> {
  private final NetModule module;
  private final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;
  /**
   * Its value goes into the client as the second application interceptor, after the logger.
   */
  private final Provider<Interceptor> interceptorProvider;
  private final Provider<Cache> cacheProvider;

  public NetModule_ProvideOkHttpClient2Factory(
      NetModule module, 
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider, 
      Provider<Interceptor> interceptorProvider, 
      Provider<Cache> cacheProvider) {  
    assert module != null;
    this.module = module;
    assert httpLoggingInterceptorProvider != null;
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
    assert interceptorProvider != null;
    this.interceptorProvider = interceptorProvider;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public OkHttpClient get() {  
    // All three providers are queried on each call, in the order logger, interceptor, cache. The
    // module then builds a new client, and a null from the module becomes a NullPointerException
    // with the message below.
    return Preconditions.checkNotNull(
        module.provideOkHttpClient2(
            httpLoggingInterceptorProvider.get(), interceptorProvider.get(), cacheProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(
      NetModule module, 
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider, 
      Provider<Interceptor> interceptorProvider, 
      Provider<Cache> cacheProvider) {  
    return new NetModule_ProvideOkHttpClient2Factory(module, httpLoggingInterceptorProvider, interceptorProvider, cacheProvider);
  }
}
