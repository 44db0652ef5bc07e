/*
 * fillData rebuilds the whole layout each time it is called. It drops the old views, then starts a
 * horizontal row every four items and adds one cell per item with a weight of one. Each cell's
 * click listener keeps its own item and passes it to the host given in that call.
 */
package com.solrino.cpass.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrino.cpass.module.firstpage.model.RoundItemBean;

import java.util.List;

/**
 * The first page's round shortcut buttons, four to a row: a coloured circle with the item's first
 * character over its text. A tap hands the item back to the host.
 */
public class FirstPageLinearLayout extends LinearLayout {
    private static final int COLUMNS = 4;
    /**
     * Circle colours cycle by item index, so item 0 and item 5 share the first one.
     */
    private static final int[] COLORS = {0xff3f9cf0, 0xff37c48c, 0xfff5a623, 0xfff0645a, 0xff9b7bea};

    public FirstPageLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void fillData(final CallBackToHost host, List<RoundItemBean> items) {
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        // 44 dp for the circle and 8 dp of padding, turned into pixels; at density 3 that is 132
        // px and 24 px.
        int size = (int) (44 * density);
        int pad = (int) (8 * density);
        LinearLayout row = null;
        for (int i = 0; i < items.size(); i++) {
            final RoundItemBean item = items.get(i);
            String text = item.getText();
            // A new row starts at indexes 0, 4, 8 and so on; with 6 items the second row has 2
            // cells.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                // A weight sum of 4 with weight-1 cells keeps every cell a quarter wide, even in a
                // short last row, so 6 items leave two quarters empty.
                row.setWeightSum(COLUMNS);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            LinearLayout cell = new LinearLayout(getContext());
            cell.setOrientation(VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            cell.setPadding(0, pad, 0, pad);
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(COLORS[i % COLORS.length]);
            TextView icon = new TextView(getContext());
            icon.setBackground(circle);
            icon.setGravity(Gravity.CENTER);
            icon.setTextColor(Color.WHITE);
            icon.setTextSize(18);
            icon.setTypeface(Typeface.DEFAULT_BOLD);
            // Only the first character of the text goes in the circle; an empty text leaves the
            // circle blank.
            icon.setText(text.isEmpty() ? "" : text.substring(0, 1));
            cell.addView(icon, new LayoutParams(size, size));
            TextView label = new TextView(getContext());
            label.setText(text);
            label.setTextSize(12);
            // Half the padding, 4 dp, separates the circle from the label.
            label.setPadding(0, pad / 2, 0, 0);
            cell.addView(label);
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // item is final per loop pass, so each cell reports its own item.
                    host.dataBack(item);
                }
            });
            row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    /**
     * Implemented by the page that hosts the buttons.
     */
    public interface CallBackToHost {
        void dataBack(RoundItemBean item);
    }
}
