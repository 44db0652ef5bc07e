/*
 * SwipeRefreshLayout that adds load-more to the first ListView inside it. After layout it finds
 * that list and becomes its scroll listener. dispatchTouchEvent records the finger's vertical
 * travel, and both finger-up and every scroll event check canLoad(). When the check passes,
 * setLoading(true) adds the footer and blocks repeats before OnLoadListener.onLoad runs. The
 * caller ends the load with setLoading(false), which also clears the recorded travel.
 */
package com.solrino.core.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Pull-to-refresh around a ListView that also loads more: a pull up at the end of the list calls
 * OnLoadListener.onLoad and shows a loading footer until setLoading(false).
 */
public class RefreshLayout extends SwipeRefreshLayout implements AbsListView.OnScrollListener {
    /**
     * Smallest finger travel, in pixels, that counts as a drag; canLoad needs the upward pull to
     * reach it.
     */
    private final int mTouchSlop;
    private final View mFooterView;
    private ListView mListView;
    private OnLoadListener mOnLoadListener;
    /**
     * Screen y of the last ACTION_DOWN and of the latest move; down minus last is the upward pull.
     */
    private float mDownY, mLastY;
    private boolean isLoading;

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 10 dp of padding, for example 20 px at density 2, truncated to whole pixels.
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        LinearLayout footer = new LinearLayout(context);
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(pad, pad, pad, pad);
        footer.addView(new ProgressBar(context, null, android.R.attr.progressBarStyleSmall));
        TextView text = new TextView(context);
        text.setText("正在加载...");
        text.setPadding(pad, 0, 0, 0);
        footer.addView(text);
        mFooterView = footer;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Searched only until found, so a list added after the first layout is picked up on a
        // later one.
        if (mListView == null) {
            mListView = findListView(this);
            if (mListView != null) {
                // A ListView holds one scroll listener, so this replaces any the list already had.
                mListView.setOnScrollListener(this);
            }
        }
    }

    private static ListView findListView(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ListView) {
                return (ListView) child;
            }
            if (child instanceof ViewGroup) {
                ListView found = findListView((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates, so the travel is not affected by the list scrolling
                // under the finger.
                mDownY = mLastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                mLastY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                if (canLoad()) {
                    loadData();
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * True when the last row is visible, the finger moved up, and neither a load nor a refresh
     * is running.
     */
    private boolean canLoad() {
        // Example: down at y=800 and last at y=760 with a slop of 24 gives 40, which is enough.
        // The last visible position must also be the last adapter index, for example 19 of 20
        // rows.
        return mListView != null && mOnLoadListener != null && !isLoading && !isRefreshing()
                && mDownY - mLastY >= mTouchSlop && mListView.getAdapter() != null
                && mListView.getAdapter().getCount() > 0
                && mListView.getLastVisiblePosition() == mListView.getAdapter().getCount() - 1;
    }

    private void loadData() {
        // The flag is set before onLoad, so scroll events fired during the load see isLoading and
        // do not start another.
        setLoading(true);
        mOnLoadListener.onLoad();
    }

    /**
     * Shows (true) or removes (false) the loading footer; while true no further load starts.
     */
    public void setLoading(boolean loading) {
        isLoading = loading;
        // Before the list is found only the flag changes, so no footer appears.
        if (mListView == null) {
            return;
        }
        if (loading) {
            mListView.addFooterView(mFooterView);
        } else {
            mListView.removeFooterView(mFooterView);
            // Clearing the recorded travel stops the next scroll event from starting a load off
            // the old drag.
            mDownY = mLastY = 0;
        }
    }

    public void setOnLoadListener(OnLoadListener listener) {
        mOnLoadListener = listener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Checked here too, so a fling that reaches the end after the finger lifts still loads,
        // using the travel of that drag.
        if (canLoad()) {
            loadData();
        }
    }

    /**
     * Load-more callback, called when the user pulls up at the end of the list.
     */
    public interface OnLoadListener {
        void onLoad();
    }
}
