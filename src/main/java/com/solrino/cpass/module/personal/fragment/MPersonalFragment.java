/*
 * Personal-center screen that shows the avatar and nickname held by the BTTModel singleton, routes
 * taps to the login, account, feedback, about or share screens, and logs out through the injected
 * BTTService. Login state is read from BTTModel.getInstance().hasLogin at each decision and is not
 * cached in the fragment. The fragment registers with the default EventBus in onCreate and
 * unregisters in onDestroy, so login and profile-change events refresh the header while it exists.
 * Dagger injection runs in onCreate, before onCreateView binds the views with ButterKnife and init
 * fills them.
 */
package com.solrino.cpass.module.personal.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.solrino.core.base.BaseFragment;
import com.solrino.core.utils.ACacheUtil;
import com.solrino.cpass.R;
import com.solrino.cpass.app.BTTModel;
import com.solrino.cpass.di.AppModule;
import com.solrino.cpass.di.DaggerAppComponent;
import com.solrino.cpass.di.NetModule;
import com.solrino.cpass.module.main.MainActivity;
import com.solrino.cpass.module.personal.activity.AppShareActivity;
import com.solrino.cpass.module.personal.activity.MPAboutActivity;
import com.solrino.cpass.module.personal.activity.MPAccountSettingActivity;
import com.solrino.cpass.module.personal.activity.MPFeedbackActivity;
import com.solrino.cpass.module.personal.activity.MPLoginActivity;
import com.solrino.cpass.module.personal.bean.CommonResult;
import com.solrino.cpass.module.personal.net.BTTService;
import com.solrino.cpass.module.traffic.event.CommonEvent;
import com.solrino.cpass.module.traffic.event.EventCode;

