/*
 * Shows a row of numbered round indicators, one 20dp TextView per page, with the current one drawn
 * in the selected shape. init builds the row and must run before switchCurrent, which otherwise
 * meets a null array. switchCurrent resets every dot to the normal shape and then marks the one at
 * the given position. Positions run from 0 to count minus 1; anything outside throws
 * ArrayIndexOutOfBoundsException.
 */
package com.solrino.cpass.widget;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrino.cpass.R;

/**
 * 带数字的圆点指示器
 */
public class CustomDot extends LinearLayout {

    private TextView[] mTextViews;
    private int currentPosition;
    private int countTextView;
    private Context mContext;

    //创建LinearLayout的布局参数。描述子控件的布局情况，设置TextView宽高，设置居中，设置margin值
    LayoutParams params = new LayoutParams(dpToPx(20), dpToPx(20));
    {
        params.setMargins(dpToPx(3), dpToPx(1), dpToPx(3), dpToPx(1));
        params.gravity = Gravity.CENTER;
    }

    public CustomDot(Context context) {
        this(context, null);
        // The one- and two-argument constructors delegate down to the three-argument one, which
        // already stores the context.
        mContext=context;
    }

    public CustomDot(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        mContext=context;
    }

    public CustomDot(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext=context;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CustomDot(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext=context;
    }

    public void init(int currentPosition,int countTextView){

        // Dots are added without removing existing children, so each call appends another full
        // row.
        mTextViews = new TextView[countTextView];

        for (int i = 0; i<countTextView;i++){
            mTextViews[i]= new TextView(mContext);//创建数组对象
            mTextViews[i].setLayoutParams(params);//设置布局
            mTextViews[i].setBackgroundResource(R.drawable.shape_dot);//设置圆点样式
            // Labels are one-based: the dot at index 0 shows "1".
            mTextViews[i].setText(""+(i+1));//设置圆点数字
            mTextViews[i].setGravity(Gravity.CENTER);
            addView(mTextViews[i]);
        }
        mTextViews[currentPosition].setBackgroundResource(R.drawable.shape_dot_select);//设置当前圆点为选中样式

        //设置圆点数字颜色
        for (int i =0;i<countTextView;i++){
            mTextViews[i].setTextColor(0xFFAAAAAA);
        }
        this.invalidate();
    }

    public void switchCurrent(int position) {
        //重置所有圆点为默认样式
        for (TextView mTextView : mTextViews) {
            mTextView.setBackgroundResource(R.drawable.shape_dot);
        }
        //设置对应View为选中样式
        mTextViews[position].setBackgroundResource(R.drawable.shape_dot_select);
        this.invalidate();
    }
    private int dpToPx(int dp){
        float density = getResources().getDisplayMetrics().density;
        return (int)(dp * density);
    }
}
