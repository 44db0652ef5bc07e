/*
 * Runs the home tab: a toolbar with weather and a record button, a looping advert banner, a row of
 * shortcut items and a tabbed pager of child fragments. onCreateView injects dependencies, binds
 * views and asks for the location permission, and onViewCreated starts every load through
 * fetchData and wires the tabs. The weather load waits on mSemaphore, which the location listener
 * or the permission-denied branch releases, and reads the lat and lng the listener stored. Failed
 * weather rounds schedule WHAT_WEATHER_RETRY messages on mHandler, and a success cancels them.
 * Adverts come first from the ACacheUtil cache and are then replaced by the network list.
 */
package com.solrino.cpass.module.firstpage.fragments;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.solrino.core.utils.ACacheUtil;
import com.solrino.cpass.R;
import com.solrino.cpass.app.Application;
import com.solrino.cpass.di.DaggerFirstPageComponent;
import com.solrino.cpass.di.FirstPageMoudle;
import com.solrino.cpass.module.affairs.MIAdvShowActivity;
import com.solrino.cpass.module.affairs.bean.AdvInfo;
import com.solrino.cpass.module.affairs.bean.AdvList;
import com.solrino.cpass.module.citywindow.net.CityVoiceServer;
import com.solrino.cpass.module.convenience.MIConvenienceActivity;
import com.solrino.cpass.module.convenientservice.ConvenienceItem;
import com.solrino.cpass.module.firstpage.activities.BreakRuleActivity;
import com.solrino.cpass.module.firstpage.activities.RecordActivity;
import com.solrino.cpass.module.firstpage.activities.WebViewActivity;
import com.solrino.cpass.module.firstpage.adapter.FragmentAdapter;
import com.solrino.cpass.module.firstpage.model.RoundItemBean;
import com.solrino.cpass.module.main.MainActivity;
import com.solrino.cpass.module.map.MIMapActivity;
import com.solrino.cpass.module.personal.bean.WeatherResult;
import com.solrino.cpass.module.traffic.activity.MITrafficActivity;
import com.solrino.cpass.module.urban.activity.MIIntelligentUrbanActivity;
import com.solrino.cpass.net.NetService;
import com.solrino.cpass.widget.FirstPageLinearLayout;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.yixia.camera.MediaRecorderConfig;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Registers itself as the app bar's offset listener to toggle the floating button, and as the
 * shortcut row's host so taps on shortcut items come back through dataBack.
 */
