/*
 * Dagger members injector that fills MITCollectFragment's acache and server fields by calling get
 * on each provider during every injection. The constructor checks both providers only with assert,
 * which runs only when assertions are enabled. injectMembers rejects a null fragment with
 * NullPointerException, while the static injectAcache and injectServer each set a single field.
 */
package com.solrino.cpass.module.traffic.fragment;

import com.solrino.core.utils.ACacheUtil;
import com.solrino.cpass.module.traffic.net.TrafficService;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class MITCollectFragment_MembersInjector implements MembersInjector<MITCollectFragment> {
  private final Provider<ACacheUtil> acacheProvider;

  private final Provider<TrafficService> serverProvider;

  public MITCollectFragment_MembersInjector(
      Provider<ACacheUtil> acacheProvider, Provider<TrafficService> serverProvider) {
    assert acacheProvider != null;
    this.acacheProvider = acacheProvider;
    assert serverProvider != null;
    this.serverProvider = serverProvider;
  }

  public static MembersInjector<MITCollectFragment> create(
      Provider<ACacheUtil> acacheProvider, Provider<TrafficService> serverProvider) {
    return new MITCollectFragment_MembersInjector(acacheProvider, serverProvider);
  }

  @Override
  public void injectMembers(MITCollectFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // These fields are package-private on the fragment, which is why this injector sits in the
    // same package.
    instance.acache = acacheProvider.get();
    instance.server = serverProvider.get();
  }

  public static void injectAcache(MITCollectFragment instance, Provider<ACacheUtil> acacheProvider) {
    instance.acache = acacheProvider.get();
  }

  public static void injectServer(MITCollectFragment instance, Provider<TrafficService> serverProvider) {
    instance.server = serverProvider.get();
  }
}
