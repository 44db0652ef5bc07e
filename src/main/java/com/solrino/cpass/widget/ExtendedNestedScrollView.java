/*
 * Shares vertical drags with an inner ExtendListView so that this view moves first, and the list
 * scrolls only once this view has reached the toolbar plus tab height. dispatchTouchEvent records
 * the ACTION_DOWN point and resets per-gesture flags; later events update the move point.
 * onInterceptTouchEvent chooses who handles a move from the drag direction, the
 * vertical-to-horizontal ratio, this view's Y and whether the list is at its top. onTouchEvent
 * forwards events to the list through startConsume, and the list forwards some back the same way;
 * each side sets a one-shot flag so a forwarded event is not bounced again. set and setInListView
 * must be called before the first touch.
 */
package com.solrino.cpass.widget;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

public class ExtendedNestedScrollView extends NestedScrollView {
    ExtendListView mListView;
    float originalY = 0;
    float moveY = 0;
    float deltaY = 0;
    float originalX = 0;
    float moveX = 0;
    float deltaX = 0;
    AppBarLayout appBarLayout;
    float Y=0;
    float topY;
    float belowY;
    float scrollDistance;
    Object mFastScroll;
    TabLayout mTabLayout;
    Toolbar mToolbar;
    float totalheight = 0;
    float ratio = 0;
    public float reachTopHeight;
    boolean isinit = false;
    boolean firstTouch=false;
    boolean listviewconsumed=false;
    boolean fromListView=false;

    public ExtendedNestedScrollView(Context context) {
        this(context, null);
}
    public ExtendedNestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public ExtendedNestedScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void set(Toolbar toolbar, TabLayout tabLayout, AppBarLayout appbar){
        mTabLayout=tabLayout;
        mToolbar=toolbar;
        appBarLayout=appbar;
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            originalY = ev.getY();
            originalX = ev.getX();
            firstTouch=true;
            listviewconsumed=false;
        }else{
            moveX = ev.getX();
            moveY = ev.getY();
        }
        return super.dispatchTouchEvent(ev);
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean result;
        // Runs on every intercept check; see init for when the thresholds are fixed.
        init();
        deltaY = moveY - originalY;
        deltaX = moveX - originalX;//有延迟，当前的滑动是下一次滑动的值
        // A ratio of at least 1 means the drag is mostly vertical. With deltaX 0 the float
        // division gives infinity, which passes. With both deltas 0 it gives NaN, but deltaY is
        // then neither below nor above 0, so the default path runs.
        ratio = Math.abs(deltaY / deltaX);
        Y=this.getY();
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            if (deltaY < 0 && ratio >= 1) {//往上滑并且超过临界值
                // Dragging up with a 300px threshold: a view at y = 500 intercepts to move itself
                // up, while at y = 300 the move goes to the list.
                if (Y > totalheight + 1) {//还未滑到顶部时由自身拦截
                    result = true;
                } else {
                    result = false;
                }
            } else if (deltaY > 0 && ratio >= 1) {//往下滑并且超过临界值
                if ((Y < totalheight + 1&& isListViewReachTopEdge(mListView))) {//已到顶部且ListView也在顶端时拦截
                    result = true;
                } else if (Y < (totalheight + 1)&&!isListViewReachTopEdge(mListView)){//已到顶部但ListView未在顶端时交给ListView
                    result = false;
                }else{
                    // Still at or past the threshold plus one pixel, so a downward drag is taken
                    // by this view whatever the list shows.
                    result=true;
                }
            } else {
                result = super.onInterceptTouchEvent(ev);
            }
        } else {
            result = super.onInterceptTouchEvent(ev);
        }
        return result;
    }
    @Override
    public  boolean onTouchEvent(MotionEvent ev) {
        boolean consume = true;
        if(fromListView){
            fromListView=false;
            consume=super.onTouchEvent(ev);
        }else{
            float dis = this.getY();//内容滑动的坐标
            if (dis <= topY) {
                if(firstTouch){
                    // setAction rewrites the event itself, so the list first sees a fresh
                    // ACTION_DOWN, and then the NestedScrollView handles the same rewritten event.
                    ev.setAction(MotionEvent.ACTION_DOWN);
                    mListView.onTouchEvent(ev);//先给ListView传一次down事件
                    firstTouch=false;
                    consume=super.onTouchEvent(ev);
                }else{
                    // Marks that the list took part in this gesture, so later moves while the list
                    // is away from its top go only to the list.
                    listviewconsumed=true;
                    mListView.startConsume(ev);
                    consume=super.onTouchEvent(ev);
                }
            } else if (!isListViewReachTopEdge(mListView)) {//listview 内部要滑
                if(!listviewconsumed){
                    consume=super.onTouchEvent(ev);
                } else{
                    mListView.startConsume(ev);
                }
            } else {//内容滑动全部消耗
                consume=super.onTouchEvent(ev);
            }
        }
        return consume;
    }
    //判断ListView是否已到达顶部
    public boolean isListViewReachTopEdge(final ListView listView) {
            // Same test as in ExtendListView, except that a null list counts as not at its top.
            boolean result = false;
            if (listView != null) {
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
            }
            return result;
    }

    public void startConsume(MotionEvent ev){
        fromListView=true;
        this.onTouchEvent(ev);
    }

    private void init(){
        // The list gets the current threshold on every call; on the very first call that value is
        // still 0 and is replaced below.
        mListView.set(totalheight);
        // The thresholds are computed once and then latched, so the first call must come after
        // layout; heights read before layout would stay 0.
        if(!isinit){
            totalheight = mToolbar.getHeight() + mTabLayout.getHeight();
            mListView.set(totalheight);
            reachTopHeight = totalheight;
            belowY = appBarLayout.getHeight();
            topY = totalheight;
            scrollDistance = belowY - topY;
            isinit = true;
        }
    }
    public void setInListView(ListView listView){
        // The cast throws ClassCastException for any ListView that is not an ExtendListView.
        mListView=(ExtendListView) listView;
    }
}
