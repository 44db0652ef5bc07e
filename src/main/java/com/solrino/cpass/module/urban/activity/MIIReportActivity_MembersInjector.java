/*
 * Sets MIIReportActivity's urbanService field from a Provider, either through an injector instance
 * or through the static injectUrbanService helper. Every injection calls get() again, so whether
 * instances share one service depends on the provider.
 */
package com.solrino.cpass.module.urban.activity;

import com.solrino.cpass.module.urban.net.UrbanService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MIIReportActivity_MembersInjector implements MembersInjector<MIIReportActivity> {
    private final Provider<UrbanService> urbanServiceProvider;

    public MIIReportActivity_MembersInjector(Provider<UrbanService> urbanServiceProvider) {
        assert urbanServiceProvider != null;
        // The assert runs only when assertions are enabled; a null provider otherwise fails later,
        // on get().
        this.urbanServiceProvider = urbanServiceProvider;
    }

    public static MembersInjector<MIIReportActivity> create(
            Provider<UrbanService> urbanServiceProvider) {
        return new MIIReportActivity_MembersInjector(urbanServiceProvider);
    }

    @Override
    public void injectMembers(MIIReportActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.urbanService = urbanServiceProvider.get();
    }

    public static void injectUrbanService(
            MIIReportActivity instance, Provider<UrbanService> urbanServiceProvider) {
        instance.urbanService = urbanServiceProvider.get();
    }
}
