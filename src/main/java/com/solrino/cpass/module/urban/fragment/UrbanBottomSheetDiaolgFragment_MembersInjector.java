/*
 * Dagger member injection for the bottom sheet: it keeps a Provider of UrbanService and copies
 * provider.get() into the fragment's mServer field. injectMembers rejects a null fragment with a
 * NullPointerException.
 */
package com.solrino.cpass.module.urban.fragment;

import com.solrino.cpass.module.urban.net.UrbanService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UrbanBottomSheetDiaolgFragment_MembersInjector
    implements MembersInjector<UrbanBottomSheetDiaolgFragment> {
  private final Provider<UrbanService> mServerProvider;

  public UrbanBottomSheetDiaolgFragment_MembersInjector(Provider<UrbanService> mServerProvider) {
    assert mServerProvider != null;
    this.mServerProvider = mServerProvider;
  }

  public static MembersInjector<UrbanBottomSheetDiaolgFragment> create(
      Provider<UrbanService> mServerProvider) {
    return new UrbanBottomSheetDiaolgFragment_MembersInjector(mServerProvider);
  }

  @Override
  public void injectMembers(UrbanBottomSheetDiaolgFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mServer = mServerProvider.get();
  }

  /**
   * Unlike injectMembers, this static helper does not check instance for null before assigning.
   */
  public static void injectMServer(
      UrbanBottomSheetDiaolgFragment instance, Provider<UrbanService> mServerProvider) {
    instance.mServer = mServerProvider.get();
  }
}
