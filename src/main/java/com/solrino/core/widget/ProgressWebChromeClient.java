/*
 * Mirrors a WebView's load progress onto a ProgressBar.
 */
package com.solrino.core.widget;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * Shows the page's load progress in a ProgressBar and hides the bar at 100.
 */
public class ProgressWebChromeClient extends WebChromeClient {
    private ProgressBar mProgressBar;

    public ProgressWebChromeClient(ProgressBar progressBar) {
        mProgressBar = progressBar;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        mProgressBar.setProgress(newProgress);
        // newProgress runs from 0 to 100. The bar reappears whenever progress is below 100, for
        // example when a new page starts loading.
        mProgressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
        super.onProgressChanged(view, newProgress);
    }
}
