/*
 * Shows three fragments in a pager, with a bottom bar of three tabs that each pair an icon with a
 * label. A tab click or an EventBus event first updates the highlight through the page-change
 * listener, then moves the pager. Tabs, icons, colours and fragments are parallel arrays indexed 0
 * to 2, so their order must match. init() reads the views bound by ButterKnife, so it must run
 * after binding. The listener's currentIndex records the highlighted tab, and onBackPressed uses
 * it to decide whether to collapse the first fragment's sliding panel or leave the screen.
 */
package com.solrino.cpass.module.traffic.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solrino.core.base.BaseActivity;
import com.solrino.core.widget.NoSlidingViewPager;
import com.solrino.cpass.R;
import com.solrino.cpass.module.traffic.event.CommonEvent;
import com.solrino.cpass.module.traffic.event.EventCode;
import com.solrino.cpass.module.traffic.fragment.MITCollectFragment;
import com.solrino.cpass.module.traffic.fragment.MITRealtimeBusFragment;
import com.solrino.cpass.module.traffic.fragment.MITWaitFragment;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MITrafficActivity extends BaseActivity {
    /**
     * Set in onCreate and used only by vibrate().
     */
    Vibrator vibrator;
    @BindView(R.id.vp_main_frags)
    NoSlidingViewPager fragsVPager;

    @BindView(R.id.rl_wait)
    View waitView;
    @BindView(R.id.tv_wait)
    TextView waitTView;
    @BindView(R.id.rl_take)
    View takeView;
    @BindView(R.id.tv_take)
    TextView takeTView;
    @BindView(R.id.rl_collect)
    View collectView;
    @BindView(R.id.tv_collect)
    TextView collectTView;

    /**
     * Tab that is selected and highlighted when init() runs.
     */
    private static final int DEFAULT_INDEX = 0;

    private BTTFragmentPagerAdapter mAdapter;
    private BTTOnPageChangeListener mListener;
    /**
     * Order defines the tab positions: 0 for waiting, 1 for the realtime bus, 2 for collect. It
     * must match the order of views and of both icon arrays.
     */
    private List<Fragment> mFragments = new ArrayList<>();

    private View[] views;
    private TextView[] textViews;

    /**
     * Index 0 is the unselected colour, used by resetTabBtn, and index 1 is the selected colour,
     * used by onPageSelected.
     */
    private int[] resIdOfTextColor = {R.color.main_bottom_bar_color_text_normal,
            R.color.main_bottom_bar_color_text_focus};
    private Drawable[] normalDrawables;
    private Drawable[] focusDrawables;
    /**
     * One icon per tab in view order. init() reads it for each index below views.length, so it
     * needs at least as many entries as there are tabs.
     */
    private int[] resIdOfTabIconNormal = {
            R.drawable.ic_bus_tab_wait_normal,
            R.drawable.ic_bus_tab_take_normal,
            R.drawable.ic_bus_tab_collect_normal
    };
    private int[] resIdOfTabIconFocus = {
            R.drawable.ic_bus_tab_wait_pressed,
            R.drawable.ic_bus_tab_take_pressed,
            R.drawable.ic_bus_tab_collect_pressed
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // EventBus throws when an already registered subscriber registers again, so registration
        // is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mitraffic);
        // Binding must come before init(), because init() puts the bound views into arrays and
        // attaches the adapter to the bound pager.
        ButterKnife.bind(this);
        init();
    }

    public int getCurrentTabIndex(){
        return fragsVPager.getCurrentItem();
    }

    /**
     * 震动
     */
    public void vibrate(int milliseconds){
        vibrator.vibrate(milliseconds);
    }

    @Override
    protected void onDestroy() {
        // Unregisters here so that events posted after the activity is destroyed are no longer
        // delivered to it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    protected void processExtraData() {

    }
    public void init() {
        views = new View[]{waitView, takeView, collectView};
        textViews = new TextView[]{waitTView, takeTView, collectTView};
        int tabCounts = views.length;
        normalDrawables = new Drawable[tabCounts];
        focusDrawables = new Drawable[tabCounts];
        for (int i = 0; i < tabCounts; i++) {
            Drawable normalDrawable = getResources().getDrawable(resIdOfTabIconNormal[i]);
            // setCompoundDrawables draws a drawable using its own bounds, so each icon is given
            // its intrinsic minimum size now. Without this it would be drawn with empty bounds.
            normalDrawable.setBounds(0, 0, normalDrawable.getMinimumWidth(), normalDrawable.getMinimumHeight());
            normalDrawables[i] = normalDrawable;

            Drawable focusDrawable = getResources().getDrawable(resIdOfTabIconFocus[i]);
            focusDrawable.setBounds(0,0, focusDrawable.getMinimumWidth(), focusDrawable.getMinimumHeight());
            focusDrawables[i] = focusDrawable;
        }

        mFragments.add(new MITWaitFragment());
        mFragments.add(new MITRealtimeBusFragment());
        mFragments.add(new MITCollectFragment());

        mAdapter = new BTTFragmentPagerAdapter(getSupportFragmentManager());
        mListener = new BTTOnPageChangeListener();
        fragsVPager.setAdapter(mAdapter);
        fragsVPager.setOnPageChangeListener(mListener);
        // The limit counts pages on each side of the current one. A value of 3 covers both
        // neighbours of any of the three pages, so every fragment stays alive.
        fragsVPager.setOffscreenPageLimit(views.length);
        fragsVPager.setCurrentItem(DEFAULT_INDEX);
        // Selecting the page that is already current does not notify the listener, so the first
        // highlight is applied directly.
        mListener.onPageSelected(DEFAULT_INDEX);
    }

    @OnClick({R.id.rl_wait, R.id.rl_take, R.id.rl_collect})
    public void onClick(View v) {
        // Only the three bound ids reach this method. The initial 0 is the fallback for any other
        // id.
        int index = 0;
         switch (v.getId()) {
            case R.id.rl_wait:
                index = 0;
                break;
            case R.id.rl_take:
                index = 1;
                break;
            case R.id.rl_collect:
                index = 2;
                break;
        }
        // Called directly so the highlight also updates when the tapped tab is already current.
        // When the page changes, the pager calls onPageSelected again with the same index, which
        // gives the same result.
        mListener.onPageSelected(index);
        fragsVPager.setCurrentItem(index);
    }

    /**
     * 事件码 10 时切换到第二个标签页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeTab(CommonEvent e) {
        // Moves to tab 1, the realtime bus page, with the highlight updated first, in the same
        // order as a tab click.
        if (e.code == EventCode.ARRVAL_REMIND) {
            mListener.onPageSelected(1);
            fragsVPager.setCurrentItem(1);
        }
    }

    /**
     * 事件码 15 时关闭该页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busExitEvent(CommonEvent e) {
        // Other codes are ignored. Both subscribers receive every CommonEvent and filter by code.
        if (EventCode.BUS_EXIT == e.code) {
            finish();
        }
    }

    /**
     * Hands out the instances held in mFragments, so the count and positions follow that list.
     */
    private class BTTFragmentPagerAdapter extends FragmentPagerAdapter {

        public BTTFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }

    private class BTTOnPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Last position passed to onPageSelected, starting at 0. onBackPressed reads it.
         */
        private int currentIndex;

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Clears every tab before highlighting one. For example, position 2 sets all three to
            // the normal icon and colour, then gives the collect tab its pressed icon and focus
            // colour.
            resetTabBtn();
            // position must be 0 to 2, or the array lookups throw.
            textViews[position].setCompoundDrawables(null, focusDrawables[position], null, null);
            textViews[position].setTextColor(getApplicationContext().getResources().getColor(resIdOfTextColor[1]));
            currentIndex = position;
        }
    }

    /**
     * Puts every tab back to its normal icon and colour.
     */
    protected void resetTabBtn() {
        int tabCounts = views.length;
        for(int i = 0; i < tabCounts; i ++) {
            textViews[i].setCompoundDrawables(null, normalDrawables[i], null, null);
            textViews[i].setTextColor(getApplicationContext().getResources().getColor(resIdOfTextColor[0]));
        }
    }

    /**
     * 重写返回键事件
     * */
    @Override
    public void onBackPressed() {
        // On tab 0, with the panel expanded or anchored, back collapses the panel and stays on the
        // screen. The null check covers a fragment whose panel does not exist yet. In every other
        // case the default back handling runs.
        if(mListener.currentIndex == 0 && ((MITWaitFragment)mFragments.get(0)).mLayout != null
                && (((MITWaitFragment)mFragments.get(0)).mLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED
                || ((MITWaitFragment)mFragments.get(0)).mLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED)) {
            ((MITWaitFragment)mFragments.get(0)).mLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else {
            super.onBackPressed();
        }
    }
}
