/*
 * Shows a RecyclerView list of E with swipe-to-refresh, and leaves it to subclasses to register
 * view holders and to act as the DataLoader<E> that supplies items. onViewCreated wires the
 * injected views, a Data1DataSource built on this fragment and the adapter into an
 * AsyncDataSwipeRefresh presentation. That presentation then drives loading. Each onResume asks it
 * to refresh, and onDestroy releases it.
 */
package com.zenlevio.common.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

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

import java.util.List;

/**
 * 基础的列表界面fragment
 */

public abstract class BaseListFragment<E>
        extends BaseFragment
        implements DataLoader<E>, EasyViewHolder.OnItemClickListener, EasyViewHolder.OnItemLongClickListener {

    private Data1Adapter<E> adapter;
    private Data1DataSource<E> dataSource;
    /**
     * Null before onViewCreated and again after onDestroy, so subclasses may only use it between
     * those two points.
     */
    protected DataPresentation<List<E>> mDataPresentation;

    @InjectView(R.id.empty_frame)
    FrameLayout mFrameempty;


    @InjectView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @InjectView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    boolean mDataHasLoaded;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is made here, ahead of onViewCreated, so bindViewHolders can register holder
        // types on it and getItemData works as soon as the fragment is created.
        adapter = new Data1Adapter<>(getActivity());
        bindViewHolders(adapter);
    }

    /**
     * Any replacement layout must still contain the empty_frame, recyclerView and
     * swipeRefreshLayout ids, because all three are bound as required views.
     */
    protected int getFragmentLayout() {
        return R.layout.activity_recycler;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Fixed size tells RecyclerView that item changes do not alter its own size, so it can
        // skip relaying itself out.
        mRecyclerView.setHasFixedSize(true);

        // The load view comes from getLoadView, which subclasses may override. Load-more and the
        // head view use the default helpers.
        mDataPresentation = new AsyncDataSwipeRefresh<>(
                swipeRefreshLayout,
                getLoadView(),
                new DefaultLoadViewFactory.LoadMoreHelper(),
                new DefaultLoadViewFactory().createLoadHeadView());
        // Receives this fragment, which is the DataLoader<E> the subclass implements, so loads are
        // answered by the subclass.
        dataSource = new Data1DataSource<E>(this);
        mDataPresentation.setDataSource(dataSource);
        // Clicks and long clicks go to onItemClick and onLongItemClicked below, which do nothing
        // unless overridden.
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
        mDataPresentation.setDataAdapter(adapter);
    }

    public ILoadViewFactory.ILoadView getLoadView() {
        return new DefaultLoadViewFactory.LoadViewHelper();
    }

    public abstract void bindViewHolders(EasyRecyclerAdapter adapter);

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume, not only the first. onViewCreated runs before onResume, so
        // the presentation exists by now.
        mDataPresentation.refresh();
    }

    /**
     * Reads straight from the adapter, so position must be within the adapter's current items.
     */
    public E getItemData(int position) {
        return adapter.get(position);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mDataPresentation.onDestroy();
        // Dropping the reference after its own onDestroy keeps the fragment from holding the
        // released presentation.
        mDataPresentation = null;
    }

    @Override
    public void onItemClick(int position, View v) {

    }

    @Override
    public boolean onLongItemClicked(int position, View v) {
        // Returning false reports the long click as not handled.
        return false;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public FrameLayout getFrameLayout() {
        return mFrameempty;
    }

    public Data1Adapter<E> getAdapter() {
        return this.adapter;
    }


}
