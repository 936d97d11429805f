/*
 * Stand-in for the imagepicker library's pull-to-refresh container
 * com.lzy.imagepicker.pulltofreshview.PTRLayoutView (not served). It wraps one content view (the
 * list): pulling down past 60dp while the content is at its top calls onRefresh, pulling up at its
 * bottom calls onLoadMore; a text line above / below shows the state until refreshFinish /
 * loadmoreFinish (SUCCEED 0, FAIL 1) end it.
 */
package com.lzy.imagepicker.pulltofreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PTRLayoutView extends LinearLayout {
    public static final int SUCCEED = 0;
    public static final int FAIL = 1;

    public interface OnRefreshListener {
        void onRefresh(PTRLayoutView pullToRefreshLayout);

        void onLoadMore(PTRLayoutView pullToRefreshLayout);
    }

    private final TextView header;
    private final TextView footer;
    private final int slop;
    private final int trigger;
    private OnRefreshListener listener;
    private float downY;
    // 1 下拉刷新，-1 上拉加载，0 无
    private int pull;
    private boolean busy;

    public PTRLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = (int) (60 * context.getResources().getDisplayMetrics().density);
        header = label(context);
        footer = label(context);
    }

    private TextView label(Context context) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, 20, 0, 20);
        tv.setVisibility(GONE);
        return tv;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            // 内容占满头尾之间的空间
            LayoutParams lp = (LayoutParams) getChildAt(0).getLayoutParams();
            lp.height = 0;
            lp.weight = 1;
        }
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    private boolean decide(MotionEvent ev) {
        float dy = ev.getY() - downY;
        View content = getChildCount() > 2 ? getChildAt(1) : null;
        if (pull == 0 && !busy && listener != null && Math.abs(dy) > slop) {
            if (dy > 0 && (content == null || !content.canScrollVertically(-1))) pull = 1;
            else if (dy < 0 && (content == null || !content.canScrollVertically(1))) pull = -1;
        }
        return pull != 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pull = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return decide(ev);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean ready = Math.abs(ev.getY() - downY) >= trigger;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (decide(ev)) {
                    TextView label = pull > 0 ? header : footer;
                    label.setVisibility(VISIBLE);
                    label.setText(pull > 0 ? (ready ? "释放立即刷新" : "下拉刷新") : (ready ? "释放立即加载" : "上拉加载更多"));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pull != 0) {
                    TextView label = pull > 0 ? header : footer;
                    if (ready && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        busy = true;
                        if (pull > 0) {
                            label.setText("正在刷新...");
                            listener.onRefresh(this);
                        } else {
                            label.setText("正在加载...");
                            listener.onLoadMore(this);
                        }
                    } else {
                        label.setVisibility(GONE);
                    }
                }
                pull = 0;
                break;
        }
        return true;
    }

    public void refreshFinish(int refreshResult) {
        finish(header, refreshResult == SUCCEED ? "刷新成功" : "刷新失败");
    }

    public void loadmoreFinish(int refreshResult) {
        finish(footer, refreshResult == SUCCEED ? "加载成功" : "加载失败");
    }

    private void finish(final TextView label, String text) {
        busy = false;
        label.setText(text);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                label.setVisibility(GONE);
            }
        }, 500);
    }
}
