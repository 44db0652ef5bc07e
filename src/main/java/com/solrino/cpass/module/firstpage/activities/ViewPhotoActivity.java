/*
 * Shows the photo URLs from the intent as swipeable pages, one ViewPhotoFragment per photo,
 * starting at "currentPhoto" with a "position/total" label and a CustomDot indicator. All
 * fragments are created up front in mFragments, and the adapter serves them by position. A page
 * change moves the dot and tells that fragment its position, but only after onPageScrolled has
 * fired at least once.
 */
package com.solrino.cpass.module.firstpage.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.solrino.cpass.R;
import com.solrino.cpass.module.BaseActivity;
import com.solrino.cpass.module.firstpage.fragments.ViewPhotoFragment;
import com.solrino.cpass.widget.CustomDot;

import java.util.List;

public class ViewPhotoActivity extends BaseActivity {
    ViewPager mViewPager;
    private Fragment[] mFragments;
    private TextView mTextView;
    private CustomDot llDot;

    private List<String> mUrlList;
    private int photoCount;
    private int CurrentPhoto;
    private boolean hasScrolled;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);

        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        mTextView = (TextView) findViewById(R.id.tv_page_size);
        llDot = (CustomDot) findViewById(R.id.ll_dot);
        mUrlList = getIntent().getStringArrayListExtra("photoUrlList");
        // photoCount defaults to 1 and must not exceed the size of mUrlList, because initFragment
        // reads one URL per counted photo.
        photoCount = getIntent().getIntExtra("photoCount", 1);
        CurrentPhoto = getIntent().getIntExtra("currentPhoto", 0);
        // The two ints are added before the string is joined. For example, currentPhoto 0 with
        // photoCount 3 shows "1/3".
        mTextView.setText(CurrentPhoto + 1 + "/" + photoCount);

        initFragment();//初始化ViewPage

        llDot.init(CurrentPhoto, photoCount);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                hasScrolled = true;
            }

            @Override
            public void onPageSelected(int position) {

                // Selections that arrive before any scroll callback are ignored, so neither the
                // dots nor the fragment change for them.
                if (!hasScrolled) return;
                llDot.switchCurrent(position);
                ( (ViewPhotoFragment)mFragments[position]).setPhotoInfo(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * The fragments must exist before the adapter is set, and the start page is selected only
     * after the adapter is in place.
     */
    private void initFragment() {

        mFragments = new Fragment[this.photoCount];
        for (int i = 0; i < photoCount; i++) {
            mFragments[i] = ViewPhotoFragment.newInstance(photoCount, mUrlList.get(i),i);
        }

        //设置适配器
        mViewPager.setAdapter(new photoAdapter(getSupportFragmentManager()));
        mViewPager.setCurrentItem(CurrentPhoto);
    }

    /**
     * Returns the page label created in onCreate.
     */
    public TextView getTextView() {
        return mTextView;
    }

    /**
     * Serves the prebuilt fragments by position. The count equals photoCount because mFragments
     * was sized from it.
     */
    public class photoAdapter extends FragmentPagerAdapter {

        public photoAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            return mFragments[position];
        }

        @Override
        public int getCount() {

            return mFragments.length;
        }

    }

}
