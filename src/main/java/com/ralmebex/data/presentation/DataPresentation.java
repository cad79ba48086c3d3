/*
 * Binds a refresh view, a load view and an optional footer to one RecyclerView, and leaves the
 * fetching to subclasses through refresh, loadMore and isLoading. The constructor wires every
 * trigger. A pull or the click callback handed to the load view calls refresh. A tap on the footer
 * calls loadMore, as does the scroll listener once the list settles at its last row. The data
 * source and adapter are set after construction, and checkAdapterAndDataSource reports whether
 * both are in place. onDestroy removes the scroll hook.
 */
package com.ralmebex.data.presentation;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ralmebex.data.presentation.interfaces.IDataAdapter;
import com.ralmebex.data.presentation.interfaces.IDataSource;
import com.ralmebex.data.presentation.interfaces.ILoadViewFactory;
import com.ralmebex.data.presentation.interfaces.IRefreshView;
import com.ralmebex.data.presentation.interfaces.impl.DefaultLoadViewFactory;

/**
 * Ties a data source to a list (a RecyclerView) with its refresh gesture and load views.
 * Subclasses do the loading; this class wires the views and loads the next page when the list is
 * scrolled to its end.
 */
public abstract class DataPresentation<DATA> {

    /**
     * Static, so a single factory is shared by all instances of every subclass.
     */
    protected static ILoadViewFactory sLoadViewFactory = new DefaultLoadViewFactory();

    protected IDataAdapter<DATA> mDataAdapter;
    protected IDataSource<DATA> mDataSource;
    protected IRefreshView mRefreshView;
    protected ILoadViewFactory.ILoadView mLoadView;
    protected ILoadViewFactory.ILoadMoreView mLoadMoreView;
    protected OnStateChangeListener<DATA> mOnStateChangeListener = new OnStateChangeListener<DATA>() {
        @Override
        public void onStartRefresh(IDataAdapter<DATA> adapter) {
        }

        @Override
        public void onEndRefresh(IDataAdapter<DATA> adapter, DATA result) {
        }

        @Override
        public void onStartLoadMore(IDataAdapter<DATA> adapter) {
        }

        @Override
        public void onEndLoadMore(IDataAdapter<DATA> adapter, DATA result) {
        }
    };
    //是否还有更多数据
    protected boolean mHasMoreData;
    protected long mLastLoadDataAt;

    private final RecyclerView mRecyclerView;
    private View mLoadMoreFooter;
    //加载更多开关
    private boolean mAutoLoadMore = true;

