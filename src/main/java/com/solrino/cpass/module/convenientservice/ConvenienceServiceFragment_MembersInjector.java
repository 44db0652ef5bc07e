package com.solrino.cpass.module.convenientservice;

import com.solrino.cpass.net.NetService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the fragment's two NetService fields; each provider's get() result is assigned directly.
 */
public final class ConvenienceServiceFragment_MembersInjector implements MembersInjector<ConvenienceServiceFragment> {
  private final Provider<NetService> serviceProvider;

  private final Provider<NetService> service2Provider;

  public ConvenienceServiceFragment_MembersInjector(Provider<NetService> serviceProvider, Provider<NetService> service2Provider) {  
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;  
    assert service2Provider != null;
    this.service2Provider = service2Provider;
  }

  public static MembersInjector<ConvenienceServiceFragment> create(Provider<NetService> serviceProvider, Provider<NetService> service2Provider) {  
      return new ConvenienceServiceFragment_MembersInjector(serviceProvider, service2Provider);
  }

  @Override
  public void injectMembers(ConvenienceServiceFragment instance) {  
    // A null target is rejected before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.service = serviceProvider.get();
    instance.service2 = service2Provider.get();
  }

  /**
   * These static helpers set a single field, so one service can be injected without the other.
   */
  public static void injectService(ConvenienceServiceFragment instance, Provider<NetService> serviceProvider) {
    instance.service = serviceProvider.get();
  }

  public static void injectService2(ConvenienceServiceFragment instance, Provider<NetService> service2Provider) {
    instance.service2 = service2Provider.get();
  }
}
