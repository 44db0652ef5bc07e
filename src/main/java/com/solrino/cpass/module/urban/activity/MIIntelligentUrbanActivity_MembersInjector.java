/*
 * Fills MIIntelligentUrbanActivity's urbanService field from a Provider. A new instance is taken
 * from get() each time injection runs.
 */
package com.solrino.cpass.module.urban.activity;

import com.solrino.cpass.module.urban.net.UrbanService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MIIntelligentUrbanActivity_MembersInjector implements MembersInjector<MIIntelligentUrbanActivity> {
  private final Provider<UrbanService> urbanServiceProvider;

  public MIIntelligentUrbanActivity_MembersInjector(Provider<UrbanService> urbanServiceProvider) {
    // This check runs only when JVM assertions are enabled.
    assert urbanServiceProvider != null;
    this.urbanServiceProvider = urbanServiceProvider;
  }

  public static MembersInjector<MIIntelligentUrbanActivity> create(
      Provider<UrbanService> urbanServiceProvider) {
    return new MIIntelligentUrbanActivity_MembersInjector(urbanServiceProvider);
  }

  @Override
  public void injectMembers(MIIntelligentUrbanActivity instance) {
    // injectMembers rejects a null activity, but the static injectUrbanService below does not
    // check for one.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.urbanService = urbanServiceProvider.get();
  }

  public static void injectUrbanService(
      MIIntelligentUrbanActivity instance, Provider<UrbanService> urbanServiceProvider) {
    instance.urbanService = urbanServiceProvider.get();
  }
}
