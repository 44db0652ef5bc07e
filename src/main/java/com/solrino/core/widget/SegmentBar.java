/*
 * Makes a LinearLayout act as a single-choice bar. onFinishInflate gives every inflated child a
 * click handler, and setSelectedIndex keeps mSelectedIndex and each child's selected flag in step.
 * A tap reports to the listener only when it changes the selection, while a programmatic selection
 * never does.
 */
package com.solrino.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Row of segments of which one is selected: its children (from the layout) are the segments. The
 * selected child gets View.setSelected(true), so selectors style it; a tap selects a segment and
 * tells the listener.
 */
public class SegmentBar extends LinearLayout {
    /**
     * -1 means nothing is selected, and it holds only until onFinishInflate selects child 0.
     */
    private int mSelectedIndex = -1;
    private OnSegmentSelectedListener mListener;

    public SegmentBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only children present at inflation get a handler, so children added later are not
        // tappable segments.
        for (int i = 0; i < getChildCount(); i++) {
            final int index = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (index != mSelectedIndex) {
                        setSelectedIndex(index);
                        if (mListener != null) {
                            mListener.onSegmentSelected(index);
                        }
                    }
                }
            });
        }
        // Starts on the first child and does not notify the listener.
        setSelectedIndex(0);
    }

    /**
     * Selects the segment at index without calling the listener.
     */
    public void setSelectedIndex(int index) {
        // There is no range check: an index outside 0..childCount-1 is stored as is and leaves
        // every child unselected.
        mSelectedIndex = index;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    public void setOnSegmentSelectedListener(OnSegmentSelectedListener listener) {
        mListener = listener;
    }

    public interface OnSegmentSelectedListener {
        void onSegmentSelected(int index);
    }
}
