/*
 * Builds the Retrofit that NetModule.provideweatherRetrofit returns, using the same inputs as the
 * video factory: an OkHttpClient and a GsonConverterFactory fetched from providers. Each get()
 * fetches both dependencies, calls the module method and rejects a null result. This class and the
 * video factory differ only in which module method they call.
 */
package com.solrino.cpass.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class NetModule_ProvideweatherRetrofitFactory implements Factory<Retrofit> {
    private final NetModule module;

    private final Provider<OkHttpClient> httpClientProvider;

    private final Provider<GsonConverterFactory> gsonConverterFactoryProvider;

    public NetModule_ProvideweatherRetrofitFactory(
            NetModule module,
            Provider<OkHttpClient> httpClientProvider,
            Provider<GsonConverterFactory> gsonConverterFactoryProvider) {
        assert module != null;
        this.module = module;
        assert httpClientProvider != null;
        this.httpClientProvider = httpClientProvider;
        assert gsonConverterFactoryProvider != null;
        this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
    }

    @Override
    public Retrofit get() {
        // The argument order must match provideweatherRetrofit's signature: the client comes
        // first, then the converter factory.
        return Preconditions.checkNotNull(
                module.provideweatherRetrofit(httpClientProvider.get(), gsonConverterFactoryProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static construction path with the same arguments as the constructor; it performs no extra
     * checks.
     */
    public static Factory<Retrofit> create(
            NetModule module,
            Provider<OkHttpClient> httpClientProvider,
            Provider<GsonConverterFactory> gsonConverterFactoryProvider) {

        return new NetModule_ProvideweatherRetrofitFactory(
                module, httpClientProvider, gsonConverterFactoryProvider);
    }
}
