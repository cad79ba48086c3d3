package com.ralmebex.data.presentation.interfaces;

import android.view.View;

/**
 * The pull-to-refresh side of a presentation.
 */
public interface IRefreshView {
    /**
     * The list itself (a RecyclerView).
     */
    View getContentView();

    /**
     * The view the load view swaps for its loading, empty and fail layouts.
     */
    View getSwitchView();

    void setOnRefreshListener(OnRefreshListener listener);

    void showRefreshing();

    void showRefreshComplete();

    interface OnRefreshListener {
        void onRefresh();
    }
}
