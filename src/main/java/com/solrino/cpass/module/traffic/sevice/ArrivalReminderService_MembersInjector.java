/*
 * Dagger members injector that sets ArrivalReminderService's server and acache fields from two
 * providers. injectMembers sets both fields at once, while the static helpers each set one.
 * Whether an instance is new or shared depends on each provider's get.
 */
package com.solrino.cpass.module.traffic.sevice;

import com.solrino.core.utils.ACacheUtil;
import com.solrino.cpass.module.traffic.net.TrafficService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArrivalReminderService_MembersInjector implements MembersInjector<ArrivalReminderService> {
  private final Provider<TrafficService> serverProvider;
  private final Provider<ACacheUtil> acacheProvider;

  public ArrivalReminderService_MembersInjector(
      Provider<TrafficService> serverProvider, 
      Provider<ACacheUtil> acacheProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null provider fails later,
    // at get().
    assert serverProvider != null;
    this.serverProvider = serverProvider;
    assert acacheProvider != null;
    this.acacheProvider = acacheProvider;
  }

  public static MembersInjector<ArrivalReminderService> create(
      Provider<TrafficService> serverProvider, 
      Provider<ACacheUtil> acacheProvider) {
    return new ArrivalReminderService_MembersInjector(serverProvider, acacheProvider);
  }

  @Override
  public void injectMembers(ArrivalReminderService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are package-private, so the injector assigns them directly from the same package.
    instance.server = serverProvider.get();
    instance.acache = acacheProvider.get();
  }
  
  public static void injectServer(
      ArrivalReminderService instance, Provider<TrafficService> serverProvider) {
    instance.server = serverProvider.get();
  }

  public static void injectAcache(
      ArrivalReminderService instance, Provider<ACacheUtil> acacheProvider) {
    instance.acache = acacheProvider.get();
  }
}
