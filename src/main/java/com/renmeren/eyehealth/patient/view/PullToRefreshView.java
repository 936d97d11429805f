/*
 * Vertical container with pull-to-refresh. A hidden text header sits at child index 0 above the
 * content. onInterceptTouchEvent records the down position and claims a downward drag once it
 * passes the touch slop, provided no content child can scroll up and no refresh is running.
 * onTouchEvent then shows the header, and if the finger lifts more than 60 dp below the start it
 * sets mRefreshing and calls the listener. mRefreshing blocks new pulls until the caller calls
 * onHeaderRefreshComplete, which clears it and hides the header.
 */
package com.renmeren.eyehealth.patient.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新容器：内容已在顶部时向下拖动，超过一定距离松手即回调onHeaderRefresh，
 * 刷新结束后由调用者调用onHeaderRefreshComplete收起头部
 */
public class PullToRefreshView extends LinearLayout {
    private TextView mHeaderView;
    private OnHeaderRefreshListener mOnHeaderRefreshListener;
    private int mTouchSlop;
    private int mRefreshDistance;
    /**
     * Y of the last ACTION_DOWN; both touch methods measure the drag from it.
     */
    private float mDownY;
    private boolean mRefreshing;

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(PullToRefreshView view);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 60 dp converted to pixels; e.g. density 2 gives 120 px.
        mRefreshDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
        mHeaderView = new TextView(context);
        mHeaderView.setGravity(Gravity.CENTER);
        mHeaderView.setVisibility(GONE);
        // Index 0 keeps the header above every content child, which is why canChildScrollUp starts
        // counting at 1.
        addView(mHeaderView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        mOnHeaderRefreshListener = listener;
    }

    /**
     * 刷新完成，收起头部
     */
    public void onHeaderRefreshComplete() {
        mRefreshing = false;
        mHeaderView.setVisibility(GONE);
    }

    private boolean canChildScrollUp() {
        // Starts at 1 to skip the header. Any content child that can still scroll toward its top
        // keeps the drag for itself.
        for (int i = 1; i < getChildCount(); i++) {
            if (getChildAt(i).canScrollVertically(-1)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // Returning true routes the rest of the gesture to onTouchEvent, which keeps measuring
            // from the mDownY recorded here.
            return !mRefreshing && ev.getY() - mDownY > mTouchSlop && !canChildScrollUp();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While a refresh runs, every touch is refused until onHeaderRefreshComplete clears the
        // flag.
        if (mRefreshing) {
            return false;
        }
        // Computed before the switch, so on ACTION_DOWN this value is stale and unused; the down
        // case only resets mDownY.
        float dy = event.getY() - mDownY;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dy > mTouchSlop) {
                    mHeaderView.setVisibility(VISIBLE);
                    // The text switches at the refresh distance; e.g. with 120 px, a 100 px pull
                    // shows 下拉刷新 and a 130 px pull shows 松开刷新.
                    mHeaderView.setText(dy > mRefreshDistance ? "松开刷新" : "下拉刷新");
                }
                return true;
            case MotionEvent.ACTION_UP:
                // The same threshold as the text above, so releasing while 松开刷新 shows is exactly
                // what starts a refresh; the header stays visible until onHeaderRefreshComplete.
                if (dy > mRefreshDistance) {
                    mRefreshing = true;
                    mHeaderView.setText("正在刷新...");
                    if (mOnHeaderRefreshListener != null) {
                        mOnHeaderRefreshListener.onHeaderRefresh(this);
                    }
                } else {
                    // A release short of the distance, or a cancel below, just hides the header
                    // and never calls the listener.
                    mHeaderView.setVisibility(GONE);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                mHeaderView.setVisibility(GONE);
                return true;
        }
        return super.onTouchEvent(event);
    }
}