import de.hdodenhof.circleimageview.CircleImageView;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MPersonalFragment extends BaseFragment {
    @BindView(R.id.iv_center_headphoto)
    CircleImageView headCIView;
    @BindView(R.id.tv_center_login)
    TextView loginTView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.placeholder1)
    LinearLayout mLinearLayout;
    @BindView(R.id.placeholder2)
    LinearLayout mLinearLayout2;
    /**
     * Used only by logout, and stays null until the injection in onCreate has run.
     */
    @Inject
    BTTService server;
    @Inject
    ACacheUtil aCache;


    public MPersonalFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // EventBus throws if an already registered subscriber registers again, hence the
        // isRegistered guard.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
        // Fills server and aCache from a new component built for this fragment; getActivity() is
        // available here because onCreate runs after the fragment is attached.
        DaggerAppComponent.builder()
                .appModule(new AppModule(getActivity()))
                .netModule(new NetModule(getActivity()))
                .build().inject(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onCreate, so the subscription spans the fragment's whole
        // life and not only the life of its view.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mpersonal, container, false);
        // Binding must come before init, which writes to the bound title, avatar and login views.
        ButterKnife.bind(this, view);
        init();

        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment becomes visible, the main page icon's listener is replaced so
        // that a tap sends the ViewPager back to page 0; the cast assumes the host is
        // MainActivity.
        if (isVisibleToUser) {
            ((MainActivity) getActivity()).getMainPageIcon().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MainActivity) getActivity()).vpPager.setCurrentItem(0);
                }
            });
        }

    }

    public void init() {
        mTvTitle.setText("个人中心");
        // When logged in this loads the stored headphoto; in every case the error drawable is the
        // fallback if the load fails.
        Glide.with(this).load(BTTModel.getInstance().hasLogin ? BTTModel.getInstance().getHeadphoto() : "")
                .error(R.drawable.ic_common_headphoto_default).into(headCIView);
        // Shows the stored nickname when logged in, otherwise the login prompt, which is the same
        // text the logout success path restores.
        loginTView.setText(BTTModel.getInstance().hasLogin ? BTTModel.getInstance().getNickname() : "点击登录");
    }

    /**
     * A clicked ID with no case in the switch below is ignored, so add both when adding a target.
     */
    @OnClick({R.id.tv_center_login, R.id.iv_center_headphoto, R.id.placeholder2, R.id.rl_center_peccancy,
            R.id.rl_center_header, R.id.rl_center_about, R.id.rl_center_feedback, R.id.placeholder1,
            R.id.tv_center_logout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_center_headphoto:
            case R.id.tv_center_login:
                // The avatar and the login text share one action: account settings when logged in,
                // the login screen otherwise.
                if (BTTModel.getInstance().hasLogin) {
                    Intent intent = new Intent(getContext(), MPAccountSettingActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), MPLoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.rl_center_peccancy:
                // Opens AppShareActivity through its own newIntent factory rather than a plain
                // class Intent.
                startActivity(AppShareActivity.newIntent(getActivity()));
                break;
            case R.id.rl_center_about:
                Intent intent = new Intent(getContext(), MPAboutActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_center_feedback:
                // Feedback is gated on login, so a logged-out tap opens the login screen instead.
                if (BTTModel.getInstance().hasLogin) {
                    Intent feedbackIntent = new Intent(getContext(), MPFeedbackActivity.class);
                    startActivity(feedbackIntent);
                } else {
                    Intent loginIntent = new Intent(getContext(), MPLoginActivity.class);
                    startActivity(loginIntent);
                }
                break;
            case R.id.tv_center_logout:
                // The server is called only when logged in; otherwise a toast is shown and no
                // request is made.
                if (BTTModel.getInstance().hasLogin) {
                    logout();
                } else {
                    showShortToast("还未登录");
                }
                break;
        }
    }

    /**
     * Sends the logout request asynchronously with the stored userId and token. Local state is
     * cleared only after the reply carries ret == 1, so any other outcome leaves the user logged
     * in.
     */
    private void logout() {
        // Both callbacks dismiss this dialog as their first step, so every outcome closes it.
        showLoadingDialog();
        server.loginOut("1",
                BTTModel.getInstance().userId,
                BTTModel.getInstance().token, "android")
                .enqueue(new Callback<CommonResult>() {
                    @Override
                    public void onResponse(Call<CommonResult> call, Response<CommonResult> response) {
                        cancelLoadingDialog();
                        // Retrofit's body() is null for a non-2xx reply, so the catch turns that
                        // case, or any throw on the success path, into a data error toast.
                        try {
                            if (response.body().ret == 1) {
                                showShortToast("注销成功");
                                // Clears login state in BTTModel, then resets the avatar and label
                                // to the same logged-out look that init produces.
                                BTTModel.getInstance().logoutSuccess(getContext());
                                headCIView.setImageResource(R.drawable.ic_common_headphoto_default);
                                loginTView.setText("点击登录");
                            } else {
                                showShortToast("注销失败");
                            }
                        } catch (Exception e) {
                            showShortToast("数据异常");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonResult> call, Throwable t) {
                        // A network or conversion failure lands here: the dialog closes and login
                        // state is left as it was.
                        cancelLoadingDialog();
                        showShortToast("请求失败");
                    }
                });
    }

    /**
     * Delivered on the main thread, so the Glide load and the TextView update below run where view
     * changes are allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommonEvent event) {
        // LOGIN_SUCCESS and MODIFY_USERINFO_SUCCESS refresh the header the same way from BTTModel;
        // any other code is ignored.
        if (event.code == EventCode.LOGIN_SUCCESS) {
            Glide.with(this).load(BTTModel.getInstance().getHeadphoto()).error(R.drawable.ic_common_headphoto_default).into(headCIView);
            loginTView.setText(BTTModel.getInstance().getNickname());
        }
        if (event.code == EventCode.MODIFY_USERINFO_SUCCESS) {
            Glide.with(this).load(BTTModel.getInstance().getHeadphoto()).error(R.drawable.ic_common_headphoto_default).into(headCIView);
            loginTView.setText(BTTModel.getInstance().getNickname());
        }
    }
}
