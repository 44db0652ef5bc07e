// Stand-in for RollViewPager's ShapeHintView: a row of page dots drawn with the subclass's focus
// and normal drawables; RollPagerView calls initView when its pages change and setCurrent when a
// page is shown.
package com.jude.rollviewpager.hintview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

public abstract class ShapeHintView extends LinearLayout {
    private ImageView[] dots = new ImageView[0];
    private Drawable focus;
    private Drawable normal;
    private int current;

    public ShapeHintView(Context context) {
        super(context);
    }

    public ShapeHintView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract Drawable makeFocusDrawable();

    public abstract Drawable makeNormalDrawable();

    public void initView(int length, int gravity) {
        removeAllViews();
        setOrientation(HORIZONTAL);
        setGravity(gravity);
        focus = makeFocusDrawable();
        normal = makeNormalDrawable();
        dots = new ImageView[length];
        for (int i = 0; i < length; i++) {
            dots[i] = new ImageView(getContext());
            dots[i].setPadding(5, 0, 5, 0);
            dots[i].setImageDrawable(normal);
            addView(dots[i]);
        }
        current = 0;
        setCurrent(0);
    }

    public void setCurrent(int position) {
        if (position < 0 || position >= dots.length) {
            return;
        }
        dots[current].setImageDrawable(normal);
        dots[position].setImageDrawable(focus);
        current = position;
    }
}
