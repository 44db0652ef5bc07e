/*
 * Builds LocalFragmentPresenter objects for dependency injection. get() constructs a new presenter
 * around the LocalFragment from its provider, then passes it through the members injector, which
 * fills its injected fields. Each call therefore returns a separate, fully set-up instance. The
 * static create() builds the factory from its two collaborators.
 */
package com.solrino.cpass.module.firstpage.presenter;

import com.solrino.cpass.module.firstpage.fragments.LocalFragment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LocalFragmentPresenter_Factory implements Factory<LocalFragmentPresenter> {
  private final MembersInjector<LocalFragmentPresenter> localFragmentPresenterMembersInjector;

  private final Provider<LocalFragment> localFragmentProvider;

  public LocalFragmentPresenter_Factory(
      MembersInjector<LocalFragmentPresenter> localFragmentPresenterMembersInjector,
      Provider<LocalFragment> localFragmentProvider) {
    // These asserts only run when the JVM has assertions enabled; otherwise a null argument is
    // stored here and only fails later, inside get().
    assert localFragmentPresenterMembersInjector != null;
    this.localFragmentPresenterMembersInjector = localFragmentPresenterMembersInjector;
    assert localFragmentProvider != null;
    this.localFragmentProvider = localFragmentProvider;
  }

  @Override
  public LocalFragmentPresenter get() {
    return MembersInjectors.injectMembers(
        localFragmentPresenterMembersInjector,
        new LocalFragmentPresenter(localFragmentProvider.get()));
  }

  public static Factory<LocalFragmentPresenter> create(
      MembersInjector<LocalFragmentPresenter> localFragmentPresenterMembersInjector,
      Provider<LocalFragment> localFragmentProvider) {
    return new LocalFragmentPresenter_Factory(
        localFragmentPresenterMembersInjector, localFragmentProvider);
  }
}
