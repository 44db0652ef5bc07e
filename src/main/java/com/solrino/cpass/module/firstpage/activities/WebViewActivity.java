/*
 * Shows a web page inside the activity, picked either from a title and URL passed through
 * newIntent or from a "type" string extra. onCreate binds the views, settles the type and installs
 * the WebView clients, and onResume then maps the type to a start URL and loads it. It does this
 * only while the WebView has no URL yet. Some types first load the entry page in previousUrl and
 * set shouldredirect; the nested client's onPageFinished then clears the flag and loads targetUrl.
 * Toolbar buttons close the activity or move back, forward and reload through the WebView history.
 */
package com.solrino.cpass.module.firstpage.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solrino.core.utils.AnimationUtil;
import com.solrino.core.widget.ProgressWebChromeClient;
import com.solrino.core.widget.ProgressWebViewClient;
import com.solrino.cpass.R;
import com.solrino.cpass.module.BaseActivity;

import java.util.HashMap;

public class WebViewActivity extends BaseActivity {
    /**
     * Keys written by newIntent and read back by resloveIntent, so the two must stay identical.
     */
    private final static String EXTRA_TITLE = "com.solrino.cpass.module.firstpage.title";
    private final static String EXTRA_URL = "com.solrino.cpass.module.firstpage.url";
    /**
     * These view fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.iv_toolbar_leftiv)
    ImageView toolbarleftiv;
    @BindView(R.id.progress)
    ProgressBar mProgressBar;
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.iv_web_refresh)
    ImageView refreshIView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_region)
    TextView mTvRegion;
    @BindView(R.id.tv_degree)
    TextView mTvDegree;
    @BindView(R.id.ll_left)
    LinearLayout mLlLeft;
    /**
     * Set by onResume's switch and passed to the single loadUrl at its end; a case that sets
     * nothing leaves the previous value in place.
     */
    String urlString;
    /**
     * Type values handled in onResume; LIST_VIEW_ITEM is also assigned by onCreate whenever a
     * title extra is present.
     */
    public static final String URL_CLICK = "url_click";
    public static final String LIST_VIEW_ITEM = "listviewitem";
    private String title;
    private String url;
    String type;
    int pageIndex;
    private boolean odd;
    /**
     * First page loaded for the two-step types; onPageFinished loads targetUrl only after this
     * page has finished.
     */
    String previousUrl="http://smartcity.example/nzhgd2/mobile/gzt/index.do?uncheckshare=true";
    boolean backPressed=false;
    /**
     * Set by the two-step cases in onResume and cleared in onPageFinished, so exactly one
     * follow-up load happens per start.
     */
    boolean shouldredirect=false;
    /**
     * Second page of a two-step load, read only when shouldredirect is true.
     */
    private String targetUrl;
    private HashMap<Integer, String> pageUrlMap = new HashMap<>();

    /**
     * Builds an explicit intent for this activity; a non-null title makes onCreate use
     * LIST_VIEW_ITEM, and onResume then loads url exactly as given.
     */
    public static Intent newIntent(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because ButterKnife looks up every bound view by
        // id in the inflated content.
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);
        // Toolbar shows only the back icon with the title; region and degree views stay hidden on
        // this screen.
        mLlLeft.setVisibility(View.VISIBLE);
        mTvRegion.setVisibility(View.GONE);
        mTvDegree.setVisibility(View.GONE);
        toolbarleftiv.setImageResource(R.drawable.ic_common_back);

        // Must run before the title check below, since it fills title and url from the intent.
        resloveIntent();
        // A title means the caller used newIntent; otherwise the "type" extra decides the page,
        // and null is turned into "" because a switch on a null String throws, while "" just
        // matches no case.
        if (title != null) {
            mTvTitle.setText(title);
            type = LIST_VIEW_ITEM;
        } else {
            type = getIntent().getStringExtra("type");
            if (type == null) {
                type = "";
            }
        }

        // Both clients get the same progress bar; the custom client below also performs the second
        // step of the two-step loads.
        mWebView.setWebChromeClient(new ProgressWebChromeClient(mProgressBar));
        mWebView.setWebViewClient(new WebViewClient(mProgressBar));

