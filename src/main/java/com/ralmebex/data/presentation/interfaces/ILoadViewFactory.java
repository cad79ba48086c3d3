package com.ralmebex.data.presentation.interfaces;

import android.view.View;
import android.view.ViewGroup;

/**
 * Makes the views that show the load state of a list.
 */
public interface ILoadViewFactory {
    ILoadView createLoadView();

    ILoadMoreView createLoadMoreView();

    ILoadHeadView createLoadHeadView();

    /**
     * Stands in place of the whole list while it loads, is empty or failed.
     */
    interface ILoadView {
        /**
         * onClickRefresh starts a new refresh.
         */
        void init(View switchView, View.OnClickListener onClickRefresh);

        void showLoading();

        void showFail();

        /**
         * Failure while rows are already shown: only a short notice.
         */
        void toastFail();

        void showEmpty();

        void restore();
    }

    /**
     * The footer row under the list.
     */
    interface ILoadMoreView {
        /**
         * Returns the footer made for parent; onClickLoadMore loads the next page.
         */
        View init(ViewGroup parent, View.OnClickListener onClickLoadMore);

        void showNormal();

        void showNoMore();

        void showLoading();

        void showFail();
    }

    interface ILoadHeadView {
    }
}
