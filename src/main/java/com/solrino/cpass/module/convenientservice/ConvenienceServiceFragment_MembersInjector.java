/*
 * Fills the two @Named NetService fields of ConvenienceServiceFragment from their providers.
 * injectMembers sets both at once, while the static injectService and injectNingService each set
 * one field. The providers are fixed at construction, through create or the constructor, and get
 * is called on them at every injection.
 */
package com.solrino.cpass.module.convenientservice;

import com.solrino.cpass.net.NetService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConvenienceServiceFragment_MembersInjector implements MembersInjector<ConvenienceServiceFragment> {
  private final Provider<NetService> serviceProvider;

  private final Provider<NetService> ningServiceProvider;

  public ConvenienceServiceFragment_MembersInjector(Provider<NetService> serviceProvider, Provider<NetService> ningServiceProvider) {  
    // These asserts run only when assertions are enabled; otherwise a null provider is stored and
    // fails at its first get.
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;  
    assert ningServiceProvider != null;
    this.ningServiceProvider = ningServiceProvider;
  }

  public static MembersInjector<ConvenienceServiceFragment> create(Provider<NetService> serviceProvider, Provider<NetService> ningServiceProvider) {  
      return new ConvenienceServiceFragment_MembersInjector(serviceProvider, ningServiceProvider);
  }

  @Override
  public void injectMembers(ConvenienceServiceFragment instance) {  
    // A null target fails here with a message rather than at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.service = serviceProvider.get();
    instance.ningService = ningServiceProvider.get();
  }

  public static void injectService(ConvenienceServiceFragment instance, Provider<NetService> serviceProvider) {
    instance.service = serviceProvider.get();
  }

  public static void injectNingService(ConvenienceServiceFragment instance, Provider<NetService> ningServiceProvider) {
    instance.ningService = ningServiceProvider.get();
  }
}
