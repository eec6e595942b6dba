// Stand-in for the pull-to-refresh container: pulling its content down (or up) past a threshold calls refresh() (or loadMore()).
package com.jwenfeng.library.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

public class PullToRefreshLayout extends FrameLayout {
    private final TextView header, footer;
    private final int slop, trigger;
    private BaseRefreshListener listener;
    private boolean canRefresh = true, canLoadMore = true, busy;
    private float downY;

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = (int) (60 * getResources().getDisplayMetrics().density);
        header = hint(context, Gravity.TOP);
        footer = hint(context, Gravity.BOTTOM);
    }

    private TextView hint(Context context, int gravity) {
        TextView hint = new TextView(context);
        hint.setGravity(Gravity.CENTER);
        addView(hint, new LayoutParams(LayoutParams.MATCH_PARENT, trigger, gravity));
        return hint;
    }

    public void setRefreshListener(BaseRefreshListener listener) {
        this.listener = listener;
    }

    public void setCanRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    public void finishRefresh() {
        settle(0);
    }

    public void finishLoadMore() {
        settle(0);
    }

    private View content() {
        return getChildAt(getChildCount() - 1);
    }

    private void settle(float y) {
        busy = y != 0;
        content().setTranslationY(y);
        if (!busy) {
            header.setText(null);
            footer.setText(null);
        }
    }

    /** The pull distance allowed for a finger at y: down only at the top, up only at the bottom. */
    private float pull(float y) {
        float d = (y - downY) / 2;
        if (d > 0 && !(canRefresh && !content().canScrollVertically(-1))) return 0;
        if (d < 0 && !(canLoadMore && !content().canScrollVertically(1))) return 0;
        return d;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (busy) return false;
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
        }
        return e.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(pull(e.getY())) * 2 > slop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (busy) return false;
        float offset = pull(e.getY());
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                content().setTranslationY(offset);
                header.setText(offset <= 0 ? null : offset >= trigger ? "释放刷新" : "下拉刷新");
                footer.setText(offset >= 0 ? null : -offset >= trigger ? "释放加载" : "上拉加载");
                break;
            case MotionEvent.ACTION_UP:
                if (listener == null) {
                    settle(0);
                } else if (offset >= trigger) {
                    settle(trigger);
                    header.setText("正在刷新...");
                    listener.refresh();
                } else if (-offset >= trigger) {
                    settle(-trigger);
                    footer.setText("正在加载...");
                    listener.loadMore();
                } else {
                    settle(0);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                settle(0);
                break;
        }
        return true;
    }
}
