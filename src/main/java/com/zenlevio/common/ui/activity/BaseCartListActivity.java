/*
 * Base screen for a swipe-to-refresh list of E items on the activity_recharge_from layout.
 * onCreate binds the recycler view and builds an AsyncDataSwipeRefresh on the swipe layout alone.
 * It then gives that a Data1DataSource which loads through this activity, and attaches a
 * Data1Adapter whose row types come only from bindViewHolders. Nothing here clears mAutoRefresh,
 * so every resume reloads unless a subclass sets it false.
 */
package com.zenlevio.common.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralmebex.data.presentation.AsyncDataSwipeRefresh;
import com.ralmebex.data.presentation.DataPresentation;
import com.ralmebex.data.presentation.adapters.Data1Adapter;
import com.ralmebex.data.presentation.adapters.EasyRecyclerAdapter;
import com.ralmebex.data.presentation.adapters.EasyViewHolder;
import com.zenlevio.common.R;
import com.zenlevio.common.datasources.Data1DataSource;
import com.zenlevio.common.datasources.DataLoader;

import java.util.List;

public abstract class BaseCartListActivity<E> extends BaseActivity implements DataLoader<E>, EasyViewHolder.OnItemClickListener, EasyViewHolder.OnItemLongClickListener {

    protected DataPresentation<List<E>> mDataPresentation;

    private Data1Adapter<E> adapter;
    protected boolean mAutoRefresh = true;

    @InjectView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_from);

        // Injection must come after setContentView so recyclerView is present; a missing or
        // wrongly typed view makes it throw.
        ButterKnife.inject(this);
        final SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mRecyclerView.setHasFixedSize(true);

        mDataPresentation = new AsyncDataSwipeRefresh<List<E>>(swipeRefreshLayout);

        mDataPresentation.setDataSource(new Data1DataSource<>(this));

        adapter = new Data1Adapter<>(this);
        // This runs inside onCreate, before any subclass code that follows super.onCreate.
        bindViewHolders(adapter);

        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);

        mDataPresentation.setDataAdapter(adapter);
    }

    public abstract void bindViewHolders(EasyRecyclerAdapter adapter);

    public E getItemData(int position) {
        // The adapter's get casts unchecked: the position must hold an E.
        return adapter.get(position);
    }

    @Override
    public void onItemClick(int position, View view) {

    }

    @Override
    public boolean onLongItemClicked(int position, View view) {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mAutoRefresh) {
            // With mAutoRefresh left true, this reloads on first show and on every return to the
            // screen.
            mDataPresentation.refresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        ButterKnife.reset(this);

        // After this mDataPresentation is null, so it must not be used once the activity is
        // destroyed.
        mDataPresentation.onDestroy();
        mDataPresentation = null;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

}
