// Stand-in for RollViewPager's RollPagerView: a support ViewPager with a hint view (page dots) at
// the bottom right, turning to the next page (wrapping to the first) every play delay.
package com.jude.rollviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import com.jude.rollviewpager.hintview.ShapeHintView;

public class RollPagerView extends RelativeLayout {
    private final ViewPager viewPager;
    private ShapeHintView hintView;
    private int delay;

    private final Runnable playTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = viewPager.getAdapter();
            if (delay > 0 && adapter != null && adapter.getCount() > 0) {
                int next = (viewPager.getCurrentItem() + 1) % adapter.getCount();
                viewPager.setCurrentItem(next, next != 0);
                postDelayed(this, delay);
            }
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        // RelativeLayout's attributes are applied, but the library's own XML attributes, such as
        // play delay and hint gravity, are not read here, so pages turn only after setPlayDelay.
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (hintView != null) {
                    hintView.setCurrent(position);
                }
            }
        });
    }

    public void setAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                initHint();
            }
        });
        initHint();
    }

    public void setHintView(ShapeHintView hintView) {
        if (this.hintView != null) {
            removeView(this.hintView);
        }
        this.hintView = hintView;
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        addView(hintView, lp);
        initHint();
    }

    /** Turns the page every delay ms; 0 stops turning. */
    public void setPlayDelay(int delay) {
        this.delay = delay;
        removeCallbacks(playTask);
        if (delay > 0) {
            postDelayed(playTask, delay);
        }
    }

    private void initHint() {
        if (hintView != null && viewPager.getAdapter() != null) {
            // The dots always sit at the end here, where the library lets their gravity be set.
            hintView.initView(viewPager.getAdapter().getCount(), Gravity.END | Gravity.CENTER_VERTICAL);
            hintView.setCurrent(viewPager.getCurrentItem());
        }
    }
}