        WebSettings webSettings = mWebView.getSettings();
        // JavaScript is switched on for every page loaded here.
        webSettings.setJavaScriptEnabled(true);
    }

    /**
     * Inner, non-static class so it can read and clear the activity's shouldredirect and targetUrl
     * and call loadUrl on mWebView.
     */
    class WebViewClient extends ProgressWebViewClient {
        public WebViewClient(ProgressBar progressBar) {
            super(progressBar);
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            super.onPageStarted(webView, url, bitmap);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Super runs first so its own handling of the finished page happens before any
            // follow-up load starts.
            super.onPageFinished(view, url);
            // Once the entry page has loaded, continue to the requested service page
            if(shouldredirect){
                // Cleared before loading, because the target page's own finish calls this method
                // again; with the flag still set, that call would reload targetUrl again and
                // again.
                shouldredirect=false;
                mWebView.loadUrl(targetUrl);
            }
        }
    }

    /**
     * The toolbar back icon closes the activity at once; it does not step back through the page
     * history.
     */
    @OnClick(R.id.iv_toolbar_leftiv)
    public void onClick() {
        finish();
    }

    /**
     * The canGoBack and canGoForward checks turn taps at either end of the history into no-ops.
     */
    @OnClick({R.id.iv_web_back, R.id.iv_web_forward, R.id.iv_web_refresh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_web_back:

                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                }
                break;
            case R.id.iv_web_forward:
                if (mWebView.canGoForward()) {
                    mWebView.goForward();
                }
                break;
            case R.id.iv_web_refresh:
                // Starts a rotation on the refresh icon while the current page reloads.
                refreshIView.startAnimation(AnimationUtil.rorateAnimation(0, 800, true, 0));
                mWebView.reload();
                break;
        }
    }

    /**
     * Either extra is null when the activity was not started through newIntent.
     */
    private void resloveIntent() {
        Intent intent = getIntent();
        title = intent.getStringExtra(EXTRA_TITLE);
        url = intent.getStringExtra(EXTRA_URL);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The start page loads once; coming back keeps the page the user has gone on to.
        if (mWebView.getUrl() != null) {
            return;
        }
        // Each case sets urlString and often the title text. The two-step cases load previousUrl
        // themselves and return early. For example, "preselect" sets its title, sets
        // shouldredirect, loads previousUrl and stores targetUrl. When that page finishes,
        // onPageFinished clears the flag and loads the serviceid=94 page. loadUrl does not run its
        // callbacks inside this method, so cases that assign targetUrl after calling loadUrl still
        // have it stored before onPageFinished reads it.
        switch (type) {
            case "booking":
                urlString = "https://city.weixin.qq.com/wx/landingpage.html?id=4&source=cityservice&cityid=440100#cityservice_id=4\n\n";
                break;
            case "waited":
                urlString = "http://203.0.113.10:8089/jmt_hz/lineup.php";
                break;
            case "reserve_fund":
                urlString = "http://smartcity.example/nzhgd2/mobile/gzt/housingfund/showHousingFund.do?access-code=vehicleFund.do?access-code=vehicle";
                break;
            case "homemaking_service":
                urlString = "http://my.gz.gov.cn/p_homepage_weixin/personal/lifeSub/queryLifeSubOnce?serviceName=电费";
                break;
            case "parent_child_activity":
                urlString = "http://my.gz.gov.cn/p_homepage_weixin/personal/lifeSub/queryLifeSubOnce?serviceName=水费";
                break;
            case "exit_and_entry":
                urlString = "http://wy.guahao.com";
                mTvTitle.setText("挂号");
                break;
            case "community":
                urlString = "http://community.example:16207/app/zhuye.php ";
                mTvTitle.setText("社区服务");
                break;
            case "house_everywhere":
                urlString = "http://portal.example:8001/bt_web_app/travel/index.html";
                mTvTitle.setText("旅游指南");
                break;
            case "more":
                urlString = "http://tickets.example/gzt/ticket.jspx?co=unicom_gz&attch=ATTCH_TOKEN_PLACEHOLDER\n";
                break;
            // Reads a separate extra named "url", not EXTRA_URL, and sets a fixed title.
            case URL_CLICK:
                urlString = getIntent().getStringExtra("url");
                mTvTitle.setText("微博详情");
                break;
            // Loads the URL given to newIntent; the title was already set in onCreate.
            case LIST_VIEW_ITEM:
                urlString = url;
                break;
            // This case, like government_work_instruction and government_smart_city, sets neither
            // URL nor title, so the final loadUrl uses urlString as it stands.
            case "check_breakrule":
                break;
            case "breakrule_slove":
                urlString ="http://smartcity.example/nzhgd2/mobile/gzt/vehicleViolation/showViolationForm.do";
                mTvTitle.setText("违章办理");
                break;
            case "preselect":
                mTvTitle.setText("预选号牌");
                shouldredirect=true;
                mWebView.loadUrl(previousUrl);
                targetUrl ="http://smartcity.example/nzhgd2/mobile/gzt/toFrame.do?serviceid=94";
                return;
            case "select_num":
                mTvTitle.setText("选号号段公布");
                shouldredirect=true;
                mWebView.loadUrl(previousUrl);
                targetUrl ="http://smartcity.example/nzhgd2/mobile/gzt/toFrame.do?serviceid=94";
                return;
            case "check_pre_book":
                mTvTitle.setText("检查预约");
                shouldredirect=true;
                targetUrl ="http://smartcity.example/nzhgd2/mobile/gzt/toFrame.do?serviceid=89";
                mWebView.loadUrl(previousUrl);
                return;
            case "test_pre_book":
                urlString ="http://203.0.113.10:8088/tpservices/drivinglicense_index.html";
                mTvTitle.setText("考证预约");
                break;
            case "change_card":
                urlString ="http://203.0.113.10:8088/tpservices/drivinglicense_index.html";
                mTvTitle.setText("换证");
                break;
            case "enrol_students":
                urlString = "http://8848.qingdaonews.com/i/2016/zsxx/index.htm";
                mTvTitle.setText("招生划片");
                break;
            case "skill_train":
                urlString = "http://school.qingdaonews.com";
                mTvTitle.setText("政府技能培训");
                break;
            case "library":
                urlString = "http://ts.bts.gov.cn:203/libraryServer/html/index.html";
                mTvTitle.setText("图书馆");
                break;
            case "child_places":
                mTvTitle.setText("场管预定");
                shouldredirect=true;
                targetUrl ="http://smartcity.example/nzhgd2/mobile/gzt/toFrame.do?serviceid=90";
                mWebView.loadUrl(previousUrl);
                return;
            case "school_kitchen":
                urlString = "http://square.ys7.com/play/index?cameraId=1066240";
                mTvTitle.setText("校园厨房");
                break;
            case "entrance_exam":
                urlString = "http://8848.qingdaonews.com/i/2016/gkcx/";
                mTvTitle.setText("升学考试查询");
                break;
            case "medical_tongchou":
                urlString = "http://app.jtys.cn/familydoctor/html/article.china_unicom.php";
                mTvTitle.setText("每日健康");
                break;
            case "medical_guahao":
                urlString = "http://wy.guahao.com";
                mTvTitle.setText("挂号");
                break;
            case "shebao":
                urlString = "http://8848.qingdaonews.com/shebao/login.html";
                mTvTitle.setText("社保");
                break;
            case "public_fund":
                urlString = "http://smartcity.example/nzhgd2/mobile/gzt/housingfund/showHousingFund.do?access-code=vehicleFund.do?access-code=vehicle";
                mTvTitle.setText("公积金");
                break;
            case "exit_and_in":
                mTvTitle.setText("出入境");
                shouldredirect=true;
                targetUrl ="http://smartcity.example/nzhgd2/mobile/gzt/toFrame.do?serviceid=96";
                mWebView.loadUrl(previousUrl);
                return;
            case "gang_ao":
                shouldredirect=true;
                targetUrl ="http://smartcity.example/nzhgd2/mobile/gzt/toFrame.do?serviceid=96";
                mTvTitle.setText("港澳签注");
                mWebView.loadUrl(previousUrl);
                return;
            case "huzheng_paidui":
                shouldredirect=true;
                targetUrl ="http://smartcity.example/nzhgd2/mobile/gzt/toFrame.do?serviceid=91";
                mTvTitle.setText("户政排队");
                mWebView.loadUrl(previousUrl);
                return;
            case "government_law_help":
                urlString = "http://m.110.com";
                mTvTitle.setText("法律援助");
                break;
            case "government_shui_wu":
                urlString ="http://8848.qingdaonews.com/bsfw/qdds/";
                mTvTitle.setText("税务");
                break;
            case "government_banshi_dating":
                odd=true;
                urlString ="http://square.ys7.com/play/index?cameraId=879664";
                mTvTitle.setText("办事大厅");
                break;
            case "government_city_win":
                urlString="http://camera.example:8000/syapp/weixin/play_for_camera?userid=0&cameraid=7398&publicid=0";
                mTvTitle.setText("城市窗口");
                break;
            case "government_work_instruction":
                break;
            case "government_smart_city":
                break;
            case "life_phone_charge":
                odd=true;
                urlString = "http://gd.189.cn/common/login.jsp?UATicket=-1&loginOldUri=service/manage/jindu_jiaofei.jsp";
                mTvTitle.setText("电话费");
                break;
            case "life_electric_charge":
                mTvTitle.setText("电费");
                shouldredirect=true;
                targetUrl ="http://smartcity.example/nzhgd2/mobile/gzt/toFrame.do?serviceid=121";
                mWebView.loadUrl(previousUrl);
                return;
            case "life_water_charge":
                mTvTitle.setText("水费");
                shouldredirect=true;
                targetUrl ="http://smartcity.example/nzhgd2/mobile/gzt/toFrame.do?serviceid=120";
                mWebView.loadUrl(previousUrl);
                return;
            case "life_line_tv":
                urlString ="http://203.0.113.10:8088/tpservices/drivinglicense_index.html";
                mTvTitle.setText("有线电视费");
                break;
            case "life_gas_charge":
                shouldredirect=true;
                mTvTitle.setText("燃气费");
                targetUrl ="http://smartcity.example/nzhgd2/mobile/gzt/toFrame.do?serviceid=122";
                mWebView.loadUrl(previousUrl);
                return;
            case "life_bus_check":
                urlString ="http://203.0.113.10:8088/tpservices/drivinglicense_index.html";
                mTvTitle.setText("公交查询");
                break;
            case "life_travel_instruction":
                urlString = "http://203.0.113.20:8077/bt_web_app/travel/index.html";
                mTvTitle.setText("旅游指南");
                break;
        }
        // Every case that breaks, and any type matching no case (including ""), ends here and
        // loads urlString.
        mWebView.loadUrl(urlString);
    }
}
