/*
 * Registration screen that collects a user name, password, password confirmation and verification
 * code, and talks to the service through the inherited mBTTService. The code button asks for a
 * register-type code and starts a one-minute countdown on that button. If that request fails or is
 * rejected, countDownTimeFinish ends the countdown early. The register button checks the fields in
 * a fixed order, shows a loading dialog and sends newUser. On success it closes this screen and
 * opens MPLoginActivity with the entered credentials. The timer field is shared by the click
 * handler, the code-request callbacks and onDestroy, and all views must be bound in onCreate
 * before init or onClick use them.
 */
package com.solrino.cpass.module.personal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solrino.core.utils.AnimationUtil;
import com.solrino.cpass.R;
import com.solrino.cpass.module.BaseActivity;
import com.solrino.cpass.module.personal.bean.CommonResult;
import com.solrino.cpass.module.personal.net.BTTService;
import com.solrino.cpass.module.personal.net.ResponseMsg;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 注册
 */

public class MPRegisterActivity extends BaseActivity{

	/**
	 * Each annotated view is assigned by ButterKnife.bind in onCreate and stays null until then.
	 */
	@BindView(R.id.tv_common_toptitle)
    TextView topTitleTView;

	@BindView(R.id.rl_register_user)
	RelativeLayout userView;
	@BindView(R.id.et_register_user)
	EditText userEText;
	
	@BindView(R.id.rl_register_password)
	RelativeLayout passwdView;
	@BindView(R.id.et_password_user)
	EditText passwdEText;
	
	@BindView(R.id.rl_register_confirm_password)
	RelativeLayout comfirmPasswdView;
	@BindView(R.id.et_confirm_password_user)
	EditText comfirmPasswdEText;
	
	@BindView(R.id.rl_code)
	RelativeLayout codeView;
	@BindView(R.id.et_code)
	EditText codeEText;
	@BindView(R.id.btn_code)
	Button btnCode;
	
	@BindView(R.id.btn_register)
	Button btnRegister;
	
