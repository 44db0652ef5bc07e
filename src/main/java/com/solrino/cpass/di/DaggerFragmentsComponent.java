/*
 * Builds one component that can inject any of four first-page sub-fragments, each of which
 * receives a presenter. The builder needs both a NetModule and a FragmentsModule before it will
 * build. initialize creates a shared network chain: a logging interceptor and cache feed one
 * OkHttpClient, which feeds two Retrofit instances. The weather Retrofit produces the service for
 * the local presenter, and the other produces the NetService used by the media, life and
 * government affairs presenters. Network objects and fragment lookups are memoized with
 * DoubleCheck. Presenters are not memoized, so each injection builds a new presenter, fills its
 * service field and binds it to the fragment stored in FragmentsModule.
 */
package com.solrino.cpass.di;

import com.solrino.cpass.module.firstpage.fragments.GovernmentAffairsFragment;
import com.solrino.cpass.module.firstpage.fragments.GovernmentAffairsFragment_MembersInjector;
import com.solrino.cpass.module.firstpage.fragments.LifeFragment;
import com.solrino.cpass.module.firstpage.fragments.LifeFragment_MembersInjector;
import com.solrino.cpass.module.firstpage.fragments.LocalFragment;
import com.solrino.cpass.module.firstpage.fragments.LocalFragment_MembersInjector;
import com.solrino.cpass.module.firstpage.fragments.MediaFragment;
import com.solrino.cpass.module.firstpage.fragments.MediaFragment_MembersInjector;
import com.solrino.cpass.module.firstpage.presenter.GovAffairsFragmentPresenter;
import com.solrino.cpass.module.firstpage.presenter.GovAffairsFragmentPresenter_Factory;
import com.solrino.cpass.module.firstpage.presenter.GovAffairsFragmentPresenter_MembersInjector;
import com.solrino.cpass.module.firstpage.presenter.LifeFragmentPresenter;
import com.solrino.cpass.module.firstpage.presenter.LifeFragmentPresenter_Factory;
import com.solrino.cpass.module.firstpage.presenter.LifeFragmentPresenter_MembersInjector;
import com.solrino.cpass.module.firstpage.presenter.LocalFragmentPresenter;
import com.solrino.cpass.module.firstpage.presenter.LocalFragmentPresenter_Factory;
import com.solrino.cpass.module.firstpage.presenter.LocalFragmentPresenter_MembersInjector;
import com.solrino.cpass.module.firstpage.presenter.MediaFragmentPresenter;
import com.solrino.cpass.module.firstpage.presenter.MediaFragmentPresenter_Factory;
import com.solrino.cpass.module.firstpage.presenter.MediaFragmentPresenter_MembersInjector;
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

public final class DaggerFragmentsComponent implements FragmentsComponent {
  private MembersInjector<LocalFragment> localFragmentMembersInjector;

  private Provider<HttpLoggingInterceptor> provideHttpLoggingInterceptorProvider;

  private Provider<Cache> provideOkHttpCacheProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<GsonConverterFactory> provideGsonConverterFactoryProvider;

  /**
   * Separate from provideRetrofitProvider, but built from the same OkHttpClient and converter
   * providers, so the two Retrofit instances share one client.
   */
  private Provider<Retrofit> provideweatherRetrofitProvider;

  /**
   * Typed as NetService but fed from the weather Retrofit. Only the local presenter's injector
   * reads it.
   */
  private Provider<NetService> provideWeatherServiceProvider;

  private MembersInjector<LocalFragmentPresenter> localFragmentPresenterMembersInjector;

  /**
   * Memoized lookup of the fragment the FragmentsModule was built with. The module must have been
   * built with a LocalFragment for this to yield one.
   */
  private Provider<LocalFragment> provideLocalFragmentProvider;

  /**
   * Plain factory with no DoubleCheck, so each get builds a fresh presenter and injects it with
   * the weather service.
   */
  private Provider<LocalFragmentPresenter> localFragmentPresenterProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<NetService> provideNetServiceProvider;

  private MembersInjector<MediaFragment> mediaFragmentMembersInjector;

  private MembersInjector<MediaFragmentPresenter> mediaFragmentPresenterMembersInjector;

