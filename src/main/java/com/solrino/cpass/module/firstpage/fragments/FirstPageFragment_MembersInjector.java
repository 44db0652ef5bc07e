/*
 * Dagger member injector for FirstPageFragment. It keeps three providers given at construction,
 * and injectMembers assigns the fragment's mFragmentAdapter, mCityVoiceServer and netService from
 * them. Each static inject method sets one field from a provider passed in.
 */
package com.solrino.cpass.module.firstpage.fragments;

import com.solrino.cpass.module.citywindow.net.CityVoiceServer;
import com.solrino.cpass.module.firstpage.adapter.FragmentAdapter;
import com.solrino.cpass.net.NetService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * info:主页fragment依赖注入接口
 */
public final class FirstPageFragment_MembersInjector implements MembersInjector<FirstPageFragment> {
    private final Provider<FragmentAdapter> mFragmentAdapterProvider;

    private final Provider<CityVoiceServer> mCityVoiceServerProvider;

    private final Provider<NetService> netServiceProvider;

    /**
     * The asserts reject a null provider only when the JVM runs with assertions enabled. Otherwise
     * the null is stored and fails at the first get().
     */
    public FirstPageFragment_MembersInjector(
            Provider<FragmentAdapter> mFragmentAdapterProvider, Provider<CityVoiceServer> mCityVoiceServerProvider, Provider<NetService> netServiceProvider) {
        assert mFragmentAdapterProvider != null;
        this.mFragmentAdapterProvider = mFragmentAdapterProvider;
        assert mCityVoiceServerProvider != null;
        this.mCityVoiceServerProvider = mCityVoiceServerProvider;
        assert netServiceProvider != null;
        this.netServiceProvider = netServiceProvider;
    }

    /**
     * Static factory with the same effect as the constructor.
     */
    public static MembersInjector<FirstPageFragment> create(
            Provider<FragmentAdapter> mFragmentAdapterProvider, Provider<CityVoiceServer> mCityVoiceServerProvider, Provider<NetService> netServiceProvider) {
        return new FirstPageFragment_MembersInjector(mFragmentAdapterProvider, mCityVoiceServerProvider, netServiceProvider);
    }

    /**
     * Calls get() on each provider for every injection, so whether fragments share an instance
     * depends on each provider's scope. A null fragment throws before any field is set.
     */
    @Override
    public void injectMembers(FirstPageFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.mFragmentAdapter = mFragmentAdapterProvider.get();
        instance.mCityVoiceServer = mCityVoiceServerProvider.get();
        instance.netService = netServiceProvider.get();
    }

    /**
     * Sets only mFragmentAdapter and does not check instance for null.
     */
    public static void injectMFragmentAdapter(
            FirstPageFragment instance, Provider<FragmentAdapter> mFragmentAdapterProvider) {
        instance.mFragmentAdapter = mFragmentAdapterProvider.get();
    }

    public static void injectMCityVoiceServer(
            FirstPageFragment instance, Provider<CityVoiceServer> mCityVoiceServerProvider) {
        instance.mCityVoiceServer = mCityVoiceServerProvider.get();
    }

    public static void injectNetService(
            FirstPageFragment instance, Provider<NetService> netServiceProvider) {
        instance.netService = netServiceProvider.get();
    }
}
