/*
 * Base screen for a swipe-to-refresh list of E items with a total-money line. onCreate wires a
 * RecyclerView, an AsyncDataSwipeRefresh presentation, a Data1DataSource that loads through this
 * activity as its DataLoader, and a Data1Adapter. The adapter's row types come from an
 * order-header binding plus the subclass's bindViewHolders. The presentation refreshes on the
 * first resume only, because onPause clears mAutoRefresh, and it is torn down in onDestroy. Item
 * clicks do nothing until a subclass overrides the handlers.
 */
package com.zenlevio.common.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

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

public abstract class BaseAccountBillListActivity<E> extends BaseActivity implements DataLoader<E>, EasyViewHolder.OnItemClickListener, EasyViewHolder.OnItemLongClickListener {

    protected DataPresentation<List<E>> mDataPresentation;

    private Data1Adapter<E> adapter;
    protected boolean mAutoRefresh = true;

    @InjectView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @InjectView(R.id.total_money)
    TextView mTotalMoney;

    private Data1DataSource<E> mDataSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_bill);

        // Injection has to follow setContentView so the recycler view and total field exist; the
        // swipe layout has no injected field and is found by hand.
        ButterKnife.inject(this);
        final SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        new LinearLayoutManager(getApplicationContext());
        mRecyclerView.setHasFixedSize(true);

        // getLoadView and getLoadHeadView are overridable and run here, during onCreate, so an
        // override cannot depend on subclass fields set after super.onCreate.
        mDataPresentation = new AsyncDataSwipeRefresh<List<E>>(swipeRefreshLayout, getLoadView(),
                new DefaultLoadViewFactory.LoadMoreHelper(), getLoadHeadView());

        mDataSource = new Data1DataSource<>(this);
        mDataPresentation.setDataSource(mDataSource);

        adapter = new Data1Adapter<>(this);
        // The header binding is added before the subclass's own bindings, and bindViewHolders also
        // runs inside onCreate.
        addHeader();
        bindViewHolders(adapter);

        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);

        // The adapter is attached last, once its bindings and listeners are in place.
        mDataPresentation.setDataAdapter(adapter);
    }

    public ILoadViewFactory.ILoadView getLoadView() {
        return new DefaultLoadViewFactory.LoadViewHelper();
    }

    public ILoadViewFactory.ILoadHeadView getLoadHeadView() {
        return new DefaultLoadViewFactory.LoadHeadHelper();
    }

    public abstract void bindViewHolders(EasyRecyclerAdapter adapter);

    /**
     * The adapter's get casts unchecked: the position must hold an E, which a header row may not
     * be.
     */
    public E getItemData(int position) {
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
        // Trace: create then resume reloads; pause sets the flag false; the next resume skips the
        // reload unless a subclass sets it true again.
        if (mAutoRefresh) {
            Log.v("LCB", "刷新");
            mDataPresentation.refresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        ButterKnife.reset(this);

        // The presentation is destroyed and dropped, so nothing may call refresh or use
        // mDataPresentation after onDestroy.
        mDataPresentation.onDestroy();
        mDataPresentation = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mAutoRefresh = false;
    }

    public Data1Adapter<E> getAdapter() {
        return adapter;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public int getItemCount() {
        return adapter.getItemCount();
    }

    /**
     * Runs before bindViewHolders; overriding it changes or removes the header row type.
     */
    public void addHeader() {
        adapter.bindViewHolder(OrderHeader.class, OrderHeaderViewHolder.class);
    }
}
