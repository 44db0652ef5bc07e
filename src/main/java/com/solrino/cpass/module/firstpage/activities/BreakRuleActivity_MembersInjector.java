/*
 * Injects three dependencies into a BreakRuleActivity. The convenience server and BTT service are
 * set through BaseActivity's injector, and mNetService is assigned here. Each value comes from a
 * Provider captured at construction. A provider is asked for its value only when injectMembers or
 * injectMNetService runs.
 */
package com.solrino.cpass.module.firstpage.activities;

import com.solrino.cpass.module.BaseActivity_MembersInjector;
import com.solrino.cpass.module.convenience.net.ConvenienceServer;
import com.solrino.cpass.module.personal.net.BTTService;
import com.solrino.cpass.net.NetService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BreakRuleActivity_MembersInjector implements MembersInjector<BreakRuleActivity> {
  private final Provider<ConvenienceServer> mConvenienceServerProvider;

  private final Provider<BTTService> mBTTServiceProvider;

  private final Provider<NetService> mNetServiceProvider;

  public BreakRuleActivity_MembersInjector(
      Provider<ConvenienceServer> mConvenienceServerProvider,
      Provider<BTTService> mBTTServiceProvider,
      Provider<NetService> mNetServiceProvider) {
    // These assert checks run only when assertions are enabled. Otherwise a null provider is
    // stored and fails only when injection calls get on it.
    assert mConvenienceServerProvider != null;
    this.mConvenienceServerProvider = mConvenienceServerProvider;
    assert mBTTServiceProvider != null;
    this.mBTTServiceProvider = mBTTServiceProvider;
    assert mNetServiceProvider != null;
    this.mNetServiceProvider = mNetServiceProvider;
  }

  public static MembersInjector<BreakRuleActivity> create(
      Provider<ConvenienceServer> mConvenienceServerProvider,
      Provider<BTTService> mBTTServiceProvider,
      Provider<NetService> mNetServiceProvider) {
    return new BreakRuleActivity_MembersInjector(
        mConvenienceServerProvider, mBTTServiceProvider, mNetServiceProvider);
  }

  @Override
  public void injectMembers(BreakRuleActivity instance) {
    // A null activity is rejected up front, before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMConvenienceServer(instance, mConvenienceServerProvider);
    BaseActivity_MembersInjector.injectMBTTService(instance, mBTTServiceProvider);
    instance.mNetService = mNetServiceProvider.get();
  }

  /**
   * Sets only mNetService from the given provider, leaving the two fields that go through
   * BaseActivity's injector untouched.
   */
  public static void injectMNetService(
      BreakRuleActivity instance, Provider<NetService> mNetServiceProvider) {
    instance.mNetService = mNetServiceProvider.get();
  }
}
