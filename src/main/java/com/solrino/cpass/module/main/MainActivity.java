/*
 * Hosts the app's three main pages in a ViewPager with a bottom tab bar. On start-up it also runs
 * two background tasks: an update check that may offer a download dialog, and a silent re-login
 * when the stored token is no longer valid. onCreate must bind views and run injection before
 * anything else, because the update check uses netService, the re-login uses the inherited
 * mBTTService, and initViews reads the bound tab views. The resource arrays, the fragment array
 * and the tab view arrays are all indexed by page position, and the page listener keeps the tab
 * styling in step with the visible page.
 */
package com.solrino.cpass.module.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solrino.core.utils.ACacheUtil;
import com.solrino.core.utils.Base64Util;
import com.solrino.core.utils.DoubleClickExitDetector;
import com.solrino.core.utils.L;
import com.solrino.cpass.BuildConfig;
import com.solrino.cpass.R;
import com.solrino.cpass.app.BTTModel;
import com.solrino.cpass.di.AppModule;
import com.solrino.cpass.di.DaggerAppComponent;
import com.solrino.cpass.di.NetModule;
import com.solrino.cpass.module.BaseActivity;
import com.solrino.cpass.module.convenientservice.ConvenienceServiceFragment;
import com.solrino.cpass.module.firstpage.fragments.FirstPageFragment;
import com.solrino.cpass.module.personal.bean.AuthorizeResult;
import com.solrino.cpass.module.personal.fragment.MPersonalFragment;
import com.solrino.cpass.module.traffic.event.CommonEvent;
import com.solrino.cpass.module.traffic.event.EventCode;
import com.solrino.cpass.net.NetService;
import com.solrino.cpass.utils.UpdateUtil;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import javax.inject.Inject;
import javax.inject.Named;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainActivity extends BaseActivity {

    /**
     * Position of the home page; also the fallback index when a tab click matches neither handled
     * id.
     */
    private static final int DEFAULT_INDEX = 0;
    // 底部图标
    @BindView(R.id.iv_index)
    ImageView ivIndex;
    @BindView(R.id.iv_server)
    ImageView ivServer;
    @BindView(R.id.iv_personal)
    ImageView ivPersonal;

    // 小的红色提示框 底部小红圈
    @BindView(R.id.iv_index_redpoint)
    ImageView ivIndexRedpoint;
    @BindView(R.id.iv_server_redpoint)
    ImageView ivServerRedpoint;
    @BindView(R.id.iv_personal_redpoint)
    ImageView ivPersonalRedpoint;

    // 底部标签
    @BindView(R.id.tv_index)
    TextView tvIndex;
    @BindView(R.id.tv_server)
    TextView tvServer;
    @BindView(R.id.tv_personal)
    TextView tvPersonal;

    // 底部标签布局
    @BindView(R.id.rl_index)
    RelativeLayout rlIndex;
    @BindView(R.id.rl_server)
    RelativeLayout rlServer;
    @BindView(R.id.rl_personal)
    RelativeLayout rlPersonal;

    // ViewPager
    @BindView(R.id.vp_pager)
    public ViewPager vpPager;

    // 用于获取文本的资源id数组
    private int[] textIds = new int[]{
            R.string.main_index, R.string.main_server, R.string.main_personal
    };
    // 选中的icon
    private int[] focusIconIds = new int[]{
            R.mipmap.ic_firstpage_pressed, R.mipmap.service_pressed, R.mipmap.personcenter_pressed
    };
    // 下方普通图标对应的资源id数组
    private int[] normalIconIds = new int[]{
            R.mipmap.ic_firstpage_normal, R.mipmap.service_normal, R.mipmap.personcenter_normal
    };
    // 不同状态的文本颜色资源
    private int[] textColorIds = new int[]{
            R.color.app_content, R.color.colorPrimary
    };
    // 记录三个fragment
    private Fragment[] fragments = new Fragment[]{
            FirstPageFragment.newInstance(), new ConvenienceServiceFragment(), new MPersonalFragment()
    };
    // 底部图标
    private ImageView[] tabIconViews;
    // 底部标签
    private TextView[] tabTextViews;
    // 底部小红点
    private View[] redPointViews;

    // ViewPager滚动事件监听
    PageChangeListener pageChangeListener;

    @Inject
    @Named("main")
    NetService netService;

    ACacheUtil aCache;
    DoubleClickExitDetector doubleClickExitDetector;

    /**
     * Filled by the update check only when the server reports a newer version; the dialog's
     * positive button reads these later, so they hold the values from the last newer version seen.
     */
    String updateUrl = "";
    String versionName = "";
    String content;
    /**
     * serverVersionCode is the server's version string parsed as an int; localVersionCode is this
     * build's VERSION_CODE, set at the start of each check.
     */
    int serverVersionCode;
    int localVersionCode;
    private boolean shouldUpdate;//检查是否需要更新
    private Subscription updateSubscription;//销毁时取消，更新对话框不会弹在已销毁的界面上

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The pages are made anew below: restored ones would look for the pager before it is
        // bound, so a screen built again (turned, or back after the process died) starts fresh.
        super.onCreate(null);
        setContentView(R.layout.activity_main);
        // Binding follows setContentView because it looks the views up in the inflated layout, and
        // it comes before initViews, which reads the bound fields.
        ButterKnife.bind(this);
        // Injection must finish before shouldUpdate() and initDatas(), which use netService and
        // the inherited mBTTService; each MainActivity builds its own component with itself as the
        // context.
        DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .netModule(new NetModule(this))
                .build().inject(this);

        aCache = ACacheUtil.get(this);
        doubleClickExitDetector = new DoubleClickExitDetector(this);

        //设置沉浸式状态栏
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later the status bar is made translucent first and then tinted, so
            // the content draws under a coloured bar.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(true);
            tintManager.setTintColor(Color.parseColor("#267ada"));
        }

        // 检查更新
        boolean fromNotification = getIntent().getBooleanExtra(UpdateUtil.FROMUPDATEUTIL, false);
        // No check is started when the activity was opened with UpdateUtil's boolean extra set to
        // true, or while UpdateUtil.isDownLoading is set.
        if (!fromNotification && !UpdateUtil.isDownLoading) {
            shouldUpdate();
        }

        initViews();
        initDatas();
    }

    /**
     * Asks the server for the latest "android" version on the io scheduler and handles the answer
     * on the main thread. Example: with a local VERSION_CODE of 11 and a server code of "12", 12 >
     * 11, so the URL, name and content are stored and the dialog is shown; a server code of "11"
     * leaves shouldUpdate false and nothing appears.
     */
    private void shouldUpdate() {
        // Reset on each check so a dialog only follows a newer version found by this request.
        shouldUpdate = false;
        localVersionCode = BuildConfig.VERSION_CODE;

        Observable<UpdateInfo> observable = netService.update("android");
        updateSubscription = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UpdateInfo>() {
                    @Override
                    public void onCompleted() {
                    }

                    // Request errors produce no dialog, and the stored update fields keep their
                    // previous values.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(UpdateInfo updateInfo) {
                        //转换成int类型,比较软件版本大小
                        serverVersionCode = Integer.parseInt(updateInfo.getVersionCode());
                        // Equal or lower server codes leave every update field untouched.
                        if (serverVersionCode > localVersionCode) {
                            shouldUpdate = true;
                            updateUrl = updateInfo.getUrl();
                            versionName = updateInfo.getVersionName();
                            content = updateInfo.getVersionContent();
                        }
                        if (shouldUpdate) {
                            AlertDialog alertDialog = new AlertDialog.Builder(MainActivity.this)
                                    .setTitle("更新")
                                    .setMessage("有新版本啦！更新内容：\n" + content + "\n是否更新？")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The download is handed to the UpdateUtil service
                                            // with the stored URL and version name; this activity
                                            // does not follow its progress.
                                            Intent intent = new Intent(MainActivity.this, UpdateUtil.class);
                                            intent.putExtra(UpdateUtil.DOWANLOAD_URL, updateUrl);
                                            intent.putExtra(UpdateUtil.APK_NAME, versionName);
                                            MainActivity.this.startService(intent);
                                        }
                                    })
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    })
                                    .create();
                            // Back dismisses the dialog, but touches outside it do not.
                            alertDialog.setCancelable(true);
                            alertDialog.setCanceledOnTouchOutside(false);
                            alertDialog.show();
                        }
                    }
                });
    }

    /**
     * Acts only when BTTModel reports the token invalid and both cached values "Username" and
     * "Passwd" exist; the cached password is Base64-decoded before being sent. In every other case
     * nothing happens and the current login state is kept.
     */
    private void initDatas() {
        boolean isTokenValid = BTTModel.getInstance().judgeTokenValid();

        if (!isTokenValid) {//这一段的作用是token失效重新登陆
            String username = aCache.getAsString("Username");
            String passwdEncrypt = aCache.getAsString("Passwd");
            if (username != null && passwdEncrypt != null) {
                String passwd = Base64Util.decode(passwdEncrypt);
                authorize(username, passwd);
                L.i("123456","token失效，正在重新登录");
            }
        }
    }

    /**
     * Logs in asynchronously through the inherited mBTTService, so hasLogin and the saved account
     * change only when the callback runs later. A ret of 1 saves the session through loginSuccess
     * and posts a LOGIN_SUCCESS event on the default EventBus for its subscribers; any other ret
     * sets hasLogin to false.
     */
    private void authorize(final String user, final String passwd) {
        // 通过网络服务接口接口请求获取结果
        mBTTService.authorize(1, user, passwd, null, null)
                .enqueue(new retrofit2.Callback<AuthorizeResult>() {
                    @Override
                    public void onResponse(Call<AuthorizeResult> call, Response<AuthorizeResult> response) {
                        // Any exception while reading the response, including one from a missing
                        // body, is caught here and only printed, leaving hasLogin as it was.
                        try {
                            if (response.body().ret == 1) {
                                // 验证成功
                                BTTModel.getInstance().hasLogin = true;
                                String token = response.body().token;
                                String code = response.body().code;
                                int userid = response.body().id;

                                // 保存账号密码和token
                                BTTModel.getInstance().loginSuccess(getApplicationContext(), user, passwd, userid, token,
                                        response.body().customerNickName, response.body().icoUrl, code);
                                EventBus.getDefault().post(new CommonEvent<>(EventCode.LOGIN_SUCCESS));
                            } else {
                                // 验证失败
                                BTTModel.getInstance().hasLogin = false;
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Network failures change nothing: hasLogin and the cached values stay as they
                    // were.
                    @Override
                    public void onFailure(Call<AuthorizeResult> call, Throwable t) {
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Null when the update check was skipped in onCreate.
        if (updateSubscription != null) {
            updateSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs only when the detector's click() returns true; otherwise
        // the press is consumed.
        if (doubleClickExitDetector.click()) {    //双击退出
            super.onBackPressed();
        }
    }

    /**
     * The tab view arrays are built from the bound fields in page order and must line up with
     * textIds, the icon arrays and fragments, since every lookup uses the page position as its
     * index.
     */
    private void initViews() {
        tabIconViews = new ImageView[]{
                ivIndex, ivServer, ivPersonal
        };

        tabTextViews = new TextView[]{
                tvIndex, tvServer, tvPersonal
        };
        redPointViews = new ImageView[]{
                ivIndexRedpoint, ivServerRedpoint, ivPersonalRedpoint
        };
        pageChangeListener = new PageChangeListener();
        /**
         * 设置适配器 通过FragmentPagerAdapter
         */
        vpPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the pre-built instances from the fragments array instead of creating
                // pages on demand; getSecondFragment depends on this.
                return fragments[position];
            }

            @Override
            public int getCount() {
                // The page count comes from textIds (3), so fragments needs at least that many
                // entries or getItem throws an ArrayIndexOutOfBoundsException.
                return textIds.length;
            }
        });

        // 设置滚动事件
        vpPager.addOnPageChangeListener(pageChangeListener);
        // 预加载三个页面 保持三个fragment一直在视图中存在
        vpPager.setOffscreenPageLimit(2);
        // 直接激活第一个界面
        vpPager.setCurrentItem(DEFAULT_INDEX);

        // Setting the item that is already current does not notify page listeners, so the first
        // tab's selected styling is applied by calling the listener directly.
        pageChangeListener.onPageSelected(DEFAULT_INDEX);


    }

    /**
     * 重置按钮状态
     */
    private void resetTabBtn() {
        // Every tab goes back to its normal icon and the textColorIds[0] colour, and all red dots
        // are hidden; because onPageSelected calls this first, any page change also clears the red
        // dots.
        int tabCounts = textIds.length;
        for (int i = 0; i < tabCounts; i++) {
            // 置灰图标
            tabIconViews[i].setImageResource(normalIconIds[i]);
            tabTextViews[i].setTextColor(getResources().getColor(textColorIds[0]));
            // 隐藏红点
            redPointViews[i].setVisibility(View.GONE);
        }
    }

    /**
     * 点击底部主页图标跳转事件
     *
     * @param view
     */
    @OnClick({R.id.rl_server, R.id.rl_personal})
    public void onClick(View view) {
        // 点击了底部图标 显示对应的Fragment界面
        int index = DEFAULT_INDEX;
        // Only the server and personal tabs are wired here; any other id keeps index 0. Example:
        // tapping rl_personal sets index 2 and smooth-scrolls the pager there, which fires
        // onPageSelected to restyle the tabs.
        switch (view.getId()) {
            case R.id.rl_server:
                index = 1;
                break;
            case R.id.rl_personal:
                index = 2;
                break;
        }
        vpPager.setCurrentItem(index, true);
    }

    /**
     * Exposes the home tab's layout; this class registers no click handler on it.
     */
    public View getMainPageIcon() {
        return rlIndex;
    }

    /**
     * The cast holds only while fragments[1] is the ConvenienceServiceFragment created in the
     * field initializer.
     */
    public ConvenienceServiceFragment getSecondFragment() {
        return (ConvenienceServiceFragment) fragments[1];
    }


    /**
     * 重写ViewPager的滚动事件
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int
                positionOffsetPixels) {

        }

        /**
         * Runs on swipes and tab clicks, and once from initViews; position indexes every tab
         * array, so it must stay below textIds.length.
         */
        @Override
        public void onPageSelected(int position) {
            // 先重置按钮
            resetTabBtn();
            // 选中图标
            tabIconViews[position].setImageResource(focusIconIds[position]);
            // 选中文本变色
            tabTextViews[position].setTextColor(getResources().getColor(textColorIds[1]));
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }


}
