/*
 * Builds the app's HTTP stack for Dagger. One shared 10 MiB response cache and one body-level
 * logging interceptor feed several OkHttp clients. Each client backs one or more Retrofit
 * instances that use Gson conversion and RxJava call adapters, and each Retrofit yields typed
 * service proxies. Bindings of the same type are told apart by @Named qualifiers, so a consumer
 * picks a backend by naming it. Every base URL passes through url(), so one system property can
 * redirect all traffic while keeping each path.
 */
package com.solrino.cpass.di;

import android.content.Context;
import android.util.Log;

import com.solrino.cpass.module.citywindow.net.CityVoiceServer;
import com.solrino.cpass.module.convenience.net.ConvenienceServer;
import com.solrino.cpass.module.personal.net.BTTService;
import com.solrino.cpass.module.traffic.net.TrafficService;
import com.solrino.cpass.module.urban.net.UrbanService;
import com.solrino.cpass.net.NetService;
import com.solrino.cpass.net.TestService;
import com.solrino.cpass.utils.progress.ProgressListener;
import com.solrino.cpass.utils.progress.ProgressResponseBody;
import com.solrino.cpass.utils.progress.UIProgressListener;
import com.solrino.cpass.widget.MyIterceptor;

import dagger.Provides;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@dagger.Module
public class NetModule {
    /**
     * Read only for its cache directory, so it must be non-null before the Cache binding is first
     * requested.
     */
    private Context mContext;
    /**
     * Passed to every ProgressResponseBody the progress client creates. It stays null when the
     * single-argument constructor is used.
     */
    private ProgressListener mProgressListener;

    public NetModule(Context mContext, ProgressListener progressListener) {
        this.mContext = mContext;
        this.mProgressListener  = progressListener;
    }

    /**
     * For graphs that never use the progress client; the listener is left null.
     */
    public NetModule(Context mContext) {
        this(mContext, null);
    }

    /**
     * With the system property cpass.server set to a base URL (http://127.0.0.1:PORT/), a base URL
     * keeps its path but goes to that server's scheme, host and port; unset, it stays as given.
     */
    static String url(String baseUrl) {
        // The property is parsed on every call. When it does not parse as an http or https URL,
        // HttpUrl.parse yields null and baseUrl passes through untouched.
        HttpUrl server = HttpUrl.parse(System.getProperty("cpass.server", ""));
        return server == null ? baseUrl : HttpUrl.parse(baseUrl).newBuilder()
                .scheme(server.scheme()).host(server.host()).port(server.port()).build().toString();
    }
    private UIProgressListener uiProgressResponseListener = new UIProgressListener() {
        @Override
        public void onUIProgress(long bytesRead, long contentLength, boolean done) {
            // A content length of -1 means the size is unknown, so no percentage is logged. The
            // separator line below is logged either way.
            if (contentLength != -1) {

                // This is long integer division. For example, 512 bytes read of 2048 gives 51200 /
                // 2048 = 25, logged as "25% done". Multiplying before dividing keeps small
                // fractions from truncating to 0.
                Log.e("TAG", (100 * bytesRead) / contentLength + "% done");
            }
            Log.e("TAG", "================================");
        }
    };
    @Provides
    @Singleton
    Cache provideOkHttpCache() {
        // 10 * 1024 * 1024 = 10,485,760 bytes, the most the cache holds on disk before it evicts
        // entries.
        final int cacheSize=10*1024*1024;
        // One singleton Cache in the app's cache directory is shared by every client below, so
        // they all read and write the same stored responses.
        Cache cache=new Cache(mContext.getCacheDir(),cacheSize);
        return  cache;
    }

    @Provides
    @Singleton
    HttpLoggingInterceptor provideHttpLoggingInterceptor(){
        // A single instance is shared by every client, since each client provider below takes it
        // as a parameter.
        HttpLoggingInterceptor httpLoggingInterceptor=new HttpLoggingInterceptor();
        //打印请求和响应的信息
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return httpLoggingInterceptor;
    }

