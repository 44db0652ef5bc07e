/*
 * Displays a message list screen titled 消息列表 with a back control. onCreate binds the views and
 * shows the left toolbar area with a back icon, and tapping that area finishes the activity.
 */
package com.solrino.cpass.module.firstpage.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solrino.cpass.R;
import com.solrino.cpass.module.BaseActivity;

public class NotificationActivity extends BaseActivity {

    @BindView(R.id.iv_toolbar_leftiv)
    ImageView mIvToolbarLeftiv;
    @BindView(R.id.ll_left)
    LinearLayout mLlLeft;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    private static final String SOME_THING = "com.solrino.cpass.module.firstpage.something";

    public static Intent newIntent(Context context, Object something) {
        Intent intent = new Intent(context, NotificationActivity.class);
        // Because of this cast, newIntent accepts only a String or null here; any other object
        // throws ClassCastException.
        intent.putExtra(SOME_THING, (String) something);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        ButterKnife.bind(this);
        mTvTitle.setText("消息列表");
        // ll_left is made visible because it carries the @OnClick handler that closes the screen.
        mLlLeft.setVisibility(View.VISIBLE);
        mIvToolbarLeftiv.setImageResource(R.drawable.ic_common_back);
    }

    @OnClick(R.id.ll_left)
    public void onClick() {
        finish();
    }
}
