/*
 * Supplies the Retrofit used for the urban endpoints. Each get() asks both providers for a fresh
 * OkHttpClient and GsonConverterFactory and passes them to NetModule.provideUrbanRetrofit. Nothing
 * is cached here, so whether one instance is shared depends on the providers and their scope.
 */
package com.solrino.cpass.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class NetModule_ProvideUrbanRetrofitFactory implements Factory<Retrofit> {
  private final NetModule module;

  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<GsonConverterFactory> gsonConverterFactoryProvider;

  public NetModule_ProvideUrbanRetrofitFactory(
      NetModule module,
      Provider<OkHttpClient> httpClientProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider is stored and
    // fails at get().
    assert module != null;
    this.module = module;
    assert httpClientProvider != null;
    this.httpClientProvider = httpClientProvider;
    assert gsonConverterFactoryProvider != null;
    this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
  }

  @Override
  public Retrofit get() {
    // A null from the module method throws NullPointerException here, so it never reaches an
    // injected field.
    return Preconditions.checkNotNull(
        module.provideUrbanRetrofit(httpClientProvider.get(), gsonConverterFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that simply wraps the constructor.
   */
  public static Factory<Retrofit> create(
      NetModule module,
      Provider<OkHttpClient> httpClientProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider) {
    return new NetModule_ProvideUrbanRetrofitFactory(module, httpClientProvider, gsonConverterFactoryProvider);
  }
}
