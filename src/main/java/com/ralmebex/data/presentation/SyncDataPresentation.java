/*
 * Runs refresh and paging against a data source whose refresh and loadMore return data directly,
 * calling them on an AsyncTask background thread. UI changes happen in onPreExecute and
 * onPostExecute on the main thread. Only the latest task is held in asyncTask, which is shared by
 * both operations. Starting a refresh cancels any unfinished task, isLoading is derived from that
 * task's status, and onDestroy cancels it.
 */
package com.ralmebex.data.presentation;

import android.os.AsyncTask;
import android.support.v4.os.AsyncTaskCompat;
import android.util.Log;

import com.ralmebex.data.presentation.interfaces.IDataAdapter;
import com.ralmebex.data.presentation.interfaces.ILoadViewFactory;
import com.ralmebex.data.presentation.interfaces.IRefreshView;

public class SyncDataPresentation<DATA> extends DataPresentation<DATA> {

    /**
     * Holds only the most recent refresh or load-more task; isLoading and onDestroy both read it.
     */
    private AsyncTask<Void, Void, DATA> asyncTask;

    public SyncDataPresentation(IRefreshView view) {
        this(view, sLoadViewFactory.createLoadView(), null, null);
    }

    public SyncDataPresentation(IRefreshView view, ILoadViewFactory.ILoadView loadView) {
        this(view, loadView, null, null);
    }

    public SyncDataPresentation(IRefreshView view,
                                ILoadViewFactory.ILoadView loadView,
                                ILoadViewFactory.ILoadMoreView loadMoreView,
                                ILoadViewFactory.ILoadHeadView loadHeadView) {
        super(view, loadView, loadMoreView, loadHeadView);
    }

    /*加载刷新页面内容*/
    @Override
    public void refresh() {
        if (!checkAdapterAndDataSource()) {
            return;
        }
        // Cancelling with true interrupts the old task, and a cancelled AsyncTask skips
        // onPostExecute, so its stale result never reaches the adapter.
        if (asyncTask != null && asyncTask.getStatus() != AsyncTask.Status.FINISHED) {
            asyncTask.cancel(true);
        }

        // The adapter is captured in a final local so the anonymous task can use it.
        final IDataAdapter<DATA> dataAdapter = getDataAdapter();
        asyncTask = new AsyncTask<Void, Void, DATA>() {
            @Override
            protected void onPreExecute() {
                if (mLoadMoreView != null) {
                    mLoadMoreView.showNormal();
                }
                // An empty list shows the full loading view instead of the pull spinner.
                if (dataAdapter.isEmpty()) {
                    mLoadView.showLoading();
                    mRefreshView.showRefreshComplete();
                } else {
                    mRefreshView.showRefreshing();
                }
                mOnStateChangeListener.onStartRefresh(dataAdapter);
            }

            /*同步方法加载页面数据*/
            @Override
            protected DATA doInBackground(Void... params) {
                DATA data = null;
                try {
                    // Any exception from the source becomes a null result, so onPostExecute treats
                    // failure and "no data" the same way.
                    data = mDataSource.refresh();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return data;
            }

            @Override
            protected void onPostExecute(DATA data) {
                if (data == null) {
                    // With nothing on screen, the full fail view is shown; with existing content,
                    // only a toast appears and the old list stays.
                    if (dataAdapter.isEmpty()) {
                        mLoadView.showFail();
                    } else {
                        Log.v("LCB", "工厂模式刷新4");
                        mLoadView.toastFail();
                    }
                } else {
                    mLastLoadDataAt = System.currentTimeMillis();
                    dataAdapter.notifyDataChanged(data, true);
                    if (dataAdapter.isEmpty()) {
                        mLoadView.showEmpty();
                    } else {
                        mLoadView.restore();
                    }
                    /*判断是否需要加载更多*/
                    mHasMoreData = mDataSource.hasMore();
                    if (mLoadMoreView != null) {
                        if (mHasMoreData) {
                            mLoadMoreView.showNormal();
                        } else {
                            mLoadMoreView.showNoMore();
                        }
                    }
                }
                mOnStateChangeListener.onEndRefresh(dataAdapter, data);
                mRefreshView.showRefreshComplete();
            }
        };

        // executeParallel runs on the thread pool, so this task does not queue behind other
        // AsyncTasks.
        AsyncTaskCompat.executeParallel(asyncTask);
    }

    /*只加载后面的内容，为上拉访问*/
    @Override
    public void loadMore() {
        // A running task of either kind blocks paging, and an empty adapter turns the call into a
        // refresh.
        if (!checkAdapterAndDataSource() || isLoading()) {
            return;
        }

        if (mDataAdapter.isEmpty()) {
            refresh();
            return;
        }

        if (asyncTask != null && asyncTask.getStatus() != AsyncTask.Status.FINISHED) {
            asyncTask.cancel(true);
        }

        asyncTask = new AsyncTask<Void, Void, DATA>() {
            @Override
            protected void onPreExecute() {
                mOnStateChangeListener.onStartLoadMore(mDataAdapter);
                if (mLoadMoreView != null) {
                    mLoadMoreView.showLoading();
                }
            }

            @Override
            protected DATA doInBackground(Void... params) {
                DATA data = null;
                try {
                    data = mDataSource.loadMore();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return data;
            }

            @Override
            protected void onPostExecute(DATA data) {
                // Unlike the callback-based version, a null page here is reported as a failure,
                // and mHasMoreData is left unchanged.
                if (data == null) {
                    Log.v("LCB", "工厂模式刷新5");
                    mLoadView.toastFail();
                    if (mLoadMoreView != null) {
                        mLoadMoreView.showFail();
                    }
                } else {
                    // false appends the page rather than replacing the list.
                    mDataAdapter.notifyDataChanged(data, false);
                    if (mDataAdapter.isEmpty()) {
                        mLoadView.showEmpty();
                    } else {
                        mLoadView.restore();
                    }
                    mHasMoreData = mDataSource.hasMore();
                    if (mLoadMoreView != null) {
                        if (mHasMoreData) {
                            mLoadMoreView.showNormal();
                        } else {
                            mLoadMoreView.showNoMore();
                        }
                    }
                }
                mOnStateChangeListener.onEndLoadMore(mDataAdapter, data);
            }
        };

        AsyncTaskCompat.executeParallel(asyncTask);
    }

    @Override
    public boolean isLoading() {
        // True while the held task is pending or running; false when no task exists or it has
        // finished.
        return !(asyncTask == null || asyncTask.getStatus() == AsyncTask.Status.FINISHED);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only an unfinished task is cancelled and dropped; a finished one stays referenced.
        if (!(asyncTask == null || asyncTask.getStatus() == AsyncTask.Status.FINISHED)) {
            asyncTask.cancel(true);
            asyncTask = null;
        }
    }
}
