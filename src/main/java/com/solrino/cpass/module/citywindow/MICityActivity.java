/*
 * Shows three tabs of city messages, each a MICMsgFragment that asks for a different typeId, in a
 * ViewPager joined to a TabLayout. onCreate inflates the layout, binds the views with ButterKnife
 * and only then calls init, because init reads the bound views and would hit null fields
 * otherwise. init gives the pager an adapter that serves the fragments from frags and takes tab
 * labels from titles.
 */
package com.solrino.cpass.module.citywindow;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solrino.core.base.BaseActivity;
import com.solrino.cpass.R;
import com.solrino.cpass.app.ParamsType;
import com.solrino.cpass.module.citywindow.fragment.MICMsgFragment;

public class MICityActivity extends BaseActivity {
    @BindView(R.id.tv_common_toptitle)
    TextView topTitleTView;
    @BindView(R.id.tl_city_tab)
    TabLayout tabLay;
    @BindView(R.id.vp_city_pager)
    ViewPager viewPager;

    MyAdapter adapter;

    /**
     * Tab labels, read by getPageTitle at the same index as the fragment in frags.
     */
    private String[] titles = {"地理资讯", "人文资讯", "经济资讯"};
    /**
     * Titles and fragments are matched by index, so both arrays must keep the same length and
     * order. getCount reads frags but getPageTitle reads titles. The constants are the typeId each
     * fragment requests.
     */
    private Fragment[] frags = {MICMsgFragment.newInstance(ParamsType.CITY_MSG_TYPE_GEOGRAPHY),
                                MICMsgFragment.newInstance(ParamsType.CITY_MSG_TYPE_CULTUR),
                                MICMsgFragment.newInstance(ParamsType.CITY_MSG_TYPE_ECONOMIC)};

    @Override
    protected void processExtraData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_micity);

        ButterKnife.bind(this);
        // Sets the inherited context field before init runs.
        context = MICityActivity.this;
        init();
    }

    public void init() {
        topTitleTView.setText(R.string.index_btn_beitun_city);

        // Picking a tab moves the pager to the page with the same index.
        tabLay.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        // The activity's support FragmentManager adds and keeps the fragments served by this
        // adapter.
        adapter = new MyAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // Links the TabLayout to the pager so swiping moves the selected tab, and builds tabs from
        // the adapter's titles.
        tabLay.setupWithViewPager(viewPager);
        tabLay.setTabsFromPagerAdapter(adapter);

    }

    /**
     * Serves the prebuilt fragments by position, so each page gets the same instance every time it
     * is asked for.
     */
    public class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return frags.length;
        }

        @Override
        public Fragment getItem(int position) {
            return frags[position];
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
