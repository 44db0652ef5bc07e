/*
 * Replaces the rollviewpager ShapeHintView with a horizontal bar: a text label on the left shows
 * the caption for the current page, with a row of 8dp round dots to its right where the current
 * one uses the focus color. setTextView supplies the captions and the context and must be called
 * before initView, which builds the label and dots. setCurrent then moves the focus dot and
 * updates the caption. The strings array needs at least as many entries as the length given to
 * initView.
 */
package com.solrino.cpass.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.rollviewpager.Util;
import com.jude.rollviewpager.hintview.ShapeHintView;

public class ExtendedHintView extends ShapeHintView {
    private Context mContext;
    private int length = 0;
    private Drawable dot_focus;
    private Drawable dot_normal;
    private ImageView[] mDots;
    private int focusColor;
    private int normalColor;
    private int lastPosition = 0;
    TextView mTextView;
    private String[] strings;
    public ExtendedHintView(Context context) {
        super(context);
    }
    /**
     * Only this constructor sets the two colors; the others leave both at 0, which Android draws
     * as fully transparent.
     */
    public ExtendedHintView(Context context,int focusColor,int normalColor) {
        super(context);
        this.focusColor=focusColor;
        this.normalColor=normalColor;
    }
    public ExtendedHintView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public void setTextView(String[] strings, Context context){
        mContext=context;
        mTextView=new TextView(mContext);
        this.strings=strings;
    }
    @Override
    public void initView(int len, int gravity) {
        // Clearing the children and resetting lastPosition lets initView run again with a
        // different length; an old index could otherwise fall outside the new dot array.
        removeAllViews();
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams textlp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        mTextView.setLayoutParams(textlp);
        // TextView.setTextSize(float) takes sp, so this is 9sp.
        mTextView.setTextSize(9);
        addView(mTextView);
        lastPosition=0;
        length = len;
        mDots = new ImageView[length];
        dot_focus = makeFocusDrawable();
        dot_normal = makeNormalDrawable();
        LinearLayout linearLayout=new LinearLayout(mContext);
        LinearLayout.LayoutParams ll=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        linearLayout.setLayoutParams(ll);
        // The dots sit in a nested layout that fills the remaining width and aligns right, leaving
        // the label at the left.
        linearLayout.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        for (int i = 0; i < len; i++) {
            mDots[i] = new ImageView(getContext());
            LinearLayout.LayoutParams dotlp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            // These margins are raw pixels, not dp.
            dotlp.setMargins(20,0,20,0);
            mDots[i].setLayoutParams(dotlp);
            mDots[i].setBackground(dot_normal);
            linearLayout.addView(mDots[i]);
        }
        addView(linearLayout);
        // With len 0 this does nothing, since 0 is not within 0..-1.
        setCurrent(0);
    }


    @Override
    public void setCurrent(int current) {
        // Out-of-range positions are ignored. Only the previous and new dots change, so
        // lastPosition must always name the dot that currently holds the focus drawable.
        if(current>=0&&current<=(length-1)){
            mTextView.setText(strings[current]);
            mDots[lastPosition].setBackgroundDrawable(dot_normal);
            mDots[current].setBackgroundDrawable(dot_focus);
            lastPosition = current;
        }
    }

    @Override
    public Drawable makeFocusDrawable() {
        GradientDrawable dot_focus = new GradientDrawable();
        dot_focus.setColor( focusColor );
        // A corner radius of 4dp on an 8dp square makes the dot a circle.
        dot_focus.setCornerRadius(Util.dip2px(getContext(), 4));
        dot_focus.setSize(Util.dip2px(getContext(), 8), Util.dip2px(getContext(), 8));
        return dot_focus;    }

    @Override
    public Drawable makeNormalDrawable() {
        GradientDrawable dot_normal = new GradientDrawable();
        dot_normal.setColor( normalColor );
        dot_normal.setCornerRadius(Util.dip2px(getContext(), 4));
        dot_normal.setSize(Util.dip2px(getContext(), 8), Util.dip2px(getContext(), 8));
        return dot_normal;
    }
}
