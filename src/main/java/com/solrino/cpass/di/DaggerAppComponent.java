/*
 * Assembles the app's object graph and injects dependencies into activities, fragments, a service
 * and the Application, all behind the AppComponent interface. A Builder must receive an AppModule
 * and a NetModule, and build() passes them to the private constructor, which runs initialize()
 * once. initialize() wraps module factory methods in Provider objects, chaining them so each
 * network layer (logging interceptor and cache, OkHttpClient, Retrofit, service interface) is
 * built from the one before it. Most network providers are wrapped in DoubleCheck, so each object
 * is created lazily on first get() and then reused for this component's lifetime. The inject
 * methods hand each target to the MembersInjector prepared for its type.
 */
package com.solrino.cpass.di;

import android.content.Context;

import com.google.gson.Gson;
import com.solrino.core.utils.ACacheUtil;
import com.solrino.cpass.app.Application;
import com.solrino.cpass.app.Application_MembersInjector;
import com.solrino.cpass.module.BaseActivity;
import com.solrino.cpass.module.BaseActivity_MembersInjector;
import com.solrino.cpass.module.affairs.MIAffairActivity;
import com.solrino.cpass.module.affairs.MIAffairActivity_MembersInjector;
import com.solrino.cpass.module.citywindow.fragment.MICMsgFragment;
import com.solrino.cpass.module.citywindow.fragment.MICMsgFragment_MembersInjector;
import com.solrino.cpass.module.citywindow.net.CityVoiceServer;
import com.solrino.cpass.module.convenience.net.ConvenienceServer;
import com.solrino.cpass.module.convenientservice.ConvenienceServiceFragment;
import com.solrino.cpass.module.convenientservice.ConvenienceServiceFragment_MembersInjector;
import com.solrino.cpass.module.firstpage.activities.BreakRuleActivity;
import com.solrino.cpass.module.firstpage.activities.BreakRuleActivity_MembersInjector;
import com.solrino.cpass.module.firstpage.activities.ReviewVideoActivity;
import com.solrino.cpass.module.firstpage.activities.ReviewVideoActivity_MembersInjector;
import com.solrino.cpass.module.main.MainActivity;
import com.solrino.cpass.module.main.MainActivity_MembersInjector;
import com.solrino.cpass.module.personal.activity.MPAboutActivity;
import com.solrino.cpass.module.personal.activity.MPAboutActivity_MembersInjector;
import com.solrino.cpass.module.personal.fragment.MPersonalFragment;
import com.solrino.cpass.module.personal.fragment.MPersonalFragment_MembersInjector;
import com.solrino.cpass.module.personal.net.BTTService;
import com.solrino.cpass.module.traffic.activity.MITRouteDetailActivity;
import com.solrino.cpass.module.traffic.activity.MITRouteDetailActivity_MembersInjector;
import com.solrino.cpass.module.traffic.activity.MITSearchActivity;
import com.solrino.cpass.module.traffic.activity.MITSearchActivity_MembersInjector;
import com.solrino.cpass.module.traffic.activity.MITrafficActivity;
import com.solrino.cpass.module.traffic.fragment.MITCollectFragment;
import com.solrino.cpass.module.traffic.fragment.MITCollectFragment_MembersInjector;
import com.solrino.cpass.module.traffic.fragment.MITRealtimeBusFragment;
import com.solrino.cpass.module.traffic.fragment.MITRealtimeBusFragment_MembersInjector;
import com.solrino.cpass.module.traffic.fragment.MITRouteSelectFragment;
import com.solrino.cpass.module.traffic.fragment.MITRouteSelectFragment_MembersInjector;
import com.solrino.cpass.module.traffic.fragment.MITWaitFragment;
import com.solrino.cpass.module.traffic.fragment.MITWaitFragment_MembersInjector;
import com.solrino.cpass.module.traffic.net.TrafficService;
import com.solrino.cpass.module.traffic.sevice.ArrivalReminderService;
import com.solrino.cpass.module.traffic.sevice.ArrivalReminderService_MembersInjector;
import com.solrino.cpass.module.urban.activity.MIIIssueDetailActivity;
import com.solrino.cpass.module.urban.activity.MIIIssueDetailActivity_MembersInjector;
import com.solrino.cpass.module.urban.activity.MIINotifyActivity;
import com.solrino.cpass.module.urban.activity.MIINotifyActivity_MembersInjector;
import com.solrino.cpass.module.urban.activity.MIINotifyDetailActivity;
import com.solrino.cpass.module.urban.activity.MIINotifyDetailActivity_MembersInjector;
import com.solrino.cpass.module.urban.activity.MIIReportActivity;
import com.solrino.cpass.module.urban.activity.MIIReportActivity_MembersInjector;
import com.solrino.cpass.module.urban.activity.MIISearchActivity;
import com.solrino.cpass.module.urban.activity.MIISearchActivity_MembersInjector;
import com.solrino.cpass.module.urban.activity.MIIntelligentUrbanActivity;
import com.solrino.cpass.module.urban.activity.MIIntelligentUrbanActivity_MembersInjector;
import com.solrino.cpass.module.urban.fragment.UrbanBottomSheetDiaolgFragment;
import com.solrino.cpass.module.urban.fragment.UrbanBottomSheetDiaolgFragment_MembersInjector;
import com.solrino.cpass.module.urban.net.UrbanService;
import com.solrino.cpass.net.NetService;
import com.solrino.cpass.net.TestService;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Implements every AppComponent accessor and inject method by reading from providers and injectors
 * held in fields, which initialize() assigns exactly once during construction.
 */
