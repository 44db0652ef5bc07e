/*
 * Groups guide categories into three tabs: personal, enterprise and online services. onCreate
 * builds three ConvenienceFragment pages in a ViewPager linked to a TabLayout, then requests every
 * category once. The response is split by parentId and each part is pushed into its fragment
 * through notify. The request is kept in call so cancelDialog can cancel it, and the progress
 * dialog is shown for the request and dismissed in both callbacks.
 */
package com.solrino.cpass.module.convenience;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solrino.core.utils.L;
import com.solrino.cpass.R;
import com.solrino.cpass.module.BaseActivity;
import com.solrino.cpass.module.convenience.bean.WorkGuideTypeInfo;
import com.solrino.cpass.module.convenience.bean.WorkGuideTypeResult;
import com.solrino.cpass.module.firstpage.adapter.FragmentAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//办事指南分类Activity

public class MIConvenienceActivity extends BaseActivity {
    /**
     * These parentId values pick each item's tab, and they follow the fragment order given to the
     * adapter.
     */
    private static final int PERSON = 1;
    private static final int COMPANY = 2;
    private static final int NET = 3;
   
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    private FragmentAdapter mFragmentAdapter;
    private ConvenienceFragment mConvenienceFragmentPerson;
    private ConvenienceFragment mConvenienceFragmentCompany;
    private ConvenienceFragment mConvenienceFragmentNet;

    @BindView(R.id.tabs)
    TabLayout mTabLayout;

    /**
     * Holds the pending request so cancelDialog can cancel it; it is reset to null so a second
     * cancel does nothing.
     */
    private Call call;
    @Override
    protected void cancelDialog() {
        super.cancelDialog();
        if(call != null) {
            call.cancel();
            call = null;
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_miconvenience);
        ButterKnife.bind(this);
        mConvenienceFragmentPerson = new ConvenienceFragment();
        mConvenienceFragmentCompany = new ConvenienceFragment();
        mConvenienceFragmentNet = new ConvenienceFragment();
        mFragmentAdapter = new FragmentAdapter(getSupportFragmentManager(),
                new Fragment[]{mConvenienceFragmentPerson, mConvenienceFragmentCompany, mConvenienceFragmentNet},
                new String[]{"个人", "企业", "网上办事"});
        // A limit of 3 covers all three pages, so the pager keeps every fragment's view instead of
        // destroying and recreating it when tabs change.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(mFragmentAdapter);
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // The TabLayout is wired to the pager both ways: swipes move the tab indicator, and
        // setupWithViewPager makes tab taps switch pages and takes the tab titles from the
        // adapter.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mTabLayout.setupWithViewPager(mViewPager);
        getWorkGuideType();
    }

    @Override
    protected void processExtraData() {

    }

    private void getWorkGuideType() {
        progressDialog.show();
        call = mConvenienceServer.getWorkGuideType();
        Log.e("MIConvenienceActivity", "getWorkGuideType---" + call.toString());
        call.enqueue(new Callback<WorkGuideTypeResult>() {
            @Override
            public void onResponse(Call<WorkGuideTypeResult> call, Response<WorkGuideTypeResult> response) {
                progressDialog.dismiss();
                WorkGuideTypeResult result = response.body();
                // Items are routed by parentId. For example, parentIds 1, 3, 2, 5 give one item
                // each to person, net and company, and the item with parentId 5 is dropped.
                if (result != null && result.list != null) {
                    List<WorkGuideTypeInfo> person = new ArrayList<>();
                    List<WorkGuideTypeInfo> company = new ArrayList<>();
                    List<WorkGuideTypeInfo> net = new ArrayList<>();
                    for(WorkGuideTypeInfo item : result.list) {
                        if (item.parentId == PERSON) {
                            person.add(item);
                        } else if (item.parentId == COMPANY) {
                            company.add(item);
                        }else if (item.parentId == NET) {
                            net.add(item);
                        }
                    }
                    // Each fragment's list is replaced even when its part is empty, which clears
                    // that tab.
                    mConvenienceFragmentCompany.notify(company);
                    mConvenienceFragmentPerson.notify(person);
                    mConvenienceFragmentNet.notify(net);
                }
            }

            @Override
            public void onFailure(Call<WorkGuideTypeResult> call, Throwable t) {
                progressDialog.dismiss();
                L.i("http","getWorkGuideType=" + t.getMessage());
            }
        });
    }


}