	/**
	 * Countdown for the code button; a new one is created on each accepted code click and read
	 * later by countDownTimeFinish and onDestroy.
	 */
	private CountDownTimer timer;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mpregister);
		// Binding must follow setContentView because the views are looked up in the inflated
		// layout, and it must precede init, which dereferences them.
		ButterKnife.bind(this);
		init();
	}
	@Override
	protected void onDestroy() {
		// The timer exists only after the first accepted code click, hence the null check;
		// cancelling stops ticks from touching views of a destroyed screen.
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}
	@Override
	protected void processExtraData() {
		
	}
	
	public void init() {
		topTitleTView.setText("注册");
		
		// Each input swaps the background of its wrapping layout between pressed and normal as
		// focus enters or leaves; the same pattern repeats for all four fields.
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
		
		comfirmPasswdEText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				comfirmPasswdView.setBackgroundResource(hasFocus ? R.drawable.ic_common_edit_bg_pressed : R.drawable.ic_common_edit_bg_normal);
			}
		});
		
		codeEText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				codeView.setBackgroundResource(hasFocus ? R.drawable.ic_common_edit_bg_pressed : R.drawable.ic_common_edit_bg_normal);
			}
		});
	}
	
	@OnClick({R.id.btn_register,R.id.btn_code})
	public void onClick(View view) {
	    // One handler serves both buttons, so the clicked view's id selects the branch.
	    switch (view.getId()) {
	    case R.id.btn_code:
	    	String mobile = userEText.getText().toString();
	    	// An empty name stops the request: the wrapper shakes, the field takes focus and break
	    	// leaves the switch with no timer started.
	    	if(TextUtils.isEmpty(mobile)) {
	    		showShortToast("用户名不能为空");
        		userView.startAnimation(AnimationUtil.shakeAnimation(3, 500));
        		userEText.requestFocus();
	    		break;
	    	}
	    	
	    	//获取验证码
	    	getCode(mobile);
	    	
	        //倒计时1分钟
	        timer = new CountDownTimer(60000, 1000) {
	            @Override
	            public void onTick(long millisUntilFinished) {
	                btnCode.setEnabled(false);
	                // Integer division gives whole seconds, e.g. 59,400 ms left shows "59"; the
	                // button is disabled on every tick, so it cannot be pressed during the
	                // countdown.
	                btnCode.setText(millisUntilFinished / 1000 + "");
	            }

	            @Override
	            public void onFinish() {
	            	// Restores the button when the full 60 s elapse, or when countDownTimeFinish
	            	// calls this directly.
	            	btnCode.setEnabled(true);
	            	btnCode.setText("获取验证码");
	            }
	        }.start();
	    	break;
	    case R.id.btn_register:
	       //先验证数据是否合法
	       String user = userEText.getText().toString();
	       String passwd = passwdEText.getText().toString();
	       String confirmPasswd = comfirmPasswdEText.getText().toString();
	       String code = codeEText.getText().toString();
	       
	       // Checks run in field order and only the first empty field is reported, each time
	       // shaking its wrapper and focusing its input.
	       if(TextUtils.isEmpty(user)) {
	    		showShortToast("用户名不能为空");
        		userView.startAnimation(AnimationUtil.shakeAnimation(3, 500));
        		userEText.requestFocus();
	    		break;
        	} else if(TextUtils.isEmpty(passwd)) {
        		showShortToast("密码不能为空");
        		passwdView.startAnimation(AnimationUtil.shakeAnimation(3, 500));
        		passwdEText.requestFocus();
        		break;
        	} else if(TextUtils.isEmpty(confirmPasswd)) {
        		showShortToast("确认密码不能为空");
        		comfirmPasswdView.startAnimation(AnimationUtil.shakeAnimation(3, 500));
        		comfirmPasswdEText.requestFocus();
        		break;
        	} else if(TextUtils.isEmpty(code)) {
        		showShortToast("验证码不能为空");
        		codeView.startAnimation(AnimationUtil.shakeAnimation(3, 500));
        		codeEText.requestFocus();
        		break;
        	}
        	// Compared only once all fields are non-empty; a mismatch sends no request and moves
        	// focus to the password wrapper.
        	if(!passwd.equals(confirmPasswd)) {
        		showShortToast("两次密码输入不一致");
        		passwdView.requestFocus();
        		break;
        	} 
	        // The dialog is shown before the call, and both callbacks in register close it.
	        showLoadingDialog();
	        register(user,passwd,code);
	        break;
		}
	}
	
	private void getCode(String user) {
		// Callbacks are delivered on the main thread, after the timer in onClick has already been
		// assigned, so countDownTimeFinish can reach it.
		mBTTService.getCode(BTTService.CODE_TYPE_REGISTER, user).enqueue(new Callback<CommonResult>() {

			@Override
			public void onResponse(Call<CommonResult> call,
					Response<CommonResult> response) {
				try {
					// A missing body throws here and lands in the catch, which shows the data
					// error toast and ends the countdown like any other failure.
					int ret = response.body().ret;
					// Only ret 1 counts as success; any other value is turned into a message by
					// ResponseMsg and re-enables the button at once.
					if (ret == 1) {
						showShortToast("验证码已发送");
					} else {
						showShortToast(ResponseMsg.getGetCodeErrorMsg(ret));
						//出错了，倒计时结束
						countDownTimeFinish();
					}
				} catch (Exception e) {
					showShortToast("数据异常");
					e.printStackTrace();
					//出错了，倒计时结束
					countDownTimeFinish();
				}
			}

			@Override
			public void onFailure(Call<CommonResult> call, Throwable t) {
				showShortToast("请求失败");
				//出错了，倒计时结束
				countDownTimeFinish();
			}
		});
	}
	
	private void register(String user,String password,String code) {
		mBTTService.newUser(user, password, code).enqueue(new Callback<CommonResult>() {

			@Override
			public void onResponse(Call<CommonResult> call,
					Response<CommonResult> response) {
				// Closing the dialog first means it disappears on every outcome, including the
				// exception path.
				cancelLoadingDialog();
				try {
					int ret = response.body().ret;
					if (ret == 1) {
						showShortToast("注册成功");
						// The screen finishes, then the login screen starts with the typed name
						// and password under the keys "Username" and "Passwd".
						finish();
						Intent intent = new Intent(getApplicationContext(),MPLoginActivity.class);
						intent.putExtra("Username", user);
						intent.putExtra("Passwd", password);
						// If MPLoginActivity is already at the top of the stack, that instance
						// receives this intent instead of a new one being created.
						intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
						startActivity(intent);
					} else {
						showShortToast(ResponseMsg.getNewUserErrorMsg(ret));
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
	
	/**
	 * 结束倒计时
	 */
    private void countDownTimeFinish(){
    	// Calling onFinish directly re-enables the button and resets its text immediately; cancel
    	// then stops further ticks, which would otherwise disable it again.
    	timer.onFinish();
    	timer.cancel();
    }
}