@SuppressWarnings("all")
public final class DaggerAppComponent implements AppComponent {
  /**
   * Not wrapped in DoubleCheck, so each get() calls the AppModule factory again; whether that
   * returns the same Context depends on AppModule.
   */
  private Provider<Context> provideContextProvider;

  /**
   * Also unscoped; each get() goes back through the factory, which reads the current Context from
   * provideContextProvider.
   */
  private Provider<ACacheUtil> provideACacheProvider;

  /**
   * Unscoped like the two providers above, so gson() hands out whatever the module method returns
   * on each call.
   */
  private Provider<Gson> provideGsonProvider;

  /**
   * Memoized, so one interceptor instance is shared by both OkHttpClient providers.
   */
  private Provider<HttpLoggingInterceptor> provideHttpLoggingInterceptorProvider;

  /**
   * A single Cache instance is shared by both OkHttpClient variants.
   */
  private Provider<Cache> provideOkHttpCacheProvider;

  /**
   * The main client, shared by the default, traffic, urban, weather, video, second and third
   * Retrofit instances.
   */
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<GsonConverterFactory> provideGsonConverterFactoryProvider;

  /**
   * Base Retrofit, backing the test, convenience, BTT, city voice and default NetService
   * providers.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<TestService> provideTestServiceProvider;

  /**
   * Uses the shared client and converter; whatever makes it differ from the base Retrofit is set
   * in NetModule.
   */
  private Provider<Retrofit> provideTrafficRetrofitProvider;

  private Provider<TrafficService> provideTrafficServiceProvider;

  /**
   * Injectors are plain per-type objects; they hold providers, not dependency instances, so each
   * injectMembers call pulls current values through those providers.
   */
  private MembersInjector<MITRouteDetailActivity> mITRouteDetailActivityMembersInjector;

  private MembersInjector<MITSearchActivity> mITSearchActivityMembersInjector;

  private Provider<Retrofit> provideUrbanRetrofitProvider;

  private Provider<UrbanService> provideUrbanServiceProvider;

  private MembersInjector<MIIIssueDetailActivity> mIIIssueDetailActivityMembersInjector;

  private MembersInjector<MIINotifyActivity> mIINotifyActivityMembersInjector;

  private MembersInjector<MIINotifyDetailActivity> mIINotifyDetailActivityMembersInjector;

  private MembersInjector<MIIntelligentUrbanActivity> mIIntelligentUrbanActivityMembersInjector;

  private MembersInjector<MIIReportActivity> mIIReportActivityMembersInjector;

  private MembersInjector<MIISearchActivity> mIISearchActivityMembersInjector;

  private Provider<ConvenienceServer> provideConvenienceServerProvider;

  private Provider<BTTService> provideBttServiceProvider;

  /**
   * Feeds only provideOkHttpClient2Provider, so only the traffic-search Retrofit sees requests
   * altered by this interceptor.
   */
  private Provider<Interceptor> provideRequestChangeInterceptorProvider;

