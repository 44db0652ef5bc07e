/*
 * Sets the presenter field of a LifeFragment from a Provider, either through a MembersInjector
 * instance or through a static helper. The provider is given once at construction and asked again
 * on every injection.
 */
package com.solrino.cpass.module.firstpage.fragments;

import com.solrino.cpass.module.firstpage.presenter.LifeFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LifeFragment_MembersInjector implements MembersInjector<LifeFragment> {
  private final Provider<LifeFragmentPresenter> mLifeFragmentPresenterProvider;

  public LifeFragment_MembersInjector(
      Provider<LifeFragmentPresenter> mLifeFragmentPresenterProvider) {
    // Checked only when the JVM runs with assertions enabled. Otherwise a null provider shows up
    // later as a NullPointerException inside injectMembers.
    assert mLifeFragmentPresenterProvider != null;
    this.mLifeFragmentPresenterProvider = mLifeFragmentPresenterProvider;
  }

  public static MembersInjector<LifeFragment> create(
      Provider<LifeFragmentPresenter> mLifeFragmentPresenterProvider) {
    return new LifeFragment_MembersInjector(mLifeFragmentPresenterProvider);
  }

  @Override
  public void injectMembers(LifeFragment instance) {
    // Refuses a null fragment with a clear message before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mLifeFragmentPresenter =
        mLifeFragmentPresenterProvider.get();
  }

  /**
   * Does the same assignment without the null check, so a null instance fails at the field write
   * with a NullPointerException.
   */
  public static void injectMLifeFragmentPresenter(
      LifeFragment instance, Provider<LifeFragmentPresenter> mLifeFragmentPresenterProvider) {
    instance.mLifeFragmentPresenter =
        mLifeFragmentPresenterProvider.get();
  }
}
