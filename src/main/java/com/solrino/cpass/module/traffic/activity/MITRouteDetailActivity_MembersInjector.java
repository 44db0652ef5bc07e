/*
 * Supplies MITRouteDetailActivity with its cache and traffic service from two providers.
 * injectMembers sets both fields, while the static injectAcache and injectServer set one each. A
 * fresh value is taken from the provider on every call.
 */
package com.solrino.cpass.module.traffic.activity;

import com.solrino.core.utils.ACacheUtil;
import com.solrino.cpass.module.traffic.net.TrafficService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MITRouteDetailActivity_MembersInjector implements MembersInjector<MITRouteDetailActivity> {
  private final Provider<ACacheUtil> acacheProvider;

  private final Provider<TrafficService> serverProvider;

  public MITRouteDetailActivity_MembersInjector(Provider<ACacheUtil> acacheProvider, Provider<TrafficService> serverProvider) {  
    // These checks run only when Java assertions are enabled; otherwise a null provider fails
    // later, on get().
    assert acacheProvider != null;
    this.acacheProvider = acacheProvider;
    assert serverProvider != null;
    this.serverProvider = serverProvider;
  }

  public static MembersInjector<MITRouteDetailActivity> create(Provider<ACacheUtil> acacheProvider, Provider<TrafficService> serverProvider) {  
      return new MITRouteDetailActivity_MembersInjector(acacheProvider, serverProvider);
  }

  @Override
  public void injectMembers(MITRouteDetailActivity instance) {  
    // Refuses a null activity with a NullPointerException before touching either provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.acache = acacheProvider.get();
    instance.server = serverProvider.get();
  }

  public static void injectAcache(MITRouteDetailActivity instance, Provider<ACacheUtil> acacheProvider) {  
    instance.acache = acacheProvider.get();
  }

  public static void injectServer(MITRouteDetailActivity instance, Provider<TrafficService> serverProvider) {  
    instance.server = serverProvider.get();
  }
}