  /**
   * Second client: the same logging interceptor and cache as the main client, plus the
   * request-change interceptor.
   */
  private Provider<OkHttpClient> provideOkHttpClient2Provider;

  /**
   * The only Retrofit built on the second client.
   */
  private Provider<Retrofit> provideTrafficSearchRetrofitProvider;

  /**
   * Its only consumer here is BreakRuleActivity's injector.
   */
  private Provider<NetService> provideTraficNetServiceProvider;

  private MembersInjector<BreakRuleActivity> breakRuleActivityMembersInjector;

  private MembersInjector<UrbanBottomSheetDiaolgFragment>
      urbanBottomSheetDiaolgFragmentMembersInjector;

  private MembersInjector<MITRealtimeBusFragment> mITRealtimeBusFragmentMembersInjector;

  private MembersInjector<MITRouteSelectFragment> mITRouteSelectFragmentMembersInjector;

  private MembersInjector<MITWaitFragment> mITWaitFragmentMembersInjector;

  private MembersInjector<MITCollectFragment> mITCollectFragmentMembersInjector;

  private MembersInjector<ArrivalReminderService> arrivalReminderServiceMembersInjector;

  private MembersInjector<BaseActivity> baseActivityMembersInjector;

  /**
   * Default NetService on the base Retrofit, consumed by the about activity and MainActivity
   * injectors.
   */
  private Provider<NetService> provideNetServiceProvider;

  private MembersInjector<MPAboutActivity> mPAboutActivityMembersInjector;

  private MembersInjector<MainActivity> mainActivityMembersInjector;

  private MembersInjector<MPersonalFragment> mPersonalFragmentMembersInjector;

  private Provider<CityVoiceServer> provideCityVoiceServiceProvider;

  private MembersInjector<MIAffairActivity> mIAffairActivityMembersInjector;

  private MembersInjector<MICMsgFragment> mICMsgFragmentMembersInjector;

  /**
   * Weather Retrofit; its service goes only to the Application injector.
   */
  private Provider<Retrofit> provideweatherRetrofitProvider;

  private Provider<NetService> provideWeatherServiceProvider;

  private MembersInjector<Application> applicationMembersInjector;

  private Provider<Retrofit> provideVideoRetrofitProvider;

  private Provider<NetService> provideVideoNetServiceProvider;

  private MembersInjector<ReviewVideoActivity> reviewVideoActivityMembersInjector;

  /**
   * The second and third Retrofit/NetService pairs exist only to supply ConvenienceServiceFragment
   * with two distinct NetService instances.
   */
  private Provider<Retrofit> provideRetrofit2Provider;

  private Provider<NetService> provideNetService2Provider;

  private Provider<Retrofit> provideRetrofit3Provider;

  private Provider<NetService> provideNetService3Provider;

  private MembersInjector<ConvenienceServiceFragment> convenienceServiceFragmentMembersInjector;

  /**
   * The assert runs only when JVM assertions are enabled; in practice build() has already checked
   * both modules, so the builder is always complete here.
   */
  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Entry point for callers; the Builder constructor is private, so this is the only way to obtain
   * one.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider field is read as an argument when later factories are created, so
   * a provider must be assigned before any line that passes it on, or that factory would capture
   * null. No DoubleCheck-wrapped object is created here; creation waits for the first get().
   */
  private void initialize(final Builder builder) {
    // Root of the graph: the ACache provider below depends on this provider, which in turn depends
    // on the AppModule.
    this.provideContextProvider =
        AppModule_ProvideContextFactory.create(builder.appModule);

    this.provideACacheProvider =
        AppModule_ProvideACacheFactory.create(builder.appModule, provideContextProvider);

    this.provideGsonProvider =
        AppModule_ProvideGsonFactory.create(builder.appModule);

    // DoubleCheck.provider gives lazy, synchronized single creation; for example, two fragments
    // calling get() on the traffic service both receive the one instance made by the first call.
    this.provideHttpLoggingInterceptorProvider =
        DoubleCheck.provider(
            NetModule_ProvideHttpLoggingInterceptorFactory.create(builder.netModule));

    this.provideOkHttpCacheProvider =
        DoubleCheck.provider(NetModule_ProvideOkHttpCacheFactory.create(builder.netModule));

    // Requires the interceptor and cache providers assigned just above, so these three assignments
    // cannot be reordered.
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(
            NetModule_ProvideOkHttpClientFactory.create(
                builder.netModule,
                provideHttpLoggingInterceptorProvider,
                provideOkHttpCacheProvider));

    this.provideGsonConverterFactoryProvider =
        DoubleCheck.provider(
            NetModule_ProvideGsonConverterFactoryFactory.create(builder.netModule));

    // Combines the memoized client and converter factory; every Retrofit provider below reuses
    // these same two providers, except traffic search, which takes the second client.
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            NetModule_ProvideRetrofitFactory.create(
                builder.netModule, provideOkHttpClientProvider, provideGsonConverterFactoryProvider));

