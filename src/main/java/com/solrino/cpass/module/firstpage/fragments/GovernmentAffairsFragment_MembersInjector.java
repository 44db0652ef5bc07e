/*
 * Dagger member injector for GovernmentAffairsFragment. It stores one presenter provider;
 * injectMembers sets the fragment's mGovAffairsFragmentPresenter from it, and the static method
 * does the same with a provider passed in.
 */
package com.solrino.cpass.module.firstpage.fragments;

import com.solrino.cpass.module.firstpage.presenter.GovAffairsFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * info:政务fragmentg依赖注入接口
 */
public final class GovernmentAffairsFragment_MembersInjector implements MembersInjector<GovernmentAffairsFragment> {
    private final Provider<GovAffairsFragmentPresenter> mGovAffairsFragmentPresenterProvider;

    /**
     * The assert rejects a null provider only when assertions are enabled.
     */
    public GovernmentAffairsFragment_MembersInjector(
            Provider<GovAffairsFragmentPresenter> mGovAffairsFragmentPresenterProvider) {
        assert mGovAffairsFragmentPresenterProvider != null;
        this.mGovAffairsFragmentPresenterProvider = mGovAffairsFragmentPresenterProvider;
    }

    public static MembersInjector<GovernmentAffairsFragment> create(
            Provider<GovAffairsFragmentPresenter> mGovAffairsFragmentPresenterProvider) {
        return new GovernmentAffairsFragment_MembersInjector(mGovAffairsFragmentPresenterProvider);
    }

    /**
     * Throws on a null fragment, otherwise calls get() once per injection.
     */
    @Override
    public void injectMembers(GovernmentAffairsFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.mGovAffairsFragmentPresenter = mGovAffairsFragmentPresenterProvider.get();
    }

    /**
     * Sets the presenter from the given provider without checking instance for null.
     */
    public static void injectMGovAffairsFragmentPresenter(
            GovernmentAffairsFragment instance,
            Provider<GovAffairsFragmentPresenter> mGovAffairsFragmentPresenterProvider) {
        instance.mGovAffairsFragmentPresenter = mGovAffairsFragmentPresenterProvider.get();
    }
}
