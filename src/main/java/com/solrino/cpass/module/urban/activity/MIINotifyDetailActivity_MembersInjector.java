/*
 * Sets MIINotifyDetailActivity's urbanService field from a Provider, either through an injector
 * instance or through the static injectUrbanService helper. Every injection calls get() again, so
 * whether activities share one service depends on the provider.
 */
package com.solrino.cpass.module.urban.activity;

import com.solrino.cpass.module.urban.net.UrbanService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MIINotifyDetailActivity_MembersInjector implements MembersInjector<MIINotifyDetailActivity> {
    private final Provider<UrbanService> urbanServiceProvider;

    public MIINotifyDetailActivity_MembersInjector(Provider<UrbanService> urbanServiceProvider) {
        // The assert runs only when assertions are enabled; otherwise a null provider surfaces
        // later, on get().
        assert urbanServiceProvider != null;
        this.urbanServiceProvider = urbanServiceProvider;
    }

    public static MembersInjector<MIINotifyDetailActivity> create(
            Provider<UrbanService> urbanServiceProvider) {
        return new MIINotifyDetailActivity_MembersInjector(urbanServiceProvider);
    }

    @Override
    public void injectMembers(MIINotifyDetailActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.urbanService = urbanServiceProvider.get();
    }

    public static void injectUrbanService(
            MIINotifyDetailActivity instance, Provider<UrbanService> urbanServiceProvider) {
        instance.urbanService = urbanServiceProvider.get();
    }
}
