/*
 * Dagger members injector that sets MITRealtimeBusFragment's server and acache fields by calling
 * get on each of two providers during every injectMembers call. The providers are checked non-null
 * only by assert, so with assertions disabled a null provider surfaces later as a
 * NullPointerException inside injection. A null fragment is rejected with NullPointerException,
 * and the static injectServer and injectAcache each set one field and leave the other untouched.
 */
package com.solrino.cpass.module.traffic.fragment;

import com.solrino.core.utils.ACacheUtil;
import com.solrino.cpass.module.traffic.net.TrafficService;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class MITRealtimeBusFragment_MembersInjector implements MembersInjector<MITRealtimeBusFragment> {
  private final Provider<TrafficService> serverProvider;

  private final Provider<ACacheUtil> acacheProvider;

  public MITRealtimeBusFragment_MembersInjector(
      Provider<TrafficService> serverProvider, Provider<ACacheUtil> acacheProvider) {
    assert serverProvider != null;
    this.serverProvider = serverProvider;
    assert acacheProvider != null;
    this.acacheProvider = acacheProvider;
  }

  public static MembersInjector<MITRealtimeBusFragment> create(
      Provider<TrafficService> serverProvider, Provider<ACacheUtil> acacheProvider) {
    return new MITRealtimeBusFragment_MembersInjector(serverProvider, acacheProvider);
  }

  @Override
  public void injectMembers(MITRealtimeBusFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.server = serverProvider.get();
    instance.acache = acacheProvider.get();
  }

  public static void injectServer(MITRealtimeBusFragment instance, Provider<TrafficService> serverProvider) {
    instance.server = serverProvider.get();
  }

  public static void injectAcache(MITRealtimeBusFragment instance, Provider<ACacheUtil> acacheProvider) {
    instance.acache = acacheProvider.get();
  }
}
