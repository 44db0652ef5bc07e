/*
 * Fills the presenter field of a LocalFragment from a Provider, either through a MembersInjector
 * object or through a static method. The provider is kept from construction and asked again each
 * time a fragment is injected.
 */
package com.solrino.cpass.module.firstpage.fragments;

import com.solrino.cpass.module.firstpage.presenter.LocalFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocalFragment_MembersInjector implements MembersInjector<LocalFragment> {
  private final Provider<LocalFragmentPresenter> mLocalFragmentPresenterProvider;

  public LocalFragment_MembersInjector(
      Provider<LocalFragmentPresenter> mLocalFragmentPresenterProvider) {
    // Only takes effect with assertions enabled. Without them, a null provider is stored and fails
    // later when injectMembers calls get.
    assert mLocalFragmentPresenterProvider != null;
    this.mLocalFragmentPresenterProvider = mLocalFragmentPresenterProvider;
  }

  public static MembersInjector<LocalFragment> create(
      Provider<LocalFragmentPresenter> mLocalFragmentPresenterProvider) {
    return new LocalFragment_MembersInjector(mLocalFragmentPresenterProvider);
  }

  @Override
  public void injectMembers(LocalFragment instance) {
    // A null fragment is rejected with an explicit message before any presenter is obtained.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mLocalFragmentPresenter =
        mLocalFragmentPresenterProvider.get();
  }

  /**
   * Performs the same assignment with no null check, so passing a null instance throws
   * NullPointerException at the field write.
   */
  public static void injectMLocalFragmentPresenter(
      LocalFragment instance, Provider<LocalFragmentPresenter> mLocalFragmentPresenterProvider) {
    instance.mLocalFragmentPresenter =
        mLocalFragmentPresenterProvider.get();
  }
}