    // Backs testService(); being memoized, repeated calls return the same TestService.
    this.provideTestServiceProvider =
        DoubleCheck.provider(
            NetModule_ProvideTestServiceFactory.create(builder.netModule, provideRetrofitProvider));

    // Shares the client and converter with the base Retrofit, so changes to the main client affect
    // traffic calls too.
    this.provideTrafficRetrofitProvider =
        DoubleCheck.provider(
            NetModule_ProvideTrafficRetrofitFactory.create(
                builder.netModule,
                provideOkHttpClientProvider,
                provideGsonConverterFactoryProvider));

    this.provideTrafficServiceProvider =
        DoubleCheck.provider(
            NetModule_ProvideTrafficServiceFactory.create(
                builder.netModule, provideTrafficRetrofitProvider));

    // Route detail and search activities both get the cache utility and the traffic service; the
    // argument order must match each injector's create signature.
    this.mITRouteDetailActivityMembersInjector =
        MITRouteDetailActivity_MembersInjector.create(
            provideACacheProvider, provideTrafficServiceProvider);

    this.mITSearchActivityMembersInjector =
        MITSearchActivity_MembersInjector.create(
            provideACacheProvider, provideTrafficServiceProvider);

    // Built the same way as the traffic Retrofit; the urban service below and all urban screens
    // depend on it.
    this.provideUrbanRetrofitProvider =
        DoubleCheck.provider(
            NetModule_ProvideUrbanRetrofitFactory.create(
                builder.netModule,
                provideOkHttpClientProvider,
                provideGsonConverterFactoryProvider));

    this.provideUrbanServiceProvider =
        DoubleCheck.provider(
            NetModule_ProvideUrbanServiceFactory.create(
                builder.netModule, provideUrbanRetrofitProvider));

    // Six urban activities and the bottom-sheet fragment each take only the urban service.
    this.mIIIssueDetailActivityMembersInjector =
        MIIIssueDetailActivity_MembersInjector.create(provideUrbanServiceProvider);

    this.mIINotifyActivityMembersInjector =
        MIINotifyActivity_MembersInjector.create(provideUrbanServiceProvider);

    this.mIINotifyDetailActivityMembersInjector =
        MIINotifyDetailActivity_MembersInjector.create(provideUrbanServiceProvider);

    this.mIIntelligentUrbanActivityMembersInjector =
        MIIntelligentUrbanActivity_MembersInjector.create(provideUrbanServiceProvider);

    this.mIIReportActivityMembersInjector =
        MIIReportActivity_MembersInjector.create(provideUrbanServiceProvider);

    this.mIISearchActivityMembersInjector =
        MIISearchActivity_MembersInjector.create(provideUrbanServiceProvider);

    // Convenience and BTT services share the base Retrofit with the test service.
    this.provideConvenienceServerProvider =
        DoubleCheck.provider(
            NetModule_ProvideConvenienceServerFactory.create(
                builder.netModule, provideRetrofitProvider));

    this.provideBttServiceProvider =
        DoubleCheck.provider(
            NetModule_ProvideBttServiceFactory.create(builder.netModule, provideRetrofitProvider));

    // Must precede the second client, which consumes it.
    this.provideRequestChangeInterceptorProvider =
        DoubleCheck.provider(
            NetModule_ProvideRequestChangeInterceptorFactory.create(builder.netModule));

