/*
 * Wires the dependencies of a first-page fragment from a single FirstPageMoudle and injects them
 * into it. The Builder collects the module, and build() refuses to continue without one. The
 * private constructor then runs initialize, which links each provider to the providers it depends
 * on. Every provider is wrapped in DoubleCheck, so each value is created at most once per
 * component instance and reused after that. Because FirstPageMoudle extends NetModule, the same
 * module instance is passed to the NetModule factories to build the network objects. inject hands
 * the fragment an adapter and two network services taken from these memoized providers.
 */
package com.solrino.cpass.di;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.solrino.cpass.module.citywindow.net.CityVoiceServer;
import com.solrino.cpass.module.firstpage.adapter.FragmentAdapter;
import com.solrino.cpass.module.firstpage.fragments.FirstPageFragment;
import com.solrino.cpass.module.firstpage.fragments.FirstPageFragment_MembersInjector;
import com.solrino.cpass.net.NetService;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class DaggerFirstPageComponent implements FirstPageComponent {
  /**
   * Each provider field is assigned once in initialize and never reassigned, so every inject call
   * sees the same provider chain.
   */
  private Provider<FragmentManager> provideFragmentManagerProvider;

  private Provider<Fragment[]> provideFragmentProvider;

  private Provider<FragmentAdapter> provideFragmentAdapterProvider;

  private Provider<HttpLoggingInterceptor> provideHttpLoggingInterceptorProvider;

  private Provider<Cache> provideOkHttpCacheProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<GsonConverterFactory> provideGsonConverterFactoryProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<CityVoiceServer> provideCityVoiceServiceProvider;

  private Provider<NetService> provideNetServiceProvider;

  /**
   * Not wrapped in DoubleCheck, but it only reads memoized providers, so repeated injections
   * receive the same adapter and service instances.
   */
  private MembersInjector<FirstPageFragment> firstPageFragmentMembersInjector;

  /**
   * Only reachable through Builder.build, which has already checked that the module is present.
   */
  private DaggerFirstPageComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is assigned before it is passed to a dependent factory, for example the fragment
   * manager and fragment array before the adapter. Reordering these steps would hand a null
   * provider to the dependent factory.
   */
  private void initialize(final Builder builder) {

    // The fragment manager comes from the fragment's child fragment manager, so the pages it hosts
    // are nested inside the first-page fragment.
    this.provideFragmentManagerProvider =
        DoubleCheck.provider(
            FirstPageMoudle_ProvideFragmentManagerFactory.create(builder.firstPageMoudle));

    // Memoized, so the four page fragments are created once and the adapter works on those same
    // instances.
    this.provideFragmentProvider =
        DoubleCheck.provider(FirstPageMoudle_ProvideFragmentFactory.create(builder.firstPageMoudle));

    this.provideFragmentAdapterProvider =
        DoubleCheck.provider(
            FirstPageMoudle_ProvideFragmentAdapterFactory.create(
                builder.firstPageMoudle, provideFragmentManagerProvider, provideFragmentProvider));

    this.provideHttpLoggingInterceptorProvider =
        DoubleCheck.provider(
            NetModule_ProvideHttpLoggingInterceptorFactory.create(builder.firstPageMoudle));

    this.provideOkHttpCacheProvider =
        DoubleCheck.provider(NetModule_ProvideOkHttpCacheFactory.create(builder.firstPageMoudle));

    // Needs the interceptor and cache providers, which are assigned just above.
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(
            NetModule_ProvideOkHttpClientFactory.create(
                builder.firstPageMoudle, provideHttpLoggingInterceptorProvider, provideOkHttpCacheProvider));

    this.provideGsonConverterFactoryProvider =
        DoubleCheck.provider(
            NetModule_ProvideGsonConverterFactoryFactory.create(builder.firstPageMoudle));

    // One Retrofit instance backs both CityVoiceServer and NetService, so both services share the
    // same OkHttpClient and cache.
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            NetModule_ProvideRetrofitFactory.create(
                builder.firstPageMoudle, provideOkHttpClientProvider, provideGsonConverterFactoryProvider));

    this.provideCityVoiceServiceProvider =
        DoubleCheck.provider(
            NetModule_ProvideCityVoiceServiceFactory.create(
                builder.firstPageMoudle, provideRetrofitProvider));

    this.provideNetServiceProvider =
        DoubleCheck.provider(
            NetModule_ProvideNetServiceFactory.create(builder.firstPageMoudle, provideRetrofitProvider));

    // Injection reads the adapter, CityVoiceServer and NetService providers in that argument
    // order, and the generated injector depends on that order.
    this.firstPageFragmentMembersInjector =
        FirstPageFragment_MembersInjector.create(
            provideFragmentAdapterProvider,
            provideCityVoiceServiceProvider,
            provideNetServiceProvider);
  }

  @Override
  public void inject(FirstPageFragment firstPageFragment) {
    // Can be called more than once; because the providers are memoized, later calls inject the
    // same objects again.
    firstPageFragmentMembersInjector.injectMembers(firstPageFragment);
  }

  public static final class Builder {
    private FirstPageMoudle firstPageMoudle;

    private Builder() {}

    /**
     * Fails fast with an IllegalStateException naming the module class if firstPageMoudle(...) was
     * never called.
     */
    public FirstPageComponent build() {
      if (firstPageMoudle == null) {
        throw new IllegalStateException(FirstPageMoudle.class.getCanonicalName() + " must be set");
      }
      return new DaggerFirstPageComponent(this);
    }

    public Builder firstPageMoudle(FirstPageMoudle firstPageMoudle) {
      // A null module is rejected here with a NullPointerException, rather than later in build().
      this.firstPageMoudle = Preconditions.checkNotNull(firstPageMoudle);
      return this;
    }
  }
}
