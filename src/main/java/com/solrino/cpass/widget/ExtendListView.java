/*
 * Lets a ListView nested in an ExtendedNestedScrollView hand vertical drags over to that scroll
 * view. dispatchTouchEvent records the y of each ACTION_DOWN, and onTouchEvent compares each
 * ACTION_MOVE against it. When the list is at its top, a downward drag goes to the scroll view's
 * startConsume. An upward drag also goes there while the scroll view's Y is more than one pixel
 * past the threshold passed in through set. setIn must be called before such a move arrives.
 * Events arriving through startConsume set a one-shot flag, so they get plain ListView handling
 * and are not passed back.
 */
package com.solrino.cpass.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

public class ExtendListView extends ListView {
    ExtendedNestedScrollView mScrollView;
    float downy;
    float movey;
    /**
     * Threshold in pixels pushed in by ExtendedNestedScrollView's init, equal to its toolbar plus
     * tab heights.
     */
    float totalheight;
    float dy;
    boolean fromScrollView=false;
    public ExtendListView(Context context) {
        super(context);
    }
    public ExtendListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public ExtendListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    public void setIn(ExtendedNestedScrollView in){
        mScrollView=in;
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downy = ev.getY();
        }
        return super.dispatchTouchEvent(ev);
    }
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Starts true so that an event handed to the scroll view is still reported as consumed by
        // the list.
        boolean consume = true;
        if(fromScrollView){
            fromScrollView=false;
            consume=super.onTouchEvent(ev);
        }else {
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            movey = ev.getY();
            dy = movey - downy;
            // dy below 0 means the finger moved up. With a threshold of 300px, a scroll view at y
            // = 450 (above 301) takes the event, while at y = 300 the list scrolls itself.
            if (this.isListViewReachTopEdge(this) && dy < 0) {
                if (mScrollView.getY() > totalheight + 1) {
                    mScrollView.startConsume(ev);
                } else {
                    consume = super.onTouchEvent(ev);
                }
            } else if (this.isListViewReachTopEdge(this) && dy > 0) {
              // A downward drag while the list is already at its top always goes to the scroll
              // view, so the outer content can move back down.
              mScrollView.startConsume(ev);
            }else{
                consume=super.onTouchEvent(ev);
            }
        } else if (ev.getAction()==MotionEvent.ACTION_UP) {
            // Clears the recorded positions; the next ACTION_DOWN sets downy again in
            // dispatchTouchEvent.
            reset();
            consume = super.onTouchEvent(ev);
        } else {
            consume = super.onTouchEvent(ev);
        }
    }
        return consume;
    }
    private void reset() {
        downy = 0;
        movey = 0;
    }
    /**
     * True when the first item is visible with its top at 0. An empty list has no child and
     * counts as at its top.
     */
    public boolean isListViewReachTopEdge(final ListView listView) {
        boolean result = false;
        if (listView.getFirstVisiblePosition() == 0) {
            final View topChildView = listView.getChildAt(0);
            if(topChildView!=null){
                if (topChildView.getTop() == 0){
                    result = true;
                } else {
                    result = false;
                }
            }else{
                result = true;
            }
        }
        return result;
    }

    public void set(float currentHeight){
        totalheight = currentHeight;
    }
    /**
     * Called by the scroll view. The flag makes the next onTouchEvent skip the routing above and
     * is cleared at once.
     */
    public void startConsume(MotionEvent ev){
        fromScrollView=true;
        this.onTouchEvent(ev);
    }
}