public class FirstPageFragment extends Fragment implements AppBarLayout.OnOffsetChangedListener, FirstPageLinearLayout.CallBackToHost {
    @BindView(R.id.ll_left)
    LinearLayout mLlLeft;
    @BindView(R.id.fl_right)
    FrameLayout mFlRight;
    @BindView(R.id.red_point)
    TextView mRedPoint;
    @BindView(R.id.iv_toolbar_leftiv)
    ImageView ivLeft;
    @BindView(R.id.tv_degree)
    TextView mTvDegree;
    @BindView(R.id.tv_region)
    TextView mTvRegion;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ll_circle)
    FirstPageLinearLayout mLlCircle;
    @BindView(R.id.ll_roll)
    RelativeLayout mLlRoll;
    @BindView(R.id.tabs)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.iv_mail)
    ImageView mIvMail;
    /**
     * Public, along with advCBnr, so code outside the fragment can reach the app bar and the
     * banner.
     */
    @BindView(R.id.appbar)
    public AppBarLayout mAppBarLayout;
    //轮播图标题
    @BindView(R.id.tv_adv_title)
    TextView advTitleView;
    //默认轮播图
    @BindView(R.id.iv_index_default)
    ImageView defaultAdvIView;
    //轮播图View
    @BindView(R.id.cb_index_adv)
    public ConvenientBanner advCBnr;
    //标题的布局
    @BindView(R.id.rl_adv_bottom)
    View advBottomView;
    //协调布局，可以实现各种滚动的联动
    @BindView(R.id.coordinator)
    CoordinatorLayout mCoordinator;
    @Inject
    FragmentAdapter mFragmentAdapter;
    @BindView(R.id.fl_button)
    FloatingActionButton mFloatingActionButton;
    //加载天气标识
    @BindView(R.id.progressBar2)
    ProgressBar weatherProgerss;
    @Inject
    @Named("main")
    NetService netService;
    @Inject
    CityVoiceServer mCityVoiceServer;
    private List<ConvenienceItem> convenienceItemList;
    /**
     * Written by MyLocationListener and read by the weather thread only after it takes a permit
     * from mSemaphore.
     */
    public double lat;
    public double lng;
    // 定位相关
    public LocationClient mLocationClient = null;
    public BDLocationListener myListener = new MyLocationListener();
    /**
     * Starts with zero permits, and getWeather takes one per wait. Each location fix adds one, and
     * a denied permission adds exactly one.
     */
    public Semaphore mSemaphore = new Semaphore(0);
    /**
     * Made with no looper argument, so it runs on the looper of the thread that builds the
     * fragment. The view reset, the delayed retries and their cancelling all go through it.
     */
    private Handler mHandler = new Handler();
    private String mWeatherUrl;
    //广告的集合数据
    private ArrayList<AdvInfo> advs = new ArrayList<>();
    //缓存类
    ACacheUtil acache;
    //缓存名称
    public static final String ADV_LIST = "com.solrino.city.advertisement_list";
    //首次请求定位的时间
    private long firstRequestTimeForLocation;
    //定位更新时间间距
    private long intervalRefreshLocationTime = 3000_000;
    /**
     * Counts the retries scheduled since the last success. solveFailCondition stops scheduling at
     * 8, and only a successful weather result sets it back to 0.
     */
    public int failCount = 0;
    /**
     * The message code for pending weather retries, so onDestroyView and a successful result can
     * drop them with removeMessages.
     */
    private int WHAT_WEATHER_RETRY = 111;
    /**
     * Set only when a round has filled the weather views, so a later error in the same round is
     * not treated as a failure.
     */
    private boolean weatherSuccess;

    public static FirstPageFragment newInstance() {
        return new FirstPageFragment();
    }

    //Fragment Lazy 加载
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // mViewPager is null until ButterKnife binds the views, so the hint is only forwarded once
        // the pager exists. Only the child on the current page gets true.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (mViewPager!= null) {
                mFragmentAdapter.getItem(mViewPager.getCurrentItem()).setUserVisibleHint(true);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Must run before anything uses mFragmentAdapter, netService or mCityVoiceServer. The
        // module is given this fragment and null.
        DaggerFirstPageComponent.builder().firstPageMoudle(new FirstPageMoudle(this, null)).build().inject(this);
        // Has to be set before onViewCreated calls fetchData, because preLoad reads the advert
        // cache through it.
        acache=ACacheUtil.get(getContext());//初始化缓存类
        View view = inflater.inflate(R.layout.fragment_firstpage, container, false);
        ButterKnife.bind(this, view);
        mToolbar.setBackgroundResource(R.color.transparent_toolbar);//初施化透明颜色
        mTvTitle.setText(getResources().getString(R.string.app_name));
        // The client is created before initLocation, because the permission callback configures
        // it, registers the listener and starts it.
        mLocationClient = new LocationClient(Application.getInstance().getApplicationContext());
        initLocation(myListener);
        mAppBarLayout.addOnOffsetChangedListener(this);
        return view;
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs before the pager adapter is set: it starts the banner and the advert, weather and
        // shortcut requests, which finish later on their own callbacks.
        fetchData();
        mLlLeft.setVisibility(View.VISIBLE);
        mFlRight.setVisibility(View.VISIBLE);
        mRedPoint.setVisibility(View.GONE);
        mIvMail.setImageDrawable(getResources().getDrawable(R.drawable.selector_alarm));
        // Keeps three pages on each side of the current tab alive, so switching tabs does not
        // rebuild them.
        mViewPager.setOffscreenPageLimit(3);//设置预加载Fragment个数

        mViewPager.setAdapter(mFragmentAdapter);
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mTabLayout.setupWithViewPager(mViewPager);
        // Every tab gets the shared floating button and toolbar. The cast requires each adapter
        // item to be a BaseFragment.
        for (int i = 0; i < mFragmentAdapter.getCount(); i++) {
            BaseFragment fragment = (BaseFragment) mFragmentAdapter.getItem(i);
            fragment.initFloatingButton(mFloatingActionButton);
            fragment.initToolBar(mToolbar);
        }
        // The spinner stays until a weather result with a temperature hides it.
        weatherProgerss.setVisibility(View.VISIBLE);
    }

    /**
     * First load. getWeather(false) blocks its worker thread until the first location fix or a
     * denied permission.
     */
    public void fetchData() {
        initAutoScrollViewPager();
        getFirstTopMessage();
        getWeather(false);//false 先等待首次定位结果
        getAssociateUrl();//初化绑定的链接
    }

    /**
     * Same loads without waiting for the first fix. The weather uses the stored coordinates, or
     * refreshes them when the interval has passed.
     */
    public void fetchDataFromFab() {
        initAutoScrollViewPager();
        getFirstTopMessage();
        getWeather(true);//true 不等待首次定位结果
        getAssociateUrl();//初施化绑定的链接
    }

    /**
     * 初始化，首页关联链接
     */
    private void getAssociateUrl() {
        // The shortcut items arrive on the main thread. An error is dropped, which leaves the row
        // as it was.
        Observable<List<RoundItemBean>> observable = netService.getFirstPageRoundItem();
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<RoundItemBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<RoundItemBean> items) {
                        // Passes this fragment as the callback host, so a tapped item reaches
                        // dataBack.
                        mLlCircle.fillData(FirstPageFragment.this,items);
                    }
                });
    }

    @Override
    public void onResume() {
        // Turning pauses in onStop and resumes here every 3000 ms, so the banner does not animate
        // while hidden.
        advCBnr.startTurning(3000);
        super.onResume();
    }

    @Override
    public void onStop() {
        advCBnr.stopTurning();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // A weather retry still queued would load into views and an activity that are gone; a new
        // view asks for the weather again in onViewCreated.
        mHandler.removeMessages(WHAT_WEATHER_RETRY);
        super.onDestroyView();
    }

    /**
     * 刷新广告界面
     */

    private void initAutoScrollViewPager() {
        // The banner loops, takes 2000 ms per slide and turns every 3000 ms, with the page dots
        // aligned to the right.
        advCBnr.setCanLoop(true);//设置是无限循环的
        advCBnr.setScrollDuration(2000);
        advCBnr.startTurning(3000);
        advCBnr.setPageIndicator(new int[]{R.drawable.ic_page_indicator_normal, R.drawable.ic_page_indicator_focused})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
        advCBnr.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // position indexes advs, the same list handed to setPages, so the title matches
                // the shown page. The null check covers a callback arriving with the view unbound.
                if (advTitleView != null) {//滑动给界面左下角添加显示文字
                    advTitleView.setText(advs.get(position).title);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Opens the advert screen with the tapped AdvInfo from advs passed as the "AdvInfo" extra.
        advCBnr.setOnItemClickListener((position)->{
            Intent intent = new Intent(getActivity(), MIAdvShowActivity.class);
            intent.putExtra("AdvInfo", advs.get(position));
            startActivity(intent);
        });

    }
    //显示Banner图片
    private class LocalImageHolderView implements Holder<AdvInfo> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            //你可以通过layout文件来创建，也可以像我一样用代码创建，不一定是Image，任何控件都可以进行翻页
            imageView = new ImageView(context);
            // FIT_XY stretches each picture to fill the banner, whatever its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }
        @Override
        public void UpdateUI(Context context, final int position, AdvInfo data) {
            // The default advert image is shown while loading and stays if the load fails.
            Glide.with(context).load(data.picUrl).placeholder(R.drawable.ic_common_default_adv).error(R.drawable.ic_common_default_adv).into(imageView);
        }
    }


    /**
     * Clears the weather area on the handler thread, then does the blocking location wait and the
     * request on a new thread. Retries call it again with true.
     */
    public void getWeather(boolean fromFab) {
        weatherSuccess = false;
        // The weather area cannot be tapped until a round succeeds, so the weather page is not
        // opened while a load is under way.
        mLlLeft.setClickable(false);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                ivLeft.setImageDrawable(null);
                mTvDegree.setText("");
                mTvRegion.setText("");
                weatherProgerss.setVisibility(View.VISIBLE);
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                Application application = Application.getInstance();
                try {
                    if (!fromFab) {
                        // The semaphore starts with no permits, so the first call blocks this
                        // worker thread until the location listener releases one after the first
                        // fix, or initLocation does when the permission is denied. The release in
                        // the listener happens-before this acquire, so lat and lng read below are
                        // the values the listener stored.
                        mSemaphore.acquire();
                        firstRequestTimeForLocation = System.currentTimeMillis();
                    }
                    //当前时间
                    long current = System.currentTimeMillis();
                    //当前时间与第一次请求的时间相差
                    if ((current - firstRequestTimeForLocation) > intervalRefreshLocationTime) {
                        firstRequestTimeForLocation = current;
                        mLocationClient.start();
                        mSemaphore.acquire();
                    }

                    // The service takes longitude first, then latitude. The result is delivered on
                    // the main thread.
                    application.weatherService.getWeathers(lng, lat)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<WeatherResult>() {
                                @Override
                                public void onCompleted() {
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // weatherSuccess is cleared at the start of each round. Once a
                                    // round has shown data, a later error or empty result in the
                                    // same round does not schedule a retry, and neither does an
                                    // answer that comes after the screen has gone.
                                    if(!weatherSuccess && isAdded()){
                                        solveFailCondition();
                                    }
                                }
                                @Override
                                public void onNext(WeatherResult weatherResult) {
                                    // An answer that comes after the screen has gone has no views
                                    // or activity left to show it in.
                                    if (!isAdded()) {
                                        return;
                                    }
                                    // ret == 1 marks a usable answer. The URL is kept even when
                                    // the temperature is missing, but only a temperature counts as
                                    // success.
                                    if (weatherResult != null&&weatherResult.ret==1) {
                                        mWeatherUrl=weatherResult.url;
                                        if (weatherResult.temperature != null){
                                            mTvDegree.setText(weatherResult.temperature + "℃");
                                            mTvRegion.setText(weatherResult.cityName);
                                            Glide.with(getActivity()).load(weatherResult.weatherPic).into(ivLeft);

                                            mLlLeft.setClickable(true);
                                            weatherProgerss.setVisibility(View.GONE);
                                            failCount = 0;
                                            // Drops a retry a failed round left queued, so no
                                            // fresh round wipes the data just shown.
                                            mHandler.removeMessages(WHAT_WEATHER_RETRY);
                                            weatherSuccess = true;
                                        }else if(!weatherSuccess){
                                            solveFailCondition();
                                        }

                                    }else if(!weatherSuccess){
                                        solveFailCondition();
                                    }
                                }
                            });


                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    /**
     * Example: failures with failCount at 0 through 7 each schedule getWeather(true) 3000 ms
     * later. Once it reaches 8, nothing more is scheduled until a success resets it.
     */
    private void solveFailCondition() {
        if (failCount != 8) {
            failCount++;
            Runnable runable = new Runnable() {
                @Override
                public void run() {
                    getWeather(true);
                }
            };
            // The message keeps the WHAT_WEATHER_RETRY code so a later success can drop a pending retry with
            // removeMessages. Without the callback field the message would reach the Handler's
            // empty handleMessage and getWeather would never run.
            Message msg = mHandler.obtainMessage(WHAT_WEATHER_RETRY);
            Class c = msg.getClass();
            try {
                // 通过反射给消息设置回调，使 removeMessages(WHAT_WEATHER_RETRY) 能取消重试
                Field runableFiled = c.getDeclaredField("callback");
                runableFiled.setAccessible(true);
                runableFiled.set(msg, runable);
            } catch (NoSuchFieldException e1) {
                e1.printStackTrace();
            } catch (IllegalAccessException e1) {
                e1.printStackTrace();
            }
            // The retry runs on mHandler's looper after 3000 ms, unless removeMessages drops it
            // first.
            mHandler.sendMessageDelayed(msg, 3000);
        }
    }
    /**
     * 获取首页广告信息
     */
    public void getFirstTopMessage() {
        // The cached adverts are shown at once, and the network list replaces them when it
        // arrives. Retrofit delivers both callbacks on the main thread.
        preLoad();//先预加载的数据
        Call<AdvList> call = mCityVoiceServer.getFirstTopMessage();
        call.enqueue(new Callback<AdvList>() {
            @Override
            public void onResponse(Call<AdvList> call, Response<AdvList> response) {
                AdvList result = response.body();
                // A response with no body or no list leaves whatever preLoad showed.
                if (result != null && result.list != null) {
                    advs.clear();
                    advs.addAll(result.list);
                    // Stores the new list under ADV_LIST, so the next preLoad shows it before the
                    // network answers.
                    acache.put(ADV_LIST, result.list);//缓存并更新此信息
                    advCBnr.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
                        @Override
                        public LocalImageHolderView createHolder() {
                            return new LocalImageHolderView();
                        }
                    }, advs);
                    // The title strip shows only when there is at least one advert. With an empty
                    // list the banner gets no pages.
                    advBottomView.setVisibility(advs.size() == 0 ? View.GONE : View.VISIBLE);

                }
            }

            @Override
            public void onFailure(Call<AdvList> call, Throwable t) {
                // On a network failure the cached adverts are loaded again.
                preLoad();
            }
        });
    }

    /**
     * 预加载的方法
     */
    private void preLoad() {
        // With an empty or missing cache the banner keeps its pages and only the title strip is
        // hidden.
        List<AdvInfo> cacheList = acache.getAsList(ADV_LIST);
        if (cacheList != null&&cacheList.size()>0) {
            advs.clear();
            advs.addAll(cacheList);
            advCBnr.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
                @Override
                public LocalImageHolderView createHolder() {
                    return new LocalImageHolderView();
                }
            }, advs);
            advBottomView.setVisibility(advs.size() == 0 ? View.GONE : View.VISIBLE);
        } else {
            advBottomView.setVisibility(View.GONE);
        }
    }


    /**
     * The location client is set up and started only if the permission is granted. The listener
     * then supplies the coordinates the weather thread waits for.
     */
    private void initLocation(BDLocationListener myListener) {
        // 获取手机获取位置权限（以下是6.0以上的适配权限代码）
        RxPermissions.getInstance(getContext())
                .request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(granted -> {
                    if (granted) {
                        LocationClientOption option = new LocationClientOption();
// 高精度定位模式
                        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

// 设置返回类型
                        option.setCoorType("bd09ll");
                        int span = 1000;
                        // Asks for a fix every 1000 ms, but the listener stops the client after
                        // the first one, so each start yields one fix and one permit.
                        option.setScanSpan(span);
                        option.setIsNeedAddress(true);
                        option.setOpenGps(true);
                        option.setLocationNotify(true);
                        option.setIsNeedLocationDescribe(true);
                        option.setIsNeedLocationPoiList(true);
                        option.setIgnoreKillProcess(false);
                        option.SetIgnoreCacheException(false);
                        option.setEnableSimulateGps(false);
                        mLocationClient.setLocOption(option);
                        // The listener is registered before start so the first fix is not missed.
                        mLocationClient.registerLocationListener(myListener);
                        mLocationClient.start();
                    } else {
                        // Without the permission the client never reports a fix: the waiting
                        // getWeather(false) thread gets its permit here and goes on without one, and
                        // no later round starts the client to wait for another.
                        Toast.makeText(getContext(), "请先授予定位权限", Toast.LENGTH_SHORT).show();
                        intervalRefreshLocationTime = Long.MAX_VALUE;
                        mSemaphore.release();
                    }
                });

    }
    @OnClick({R.id.ll_left, R.id.fl_right})
    public void onClick(View view) {
        // The weather area opens the last stored weather URL. The right button asks for storage,
        // camera and location together, and RxPermissions emits true only if all three are
        // granted.
        switch (view.getId()) {
            case R.id.ll_left:
                startActivity(WebViewActivity.newIntent(getActivity(), "天气", mWeatherUrl));
                break;
            case R.id.fl_right:
                RxPermissions.getInstance(getContext())
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION)
                        .subscribe(new Subscriber<Boolean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                Log.e("FirstPageFragment", "onError---" + e.getMessage());
                            }
                            @Override
                            public void onNext(Boolean granted) {
                                if (granted) {
                                    // Records 480×360 video for 2 to 15 seconds, captures
                                    // thumbnails and applies H.264 compression.
                                    MediaRecorderConfig config = new MediaRecorderConfig.Buidler()
                                            .smallVideoWidth(480)
                                            .smallVideoHeight(360)
                                            .recordTimeMax(15 * 1000)
                                            .recordTimeMin(2 * 1000)
                                            .captureThumbnailsTime(1)
                                            .doH264Compress(true)
                                            .build();
                                    RecordActivity.activityStart(getContext(), config);
                                } else {
                                    Toast.makeText(getContext(), "请先授予权限", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                break;
            default:
                break;

        }
    }
    /**
     * Written on every app bar offset change. The floating button's visibility follows it.
     */
    private boolean isAppBarLayoutExpanded;

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset is 0 fully expanded and negative as the bar collapses. Example: with a
        // height of 600 the limit is 200, so an offset of -150 counts as expanded and hides the
        // button, while -300 shows it.
        isAppBarLayoutExpanded = (-verticalOffset < appBarLayout.getHeight() / 3 ? true : false);
        if (isAppBarLayoutExpanded) {
            mFloatingActionButton.setVisibility(View.INVISIBLE);
        } else {
            mFloatingActionButton.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void dataBack(RoundItemBean item) {
        // Fixed titles are matched exactly first. Any other item opens its URL in a web page if it
        // has one, otherwise it falls back to keyword matching on the title, and if nothing
        // matches it shows a toast.
        String title = item.getText();
        String url = item.getUrl();
        switch (title) {
            case "办事指南":
                Intent intent = new Intent(getContext(), MIConvenienceActivity.class);
                startActivity(intent);
                break;
            case "公交查询":
                // The bus and map screens open only after the location permission is granted. A
                // refusal shows a toast instead.
                RxPermissions.getInstance(getContext())
                        .request(Manifest.permission.ACCESS_FINE_LOCATION)
                        .subscribe(granted -> {
                            if (granted) {
                                Intent trafficIntent = new Intent(getActivity(), MITrafficActivity.class);
                                startActivity(trafficIntent);
                            } else {
                                Toast.makeText(getContext(), "请先授予定位权限", Toast.LENGTH_SHORT).show();
                            }
                        });
                break;
            case "地图服务":
                RxPermissions.getInstance(getContext())
                        .request(Manifest.permission.ACCESS_FINE_LOCATION)
                        .subscribe(granted -> {
                            if (granted) {
                                Intent mapIntent = new Intent(getContext(), MIMapActivity.class);
                                startActivity(mapIntent);
                            } else {
                                Toast.makeText(getContext(), "请先授予定位权限", Toast.LENGTH_SHORT).show();
                            }
                        });

                break;
            case "违章查询":
                startActivity(BreakRuleActivity.newIntent(getActivity()));
                break;

            case "随手爆料":
                Intent urbanIntent = new Intent(getContext(), MIIntelligentUrbanActivity.class);
                startActivity(urbanIntent);
                break;

            case "更多":
                // Switches the host's pager to page 1. The cast requires the fragment to sit in
                // MainActivity.
                MainActivity mainActivity = (MainActivity) getActivity();
                mainActivity.vpPager.setCurrentItem(1, true);
                break;

            default:
                if (!url.equals("")) {
                    startActivity(WebViewActivity.newIntent(getActivity(), title, url));

                } else {
                    if (title.contains("违章")) {
                        startActivity(BreakRuleActivity.newIntent(getActivity()));

                    } else if (title.contains("公交")) {
                        RxPermissions.getInstance(getContext())
                                .request(Manifest.permission.ACCESS_FINE_LOCATION)
                                .subscribe(granted -> {
                                    if (granted) {
                                        Intent trafficIntent = new Intent(getActivity(), MITrafficActivity.class);
                                        startActivity(trafficIntent);
                                    } else {
                                        Toast.makeText(getContext(), "请先授予定位权限", Toast.LENGTH_SHORT).show();
                                    }
                                });

                    } else {
                        Toast.makeText(getContext(), "暂时无法打开", Toast.LENGTH_SHORT).show();
                    }
                }
        }
    }

    /**
     * Each fix stores longitude and latitude, releases one permit to the waiting weather thread
     * and stops the client.
     */
    private class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            //Receive Location
            lng = location.getLongitude();
            lat = location.getLatitude();
            //为了只获取一次经纬度，所以加此标志
            mSemaphore.release();
            // Stopping here means the next fix comes only when getWeather restarts the client
            // after the interval has passed.
            mLocationClient.stop();

        }
    }
}
