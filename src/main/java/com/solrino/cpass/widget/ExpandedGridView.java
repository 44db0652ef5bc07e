/*
 * It has only the Context constructor, so it is created in code; inflation from a layout would
 * need an AttributeSet constructor.
 */
package com.solrino.cpass.widget;

import android.content.Context;

import com.solrino.core.widget.CustomGridView;

/**
 * The core CustomGridView (shows all rows inside a scroll view) under the name the app's code uses.
 */
public class ExpandedGridView extends CustomGridView {

    public ExpandedGridView(Context context) {
        super(context);
    }
}
