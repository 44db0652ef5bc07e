/*
 * Dagger factory that supplies an OkHttp Interceptor; each get() calls
 * provideRequestChangeInterceptor on the module again, with no caching.
 */
package com.solrino.cpass.di;

import okhttp3.Interceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetModule_ProvideRequestChangeInterceptorFactory implements Factory<Interceptor> {
  private final NetModule module;

  public NetModule_ProvideRequestChangeInterceptorFactory(NetModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public Interceptor get() {  
    // If the module returns null, this throws NullPointerException with the message below instead
    // of passing null on.
    return Preconditions.checkNotNull(
        module.provideRequestChangeInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Interceptor> create(NetModule module) {  
    return new NetModule_ProvideRequestChangeInterceptorFactory(module);
  }
}
