/*
 * Only the (Context, AttributeSet) constructor exists, which is the one layout inflation calls;
 * all behaviour comes from CustomListView.
 */
package com.solrino.cpass.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.solrino.core.widget.CustomListView;

/**
 * The core CustomListView (shows all rows inside a scroll view) under the name the app's layouts
 * use.
 */
public class ExpandedListView extends CustomListView {

    public ExpandedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
