/*
 * Supplies the NetService from NetModule.provideWeatherService. It pulls a Retrofit from its
 * provider on every get() call and hands it to the module method. A null result is turned into an
 * immediate exception instead of being passed to the caller.
 */
package com.solrino.cpass.di;

import com.solrino.cpass.net.NetService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvideWeatherServiceFactory implements Factory<NetService> {
    private final NetModule module;

    private final Provider<Retrofit> retrofitProvider;

    public NetModule_ProvideWeatherServiceFactory(
            NetModule module, Provider<Retrofit> retrofitProvider) {
        assert module != null;
        this.module = module;
        assert retrofitProvider != null;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public NetService get() {
        // The Retrofit provider is asked on each get(), so every call builds the service on
        // whatever Retrofit that provider currently yields.
        return Preconditions.checkNotNull(
                module.provideWeatherService(retrofitProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<NetService> create(NetModule module, Provider<Retrofit> retrofitProvider) {

        return new NetModule_ProvideWeatherServiceFactory(module, retrofitProvider);
    }
}
