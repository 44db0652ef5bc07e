/*
 * Fills MICMsgFragment's mCityVoiceServer from a Provider. Each injection asks the provider again,
 * so whether instances are shared depends on that provider.
 */
package com.solrino.cpass.module.citywindow.fragment;

import com.solrino.cpass.module.citywindow.net.CityVoiceServer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MICMsgFragment_MembersInjector
    implements MembersInjector<MICMsgFragment> {
  private final Provider<CityVoiceServer> mCityVoiceServerProvider;

  public MICMsgFragment_MembersInjector(
      Provider<CityVoiceServer> mCityVoiceServerProvider) {
    // This check runs only when assertions are enabled.
    assert mCityVoiceServerProvider != null;
    this.mCityVoiceServerProvider = mCityVoiceServerProvider;
  }

  public static MembersInjector<MICMsgFragment> create(
      Provider<CityVoiceServer> mCityVoiceServerProvider) {
    return new MICMsgFragment_MembersInjector(mCityVoiceServerProvider);
  }

  @Override
  public void injectMembers(MICMsgFragment instance) {
    // Rejects a null fragment with a NullPointerException before touching the provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mCityVoiceServer = mCityVoiceServerProvider.get();
  }

  /**
   * Sets the same field from a given provider, without the null check on the fragment.
   */
  public static void injectMCityVoiceServer(
      MICMsgFragment instance, Provider<CityVoiceServer> mCityVoiceServerProvider) {
    instance.mCityVoiceServer = mCityVoiceServerProvider.get();
  }
}