  private Provider<MediaFragment> provideLocalMediaFragmentProvider;

  private Provider<MediaFragmentPresenter> mediaFragmentPresenterProvider;

  private MembersInjector<LifeFragment> lifeFragmentMembersInjector;

  private MembersInjector<LifeFragmentPresenter> lifeFragmentPresenterMembersInjector;

  private Provider<LifeFragment> provideLifeFragmentProvider;

  private Provider<LifeFragmentPresenter> lifeFragmentPresenterProvider;

  private MembersInjector<GovernmentAffairsFragment> governmentAffairsFragmentMembersInjector;

  private MembersInjector<GovAffairsFragmentPresenter> govAffairsFragmentPresenterMembersInjector;

  private Provider<GovernmentAffairsFragment> provideGovernmentAffairsFragmentProvider;

  private Provider<GovAffairsFragmentPresenter> govAffairsFragmentPresenterProvider;

  /**
   * Only reachable through Builder.build, after both modules have been checked.
   */
  private DaggerFragmentsComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Steps are grouped per fragment: service, presenter injector, fragment provider, presenter
   * factory, fragment injector. Each step needs the providers assigned before it, so reordering
   * within a group would pass null into a factory.
   */
  private void initialize(final Builder builder) {

    this.provideHttpLoggingInterceptorProvider =
        DoubleCheck.provider(
            NetModule_ProvideHttpLoggingInterceptorFactory.create(builder.netModule));

    this.provideOkHttpCacheProvider =
        DoubleCheck.provider(NetModule_ProvideOkHttpCacheFactory.create(builder.netModule));

    // Built once and used by both Retrofit providers below, so all presenters share one HTTP
    // client, logging interceptor and cache.
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(
            NetModule_ProvideOkHttpClientFactory.create(
                builder.netModule, provideHttpLoggingInterceptorProvider, provideOkHttpCacheProvider));

    this.provideGsonConverterFactoryProvider =
        DoubleCheck.provider(NetModule_ProvideGsonConverterFactoryFactory.create(builder.netModule));

    this.provideweatherRetrofitProvider =
        DoubleCheck.provider(
            NetModule_ProvideweatherRetrofitFactory.create(
                builder.netModule, provideOkHttpClientProvider, provideGsonConverterFactoryProvider));

    // The weather service depends only on the weather Retrofit, not on provideRetrofitProvider.
    this.provideWeatherServiceProvider =
        DoubleCheck.provider(
            NetModule_ProvideWeatherServiceFactory.create(
                builder.netModule, provideweatherRetrofitProvider));

    // Fills a LocalFragmentPresenter's service field after the presenter factory constructs it.
    this.localFragmentPresenterMembersInjector =
        LocalFragmentPresenter_MembersInjector.create(provideWeatherServiceProvider);

    // If the FragmentsModule was built for another fragment type, its LocalFragment field is null,
    // and this lookup cannot supply a fragment.
    this.provideLocalFragmentProvider =
        DoubleCheck.provider(FragmentsModule_ProvideLocalFragmentFactory.create(builder.fragmentsModule));

    // The presenter is constructed with the LocalFragment from the provider above, then passed
    // through the members injector.
    this.localFragmentPresenterProvider =
        LocalFragmentPresenter_Factory.create(
            localFragmentPresenterMembersInjector, provideLocalFragmentProvider);

    // Injecting a LocalFragment pulls one new presenter from the unmemoized factory above.
    this.localFragmentMembersInjector =
        LocalFragment_MembersInjector.create(localFragmentPresenterProvider);

    // This second Retrofit is created only when one of the NetService-based presenters first asks
    // for it.
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            NetModule_ProvideRetrofitFactory.create(
                builder.netModule, provideOkHttpClientProvider, provideGsonConverterFactoryProvider));

    // One memoized NetService shared by the media, life and government affairs presenters.
    this.provideNetServiceProvider =
        DoubleCheck.provider(
            NetModule_ProvideNetServiceFactory.create(builder.netModule, provideRetrofitProvider));

    // The media, life and government affairs chains all reuse provideNetServiceProvider, so they
    // share one service instance.
    this.mediaFragmentPresenterMembersInjector =
        MediaFragmentPresenter_MembersInjector.create(provideNetServiceProvider);

