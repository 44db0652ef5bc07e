/*
 * Opens a tile's page through WebViewActivity's launch intent, redirected to this subclass, which
 * adds no behaviour of its own.
 */
package com.solrino.cpass.module.convenientservice;

import android.content.Context;
import android.content.Intent;

import com.solrino.cpass.module.firstpage.activities.WebViewActivity;

/**
 * Web page of a services-tab tile. It is WebViewActivity with the tile's (url, title) argument
 * order; the page is loaded and titled by WebViewActivity.
 */
public class FreshWebViewActivity extends WebViewActivity {

    public static Intent newIntent(Context context, String url, String title) {
        // setClass returns the same Intent, so the extras set by WebViewActivity.newIntent are
        // kept while only the target class changes.
        return WebViewActivity.newIntent(context, title, url).setClass(context, FreshWebViewActivity.class);
    }
}
