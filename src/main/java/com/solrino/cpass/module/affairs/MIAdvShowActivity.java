/*
 * Shows one advertisement page in a WebView, titled from the AdvInfo that processExtraData reads
 * from the intent extra "AdvInfo". init depends on that field: without it the title falls back to
 * the app name and no URL is loaded. Back, forward and refresh icons drive the WebView history. A
 * progress bar is shared by the chrome and view clients to show loading.
 */
package com.solrino.cpass.module.affairs;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solrino.core.base.BaseActivity;
import com.solrino.core.utils.AnimationUtil;
import com.solrino.core.utils.L;
import com.solrino.core.widget.ProgressWebChromeClient;
import com.solrino.core.widget.ProgressWebViewClient;
import com.solrino.cpass.R;
import com.solrino.cpass.module.affairs.bean.AdvInfo;

public class MIAdvShowActivity extends BaseActivity {

    @BindView(R.id.tv_common_toptitle)
    TextView topTitleTView;
    @BindView(R.id.wv_common_web)
    WebView commonWView;
    @BindView(R.id.iv_web_refresh)
    ImageView refreshIView;
    @BindView(R.id.iv_web_back)
    ImageView backIView;
    @BindView(R.id.iv_web_forward)
    ImageView forwardIView;
    @BindView(R.id.inc_common_loading)
    ProgressBar progressBar;

    /**
     * Null when the launching intent carried no "AdvInfo" extra; both init and initWebView check
     * for that.
     */
    AdvInfo advInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_miadv_show);
        // Views must be bound before init, because init and initWebView dereference the bound
        // fields.
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void processExtraData() {
        advInfo = (AdvInfo) getIntent().getSerializableExtra("AdvInfo");
    }

    /**
     * Sets the title first and then configures and loads the page; initWebView depends on advInfo
     * exactly as the title branch does.
     */
    public void init() {
        if (advInfo != null) {
            topTitleTView.setText(advInfo.title);
        } else {
            topTitleTView.setText(R.string.app_name);
        }
        initWebView();
    }

    @OnClick({R.id.iv_web_refresh, R.id.iv_web_back, R.id.iv_web_forward})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_web_back:
                // On the first page there is no history, so the back icon does nothing rather than
                // leaving the activity.
                if (commonWView.canGoBack()) {
                    commonWView.goBack();
                }
                break;
            case R.id.iv_web_forward:
                if (commonWView.canGoForward()) {
                    commonWView.goForward();
                }
                break;
            case R.id.iv_web_refresh:
                // The refresh icon is animated while reload runs; the reload does not wait for the
                // animation.
                refreshIView.startAnimation(AnimationUtil.rorateAnimation(0, 800, true, 0L));
                commonWView.reload();
                break;
            default:
                break;
        }
    }

    private void initWebView() {
        // JavaScript is on for the page, but form saving and zoom are off; LOAD_DEFAULT lets the
        // WebView use its cache under normal HTTP rules.
        WebSettings webSettings = commonWView.getSettings();
        //禁止保存表单数据
        webSettings.setSaveFormData(false);
        //开启JavaScript支持
        webSettings.setJavaScriptEnabled(true);
        //不缩放放大缩小Web内容
        webSettings.setSupportZoom(false);
        //设置缓存
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //进度条
        commonWView.setWebChromeClient(new ProgressWebChromeClient(progressBar));
        // The same progress bar is handed to both clients, so either one can update or hide it as
        // the page loads.
        commonWView.setWebViewClient(new ProgressWebViewClient(progressBar));
        // Starts the view from an empty HTML document, so nothing from a previous load shows
        // before the real URL arrives or when no URL exists.
        commonWView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        // 设置URL
        if (advInfo != null){
            commonWView.loadUrl(advInfo.url);
            L.i("123456", "公众视频地址：" + advInfo.url);
        }
    }

}