    /**
     * 提供修改请求的拦截器
     */
    @Provides
    @Singleton
    Interceptor provideRequestChangeInterceptor() {
        // MyIterceptor is bound as the plain Interceptor type. In this module only the
        // clientwith2iterceptor client consumes it.
        Interceptor interceptor=new MyIterceptor();
        return interceptor;
}

    @Provides
    @Singleton
    GsonConverterFactory provideGsonConverterFactory(){
       // Singleton, so every Retrofit below shares one converter factory built with Gson's default
       // configuration.
       GsonConverterFactory gsonConverterFactory=GsonConverterFactory.create();
        return gsonConverterFactory;

    }
    @Provides
    @Singleton
    OkHttpClient provideOkHttpClient(HttpLoggingInterceptor httpLoggingInterceptor, Cache cache){
        // The unqualified client, with 20-second connect and read timeouts, logging and the shared
        // cache. Every Retrofit that asks for an OkHttpClient without a qualifier gets this one
        // instance.
        OkHttpClient httpClient=new OkHttpClient().newBuilder()
                //设置连接超时
                .connectTimeout(20, TimeUnit.SECONDS)
                //设置读取超时时间
                .readTimeout(20,TimeUnit.SECONDS)
                       //添加拦截器

                .addInterceptor(httpLoggingInterceptor)
                .cache(cache)
                .build();

        return httpClient;
    }

    @Provides
    @Named("clientwith2iterceptor")
    @Singleton
    OkHttpClient provideOkHttpClient2(HttpLoggingInterceptor httpLoggingInterceptor,Interceptor interceptor,Cache cache){
        // Same settings as the unqualified client, plus MyIterceptor. Application interceptors run
        // in the order they are added, so the logger sees the request before MyIterceptor alters
        // it and sees the response after MyIterceptor returns it. The cache() call between them
        // does not change that order.
        OkHttpClient httpClient=new OkHttpClient().newBuilder()
                //设置连接超时
                .connectTimeout(20, TimeUnit.SECONDS)
                //设置读取超时时间
                .readTimeout(20,TimeUnit.SECONDS)
                //添加拦截器
                .addInterceptor(httpLoggingInterceptor)
                .cache(cache)
                .addInterceptor(interceptor)
                .build();

        return httpClient;
    }


    @Provides
    @Named("mainService")
    @Singleton
    Retrofit provideRetrofit(OkHttpClient httpClient,GsonConverterFactory gsonConverterFactory){
        // Base for the mainService qualifier, which backs TestService, the main NetService,
        // BTTService, CityVoiceServer and ConvenienceServer below.
        Retrofit retrofit=new Retrofit.Builder()
                .baseUrl(url("http://www.city-service.example:8001/bt_app_api/"))
                .addConverterFactory(gsonConverterFactory)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(httpClient)
                .build();

        return retrofit;
    }
    @Provides
    @Named("mainService2")
    @Singleton
    Retrofit provideRetrofit2(OkHttpClient httpClient,GsonConverterFactory gsonConverterFactory){
        // The server root rather than the bt_app_api path, so relative paths in calls through the
        // main2 NetService resolve against the root.
        Retrofit retrofit=new Retrofit.Builder()
                .baseUrl(url("http://www.city-service.example:8001/"))
                .addConverterFactory(gsonConverterFactory)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(httpClient)
                .build();

        return retrofit;
    }
    @Provides
    @Named("mainService_ning")
    @Singleton
    Retrofit provideRetrofit3(OkHttpClient httpClient,GsonConverterFactory gsonConverterFactory){
        // Backs only the main_ning NetService and is built on the unqualified client, like most
        // others.
        Retrofit retrofit=new Retrofit.Builder()
                .baseUrl(url("http://172.16.11.193:8080/"))
                .addConverterFactory(gsonConverterFactory)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(httpClient)
                .build();

        return retrofit;
    }
    @Provides
    @Named("traffic")
    @Singleton
    Retrofit provideTrafficRetrofit(OkHttpClient httpClient,GsonConverterFactory gsonConverterFactory){
        // Retrofit rejects a base URL whose path does not end in a slash, so the trailing slash is
        // required. TrafficService paths resolve under this bus path.
        Retrofit retrofit=new Retrofit.Builder()
                .baseUrl(url("http://www.city-service.example:8001/bt_app_api/bus/"))
                .addConverterFactory(gsonConverterFactory)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(httpClient)
                .build();

        return retrofit;
    }
    @Provides
    @Named("trafficsearch")
    @Singleton
    Retrofit provideTrafficSearchRetrofit(@Named("clientwith2iterceptor")OkHttpClient httpClient,GsonConverterFactory gsonConverterFactory){
        // The only Retrofit built on the clientwith2iterceptor client, so only calls through the
        // trafficsearch NetService pass through MyIterceptor. The base has no path, and HttpUrl
        // normalizes it to the root path /, which satisfies Retrofit's trailing-slash rule.
        Retrofit retrofit=new Retrofit.Builder()
                .baseUrl(url("http://jisuqgclwz.market.alicloudapi.com"))
                .addConverterFactory(gsonConverterFactory)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(httpClient)
                .build();

        return retrofit;
    }
    @Provides
    @Named("urban")
    @Singleton
    Retrofit provideUrbanRetrofit(OkHttpClient httpClient,GsonConverterFactory gsonConverterFactory){
        // Base for UrbanService, under the cityManager path, on the unqualified client.
        Retrofit retrofit=new Retrofit.Builder()
                .baseUrl(url("http://www.city-service.example:8001/bt_app_api/cityManager/"))
                .addConverterFactory(gsonConverterFactory)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(httpClient)
                .build();

        return retrofit;
    }
    @Provides
    @Named("weatherService")
    @Singleton
    Retrofit provideweatherRetrofit(OkHttpClient httpClient,GsonConverterFactory gsonConverterFactory){
        // Same base URL and client as mainService, but a separate Retrofit instance. It backs only
        // the weather NetService.
        Retrofit retrofit=new Retrofit.Builder()
                .baseUrl(url("http://www.city-service.example:8001/bt_app_api/"))
                .addConverterFactory(gsonConverterFactory)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(httpClient)
                .build();

        return retrofit;
    }


