/*
 * Shows a splash screen that fades its layout in and, after a fixed delay on the main thread,
 * replaces itself with MainActivity. The finish() after starting MainActivity keeps the splash out
 * of the back stack, and back presses are ignored while it is showing.
 */
package com.solrino.cpass.module.main;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.solrino.core.base.BaseActivity;
import com.solrino.cpass.R;

/**
 * 启动页,淡入动画后跳转到主页
 */
public class LauncherActivity extends BaseActivity {

    View layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView so the window and the
        // inflated views pick it up.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setFullScreen();
        setContentView(R.layout.activity_launcher);

        layout = findViewById(R.id.ll_layout);

        ObjectAnimator mAnimator = ObjectAnimator.ofFloat(layout, "alpha", 0.15f, 1f)
                .setDuration(300);//在300毫秒内将View的透明度从0.15变到1
        mAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mAnimator.start();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent(LauncherActivity.this, MainActivity.class);
                startActivity(i);
                // Called right after startActivity so this fade applies to the transition just
                // started.
                overridePendingTransition(R.anim.alpha_start, 0);
                finish();
            }
        }, 1200);//延时1.2s

    }

    @Override
    public void onBackPressed() {
        // 启动页屏蔽返回键
    }


}
