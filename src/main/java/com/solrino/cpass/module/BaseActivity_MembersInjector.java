/*
 * Writes BaseActivity's two injected fields from their providers. injectMembers fills both fields
 * together. The two static helpers each fill a single field, and subclass injectors such as
 * MIAffairActivity's call them so that inherited fields are set the same way.
 */
package com.solrino.cpass.module;

import com.solrino.cpass.module.convenience.net.ConvenienceServer;
import com.solrino.cpass.module.personal.net.BTTService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<ConvenienceServer> mConvenienceServerProvider;
  private final Provider<BTTService> mBTTServiceProvider;
  
  public BaseActivity_MembersInjector(
      Provider<ConvenienceServer> mConvenienceServerProvider,
      Provider<BTTService> mBTTServiceProvider) {  
    // The asserts only run when assertions are enabled, so a null provider otherwise surfaces
    // later as a NullPointerException inside injectMembers.
    assert mConvenienceServerProvider != null;
    this.mConvenienceServerProvider = mConvenienceServerProvider;    
    assert mBTTServiceProvider != null;
    this.mBTTServiceProvider = mBTTServiceProvider;
  }

  public static MembersInjector<BaseActivity> create(
          Provider<ConvenienceServer> mConvenienceServerProvider,
          Provider<BTTService> mBTTServiceProvider) {
    return new BaseActivity_MembersInjector(
        mConvenienceServerProvider, mBTTServiceProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // Rejects a null target explicitly, so the failure names the cause instead of surfacing as a
    // bare field-access error.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is asked once per injection, so re-injecting the same activity may replace the
    // existing instances.
    instance.mConvenienceServer = mConvenienceServerProvider.get();
    instance.mBTTService = mBTTServiceProvider.get();
  }
  
  /**
   * Sets just this one field; subclass injectors call it so they need no direct access to
   * BaseActivity's members beyond this class.
   */
  public static void injectMConvenienceServer(
          BaseActivity instance, Provider<ConvenienceServer> mConvenienceServerProvider) {
    instance.mConvenienceServer = mConvenienceServerProvider.get();
  }
  
  public static void injectMBTTService(
          BaseActivity instance, Provider<BTTService> mBTTServiceProvider) {
    instance.mBTTService = mBTTServiceProvider.get();
  }
}
