/*
 * Government-affairs screen with an auto-scrolling image banner above a message list fragment. On
 * creation it binds views, sets the title, starts the banner and asynchronously requests the top
 * messages from CityVoiceServer. The list advs is shared by the banner pages, the caption shown
 * for the selected page and the click handler. A click opens MIAdvShowActivity with the chosen
 * AdvInfo. An empty result or a failed request shows the default image instead of the caption bar.
 */
package com.solrino.cpass.module.affairs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.solrino.core.utils.L;
import com.solrino.cpass.R;
import com.solrino.cpass.app.ParamsType;
import com.solrino.cpass.di.AppModule;
import com.solrino.cpass.di.DaggerAppComponent;
import com.solrino.cpass.di.NetModule;
import com.solrino.cpass.module.BaseActivity;
import com.solrino.cpass.module.affairs.bean.AdvInfo;
import com.solrino.cpass.module.affairs.bean.AdvList;
import com.solrino.cpass.module.citywindow.fragment.MICMsgFragment;
import com.solrino.cpass.module.citywindow.net.CityVoiceServer;

import java.util.ArrayList;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MIAffairActivity extends BaseActivity {

    @BindView(R.id.tv_common_toptitle)
    TextView topTitleTView;
    @BindView(R.id.cb_index_adv)
    ConvenientBanner advCBnr;
    @BindView(R.id.rl_adv_bottom)
    View advBottomView;
    @BindView(R.id.tv_adv_title)
    TextView advTitleView;
    @BindView(R.id.iv_index_default)
    ImageView defaultAdvIView;
    @BindView(R.id.fl_list)
    FrameLayout listFLay;

    /**
     * Only this subclass declares this field; the injection in onCreate fills it, and
     * getGovernmentServiceTopMessage dereferences it.
     */
    @Inject
    CityVoiceServer mCityVoiceServer;

    /**
     * The one list handed to setPages; page indices from the banner index straight into it.
     */
    private ArrayList<AdvInfo> advs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_miaffair);
        // Injected after super.onCreate; this call is what sets mCityVoiceServer, which init needs
        // right afterwards.
        DaggerAppComponent.builder().appModule(new AppModule(this)).netModule(new NetModule(this)).build().inject(this);
        // Binding must precede init, because the request callback and the banner setup use the
        // bound views.
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void processExtraData() {

    }

    public void init() {
        initDate();
        initAutoScrollViewPager();
        // Puts the message list into fl_list, using the affair message type to pick its content.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_list, MICMsgFragment.newInstance(ParamsType.CITY_MSG_TYPE_AFFAIR)).commit();
    }

    private void initDate() {
        topTitleTView.setText("北屯政务");
        getGovernmentServiceTopMessage();
    }

    private void getGovernmentServiceTopMessage() {
        // enqueue is asynchronous; Retrofit on Android delivers these callbacks on the main
        // thread, so the views can be touched directly.
        mCityVoiceServer.getGovernmentServiceTopMessage().enqueue(new Callback<AdvList>() {
            @Override
            public void onResponse(Call<AdvList> call, Response<AdvList> response) {
                // body() is null for an unsuccessful HTTP response; then nothing changes and the
                // banner keeps its initial state.
                AdvList result = response.body();
                if (result != null && result.list != null) {
                    // The list is cleared before refilling, so a repeated response replaces the
                    // items rather than appending duplicates.
                    advs.clear();
                    advs.addAll(result.list);
                    advCBnr.setPages(new CBViewHolderCreator<LocalImageHolderView>() {

                        @Override
                        public LocalImageHolderView createHolder() {
                            return new LocalImageHolderView();
                        }
                    }, advs);
                    //如果广告列表为空 ，显示默认广告
                    defaultAdvIView.setVisibility(advs.size() == 0 ? View.VISIBLE : View.GONE);
                    advBottomView.setVisibility(advs.size() == 0 ? View.GONE : View.VISIBLE);

                    L.i("123456", "getGovernmentServiceTopMessage=" + result.list.size());
                }
            }

            @Override
            public void onFailure(Call<AdvList> call, Throwable t) {
                L.i("http", "getGovernmentServiceTopMessage=" + t.getMessage());
                // On a network failure, as with an empty list, the default image is shown and the
                // caption bar hidden.
                defaultAdvIView.setVisibility(View.VISIBLE);
                advBottomView.setVisibility(View.GONE);
            }
        });
    }

    private void initAutoScrollViewPager() {
        // Looping turns with a 3000 ms interval, and each scroll animation also takes 3000 ms.
        advCBnr.setCanLoop(true);
        advCBnr.setScrollDuration(3000);
        advCBnr.startTurning(3000);
        advCBnr.setPageIndicator(new int[]{R.drawable.ic_page_indicator_normal, R.drawable.ic_page_indicator_focused});
        advCBnr.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
        advCBnr.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Guards against the view having been cleared by unbinding while the banner is
                // still turning.
                if (advTitleView != null) {
                    // Depends on advs still holding the pages the banner shows, since position
                    // comes from the banner.
                    advTitleView.setText(advs.get(position).title);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        advCBnr.setOnItemClickListener(position -> {
            Intent intent = new Intent(MIAffairActivity.this, MIAdvShowActivity.class);
            // The extra key must match the one MIAdvShowActivity.processExtraData reads; AdvInfo
            // is passed as a Serializable.
            intent.putExtra("AdvInfo", advs.get(position));
            startActivity(intent);
        });
    }

    /**
     * Banner page holder: createView makes a full-bleed ImageView once, and UpdateUI loads each
     * ad's picture into it.
     */
    public class LocalImageHolderView implements Holder<AdvInfo> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, AdvInfo data) {
            // The same default ad drawable is shown while loading and when loading fails.
            Glide.with(context)
                    .load(data.picUrl)
                    .placeholder(R.drawable.ic_common_default_adv)
                    .error(R.drawable.ic_common_default_adv)
                    .into(imageView);
        }
    }

}