    // Argument order is logging interceptor, request-change interceptor, cache, matching the
    // NetModule factory signature.
    this.provideOkHttpClient2Provider =
        DoubleCheck.provider(
            NetModule_ProvideOkHttpClient2Factory.create(
                builder.netModule,
                provideHttpLoggingInterceptorProvider,
                provideRequestChangeInterceptorProvider,
                provideOkHttpCacheProvider));

    this.provideTrafficSearchRetrofitProvider =
        DoubleCheck.provider(
            NetModule_ProvideTrafficSearchRetrofitFactory.create(
                builder.netModule,
                provideOkHttpClient2Provider,
                provideGsonConverterFactoryProvider));

    this.provideTraficNetServiceProvider =
        DoubleCheck.provider(
            NetModule_ProvideTraficNetServiceFactory.create(
                builder.netModule, provideTrafficSearchRetrofitProvider));

    // Depends on providers from three different Retrofit chains, so it can only be created after
    // the traffic-search service is in place.
    this.breakRuleActivityMembersInjector =
        BreakRuleActivity_MembersInjector.create(
            provideConvenienceServerProvider, provideBttServiceProvider, provideTraficNetServiceProvider);

    this.urbanBottomSheetDiaolgFragmentMembersInjector =
        UrbanBottomSheetDiaolgFragment_MembersInjector.create(provideUrbanServiceProvider);

    // Realtime bus, wait, collect fragments and the arrival reminder service all receive the
    // traffic service and the cache utility, in differing argument orders.
    this.mITRealtimeBusFragmentMembersInjector =
        MITRealtimeBusFragment_MembersInjector.create(
            provideTrafficServiceProvider, provideACacheProvider);

    this.mITRouteSelectFragmentMembersInjector =
        MITRouteSelectFragment_MembersInjector.create(provideTrafficServiceProvider);

    this.mITWaitFragmentMembersInjector =
        MITWaitFragment_MembersInjector.create(provideTrafficServiceProvider, provideACacheProvider);

    this.mITCollectFragmentMembersInjector =
        MITCollectFragment_MembersInjector.create(provideACacheProvider, provideTrafficServiceProvider);

    this.arrivalReminderServiceMembersInjector =
        ArrivalReminderService_MembersInjector.create(
            provideTrafficServiceProvider, provideACacheProvider);

    // BaseActivity gets the convenience and BTT services; MainActivity, the about activity, the
    // affair activity and the review-video activity have their own injectors, which take the same
    // two providers plus one more service each.
    this.baseActivityMembersInjector =
        BaseActivity_MembersInjector.create(provideConvenienceServerProvider, provideBttServiceProvider);

    // Created only after the Retrofit it wraps; placed here because the injectors that follow
    // consume it.
    this.provideNetServiceProvider =
        DoubleCheck.provider(
            NetModule_ProvideNetServiceFactory.create(builder.netModule, provideRetrofitProvider));

    this.mPAboutActivityMembersInjector =
        MPAboutActivity_MembersInjector.create(
            provideConvenienceServerProvider, provideBttServiceProvider, provideNetServiceProvider);

    this.mainActivityMembersInjector =
        MainActivity_MembersInjector.create(
            provideConvenienceServerProvider, provideBttServiceProvider, provideNetServiceProvider);

    this.mPersonalFragmentMembersInjector =
        MPersonalFragment_MembersInjector.create(provideACacheProvider, provideBttServiceProvider);

    // City voice service, on the base Retrofit, shared by the affair activity and the message
    // fragment.
    this.provideCityVoiceServiceProvider =
        DoubleCheck.provider(
            NetModule_ProvideCityVoiceServiceFactory.create(
                builder.netModule, provideRetrofitProvider));

    this.mIAffairActivityMembersInjector =
        MIAffairActivity_MembersInjector.create(
            provideConvenienceServerProvider, provideBttServiceProvider, provideCityVoiceServiceProvider);

    this.mICMsgFragmentMembersInjector =
        MICMsgFragment_MembersInjector.create(provideCityVoiceServiceProvider);

    this.provideweatherRetrofitProvider =
        DoubleCheck.provider(
            NetModule_ProvideweatherRetrofitFactory.create(
                builder.netModule, provideOkHttpClientProvider, provideGsonConverterFactoryProvider));

    this.provideWeatherServiceProvider =
        DoubleCheck.provider(
            NetModule_ProvideWeatherServiceFactory.create(
                builder.netModule, provideweatherRetrofitProvider));