    /**
     * 创建跟Retrofit绑定的Service
     */
    @Provides
    @Singleton
    TestService provideTestService(@Named("mainService") Retrofit retrofit) {
        // retrofit.create returns a dynamic proxy whose methods issue calls through mainService's
        // client and base URL.
        return retrofit.create(TestService.class);
    }
    @Provides

    @Named("main")
    @Singleton

    NetService provideNetService(@Named("mainService")Retrofit retrofit){
        // main, main2, main_ning, weather, video, trafficsearch, progress and test are all
        // NetService proxies. They differ only in the Retrofit behind them, and so in base URL and
        // client.
        return retrofit.create(NetService.class);
    }
    @Provides

    @Named("main2")
    @Singleton

    NetService provideNetService2(@Named("mainService2")Retrofit retrofit){
        return retrofit.create(NetService.class);
    }
    @Provides
    @Named("main_ning")
    @Singleton
    NetService provideNetService3(@Named("mainService_ning")Retrofit retrofit){
        return retrofit.create(NetService.class);
    }
    @Provides

    @Named("weather")
    @Singleton
     NetService provideWeatherService(@Named("weatherService") Retrofit retrofit){
        return retrofit.create(NetService.class);
    }
    @Provides
    @Singleton
    TrafficService provideTrafficService(@Named("traffic") Retrofit retrofit){
        // Uses the traffic Retrofit, so its calls resolve under the bus path.
        return retrofit.create(TrafficService.class);
    }
    @Provides
    @Singleton
    UrbanService provideUrbanService(@Named("urban") Retrofit retrofit){
        return retrofit.create(UrbanService.class);
    }

    @Provides
    @Singleton
    BTTService provideBttService(@Named("mainService") Retrofit retrofit){
        return retrofit.create(BTTService.class);
    }
    @Provides
    @Singleton
    CityVoiceServer provideCityVoiceService(@Named("mainService") Retrofit retrofit){
        return retrofit.create(CityVoiceServer.class);
    }

