/*
 * Fills MPAboutActivity's injected fields: the two inherited from BaseActivity, through
 * BaseActivity_MembersInjector, and its own netService. Each value is taken from its Provider at
 * the time of injection. injectMembers rejects a null instance, while injectNetService sets
 * netService alone.
 */
package com.solrino.cpass.module.personal.activity;

import com.solrino.cpass.module.BaseActivity_MembersInjector;
import com.solrino.cpass.module.convenience.net.ConvenienceServer;
import com.solrino.cpass.module.personal.net.BTTService;
import com.solrino.cpass.net.NetService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MPAboutActivity_MembersInjector implements MembersInjector<MPAboutActivity> {
  private final Provider<ConvenienceServer> mConvenienceServerProvider;

  private final Provider<BTTService> mBTTServiceProvider;

  private final Provider<NetService> netServiceProvider;

  public MPAboutActivity_MembersInjector(
      Provider<ConvenienceServer> mConvenienceServerProvider,
      Provider<BTTService> mBTTServiceProvider,
      Provider<NetService> netServiceProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider fails
    // later at injection.
    assert mConvenienceServerProvider != null;
    this.mConvenienceServerProvider = mConvenienceServerProvider;
    assert mBTTServiceProvider != null;
    this.mBTTServiceProvider = mBTTServiceProvider;
    assert netServiceProvider != null;
    this.netServiceProvider = netServiceProvider;
  }

  public static MembersInjector<MPAboutActivity> create(
      Provider<ConvenienceServer> mConvenienceServerProvider,
      Provider<BTTService> mBTTServiceProvider,
      Provider<NetService> netServiceProvider) {
    return new MPAboutActivity_MembersInjector(
        mConvenienceServerProvider, mBTTServiceProvider, netServiceProvider);
  }

  @Override
  public void injectMembers(MPAboutActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base class fields are filled before the subclass's own field.
    BaseActivity_MembersInjector.injectMConvenienceServer(
        instance, mConvenienceServerProvider);
    BaseActivity_MembersInjector.injectMBTTService(instance, mBTTServiceProvider);
    // get() is called on every injection; whether it hands back a shared instance depends on how
    // the provider is scoped.
    instance.netService = netServiceProvider.get();
  }

  public static void injectNetService(
      MPAboutActivity instance, Provider<NetService> netServiceProvider) {
    instance.netService = netServiceProvider.get();
  }
}
