/*
 * A Dagger factory that exposes NetModule.provideGsonConverterFactory. Every get() calls the
 * module again, and a null result throws NullPointerException with the message below.
 */
package com.solrino.cpass.di;

import retrofit2.converter.gson.GsonConverterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetModule_ProvideGsonConverterFactoryFactory implements Factory<GsonConverterFactory> {
  private final NetModule module;

  public NetModule_ProvideGsonConverterFactoryFactory(NetModule module) {  
    // This check runs only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public GsonConverterFactory get() {  
    return Preconditions.checkNotNull(
        module.provideGsonConverterFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GsonConverterFactory> create(NetModule module) {  
    return new NetModule_ProvideGsonConverterFactoryFactory(module);
  }
}
