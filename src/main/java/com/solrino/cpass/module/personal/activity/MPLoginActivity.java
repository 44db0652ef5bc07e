/*
 * Drives the login screen: the login button checks that name and password are filled, sends them
 * through the authorize call of mBTTService, and the asynchronous reply decides what happens next.
 * On success the returned token, code, nickname, photo URL and id are handed to BTTModel together
 * with the typed credentials. The screen then closes and a LOGIN_SUCCESS event goes out on
 * EventBus. The origin field decides whether the urban screen opens first. processExtraData can
 * prefill both fields from intent extras and press the button itself, so another screen can send
 * the user straight into a login.
 */
package com.solrino.cpass.module.personal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solrino.core.utils.ACacheUtil;
import com.solrino.core.utils.AnimationUtil;
import com.solrino.cpass.R;
import com.solrino.cpass.app.BTTModel;
import com.solrino.cpass.module.BaseActivity;
import com.solrino.cpass.module.personal.bean.AuthorizeResult;
import com.solrino.cpass.module.traffic.event.CommonEvent;
import com.solrino.cpass.module.traffic.event.EventCode;
import com.solrino.cpass.module.urban.activity.MIIntelligentUrbanActivity;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MPLoginActivity extends BaseActivity {

    @BindView(R.id.tv_common_toptitle)
    TextView topTitleTView;
    @BindView(R.id.rl_login_user)
   View userView;
    @BindView(R.id.et_login_user)
    EditText userEText;
    @BindView(R.id.rl_login_passwd)
   View passwdView;
    @BindView(R.id.et_login_passwd)
    EditText passwdEText;
    @BindView(R.id.btn_login)
    Button loginBtn;

    ACacheUtil aCache;
    String user;
    String passwd;
    /**
     * Compared only against "urban" after a successful login; null or any other value just closes
     * the screen.
     */
    String origin;//看跳转自哪个页面

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        origin = getIntent().getStringExtra("Origin");
        aCache = ACacheUtil.get(this);
        setContentView(R.layout.activity_mplogin);
        ButterKnife.bind(this);
        init();
    }

    /**
     * Reads Username, Passwd and Origin again from the current intent, so the latest intent
     * replaces what onCreate stored. The view null checks let this run before the views are bound,
     * in which case only the fields change. When both extras are non-empty, performClick goes
     * through the same onClick path as a real tap. Validation, the loading dialog and authorize
     * then all run without user input.
     */
    @Override
    protected void processExtraData() {
        user = getIntent().getStringExtra("Username");
        passwd = getIntent().getStringExtra("Passwd");
        origin = getIntent().getStringExtra("Origin");
        if (!TextUtils.isEmpty(user) && userEText != null) {
            userEText.setText(user);
        }

        if (!TextUtils.isEmpty(passwd) && passwdEText != null) {
            passwdEText.setText(passwd);
        }

        if (!TextUtils.isEmpty(user) && !TextUtils.isEmpty(passwd) && loginBtn != null) {
            loginBtn.performClick();
        }
    }

    public void init() {
        topTitleTView.setText("登录");
        // Each row's outer view swaps its background as its field gains or loses focus.
        userEText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                userView.setBackgroundResource(hasFocus ? R.drawable.ic_common_edit_bg_pressed : R.drawable.ic_common_edit_bg_normal);
            }
        });
        passwdEText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                passwdView.setBackgroundResource(hasFocus ? R.drawable.ic_common_edit_bg_pressed : R.drawable.ic_common_edit_bg_normal);
            }
        });
    }

    @OnClick({R.id.tv_login_modify, R.id.tv_login_register, R.id.btn_login})
    public void onClick(View v) {
        // Read once for all three buttons: the modify branch forwards it to prefill the reset
        // screen, and the login branch validates it.
        String user = userEText.getText().toString();
        switch (v.getId()) {
            case R.id.tv_login_modify: {
                Intent intent = new Intent(this, MPModifyPwdActivity.class);
                if (user == null) {
                    user = "";
                }
                intent.putExtra("Username", user);
                startActivity(intent);
                break;
            }
            case R.id.tv_login_register: {
                Intent intent = new Intent(this, MPRegisterActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.btn_login: {
                String passwd = passwdEText.getText().toString();
                // Checks run name first, then password; the first empty field gets a toast, a
                // shake of its row and the focus, and break leaves without any network call.
                if (TextUtils.isEmpty(user)) {
                    showShortToast("用户名不能为空");
                    userView.startAnimation(AnimationUtil.shakeAnimation(3,500));
                    userEText.requestFocus();
                    break;
                }
                if (TextUtils.isEmpty(passwd)) {
                    showShortToast("密码不能为空");
                    passwdView.startAnimation(AnimationUtil.shakeAnimation(3, 500));
                    passwdEText.requestFocus();
                    break;
                }
                showLoadingDialog();
                authorize(user, passwd);
                break;
            }
        }
    }

    private void authorize(final String user, final String passwd) {
        // The constant 1 and the two nulls are passed as they stand; the callback runs later and
        // uses the captured final parameters, not the current field text.
        mBTTService.authorize(1, user, passwd, null, null).enqueue(new Callback<AuthorizeResult>() {
            @Override
            public void onResponse(Call<AuthorizeResult> call, Response<AuthorizeResult> response) {
                try {
                    // A null body throws inside the try and ends in the generic failure toast; any
                    // ret other than 1 clears hasLogin and shows the server's msg.
                    if (response.body().ret == 1) {
                        BTTModel.getInstance().hasLogin = true;
                        showShortToast("登录成功");
                        String token = response.body().token;
                        String code = response.body().code;
                        String nickname = response.body().customerNickName;
                        String headphoto = response.body().icoUrl;
                        int userid = response.body().id;
                        Log.e("MPLoginActivity", "onResponse"+headphoto);
                        // Stored before the screen closes and before the event is posted.
                        BTTModel.getInstance().loginSuccess(getApplicationContext(),user,passwd,userid,token,nickname,headphoto,code);
                        if ("urban".equals(origin)) {
                            gotoActivity(MIIntelligentUrbanActivity.class);
                        }
                        finish();
                        EventBus.getDefault().post(new CommonEvent<>(EventCode.LOGIN_SUCCESS));
                    } else {
                        BTTModel.getInstance().hasLogin = false;
                        showShortToast(response.body().msg);
                    }
                } catch (Exception e) {
                    showShortToast("登录失败");
                }
                // Reached after the success branch, the error branch and the caught exception
                // alike.
                cancelLoadingDialog();
            }

            @Override
            public void onFailure(Call<AuthorizeResult> call, Throwable t) {
                // Network or conversion failure leaves hasLogin untouched; only a toast is shown
                // and the dialog closed.
                showShortToast("请求失败");
                cancelLoadingDialog();
            }
        });
    }
}
