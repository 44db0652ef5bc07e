/*
 * Shows one web page in a WebView, with the page address and title taken from the "Web" and
 * "TopTitle" intent extras. processExtraData fills web and topTitle, and init must run after it
 * because it copies topTitle into the header and loads web. Back, forward and refresh buttons
 * drive the WebView's own history. The activity is also registered with the page's JavaScript as
 * "intentObj", so the page can call turnToOtherWeb to open a new instance of this same screen.
 */
package com.solrino.cpass.module.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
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

/**
 * 通用网页界面
 */

public class CommonWebActivity extends BaseActivity {

    @BindView(R.id.tv_common_toptitle) TextView topTitleTView;
    @BindView(R.id.inc_geographic_loading) ProgressBar progressBar;
    @BindView(R.id.wv_geographic_web) WebView geoWView;
    @BindView(R.id.iv_web_refresh) ImageView refreshIView;

    /**
     * Both start empty and are replaced by the intent extras in processExtraData; a missing extra
     * leaves null here.
     */
    String web = "";
    String topTitle = "";

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_web);
        ButterKnife.bind(this);
        init();
    }

    @Override protected void processExtraData() {
        web = getIntent().getStringExtra("Web");
        topTitle = getIntent().getStringExtra("TopTitle");
    }

    public void init() {
        topTitleTView.setText(topTitle);
        initWebView();
    }

    @OnClick({R.id.iv_web_back, R.id.iv_web_forward, R.id.iv_web_refresh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_web_back:
                // Back and forward only move when the WebView has history in that direction, so
                // taps at either end do nothing.
                if (geoWView.canGoBack())
                    geoWView.goBack();
                break;

            case R.id.iv_web_forward:
                if (geoWView.canGoForward())
                    geoWView.goForward();
                break;

            case R.id.iv_web_refresh:
                // The refresh icon animates at the same time as the reload, as visible feedback
                // for the tap.
                refreshIView.startAnimation(AnimationUtil.rorateAnimation(0, 800, true, 0));
                geoWView.reload();
                break;
        }
    }

    private void initWebView() {
        WebSettings webSettings = geoWView.getSettings();
        webSettings.setSaveFormData(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Both clients get the same ProgressBar, so page progress and load events report through
        // one loading indicator.
        geoWView.setWebChromeClient(new ProgressWebChromeClient(progressBar));
        // Exposes this activity's @JavascriptInterface methods to page scripts under the name
        // intentObj.
        geoWView.addJavascriptInterface(this, "intentObj");
        geoWView.setWebViewClient(new ProgressWebViewClient(progressBar));
        // An empty HTML document is loaded first; the loadUrl on the next line then replaces it
        // with the real page.
        geoWView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        geoWView.loadUrl(web);
        L.i("123456","公众视频地址：" + web);
    }

    @JavascriptInterface
    public void turnToOtherWeb(String title,String url) {
        L.e("123456", "title="+title + ",url=" + url);
        Intent intent = new Intent(this, CommonWebActivity.class);
        intent.putExtra("TopTitle", title);
        intent.putExtra("Web", url);
        startActivity(intent);
    }
}
