/*
 * A Dagger factory for AppModule.provideGson. The module builds a new Gson per call and nothing
 * here caches, so each get() yields a fresh instance, and a null result throws
 * NullPointerException.
 */
package com.solrino.cpass.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideGsonFactory implements Factory<Gson> {
  private final AppModule module;

  public AppModule_ProvideGsonFactory(AppModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public Gson get() {  
    return Preconditions.checkNotNull(
        module.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Gson> create(AppModule module) {  
    return new AppModule_ProvideGsonFactory(module);
  }
}
