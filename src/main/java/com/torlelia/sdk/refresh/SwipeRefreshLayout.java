package com.torlelia.sdk.refresh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The support SwipeRefreshLayout, except that setRefreshing(true) while not refreshing also runs
 * the refresh listener, so a list loads when its screen opens.
 */
public class SwipeRefreshLayout extends android.support.v4.widget.SwipeRefreshLayout {

    private OnRefreshListener mListener;

    public SwipeRefreshLayout(Context context) {
        super(context);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        super.setOnRefreshListener(listener);
        mListener = listener;
    }

    /**
     * A call with true while already refreshing changes nothing and runs nothing.
     */
    @Override
    public void setRefreshing(boolean refreshing) {
        boolean start = refreshing && !isRefreshing();
        super.setRefreshing(refreshing);
        if (start && mListener != null) {
            mListener.onRefresh();
        }
    }
}
