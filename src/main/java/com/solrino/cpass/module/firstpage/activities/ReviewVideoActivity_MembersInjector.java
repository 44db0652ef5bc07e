/*
 * Fills the injected fields of a ReviewVideoActivity. The two fields declared in BaseActivity are
 * set first through BaseActivity_MembersInjector, then mNetService is set from its own Provider.
 * Every value comes from the provider's get() at the moment of injection, so it is taken after the
 * providers are supplied. The constructor and create take the same three providers in the same
 * order.
 */
package com.solrino.cpass.module.firstpage.activities;

import com.solrino.cpass.module.BaseActivity_MembersInjector;
import com.solrino.cpass.module.convenience.net.ConvenienceServer;
import com.solrino.cpass.module.personal.net.BTTService;
import com.solrino.cpass.net.NetService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReviewVideoActivity_MembersInjector implements MembersInjector<ReviewVideoActivity> {
  private final Provider<ConvenienceServer> mConvenienceServerProvider;

  private final Provider<BTTService> mBTTServiceProvider;

  private final Provider<NetService> mNetServiceProvider;

  public ReviewVideoActivity_MembersInjector(
      Provider<ConvenienceServer> mConvenienceServerProvider,
      Provider<BTTService> mBTTServiceProvider,
      Provider<NetService> mNetServiceProvider) {
    // These asserts check only when Java assertions are enabled. Otherwise a null provider fails
    // later, at get() during injection.
    assert mConvenienceServerProvider != null;
    this.mConvenienceServerProvider = mConvenienceServerProvider;
    assert mBTTServiceProvider != null;
    this.mBTTServiceProvider = mBTTServiceProvider;
    assert mNetServiceProvider != null;
    this.mNetServiceProvider = mNetServiceProvider;
  }

  public static MembersInjector<ReviewVideoActivity> create(
      Provider<ConvenienceServer> mConvenienceServerProvider,
      Provider<BTTService> mBTTServiceProvider,
      Provider<NetService> mNetServiceProvider) {
    return new ReviewVideoActivity_MembersInjector(
        mConvenienceServerProvider, mBTTServiceProvider, mNetServiceProvider);
  }

  @Override
  public void injectMembers(ReviewVideoActivity instance) {
    // A null activity is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields go first, then the field declared in ReviewVideoActivity.
    BaseActivity_MembersInjector.injectMConvenienceServer(instance, mConvenienceServerProvider);
    BaseActivity_MembersInjector.injectMBTTService(instance, mBTTServiceProvider);
    instance.mNetService = mNetServiceProvider.get();
  }

  /**
   * Sets only mNetService, for callers that inject that one field on its own.
   */
  public static void injectMNetService(
      ReviewVideoActivity instance, Provider<NetService> mNetServiceProvider) {
    instance.mNetService = mNetServiceProvider.get();
  }
}
