/*
 * Runs the password reset screen in two steps linked by a countdown. The code button requests a
 * verification code for the typed phone number and starts a 60-second timer that disables the
 * button and shows the seconds left. If that request fails, the timer is stopped early and the
 * button restored. The reset button checks name, new password and code, then calls resetPass. On
 * success it stores the new password, closes this screen and reopens the login screen with the
 * name and password as extras. The timer field is shared by the click handler, the code callback
 * and onDestroy.
 */
package com.solrino.cpass.module.personal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solrino.core.utils.AnimationUtil;
import com.solrino.cpass.R;
import com.solrino.cpass.app.BTTModel;
import com.solrino.cpass.module.BaseActivity;
import com.solrino.cpass.module.personal.bean.CommonResult;
import com.solrino.cpass.module.personal.net.BTTService;
import com.solrino.cpass.module.personal.net.ResponseMsg;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MPModifyPwdActivity extends BaseActivity {

    @BindView(R.id.tv_common_toptitle)
    TextView topTitleTView;
    @BindView(R.id.rl_modify_user)
    View userView;
    @BindView(R.id.et_modify_user)
    EditText userEText;
    @BindView(R.id.rl_modify_passwd)
    View passwdView;
    @BindView(R.id.et_modify_passwd)
    EditText passwdEText;
    @BindView(R.id.rl_modify_code)
   View codeView;
    @BindView(R.id.et_modify_code)
    EditText codeEText;
    @BindView(R.id.btn_modify_code)
    Button codeBtn;

    /**
     * Replaced by a new instance on every code request; the getCode callback and onDestroy act on
     * whichever instance is current.
     */
    private CountDownTimer timer;
    String user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mpmodify_pwd);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks so onTick and onFinish no longer update codeBtn after the screen is
        // destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Only stores the extra; init puts it into the form, so the prefill takes effect only if this
     * has run before init.
     */
    @Override
    protected void processExtraData() {
        user = getIntent().getStringExtra("Username");
    }

    public void init() {
        topTitleTView.setText("重置密码");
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
        codeEText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                codeView.setBackgroundResource(hasFocus ? R.drawable.ic_common_edit_bg_pressed : R.drawable.ic_common_edit_bg_normal);
            }
        });
        // A null or empty user leaves the field as the layout has it.
        if (!TextUtils.isEmpty(user)) {
            userEText.setText(user);
        }
    }

    @OnClick({R.id.btn_modify_code, R.id.btn_modify})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_modify_code: {
                String user = userEText.getText().toString();
                if (TextUtils.isEmpty(user)) {
                    showShortToast("手机号码不能为空！");
                    userView.startAnimation(AnimationUtil.shakeAnimation(3, 500));
                    userEText.requestFocus();
                    break;
                }
                // Retrofit delivers the callback on the main thread after this handler returns, so
                // timer is assigned by the time countDownTimeFinish can use it.
                getCode(user);
                // 60000 ms in total with a tick every 1000 ms; the label is the remaining
                // milliseconds divided by 1000, so 59400 ms left shows 59, and the button stays
                // disabled until onFinish.
                timer = new CountDownTimer(60 * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        codeBtn.setEnabled(false);
                        codeBtn.setText(millisUntilFinished / 1000 + "");
                    }

                    @Override
                    public void onFinish() {
                        codeBtn.setEnabled(true);
                        codeBtn.setText("获取验证码");
                    }
                };
                timer.start();
                break;
            }
            case R.id.btn_modify: {
                final String username = userEText.getText().toString();
                final String passwd = passwdEText.getText().toString();
                final String code = codeEText.getText().toString();
                // Checked in the order name, password, code; the first empty one is toasted,
                // shaken and focused, and no request is sent.
                if (TextUtils.isEmpty(username)) {
                    showShortToast("用户名不能为空");
                    userView.startAnimation(AnimationUtil.shakeAnimation(3, 500));
                    userEText.requestFocus();
                    break;
                }
                if (TextUtils.isEmpty(passwd)) {
                    showShortToast("密码不能为空");
                    passwdView.startAnimation(AnimationUtil.shakeAnimation(3, 500));
                    passwdEText.requestFocus();
                    break;
                }
                if (TextUtils.isEmpty(code)) {
                    showShortToast("验证码不能为空");
                    codeView.startAnimation(AnimationUtil.shakeAnimation(3, 500));
                    codeEText.requestFocus();
                    break;
                }
                showLoadingDialog();
                resetPass(username, passwd, code);
                break;
            }
        }
    }

    //重置密码
    private void resetPass(final String username, final String passwd, String code) {
        mBTTService.resetPass(username, passwd, code).enqueue(new Callback<CommonResult>() {
            @Override
            public void onResponse(Call<CommonResult> call, Response<CommonResult> response) {
                // Closed first, so every branch below, including the exception, ends without the
                // dialog.
                cancelLoadingDialog();
                try {
                    int ret = response.body().ret;
                    if (ret == 1) {
                        showShortToast("重置成功");
                        // Closes this screen, saves the new password in BTTModel, then starts the
                        // login screen with FLAG_ACTIVITY_SINGLE_TOP. The Username and Passwd
                        // extras are the ones MPLoginActivity.processExtraData reads, and with
                        // both present it presses its login button.
                        finish();
                        BTTModel.getInstance().setPasswd(getApplicationContext(), passwd);

                        Intent intent = new Intent(getApplicationContext(), MPLoginActivity.class);
                        intent.putExtra("Username", username);
                        intent.putExtra("Passwd", passwd);
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

                        startActivity(intent);
                    } else {
                        // Codes other than 1 are turned into text by ResponseMsg; a null body
                        // throws and shows the generic data error.
                        showShortToast(ResponseMsg.getResetPassErrorMsg(ret));
                    }

                } catch (Exception e) {
                    showShortToast("数据异常");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<CommonResult> call, Throwable t) {
                cancelLoadingDialog();
                showShortToast("请求失败");
            }
        });
    }

    //获取验证码
    private void getCode(String user) {
        mBTTService.getCode(BTTService.CODE_TYPE_RESET, user).enqueue(new Callback<CommonResult>() {
            @Override
            public void onResponse(Call<CommonResult> call, Response<CommonResult> response) {
                try {
                    int ret = response.body().ret;
                    // Only failures touch the timer; on success the countdown runs to its end.
                    if (ret == 1) {
                        showShortToast("验证码已发送");
                    } else {
                        showShortToast(ResponseMsg.getGetCodeErrorMsg(ret));
                        countDownTimeFinish();
                    }
                } catch (Exception e) {
                    showShortToast("数据异常");
                    e.printStackTrace();
                    countDownTimeFinish();
                }
            }

            @Override
            public void onFailure(Call<CommonResult> call, Throwable t) {
                showShortToast("请求失败");
                countDownTimeFinish();
            }
        });
    }

    //请求结束，计时器终止
    private void countDownTimeFinish() {
        // onFinish is called directly to re-enable the button and reset its label at once, and
        // cancel stops the ticks that would otherwise disable it again.
        timer.onFinish();
        timer.cancel();
    }
}
