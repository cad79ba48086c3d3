/*
 * Adapts a SwipeRefreshLayout to IRefreshView for the asynchronous presentation: a pull on the
 * layout is passed on as a refresh request, the spinner is turned on and off through
 * showRefreshing and showRefreshComplete, and the list is found by searching the layout's view
 * tree. Both constructors only wrap the layout; any load views given go to the superclass
 * unchanged.
 */
package com.ralmebex.data.presentation;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ralmebex.data.presentation.interfaces.ILoadViewFactory;
import com.ralmebex.data.presentation.interfaces.IRefreshView;

/**
 * Asynchronous presentation driven by a SwipeRefreshLayout around the RecyclerView.
 */
public class AsyncDataSwipeRefresh<DATA> extends AsyncDataPresentation<DATA> {

    public AsyncDataSwipeRefresh(SwipeRefreshLayout swipeRefreshLayout) {
        super(new SwipeRefreshView(swipeRefreshLayout));
    }

    public AsyncDataSwipeRefresh(SwipeRefreshLayout swipeRefreshLayout,
                                 ILoadViewFactory.ILoadView loadView,
                                 ILoadViewFactory.ILoadMoreView loadMoreView,
                                 ILoadViewFactory.ILoadHeadView loadHeadView) {
        super(new SwipeRefreshView(swipeRefreshLayout), loadView, loadMoreView, loadHeadView);
    }

    /**
     * The whole SwipeRefreshLayout is what the load views replace; the list is the first
     * RecyclerView inside it.
     */
    private static class SwipeRefreshView implements IRefreshView {
        private final SwipeRefreshLayout mSwipeRefreshLayout;

        SwipeRefreshView(SwipeRefreshLayout swipeRefreshLayout) {
            mSwipeRefreshLayout = swipeRefreshLayout;
        }

        @Override
        public View getContentView() {
            return findRecyclerView(mSwipeRefreshLayout);
        }

        /**
         * Depth-first search in child order, so a RecyclerView nested in an earlier child is found
         * before one that is a later direct child. It returns null when the tree holds none;
         * DataPresentation casts and uses the result, so the layout must already contain its
         * RecyclerView when the presentation is built.
         */
        private static RecyclerView findRecyclerView(ViewGroup group) {
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child instanceof RecyclerView) {
                    return (RecyclerView) child;
                }
                if (child instanceof ViewGroup) {
                    RecyclerView found = findRecyclerView((ViewGroup) child);
                    if (found != null) {
                        return found;
                    }
                }
            }
            return null;
        }

        @Override
        public View getSwitchView() {
            // The switch view is the layout rather than the list. With the default load view, a
            // fail or empty layout therefore takes the place of the whole SwipeRefreshLayout, and
            // pulling is not possible while that layout shows.
            return mSwipeRefreshLayout;
        }

        @Override
        public void setOnRefreshListener(final OnRefreshListener listener) {
            // The layout keeps a single listener, so a later call replaces this one. Each pull
            // reaches listener.onRefresh, which DataPresentation points at refresh().
            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    listener.onRefresh();
                }
            });
        }

        @Override
        public void showRefreshing() {
            mSwipeRefreshLayout.setRefreshing(true);
        }

        @Override
        public void showRefreshComplete() {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }
}
