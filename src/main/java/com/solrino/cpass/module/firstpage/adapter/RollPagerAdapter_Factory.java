/*
 * Builds RollPagerAdapter instances for dependency injection. Each get call takes a RollPagerView
 * from the provider, passes it to the constructor, then lets the members injector fill the new
 * instance's injected fields before returning it. create is the static entry point that pairs the
 * two collaborators.
 */
package com.solrino.cpass.module.firstpage.adapter;

import com.jude.rollviewpager.RollPagerView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RollPagerAdapter_Factory implements Factory<RollPagerAdapter> {
  private final MembersInjector<RollPagerAdapter> rollPagerAdapterMembersInjector;
  private final Provider<RollPagerView> viewPagerProvider;

  public RollPagerAdapter_Factory(MembersInjector<RollPagerAdapter> rollPagerAdapterMembersInjector, Provider<RollPagerView> viewPagerProvider) {  
    // These asserts run only when the JVM has assertions enabled; otherwise a null argument is
    // stored and fails later, in get.
    assert rollPagerAdapterMembersInjector != null;
    this.rollPagerAdapterMembersInjector = rollPagerAdapterMembersInjector;
    assert viewPagerProvider != null;
    this.viewPagerProvider = viewPagerProvider;
  }

  @Override
  public RollPagerAdapter get() {  
    // Each call builds a new adapter around the view the provider returns; nothing is cached here.
    return MembersInjectors.injectMembers(rollPagerAdapterMembersInjector, new RollPagerAdapter(viewPagerProvider.get()));
  }

  public static Factory<RollPagerAdapter> create(MembersInjector<RollPagerAdapter> rollPagerAdapterMembersInjector, Provider<RollPagerView> viewPagerProvider) {  
    return new RollPagerAdapter_Factory(rollPagerAdapterMembersInjector, viewPagerProvider);
  }
}
