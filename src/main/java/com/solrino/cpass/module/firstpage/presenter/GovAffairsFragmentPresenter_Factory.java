/*
 * Builds a GovAffairsFragmentPresenter through its @Inject constructor, using the fragment taken
 * from a provider, and then runs the members injector to set the NetService field. Each get call
 * asks the provider for the fragment again and returns a new presenter.
 */
package com.solrino.cpass.module.firstpage.presenter;

import com.solrino.cpass.module.firstpage.fragments.GovernmentAffairsFragment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GovAffairsFragmentPresenter_Factory implements Factory<GovAffairsFragmentPresenter> {
  private final MembersInjector<GovAffairsFragmentPresenter>
      govAffairsFragmentPresenterMembersInjector;

  private final Provider<GovernmentAffairsFragment> governmentAffairsFragmentProvider;

  public GovAffairsFragmentPresenter_Factory(
      MembersInjector<GovAffairsFragmentPresenter> govAffairsFragmentPresenterMembersInjector,
      Provider<GovernmentAffairsFragment> governmentAffairsFragmentProvider) {
    // These null checks are Java assert statements, so they act only when assertions are enabled.
    assert govAffairsFragmentPresenterMembersInjector != null;
    this.govAffairsFragmentPresenterMembersInjector =
        govAffairsFragmentPresenterMembersInjector;
    assert governmentAffairsFragmentProvider != null;
    this.governmentAffairsFragmentProvider = governmentAffairsFragmentProvider;
  }

  @Override
  public GovAffairsFragmentPresenter get() {
    // The presenter is constructed first, because member injection needs an instance.
    // injectMembers fills its fields and returns that same instance.
    return MembersInjectors.injectMembers(
        govAffairsFragmentPresenterMembersInjector,
        new GovAffairsFragmentPresenter(governmentAffairsFragmentProvider.get()));
  }

  /**
   * Static entry point that wires the injector and provider into a new factory.
   */
  public static Factory<GovAffairsFragmentPresenter> create(
      MembersInjector<GovAffairsFragmentPresenter> govAffairsFragmentPresenterMembersInjector,
      Provider<GovernmentAffairsFragment> governmentAffairsFragmentProvider) {
    return new GovAffairsFragmentPresenter_Factory(
        govAffairsFragmentPresenterMembersInjector, governmentAffairsFragmentProvider);
  }
}