    // The Application receives only the weather NetService.
    this.applicationMembersInjector =
        Application_MembersInjector.create(provideWeatherServiceProvider);

    // The video chain supplies only ReviewVideoActivity.
    this.provideVideoRetrofitProvider =
        DoubleCheck.provider(
            NetModule_ProvideVideoRetrofitFactory.create(
                builder.netModule, provideOkHttpClientProvider, provideGsonConverterFactoryProvider));

    this.provideVideoNetServiceProvider =
        DoubleCheck.provider(
            NetModule_ProvideVideoNetServiceFactory.create(
                builder.netModule, provideVideoRetrofitProvider));

    this.reviewVideoActivityMembersInjector =
        ReviewVideoActivity_MembersInjector.create(
            provideConvenienceServerProvider, provideBttServiceProvider, provideVideoNetServiceProvider);

    // Each numbered Retrofit is memoized on its own, so NetService2 and NetService3 are separate
    // instances even though both are NetService.
    this.provideRetrofit2Provider =
        DoubleCheck.provider(
            NetModule_ProvideRetrofit2Factory.create(
                builder.netModule, provideOkHttpClientProvider, provideGsonConverterFactoryProvider));

    this.provideNetService2Provider =
        DoubleCheck.provider(
            NetModule_ProvideNetService2Factory.create(
                builder.netModule, provideRetrofit2Provider));

    this.provideRetrofit3Provider =
        DoubleCheck.provider(
            NetModule_ProvideRetrofit3Factory.create(
                builder.netModule, provideOkHttpClientProvider, provideGsonConverterFactoryProvider));

    this.provideNetService3Provider =
        DoubleCheck.provider(
            NetModule_ProvideNetService3Factory.create(
                builder.netModule, provideRetrofit3Provider));

