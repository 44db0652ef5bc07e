/*
 * Sets MediaFragmentPresenter's injected mNetService field from a NetService provider once the
 * presenter exists, calling get() on the provider for each instance.
 */
package com.solrino.cpass.module.firstpage.presenter;

import com.solrino.cpass.net.NetService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MediaFragmentPresenter_MembersInjector
    implements MembersInjector<MediaFragmentPresenter> {
  private final Provider<NetService> mNetServiceProvider;

  public MediaFragmentPresenter_MembersInjector(Provider<NetService> mNetServiceProvider) {
    assert mNetServiceProvider != null;
    this.mNetServiceProvider = mNetServiceProvider;
  }

  public static MembersInjector<MediaFragmentPresenter> create(
      Provider<NetService> mNetServiceProvider) {
    return new MediaFragmentPresenter_MembersInjector(mNetServiceProvider);
  }

  @Override
  public void injectMembers(MediaFragmentPresenter instance) {
    // Null instances are rejected with an explicit message instead of failing on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mNetService = mNetServiceProvider.get();
  }

  /**
   * Same single field write as injectMembers, minus the null check.
   */
  public static void injectMNetService(
      MediaFragmentPresenter instance, Provider<NetService> mNetServiceProvider) {
    instance.mNetService = mNetServiceProvider.get();
  }
}
