/*
 * Base screen for a swipe-to-refresh list. onCreate inflates the recycler layout, injects its
 * views, and builds a data presentation from the swipe layout, the load views and a data source
 * that loads through this activity. The adapter gets the order header view holder first, then the
 * subclass's own holders, then the click listeners, and only then goes to the presentation. Data
 * reloads on resume until the first pause clears mAutoRefresh, so later returns to the screen keep
 * the list already shown.
 */
package com.zenlevio.common.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralmebex.data.presentation.AsyncDataSwipeRefresh;
import com.ralmebex.data.presentation.DataPresentation;
import com.ralmebex.data.presentation.adapters.Data1Adapter;
import com.ralmebex.data.presentation.adapters.EasyRecyclerAdapter;
import com.ralmebex.data.presentation.adapters.EasyViewHolder;
import com.ralmebex.data.presentation.interfaces.ILoadViewFactory;
import com.ralmebex.data.presentation.interfaces.impl.DefaultLoadViewFactory;
import com.zenlevio.common.R;
import com.zenlevio.common.datasources.Data1DataSource;
import com.zenlevio.common.datasources.DataLoader;
import com.zenlevio.common.models.entities.OrderHeader;
import com.zenlevio.common.ui.viewholder.OrderHeaderViewHolder;

import java.util.List;

public abstract class BaseListActivity<E> extends BaseActivity
        implements DataLoader<E>, EasyViewHolder.OnItemClickListener, EasyViewHolder.OnItemLongClickListener {

    @InjectView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @InjectView(R.id.empty_frame)
    FrameLayout mFrameempty;

    protected boolean mAutoRefresh = true;
    private Data1Adapter<E> adapter;
    protected DataPresentation<List<E>> mDataPresentation;
    protected Data1DataSource<E> mDataSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_recycler);
        // Injection must come after setContentView, because the required views are looked up in
        // the content just set.
        ButterKnife.inject(this);

        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        mRecyclerView.setHasFixedSize(true);

        // The load view and head view come from overridable getters, so subclasses can swap the
        // loading and header indicators and keep the load-more helper.
        mDataPresentation = new AsyncDataSwipeRefresh<List<E>>(swipeRefreshLayout,
                getLoadView(),
                new DefaultLoadViewFactory.LoadMoreHelper(),
                getLoadHeadView());
        mDataSource = new Data1DataSource<E>(this);
        mDataPresentation.setDataSource(mDataSource);
        adapter = new Data1Adapter<E>(this);
        // addHeader runs before bindViewHolders; overriding it changes the order header binding or
        // drops it.
        addHeader();
        bindViewHolders(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
        mDataPresentation.setDataAdapter(adapter);
    }

    /**
     * Called from onCreate while the presentation is built, so subclass fields assigned after
     * super.onCreate in the subclass are not set yet.
     */
    public ILoadViewFactory.ILoadView getLoadView() {
        return new DefaultLoadViewFactory.LoadViewHelper();
    }

    public ILoadViewFactory.ILoadHeadView getLoadHeadView() {
        return new DefaultLoadViewFactory.LoadHeadHelper();
    }

    public abstract void bindViewHolders(EasyRecyclerAdapter adapter);

    public E getItemData(int position) {
        // Reads straight from the adapter, so the position is an adapter position.
        return adapter.get(position);
    }

    public int getItemCount() {
        // Counts what the adapter holds now, which can be zero before the first load completes.
        return adapter.getItemCount();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // True only until the first onPause, so this refresh fires on the first resume after
        // creation and not on later ones.
        if (mAutoRefresh) {
            Log.v("LCB", "刷新");
            mDataPresentation.refresh();
        }
    }

    @Override
    public void onItemClick(int position, View view) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this, mDataPresentation is null, so no refresh may follow.
        ButterKnife.reset(this);
        mDataPresentation.onDestroy();
        mDataPresentation = null;
    }

    @Override
    public boolean onLongItemClicked(int position, View view) {
        return false;
    }

    public Data1Adapter<E> getAdapter() {
        return adapter;
    }

    public FrameLayout getFrameLayout() {
        return mFrameempty;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void addHeader() {
        // Maps OrderHeader items to OrderHeaderViewHolder in the adapter; subclasses override this
        // to bind a different header or none.
        adapter.bindViewHolder(OrderHeader.class, OrderHeaderViewHolder.class);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the flag stops later resumes from refreshing; a subclass that wants a reload on
        // return must set it again.
        mAutoRefresh = false;
    }
}
