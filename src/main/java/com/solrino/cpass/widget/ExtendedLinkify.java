/*
 * setInClickLisener stores one listener in a static field. addLinks lets Linkify find the links,
 * then swaps each URLSpan for a ClickableSpan that reports its url to that listener.
 */
package com.solrino.cpass.widget;

import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;

import com.solrino.cpass.module.firstpage.adapter.WeiBoAdapter;

/**
 * Linkify whose links, instead of opening a browser, hand their url to the listener set last
 * through setInClickLisener.
 */
public class ExtendedLinkify {
    /**
     * Read when a link is clicked rather than when links are added, and shared by every text view
     * linked here.
     */
    private static WeiBoAdapter.OnClickListener sListener;

    public static void setInClickLisener(WeiBoAdapter.OnClickListener listener) {
        sListener = listener;
    }

    public static void addLinks(TextView text, int mask) {
        // Linkify returns false when it finds nothing, and the text is then left untouched.
        if (!Linkify.addLinks(text, mask)) {
            return;
        }
        Spannable spannable = (Spannable) text.getText();
        for (URLSpan span : spannable.getSpans(0, spannable.length(), URLSpan.class)) {
            final String url = span.getURL();
            int start = spannable.getSpanStart(span);
            int end = spannable.getSpanEnd(span);
            int flags = spannable.getSpanFlags(span);
            // The replacement keeps the old span's start, end and flags, so the link covers the
            // same characters.
            spannable.removeSpan(span);
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    sListener.onClick(url);
                }
            }, start, end, flags);
        }
    }
}
