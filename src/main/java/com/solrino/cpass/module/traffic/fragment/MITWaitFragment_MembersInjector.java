/*
 * Fills MITWaitFragment's server and acache fields from two Dagger Providers. injectMembers
 * rejects a null fragment, then sets both fields from the providers. injectServer and injectAcache
 * each set one field and skip the null check.
 */
package com.solrino.cpass.module.traffic.fragment;

import com.solrino.core.utils.ACacheUtil;
import com.solrino.cpass.module.traffic.net.TrafficService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MITWaitFragment_MembersInjector implements MembersInjector<MITWaitFragment> {
  private final Provider<TrafficService> serverProvider;

  private final Provider<ACacheUtil> acacheProvider;

  /**
   * These asserts check the providers only when assertions are enabled; otherwise a null provider
   * fails only at injection time.
   */
  public MITWaitFragment_MembersInjector(Provider<TrafficService> serverProvider, Provider<ACacheUtil> acacheProvider) {  
    assert serverProvider != null;
    this.serverProvider = serverProvider;
    assert acacheProvider != null;
    this.acacheProvider = acacheProvider;
  }

  public static MembersInjector<MITWaitFragment> create(Provider<TrafficService> serverProvider, Provider<ACacheUtil> acacheProvider) {  
      return new MITWaitFragment_MembersInjector(serverProvider, acacheProvider);
  }

  @Override
  public void injectMembers(MITWaitFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // server is set before acache, each from its own provider's get.
    instance.server = serverProvider.get();
    instance.acache = acacheProvider.get();
  }

  public static void injectServer(MITWaitFragment instance, Provider<TrafficService> serverProvider) {  
    instance.server = serverProvider.get();
  }

  public static void injectAcache(MITWaitFragment instance, Provider<ACacheUtil> acacheProvider) {  
    instance.acache = acacheProvider.get();
  }
}
