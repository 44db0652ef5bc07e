/*
 * Builds MediaFragmentPresenter objects for dependency injection. get() constructs a new presenter
 * around the MediaFragment from its provider, then runs the members injector on it to set
 * mNetService. Each call therefore returns a separate, fully set-up instance. The static create()
 * builds the factory from its two collaborators.
 */
package com.solrino.cpass.module.firstpage.presenter;

import com.solrino.cpass.module.firstpage.fragments.MediaFragment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MediaFragmentPresenter_Factory implements Factory<MediaFragmentPresenter> {
  private final MembersInjector<MediaFragmentPresenter> mediaFragmentPresenterMembersInjector;

  private final Provider<MediaFragment> mediaFragmentProvider;

  public MediaFragmentPresenter_Factory(
      MembersInjector<MediaFragmentPresenter> mediaFragmentPresenterMembersInjector,
      Provider<MediaFragment> mediaFragmentProvider) {
    // Checked only when assertions are enabled; without them a null argument is stored and fails
    // later, inside get().
    assert mediaFragmentPresenterMembersInjector != null;
    this.mediaFragmentPresenterMembersInjector = mediaFragmentPresenterMembersInjector;
    assert mediaFragmentProvider != null;
    this.mediaFragmentProvider = mediaFragmentProvider;
  }

  @Override
  public MediaFragmentPresenter get() {
    return MembersInjectors.injectMembers(
        mediaFragmentPresenterMembersInjector,
        new MediaFragmentPresenter(mediaFragmentProvider.get()));
  }

  public static Factory<MediaFragmentPresenter> create(
      MembersInjector<MediaFragmentPresenter> mediaFragmentPresenterMembersInjector,
      Provider<MediaFragment> mediaFragmentProvider) {
    return new MediaFragmentPresenter_Factory(
        mediaFragmentPresenterMembersInjector, mediaFragmentProvider);
  }
}