    /**
     * Load-more trigger. It fires only when scrolling stops, not during a fling, and only with a
     * LinearLayoutManager or a subclass of it; any other layout manager never loads more
     * automatically. mHasMoreData starts false, so nothing loads here until it is set true. The
     * isLoading() check keeps a running load from being started twice.
     */
    private final RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // Stopped with the last row (the footer, if any) on screen.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager instanceof LinearLayoutManager
                    && mAutoLoadMore && mHasMoreData && !isLoading()) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                // Example: 20 rows plus the footer make 21 items. The last visible position is 20,
                // and 20 + 1 equals 21, so the next page loads. Without a footer the last row is
                // position 19, and 19 + 1 equals 20, which matches the same way.
                if (linearLayoutManager.findLastVisibleItemPosition() + 1 == linearLayoutManager.getItemCount()) {
                    loadMore();
                }
            }
        }
    };

    /**
     * loadMoreView may be null (no footer); loadHeadView is not shown.
     */
    public DataPresentation(IRefreshView refreshView,
                            ILoadViewFactory.ILoadView loadView,
                            ILoadViewFactory.ILoadMoreView loadMoreView,
                            ILoadViewFactory.ILoadHeadView loadHeadView) {
        mRefreshView = refreshView;
        mLoadView = loadView;
        mLoadMoreView = loadMoreView;
        // The content view must be a RecyclerView, or this cast throws.
        mRecyclerView = (RecyclerView) refreshView.getContentView();

        // mLoadView must not be null here. It receives the view it swaps out and a click callback
        // that retries with refresh().
        mLoadView.init(refreshView.getSwitchView(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
        refreshView.setOnRefreshListener(new IRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        if (mLoadMoreView != null) {
            // The footer is made once, before any adapter exists, and is later wrapped around
            // whichever adapter setDataAdapter receives.
            mLoadMoreFooter = mLoadMoreView.init(mRecyclerView, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadMore();
                }
            });
        }
        mRecyclerView.addOnScrollListener(mOnScrollListener);
    }

    public void setDataSource(IDataSource<DATA> dataSource) {
        mDataSource = dataSource;
    }

    /**
     * The adapter must be a RecyclerView.Adapter; it is set on the list here, under the footer if
     * there is one.
     */
    public void setDataAdapter(IDataAdapter<DATA> adapter) {
        mDataAdapter = adapter;
        RecyclerView.Adapter<?> recyclerAdapter = (RecyclerView.Adapter<?>) adapter;
        // The list sees the wrapper, so its positions run one past the adapter's own count.
        mRecyclerView.setAdapter(mLoadMoreFooter == null ? recyclerAdapter : new FooterAdapter(recyclerAdapter, mLoadMoreFooter));
    }

    protected IDataAdapter<DATA> getDataAdapter() {
        return mDataAdapter;
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        mAutoLoadMore = autoLoadMore;
    }

    protected boolean checkAdapterAndDataSource() {
        return mDataAdapter != null && mDataSource != null;
    }

    /**
     * A refresh answered without data.
     */
    protected void showEmptyViewNotData() {
        // The refresh spinner is stopped before the empty layout is swapped in, so a pull that
        // found nothing does not keep spinning.
        mRefreshView.showRefreshComplete();
        mLoadView.showEmpty();
    }

    /**
     * A refresh failed: the fail layout stands in for an empty list; shown rows stay.
     */
    protected void showEmptyView() {
        if (mDataAdapter.isEmpty()) {
            mLoadView.showFail();
        }
    }

    public abstract void refresh();

    public abstract void loadMore();

    public abstract boolean isLoading();

    public void onDestroy() {
        // Detaches the list from this presentation, so later scrolls cannot call loadMore. The
        // refresh and click listeners set in the constructor stay in place.
        mRecyclerView.removeOnScrollListener(mOnScrollListener);
    }

    public interface OnStateChangeListener<DATA> {
        void onStartRefresh(IDataAdapter<DATA> adapter);

        void onEndRefresh(IDataAdapter<DATA> adapter, DATA result);

        void onStartLoadMore(IDataAdapter<DATA> adapter);

        void onEndLoadMore(IDataAdapter<DATA> adapter, DATA result);
    }

    /**
     * Shows the rows of adapter followed by one footer row.
     */
    private static class FooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Integer.MIN_VALUE keeps the footer type apart from the wrapped adapter's types, such as
         * the class indexes 0, 1, … and the -1 that EasyRecyclerAdapter returns.
         */
        private static final int TYPE_FOOTER = Integer.MIN_VALUE;
        private final RecyclerView.Adapter mAdapter;
        private final View mFooter;

        FooterAdapter(RecyclerView.Adapter<?> adapter, View footer) {
            mAdapter = adapter;
            mFooter = footer;
            // EasyRecyclerAdapter's add, addAll and clear each call notifyDataSetChanged, which
            // arrives here as onChanged and is passed on to the list.
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mAdapter.getItemCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // Example: with 5 rows, positions 0 to 4 take the inner adapter's types and position 5
            // is the footer.
            return position == mAdapter.getItemCount() ? TYPE_FOOTER : mAdapter.getItemViewType(position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) {
                // The holder only wraps the one footer view; nothing is bound into it later.
                return new RecyclerView.ViewHolder(mFooter) {
                };
            }
            return mAdapter.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The footer position is skipped here, because the load-more view sets its text
            // itself.
            if (position < mAdapter.getItemCount()) {
                mAdapter.onBindViewHolder(holder, position);
            }
        }
    }
}
