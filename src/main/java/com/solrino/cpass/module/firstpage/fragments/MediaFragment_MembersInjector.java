/*
 * Assigns the presenter field of a MediaFragment from a Provider, through either a MembersInjector
 * instance or a static helper. The provider is supplied once and asked for a presenter on every
 * injection.
 */
package com.solrino.cpass.module.firstpage.fragments;

import com.solrino.cpass.module.firstpage.presenter.MediaFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MediaFragment_MembersInjector implements MembersInjector<MediaFragment> {
  private final Provider<MediaFragmentPresenter> mMediaFragmentPresenterProvider;

  public MediaFragment_MembersInjector(
      Provider<MediaFragmentPresenter> mMediaFragmentPresenterProvider) {
    // Evaluated only when assertions are enabled. Otherwise a null provider is accepted here and
    // fails later inside injectMembers.
    assert mMediaFragmentPresenterProvider != null;
    this.mMediaFragmentPresenterProvider = mMediaFragmentPresenterProvider;
  }

  public static MembersInjector<MediaFragment> create(
      Provider<MediaFragmentPresenter> mMediaFragmentPresenterProvider) {
    return new MediaFragment_MembersInjector(mMediaFragmentPresenterProvider);
  }

  @Override
  public void injectMembers(MediaFragment instance) {
    // Stops a null fragment with a descriptive NullPointerException before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mMediaFragmentPresenter =
        mMediaFragmentPresenterProvider.get();
  }

  /**
   * Same field write as injectMembers but without the null check, so a null instance fails with
   * NullPointerException when the field is assigned.
   */
  public static void injectMMediaFragmentPresenter(
      MediaFragment instance, Provider<MediaFragmentPresenter> mMediaFragmentPresenterProvider) {
    instance.mMediaFragmentPresenter =
        mMediaFragmentPresenterProvider.get();
  }
}
