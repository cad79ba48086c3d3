/*
 * Hosts a swipe-to-refresh record list. onCreate inflates the layout, injects mRecyclerView and
 * gives it a vertical LinearLayoutManager. It then builds an AsyncDataSwipeRefresh around the
 * swipe layout and a Data1DataSource built on this activity, which implements DataLoader. Next it
 * creates a Data1Adapter: the OrderHeader holder goes on first, then the subclass's holders, then
 * the click listeners, and finally the adapter is handed to the presentation. onResume refreshes
 * while mAutoRefresh holds, and onPause clears that flag. onDestroy unbinds the views and destroys
 * the presentation.
 */
package com.zenlevio.common.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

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

public abstract class BasePresentRecordListActivity<E> extends BaseActivity implements DataLoader<E>,
        EasyViewHolder.OnItemClickListener, EasyViewHolder.OnItemLongClickListener {

    /**
     * The view injector assigns this field directly, so it must stay non-private. It is null
     * before ButterKnife.inject and after reset.
     */
    @InjectView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    protected DataPresentation<List<E>> mDataPresentation;
    private Data1DataSource<E> mDataSource;
    private Data1Adapter<E> adapter;
    /**
     * True from construction until the first onPause. Unless a subclass sets it back, only the
     * resume right after creation triggers a refresh.
     */
    protected boolean mAutoRefresh = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_present_record);
        // Injection must follow setContentView, because the required recyclerView is looked up in
        // the inflated content.
        ButterKnife.inject(this);

        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());

        mRecyclerView.setHasFixedSize(true);

        // The load and header views come from getLoadView and getLoadHeadView, which subclasses
        // may override to swap them.
        mDataPresentation = new AsyncDataSwipeRefresh<>(swipeRefreshLayout, getLoadView(), new DefaultLoadViewFactory.LoadMoreHelper(), getLoadHeadView());
        mDataSource = new Data1DataSource<>(this);
        mDataPresentation.setDataSource(mDataSource);

        adapter = new Data1Adapter<E>(this);
        // The OrderHeader holder is registered before the subclass's own holders. Override
        // addHeader to drop or change it.
        addHeader();
        bindViewHolders(adapter);

        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);

        // The adapter is attached only after its holders and click listeners are in place.
        mDataPresentation.setDataAdapter(adapter);
    }

    public ILoadViewFactory.ILoadView getLoadView() {
        return new DefaultLoadViewFactory.LoadViewHelper();
    }

    public ILoadViewFactory.ILoadHeadView getLoadHeadView() {
        return new DefaultLoadViewFactory.LoadHeadHelper();
    }

    /**
     * The adapter's get casts unchecked: whatever it holds at position is returned typed as E.
     */
    public E getItemData(int position) {
        return adapter.get(position);
    }

    public int getItemCount(){
       return adapter.getItemCount();
    };

    @Override
    protected void onResume() {
        super.onResume();
        if (mAutoRefresh) {
            Log.v("LCB","刷新");
            mDataPresentation.refresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
        mDataPresentation.onDestroy();
        // The presentation is destroyed after the views are unbound, then dropped; nothing may use
        // mDataPresentation after this.
        mDataPresentation = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the flag here is what stops later onResume calls from refreshing.
        mAutoRefresh = false;
    }

    @Override
    public void onItemClick(int position, View view) {

    }

    @Override
    public boolean onLongItemClicked(int position, View view) {
        return false;
    }

    public Data1Adapter<E> getAdapter() {
        return adapter;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /**
     * Maps OrderHeader items to OrderHeaderViewHolder. onCreate calls it once, before
     * bindViewHolders.
     */
    public void addHeader() {
        adapter.bindViewHolder(OrderHeader.class, OrderHeaderViewHolder.class);
    }

    /**
     * Subclasses register their item types and view holders on the adapter here. It is called once
     * from onCreate, before the click listeners are set and before the adapter is attached to the
     * presentation.
     */
    public abstract void bindViewHolders(EasyRecyclerAdapter adapter);
}
