/*
 * Supplies MITRouteSelectFragment's TrafficService field from a Dagger Provider. injectMembers
 * rejects a null fragment and takes a value from the provider on each call; injectMService does
 * the same assignment without the null check.
 */
package com.solrino.cpass.module.traffic.fragment;

import com.solrino.cpass.module.traffic.net.TrafficService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MITRouteSelectFragment_MembersInjector implements MembersInjector<MITRouteSelectFragment> {
  private final Provider<TrafficService> mServiceProvider;

  public MITRouteSelectFragment_MembersInjector(Provider<TrafficService> mServiceProvider) {  
    // assert runs only when assertions are enabled; otherwise a null provider passes here and
    // fails at the first injection.
    assert mServiceProvider != null;
    this.mServiceProvider = mServiceProvider;
  }

  public static MembersInjector<MITRouteSelectFragment> create(Provider<TrafficService> mServiceProvider) {  
      return new MITRouteSelectFragment_MembersInjector(mServiceProvider);
  }

  @Override
  public void injectMembers(MITRouteSelectFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mService = mServiceProvider.get();
  }

  public static void injectMService(MITRouteSelectFragment instance, Provider<TrafficService> mServiceProvider) {  
    instance.mService = mServiceProvider.get();
  }
}
