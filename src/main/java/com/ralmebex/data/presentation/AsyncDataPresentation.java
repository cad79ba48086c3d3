/*
 * Runs refresh and paging against a data source that answers through success/failure callbacks,
 * and keeps the adapter, loading, load-more and refresh views in step with each answer. The flag
 * mDataHasLoaded is set false before each request and true in every callback; isLoading reports
 * its negation. loadMore ignores calls while a request is pending and turns into a refresh when
 * the adapter is empty. The second argument to notifyDataChanged separates a refresh (true) from
 * an appended page (false).
 */
package com.ralmebex.data.presentation;

import android.util.Log;

import com.ralmebex.data.presentation.interfaces.IDataSource;
import com.ralmebex.data.presentation.interfaces.ILoadViewFactory;
import com.ralmebex.data.presentation.interfaces.IRefreshView;

public class AsyncDataPresentation<DATA> extends DataPresentation<DATA> {

    /**
     * Starts true so isLoading is false before the first request.
     */
    private boolean mDataHasLoaded = true;

    public AsyncDataPresentation(IRefreshView view,
                                 ILoadViewFactory.ILoadView loadView,
                                 ILoadViewFactory.ILoadMoreView loadMoreView,
                                 ILoadViewFactory.ILoadHeadView loadHeadView) {
        super(view, loadView, loadMoreView, loadHeadView);
    }

    public AsyncDataPresentation(IRefreshView view) {
        // All three views come from the shared static factory.
        this(view, sLoadViewFactory.createLoadView(), sLoadViewFactory.createLoadMoreView(), sLoadViewFactory.createLoadHeadView());
    }

    public AsyncDataPresentation(IRefreshView view, ILoadViewFactory.ILoadView loadView) {
        // Without load-more or head views; every use of mLoadMoreView is null-checked for this
        // case.
        this(view, loadView, null, null);
    }

    @Override
    public void refresh() {
        // Unlike loadMore, refresh does not check isLoading, so a second call starts another
        // request, and the flag turns true again on the first callback that arrives.
        if (!checkAdapterAndDataSource()) {
            return;
        }
        if (mLoadMoreView != null) {
            mLoadMoreView.showNormal();
        }
        // An empty list shows no pull-to-refresh spinner; only a list with content shows the
        // refreshing state.
        if (mDataAdapter.isEmpty()) {
            mRefreshView.showRefreshComplete();
        } else {
            mRefreshView.showRefreshing();
        }
        mOnStateChangeListener.onStartRefresh(mDataAdapter);
        mDataHasLoaded = false;
        mDataSource.refresh(new IDataSource.Callback<DATA>() {
            @Override
            public void success(DATA data) {
                //异步处理数据
                mDataHasLoaded = true;
                // A null result shows the no-data empty view and ends there, without calling
                // onEndRefresh or showRefreshComplete.
                if (data == null) {
                    showEmptyViewNotData();
                } else {
                    // The timestamp updates only when a refresh returns non-null data.
                    mLastLoadDataAt = System.currentTimeMillis();
                    mDataAdapter.notifyDataChanged(data, true);
                    if (mDataAdapter.isEmpty()) {
                        mLoadView.showEmpty();
                    } else {
                        mLoadView.restore();
                    }
                    //判断是否还有更多
                    mHasMoreData = mDataSource.hasMore();
                    if (mLoadMoreView != null) {
                        if (mHasMoreData) {
                            mLoadMoreView.showNormal();
                        } else {
                            mLoadMoreView.showNoMore();
                        }
                    }
                    mOnStateChangeListener.onEndRefresh(mDataAdapter, data);
                    //结束下拉刷新状态
                    mRefreshView.showRefreshComplete();
                }
            }

            @Override
            public void failure(Exception exception) {
                //结束下拉刷新状态
                mRefreshView.showRefreshComplete();
                mDataHasLoaded = true;
                Log.v("LCB", "工厂模式刷新1");
                // A failed refresh completes the spinner, shows a toast and the empty view, and
                // reports null data to the listener.
                mLoadView.toastFail();
                showEmptyView();
                mOnStateChangeListener.onEndRefresh(mDataAdapter, null);
            }
        });
    }

    /*只加载后面的内容，为下一页的内容*/
    @Override
    public void loadMore() {
        if (!checkAdapterAndDataSource()) {
            return;
        }
        // A pending request of either kind blocks a new page request.
        if (isLoading()) {
            return;
        }
        if (mDataAdapter.isEmpty()) {
            Log.v("LCB", "工厂模式 loadMore1");
            refresh();
            return;
        }
        mOnStateChangeListener.onStartLoadMore(mDataAdapter);
        if (mLoadMoreView != null) {
            mLoadMoreView.showLoading();
        }
        mDataHasLoaded = false;
        Log.v("LCB", "工厂模式 loadMore2");
        mDataSource.loadMore(new IDataSource.Callback<DATA>() {
            @Override
            public void success(DATA data) {
                //异步处理数据
                if (data == null) {
                    // A null page is treated as the end of the list: the footer shows no-more, and
                    // further pages are marked unavailable.
                    Log.v("LCB", "工厂模式 loadMore3");
                    if (mLoadMoreView != null) {
                        mLoadMoreView.showNoMore();
                    }
                    mHasMoreData = false;
                } else {
                    Log.v("LCB", "工厂模式 loadMore4");
                    mDataAdapter.notifyDataChanged(data, false);
                    if (mDataAdapter.isEmpty()) {
                        mLoadView.showEmpty();
                    } else {
                        mLoadView.restore();
                    }
                    //判断是否还有更多
                    mHasMoreData = mDataSource.hasMore();
                    if (mLoadMoreView != null) {
                        if (mHasMoreData) {
                            mLoadMoreView.showNormal();
                        } else {
                            mLoadMoreView.showNoMore();
                        }
                    }
                }
                mDataHasLoaded = true;
                mOnStateChangeListener.onEndLoadMore(mDataAdapter, data);
            }

            @Override
            public void failure(Exception exception) {
                // A failed page keeps mHasMoreData unchanged and only shows the footer's fail
                // state, so the user can try again.
                mDataHasLoaded = true;
                //显示加载更多失败
                if (mLoadMoreView != null) {
                    mLoadMoreView.showFail();
                }
                mOnStateChangeListener.onEndLoadMore(mDataAdapter, null);
            }
        });
    }

    /**
     * Always sets mHasMoreData to false, whatever the name suggests.
     */
    public void setHasMoreDataTrueOrFalse() {
        mHasMoreData = false;
    }

    @Override
    public boolean isLoading() {
        return !mDataHasLoaded;
    }
}