    // Last assignment; it needs both numbered service providers above.
    this.convenienceServiceFragmentMembersInjector =
        ConvenienceServiceFragment_MembersInjector.create(
            provideNetService2Provider, provideNetService3Provider);
  }

  /**
   * Each call goes through the unscoped provider, so it reaches the AppModule factory every time.
   */
  @Override
  public Context context() {
    return provideContextProvider.get();
  }

  /**
   * Unscoped, so each call builds through the factory with the current Context.
   */
  @Override
  public ACacheUtil acacheUtil() {
    return provideACacheProvider.get();
  }

  @Override
  public Gson gson() {
    return provideGsonProvider.get();
  }

  /**
   * Memoized: the first call creates the base Retrofit chain, and every later call returns the
   * same TestService.
   */
  @Override
  public TestService testService() {
    return provideTestServiceProvider.get();
  }

  /**
   * MITrafficActivity has no injector field; a no-op injector is used, so calling this leaves the
   * activity unchanged.
   */
  @Override
  public void inject(MITrafficActivity mITrafficActivity) {
    MembersInjectors.<MITrafficActivity>noOp().injectMembers(mITrafficActivity);
  }

  /**
   * Every inject method below just forwards to the matching stored injector; callers must inject
   * before reading the target's injected fields.
   */
  @Override
  public void inject(MITRouteDetailActivity mITRouteDetailActivity) {
    mITRouteDetailActivityMembersInjector.injectMembers(mITRouteDetailActivity);
  }

  @Override
  public void inject(MITSearchActivity mITTransitDetailActivity) {
    mITSearchActivityMembersInjector.injectMembers(mITTransitDetailActivity);
  }

  @Override
  public void inject(MIIIssueDetailActivity mIIIssueDetailActivity) {
    mIIIssueDetailActivityMembersInjector.injectMembers(mIIIssueDetailActivity);
  }

  @Override
  public void inject(MIINotifyActivity mIINotifyActivity) {
    mIINotifyActivityMembersInjector.injectMembers(mIINotifyActivity);
  }

  @Override
  public void inject(MIINotifyDetailActivity mIINotifyDetailActivity) {
    mIINotifyDetailActivityMembersInjector.injectMembers(mIINotifyDetailActivity);
  }

  @Override
  public void inject(MIIntelligentUrbanActivity mIIntelligentUrbanActivity) {
    mIIntelligentUrbanActivityMembersInjector.injectMembers(mIIntelligentUrbanActivity);
  }

  @Override
  public void inject(MIIReportActivity mIIReportActivity) {
    mIIReportActivityMembersInjector.injectMembers(mIIReportActivity);
  }

  @Override
  public void inject(MIISearchActivity mIISearchActivity) {
    mIISearchActivityMembersInjector.injectMembers(mIISearchActivity);
  }

  @Override
  public void inject(BreakRuleActivity breakRuleActivity) {
    breakRuleActivityMembersInjector.injectMembers(breakRuleActivity);
  }

  @Override
  public void inject(UrbanBottomSheetDiaolgFragment urbanBottomSheetDiaolgFragment) {
    urbanBottomSheetDiaolgFragmentMembersInjector.injectMembers(urbanBottomSheetDiaolgFragment);
  }

  /**
   * Fills the fragment from the traffic service provider and the cache provider set up in
   * initialize().
   */
  @Override
  public void inject(MITRealtimeBusFragment becomeTogetherFragment) {
    mITRealtimeBusFragmentMembersInjector.injectMembers(becomeTogetherFragment);
  }

  @Override
  public void inject(MITRouteSelectFragment mITInquireBusFragment) {
    mITRouteSelectFragmentMembersInjector.injectMembers(mITInquireBusFragment);
  }

  @Override
  public void inject(MITWaitFragment mITNearbyStationFragment) {
    mITWaitFragmentMembersInjector.injectMembers(mITNearbyStationFragment);
  }

  @Override
  public void inject(MITCollectFragment mITNearbyStationFragment) {
    mITCollectFragmentMembersInjector.injectMembers(mITNearbyStationFragment);
  }

  @Override
  public void inject(ArrivalReminderService arrivalReminderService) {
    arrivalReminderServiceMembersInjector.injectMembers(arrivalReminderService);
  }

  /**
   * Injects only what BaseActivity's injector covers: the convenience and BTT services.
   */
  @Override
  public void inject(BaseActivity mBaseActivity) {
    baseActivityMembersInjector.injectMembers(mBaseActivity);
  }

  @Override
  public void inject(MPAboutActivity mPaboutActivity) {
    mPAboutActivityMembersInjector.injectMembers(mPaboutActivity);
  }

  @Override
  public void inject(MainActivity mainActivity) {
    mainActivityMembersInjector.injectMembers(mainActivity);
  }

  @Override
  public void inject(MPersonalFragment mPersonalFragment) {
    mPersonalFragmentMembersInjector.injectMembers(mPersonalFragment);
  }

  @Override
  public void inject(MIAffairActivity mIAffairActivity) {
    mIAffairActivityMembersInjector.injectMembers(mIAffairActivity);
  }

  @Override
  public void inject(MICMsgFragment mICMsgFragment) {
    mICMsgFragmentMembersInjector.injectMembers(mICMsgFragment);
  }

  /**
   * Calling this first triggers creation of the weather chain (client, converter, Retrofit,
   * service) if nothing has requested it yet.
   */
  @Override
  public void inject(Application mApplication) {
    applicationMembersInjector.injectMembers(mApplication);
  }

  @Override
  public void inject(ReviewVideoActivity reviewVideoActivity) {
    reviewVideoActivityMembersInjector.injectMembers(reviewVideoActivity);
  }

  /**
   * Supplies the fragment with the two NetService instances from the second and third Retrofit
   * chains.
   */
  @Override
  public void inject(ConvenienceServiceFragment convenienceServiceFragment) {
    convenienceServiceFragmentMembersInjector.injectMembers(convenienceServiceFragment);
  }

  /**
   * Collects the two required modules; setters can be called in any order before build().
   */
  public static final class Builder {
    private NetModule netModule;

    private AppModule appModule;

    private Builder() {
    }

    /**
     * Rejects an incomplete builder before any provider is created.
     */
    public AppComponent build() {
      // AppModule is checked first, so if both modules are missing the message names AppModule.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (netModule == null) {
        throw new IllegalStateException(NetModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    /**
     * A null module fails at once through Preconditions.checkNotNull, instead of later in build();
     * calling again replaces the earlier module.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Same null rejection as appModule(); the last module set before build() is the one used.
     */
    public Builder netModule(NetModule netModule) {
      this.netModule = Preconditions.checkNotNull(netModule);
      return this;
    }
  }
}