    @Provides
    @Singleton
    ConvenienceServer provideConvenienceServer(@Named("mainService") Retrofit retrofit){
        return retrofit.create(ConvenienceServer.class);
    }
    @Provides
    @Named("videoRetrofit")
    @Singleton
    Retrofit provideVideoRetrofit(OkHttpClient httpClient,GsonConverterFactory gsonConverterFactory){
        // Same host as the main service but a different port, on the unqualified client. It backs
        // the video NetService.
        Retrofit retrofit=new Retrofit.Builder()
                .baseUrl(url("http://www.city-service.example:8081/"))
                .addConverterFactory(gsonConverterFactory)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(httpClient)
                .build();

        return retrofit;
    }
    @Provides
    @Named("video")
    @Singleton
    NetService provideVideoNetService(@Named("videoRetrofit")Retrofit retrofit){
        return retrofit.create(NetService.class);
    }
    @Provides
    @Named("trafficsearch")
    @Singleton
    NetService provideTraficNetService(@Named("trafficsearch")Retrofit retrofit){
        // This shares the name trafficsearch with the Retrofit above. Qualifiers apply per type,
        // so a NetService and a Retrofit may carry the same name without conflict.
        return retrofit.create(NetService.class);
    }
    @Provides
    @Named("progress")
    @Singleton
    OkHttpClient provideProgressOkHttpClient(
            HttpLoggingInterceptor httpLoggingInterceptor,Cache cache
    ) {
        // The progress client. Besides the usual timeouts, logger and cache, it wraps every
        // network response body so that reads report to mProgressListener.
        OkHttpClient httpClient = new OkHttpClient().newBuilder()
                .addNetworkInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Response originalResponse = chain.proceed(chain.request());
                        // Rebuilds the response with a ProgressResponseBody around the original
                        // body, keeping status and headers. The listener is read from the field
                        // each time a response passes through.
                        return originalResponse.newBuilder()
                                .body(new ProgressResponseBody(originalResponse.body(), mProgressListener))
                                .build();
                    }
                })
                //设置连接超时
                .connectTimeout(20, TimeUnit.SECONDS)
                //设置读取超时时间
                .readTimeout(20, TimeUnit.SECONDS)
                //添加拦截器
                .addInterceptor(httpLoggingInterceptor)
                .cache(cache)
                .build();

        return httpClient;
    }

    @Provides
    @Named("progress")
    @Singleton
    Retrofit provideProgressRetrofit(@Named("progress") OkHttpClient httpClient,
                                     GsonConverterFactory gsonConverterFactory) {
        // Same base as mainService but on the progress client, so calls through the progress
        // NetService report download progress.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(url("http://www.city-service.example:8001/bt_app_api/"))
                .addConverterFactory(gsonConverterFactory)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(httpClient)
                .build();

        return retrofit;
    }

    @Provides
    @Named("progress")
    @Singleton
    NetService provideProgressNetService(@Named("progress")
                                         Retrofit retrofit) {

        return retrofit.create(NetService.class);
    }
    @Provides
    @Named("test")
    @Singleton
    OkHttpClient provideTestOkHttpClient(HttpLoggingInterceptor httpLoggingInterceptor, Cache cache){
        // Same settings as the unqualified client, but a distinct instance under the test name. It
        // still shares the singleton Cache and logger.
        OkHttpClient httpClient=new OkHttpClient().newBuilder()
                //设置连接超时
                .connectTimeout(20, TimeUnit.SECONDS)
                //设置读取超时时间
                .readTimeout(20,TimeUnit.SECONDS)
                //添加拦截器
                .addInterceptor(httpLoggingInterceptor)
                .cache(cache)
                .build();

        return httpClient;
    }

    @Provides
    @Named("test")
    @Singleton
    Retrofit provideTestRetrofit(@Named("test")OkHttpClient httpClient,GsonConverterFactory gsonConverterFactory){
        // Same base URL as mainService, built on the test client. It backs only the test
        // NetService.
        Retrofit retrofit=new Retrofit.Builder()
                .baseUrl(url("http://www.city-service.example:8001/bt_app_api/"))
                .addConverterFactory(gsonConverterFactory)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(httpClient)
                .build();

        return retrofit;
    }

    @Provides
    @Named("test")
    @Singleton
    NetService provideTestNetService(@Named("test")Retrofit retrofit){
        return retrofit.create(NetService.class);
    }


}
