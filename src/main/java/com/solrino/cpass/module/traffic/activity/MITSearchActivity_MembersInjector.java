/*
 * Fills MITSearchActivity's acache and server fields from two providers. injectMembers rejects a
 * null instance and calls get() on both providers each time it runs. The static injectAcache and
 * injectServer each set a single field from the provider they are given.
 */
package com.solrino.cpass.module.traffic.activity;

import com.solrino.core.utils.ACacheUtil;
import com.solrino.cpass.module.traffic.net.TrafficService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MITSearchActivity_MembersInjector implements MembersInjector<MITSearchActivity> {
  private final Provider<ACacheUtil> acacheProvider;
  private final Provider<TrafficService> serverProvider;

  public MITSearchActivity_MembersInjector(Provider<ACacheUtil> acacheProvider,
      Provider<TrafficService> serverProvider) {
    // An assert checks only when Java assertions are enabled; otherwise a null provider is
    // accepted here and fails at get() when injection runs.
    assert acacheProvider != null;
    this.acacheProvider = acacheProvider;
    assert serverProvider != null;
    this.serverProvider = serverProvider;
  }

  public static MembersInjector<MITSearchActivity> create(Provider<ACacheUtil> acacheProvider,
      Provider<TrafficService> serverProvider) {
    return new MITSearchActivity_MembersInjector(acacheProvider, serverProvider);
  }

  @Override
  public void injectMembers(MITSearchActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.acache = acacheProvider.get();
    instance.server = serverProvider.get();
  }

  public static void injectAcache(MITSearchActivity instance, Provider<ACacheUtil> acacheProvider) {
    instance.acache = acacheProvider.get();
  }

  public static void injectServer(MITSearchActivity instance,
      Provider<TrafficService> serverProvider) {
    instance.server = serverProvider.get();
  }
}
