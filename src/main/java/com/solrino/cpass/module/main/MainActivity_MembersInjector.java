/*
 * Fills MainActivity's injected fields after construction. The two fields declared on
 * BaseActivity, mConvenienceServer and mBTTService, are set through BaseActivity_MembersInjector's
 * static helpers, and then MainActivity's own netService is set from its provider. Each call takes
 * fresh values from all three providers, so the fields hold whatever the providers yield at
 * injection time.
 */
package com.solrino.cpass.module.main;

import com.solrino.cpass.module.BaseActivity_MembersInjector;
import com.solrino.cpass.module.convenience.net.ConvenienceServer;
import com.solrino.cpass.module.personal.net.BTTService;
import com.solrino.cpass.net.NetService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<ConvenienceServer> mConvenienceServerProvider;

  private final Provider<BTTService> mBTTServiceProvider;

  private final Provider<NetService> netServiceProvider;

  public MainActivity_MembersInjector(
      Provider<ConvenienceServer> mConvenienceServerProvider,
      Provider<BTTService> mBTTServiceProvider,
      Provider<NetService> netServiceProvider) {
    assert mConvenienceServerProvider != null;
    this.mConvenienceServerProvider = mConvenienceServerProvider;
    assert mBTTServiceProvider != null;
    this.mBTTServiceProvider = mBTTServiceProvider;
    assert netServiceProvider != null;
    this.netServiceProvider = netServiceProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<ConvenienceServer> mConvenienceServerProvider,
      Provider<BTTService> mBTTServiceProvider,
      Provider<NetService> netServiceProvider) {
    return new MainActivity_MembersInjector(
        mConvenienceServerProvider, mBTTServiceProvider, netServiceProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Null is rejected before any field is written, so a rejected call leaves the activity
    // untouched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMConvenienceServer(
        instance, mConvenienceServerProvider);
    BaseActivity_MembersInjector.injectMBTTService(instance, mBTTServiceProvider);
    instance.netService = netServiceProvider.get();
  }

  /**
   * Sets only netService, without the null check and without touching the BaseActivity fields.
   */
  public static void injectNetService(
      MainActivity instance, Provider<NetService> netServiceProvider) {
    instance.netService = netServiceProvider.get();
  }
}