    this.provideLocalMediaFragmentProvider =
        DoubleCheck.provider(
            FragmentsModule_ProvideLocalMediaFragmentFactory.create(builder.fragmentsModule));

    // Binds a new MediaFragmentPresenter to the MediaFragment held by the module.
    this.mediaFragmentPresenterProvider =
        MediaFragmentPresenter_Factory.create(
            mediaFragmentPresenterMembersInjector, provideLocalMediaFragmentProvider);

    this.mediaFragmentMembersInjector =
        MediaFragment_MembersInjector.create(mediaFragmentPresenterProvider);

    // The life presenter reads the same NetService provider as the media chain.
    this.lifeFragmentPresenterMembersInjector =
        LifeFragmentPresenter_MembersInjector.create(provideNetServiceProvider);

    this.provideLifeFragmentProvider =
        DoubleCheck.provider(FragmentsModule_ProvideLifeFragmentFactory.create(builder.fragmentsModule));

    // Binds a new LifeFragmentPresenter to the LifeFragment held by the module.
    this.lifeFragmentPresenterProvider =
        LifeFragmentPresenter_Factory.create(
            lifeFragmentPresenterMembersInjector, provideLifeFragmentProvider);

    this.lifeFragmentMembersInjector =
        LifeFragment_MembersInjector.create(lifeFragmentPresenterProvider);

    // The government affairs chain also reuses the shared NetService provider.
    this.govAffairsFragmentPresenterMembersInjector =
        GovAffairsFragmentPresenter_MembersInjector.create(provideNetServiceProvider);

    // If the module was not built with a GovernmentAffairsFragment, this factory's get throws a
    // NullPointerException with the non-@Nullable message.
    this.provideGovernmentAffairsFragmentProvider =
        DoubleCheck.provider(
            FragmentsModule_ProvideGovernmentAffairsFragmentFactory.create(builder.fragmentsModule));

    // Binds a new GovAffairsFragmentPresenter to the GovernmentAffairsFragment held by the module.
    this.govAffairsFragmentPresenterProvider =
        GovAffairsFragmentPresenter_Factory.create(
            govAffairsFragmentPresenterMembersInjector, provideGovernmentAffairsFragmentProvider);

    this.governmentAffairsFragmentMembersInjector =
        GovernmentAffairsFragment_MembersInjector.create(govAffairsFragmentPresenterProvider);
  }

  @Override
  public void inject(LocalFragment localFragment) {
    // The argument's static type selects which of the four inject overloads runs. Only the
    // fragment type the FragmentsModule was built with can be served.
    localFragmentMembersInjector.injectMembers(localFragment);
  }

  @Override
  public void inject(MediaFragment mediaFragment) {
    mediaFragmentMembersInjector.injectMembers(mediaFragment);
  }

  @Override
  public void inject(LifeFragment lifeFragment) {
    lifeFragmentMembersInjector.injectMembers(lifeFragment);
  }

  @Override
  public void inject(GovernmentAffairsFragment governmentAffairsFragment) {
    governmentAffairsFragmentMembersInjector.injectMembers(governmentAffairsFragment);
  }

  public static final class Builder {
    private FragmentsModule fragmentsModule;

    private NetModule netModule;

    private Builder() {}

    /**
     * netModule is checked first, so when both modules are missing the exception names NetModule.
     */
    public FragmentsComponent build() {
      if (netModule == null) {
        throw new IllegalStateException(NetModule.class.getCanonicalName() + " must be set");
      }
      if (fragmentsModule == null) {
        // Because FragmentsModule has no default constructor here, the caller must always pass one
        // explicitly.
        throw new IllegalStateException(FragmentsModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerFragmentsComponent(this);
    }

    public Builder fragmentsModule(FragmentsModule fragmentsModule) {
      // A null module throws a NullPointerException immediately instead of failing later in
      // build().
      this.fragmentsModule = Preconditions.checkNotNull(fragmentsModule);
      return this;
    }

    public Builder netModule(NetModule netModule) {
      this.netModule = Preconditions.checkNotNull(netModule);
      return this;
    }
  }
}
