/*
 * Sets LocalFragmentPresenter's injected mNetService field from a NetService provider once the
 * presenter has been constructed, calling get() on the provider for every instance.
 */
package com.solrino.cpass.module.firstpage.presenter;

import com.solrino.cpass.net.NetService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocalFragmentPresenter_MembersInjector
    implements MembersInjector<LocalFragmentPresenter> {
  private final Provider<NetService> mNetServiceProvider;

  public LocalFragmentPresenter_MembersInjector(Provider<NetService> mNetServiceProvider) {
    assert mNetServiceProvider != null;
    this.mNetServiceProvider = mNetServiceProvider;
  }

  public static MembersInjector<LocalFragmentPresenter> create(
      Provider<NetService> mNetServiceProvider) {
    return new LocalFragmentPresenter_MembersInjector(mNetServiceProvider);
  }

  @Override
  public void injectMembers(LocalFragmentPresenter instance) {
    // A null instance is rejected with an explicit message before the field write is attempted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mNetService = mNetServiceProvider.get();
  }

  /**
   * Static variant does the same single field write but skips the null check, so a null instance
   * fails with a bare NullPointerException.
   */
  public static void injectMNetService(
      LocalFragmentPresenter instance, Provider<NetService> mNetServiceProvider) {
    instance.mNetService = mNetServiceProvider.get();
  }
}
