/*
 * A Dagger factory that wraps NetModule.provideOkHttpCache. Each get() calls the module once more
 * and throws NullPointerException if it yields null, so any Cache it returns is non-null.
 */
package com.solrino.cpass.di;

import okhttp3.Cache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetModule_ProvideOkHttpCacheFactory implements Factory<Cache> {
  private final NetModule module;

  public NetModule_ProvideOkHttpCacheFactory(NetModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public Cache get() {  
    return Preconditions.checkNotNull(
        module.provideOkHttpCache(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Cache> create(NetModule module) {  
    return new NetModule_ProvideOkHttpCacheFactory(module);
  }
}
