/*
 * Sets up a swipe-to-refresh list for a single search result of type E. onCreate inflates the
 * recycler layout, injects mRecyclerView, gives it a vertical LinearLayoutManager and builds an
 * AsyncDataSwipeRefresh on the swipe layout. It also creates a Data1Adapter whose holders
 * subclasses register in bindViewHolders and whose item clicks come back to this activity.
 * onResume refreshes the presentation while mAutoRefresh is true, and onDestroy unbinds the views
 * and destroys the presentation.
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
import com.zenlevio.common.datasources.DataLoaderNotList;

public abstract class BaseSearchActivity<E> extends BaseActivity implements DataLoaderNotList<E>,
        EasyViewHolder.OnItemClickListener, EasyViewHolder.OnItemLongClickListener {

    @InjectView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Typed on E itself rather than a list, matching the DataLoaderNotList interface this activity
     * implements.
     */
    protected DataPresentation<E> mDataPresentation;
    private Data1Adapter<E> adapter;
    /**
     * No method in this class clears the flag, so unless a subclass does, every resume refreshes.
     */
    protected boolean mAutoRefresh = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler);
        ButterKnife.inject(this);

        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        mRecyclerView.setHasFixedSize(true);

        // Unlike the record list base, only the swipe layout is passed in, with no load-view
        // helpers.
        mDataPresentation = new AsyncDataSwipeRefresh<>(swipeRefreshLayout);

        adapter = new Data1Adapter<E>(this);
        // Subclass holders are registered before the click listeners are attached.
        bindViewHolders(adapter);

        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
    }

    /**
     * The adapter item at position, cast unchecked to E by the adapter's get.
     */
    public E getItemData(int position) {
        return adapter.get(position);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mAutoRefresh) {
            mDataPresentation.refresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
        mDataPresentation.onDestroy();
        // After this, mDataPresentation is null and must not be used.
        mDataPresentation = null;
    }

    @Override
    public void onItemClick(int position, View view) {

    }

    @Override
    public boolean onLongItemClicked(int position, View view) {
        return false;
    }

    public RecyclerView getRecyclerView(){
        return mRecyclerView;
    }

    public abstract void bindViewHolders(EasyRecyclerAdapter adapter);
}
