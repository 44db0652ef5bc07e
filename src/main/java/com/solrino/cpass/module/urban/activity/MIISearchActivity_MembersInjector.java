/*
 * Fills the package-private urbanService field of MIISearchActivity, which is why that field
 * cannot be private. create wraps a provider in an injector. injectMembers, or the static
 * injectUrbanService, then does the assignment.
 */
package com.solrino.cpass.module.urban.activity;

import com.solrino.cpass.module.urban.net.UrbanService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns urbanService from the provider whenever an activity is injected.
 */
public final class MIISearchActivity_MembersInjector implements MembersInjector<MIISearchActivity> {
  @SuppressWarnings("NullableProblems")
  private final Provider<UrbanService> urbanServiceProvider;

  public MIISearchActivity_MembersInjector(Provider<UrbanService> urbanServiceProvider) {
    // This is a Java assert, so it is checked only when assertions are enabled.
    assert urbanServiceProvider != null;
    this.urbanServiceProvider = urbanServiceProvider;
  }

  @Override
  public void injectMembers(MIISearchActivity instance) {
    // A null activity is rejected with a NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so whether two activities share one service depends on
    // the provider's scope.
    instance.urbanService = urbanServiceProvider.get();
  }

  public static MembersInjector<MIISearchActivity> create(Provider<UrbanService> urbanServiceProvider) {
    return new MIISearchActivity_MembersInjector(urbanServiceProvider);
  }

  /**
   * Unlike injectMembers, this does not check the instance for null.
   */
  public static void injectUrbanService(MIISearchActivity instance, Provider<UrbanService> urbanServiceProvider) {
    instance.urbanService = urbanServiceProvider.get();
  }
}
