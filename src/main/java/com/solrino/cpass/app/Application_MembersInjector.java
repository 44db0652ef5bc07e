/*
 * Dagger MembersInjector that sets Application.weatherService from a NetService provider each time
 * injectMembers is called.
 */
package com.solrino.cpass.app;

import com.solrino.cpass.net.NetService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Application_MembersInjector implements MembersInjector<Application> {
  private final Provider<NetService> weatherServiceProvider;

  public Application_MembersInjector(Provider<NetService> weatherServiceProvider) {  
    // The assert runs only when Java assertions are enabled, so otherwise a null provider fails
    // later, inside injectMembers.
    assert weatherServiceProvider != null;
    this.weatherServiceProvider = weatherServiceProvider;
  }

  public static MembersInjector<Application> create(Provider<NetService> weatherServiceProvider) {  
      return new Application_MembersInjector(weatherServiceProvider);
  }

  @Override
  public void injectMembers(Application instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // provider.get() is called on every injection, so whether the same NetService is reused
    // depends on the provider.
    instance.weatherService = weatherServiceProvider.get();
  }

}
