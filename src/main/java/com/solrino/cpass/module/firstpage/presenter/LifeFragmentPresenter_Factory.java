/*
 * Creates a LifeFragmentPresenter from the fragment provider and then applies the members injector
 * to set its NetService. Every get call produces a new presenter.
 */
package com.solrino.cpass.module.firstpage.presenter;

import com.solrino.cpass.module.firstpage.fragments.LifeFragment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LifeFragmentPresenter_Factory implements Factory<LifeFragmentPresenter> {
  private final MembersInjector<LifeFragmentPresenter> lifeFragmentPresenterMembersInjector;

  private final Provider<LifeFragment> lifeFragmentProvider;

  public LifeFragmentPresenter_Factory(
      MembersInjector<LifeFragmentPresenter> lifeFragmentPresenterMembersInjector,
      Provider<LifeFragment> lifeFragmentProvider) {
    // Assert statements, so these checks run only when assertions are enabled.
    assert lifeFragmentPresenterMembersInjector != null;
    this.lifeFragmentPresenterMembersInjector = lifeFragmentPresenterMembersInjector;
    assert lifeFragmentProvider != null;
    this.lifeFragmentProvider = lifeFragmentProvider;
  }

  @Override
  public LifeFragmentPresenter get() {
    // The instance is constructed first and then field-injected; injectMembers returns that same
    // object.
    return MembersInjectors.injectMembers(
        lifeFragmentPresenterMembersInjector, new LifeFragmentPresenter(lifeFragmentProvider.get()));
  }

  /**
   * Static helper that builds the factory from its two dependencies.
   */
  public static Factory<LifeFragmentPresenter> create(
      MembersInjector<LifeFragmentPresenter> lifeFragmentPresenterMembersInjector,
      Provider<LifeFragment> lifeFragmentProvider) {
    return new LifeFragmentPresenter_Factory(
        lifeFragmentPresenterMembersInjector, lifeFragmentProvider);
  }
}
