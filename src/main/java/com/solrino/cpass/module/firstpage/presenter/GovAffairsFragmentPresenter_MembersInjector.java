/*
 * Sets the @Named("main") NetService field on a GovAffairsFragmentPresenter that has already been
 * constructed. It takes a value from the provider on every injection.
 */
package com.solrino.cpass.module.firstpage.presenter;

import com.solrino.cpass.net.NetService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GovAffairsFragmentPresenter_MembersInjector
    implements MembersInjector<GovAffairsFragmentPresenter> {
  private final Provider<NetService> mNetServiceProvider;

  public GovAffairsFragmentPresenter_MembersInjector(Provider<NetService> mNetServiceProvider) {
    assert mNetServiceProvider != null;
    this.mNetServiceProvider = mNetServiceProvider;
  }

  public static MembersInjector<GovAffairsFragmentPresenter> create(
      Provider<NetService> mNetServiceProvider) {
    return new GovAffairsFragmentPresenter_MembersInjector(mNetServiceProvider);
  }

  @Override
  public void injectMembers(GovAffairsFragmentPresenter instance) {
    // A null instance is rejected with a clear message before the field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mNetService = mNetServiceProvider.get();
  }

  /**
   * Static form of the same assignment, without the null check.
   */
  public static void injectMNetService(
      GovAffairsFragmentPresenter instance, Provider<NetService> mNetServiceProvider) {
    instance.mNetService = mNetServiceProvider.get();
  }
}
