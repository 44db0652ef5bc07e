/*
 * Ties a ProgressBar's visibility to a WebView's page-start and page-finish events; it never sets
 * a progress value.
 */
package com.solrino.core.widget;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * Shows the ProgressBar from page start to page finish.
 */
public class ProgressWebViewClient extends WebViewClient {
    private ProgressBar mProgressBar;

    public ProgressWebViewClient(ProgressBar progressBar) {
        mProgressBar = progressBar;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Shown from each page start until the matching onPageFinished hides it.
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        mProgressBar.setVisibility(View.GONE);
    }
}
