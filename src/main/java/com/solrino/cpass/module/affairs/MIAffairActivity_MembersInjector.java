/*
 * Fills MIAffairActivity's injected fields. It reuses BaseActivity's static injectors for the two
 * inherited services and then sets the subclass's own CityVoiceServer from its provider.
 * injectMembers checks for null first, and each dependency provider is queried once per call.
 */
package com.solrino.cpass.module.affairs;

import com.solrino.cpass.module.BaseActivity_MembersInjector;
import com.solrino.cpass.module.citywindow.net.CityVoiceServer;
import com.solrino.cpass.module.convenience.net.ConvenienceServer;
import com.solrino.cpass.module.personal.net.BTTService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MIAffairActivity_MembersInjector implements MembersInjector<MIAffairActivity> {
  private final Provider<ConvenienceServer> mConvenienceServerProvider;
  private final Provider<BTTService> mBTTServiceProvider;
  private final Provider<CityVoiceServer> mCityVoiceServerProvider;
  
  public MIAffairActivity_MembersInjector(
      Provider<ConvenienceServer> mConvenienceServerProvider,
      Provider<BTTService> mBTTServiceProvider,
      Provider<CityVoiceServer> mCityVoiceServerProvider) {  
    // Asserts take effect only when assertions are enabled; otherwise a null provider fails later,
    // inside injectMembers.
    assert mConvenienceServerProvider != null;
    this.mConvenienceServerProvider = mConvenienceServerProvider;    
    assert mBTTServiceProvider != null;
    this.mBTTServiceProvider = mBTTServiceProvider;    
    assert mCityVoiceServerProvider != null;
    this.mCityVoiceServerProvider = mCityVoiceServerProvider;
  }

  public static MembersInjector<MIAffairActivity> create(
          Provider<ConvenienceServer> mConvenienceServerProvider,
          Provider<BTTService> mBTTServiceProvider,
          Provider<CityVoiceServer> mCityVoiceServerProvider) {
    return new MIAffairActivity_MembersInjector(
        mConvenienceServerProvider, mBTTServiceProvider, mCityVoiceServerProvider);
  }

  @Override
  public void injectMembers(MIAffairActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are set through BaseActivity_MembersInjector, so base-class injection logic
    // stays in one place.
    BaseActivity_MembersInjector.injectMConvenienceServer(instance, mConvenienceServerProvider);
    BaseActivity_MembersInjector.injectMBTTService(instance, mBTTServiceProvider);
    instance.mCityVoiceServer = mCityVoiceServerProvider.get();
  }
  
  /**
   * Sets only CityVoiceServer, leaving the inherited fields untouched.
   */
  public static void injectMCityVoiceServer(
          MIAffairActivity instance, Provider<CityVoiceServer> mCityVoiceServerProvider) {
    instance.mCityVoiceServer = mCityVoiceServerProvider.get();
  }
}
