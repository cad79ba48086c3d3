/*
 * Lists addresses one level at a time and lets the user drill into them. onCreate connects the
 * RecyclerView to a SyncNormalDataPresentation, which takes its rows from AddressData through a
 * Data1Adapter, and gives AddressData the parent address from the intent. onResume refreshes the
 * presentation, so the list reloads each time the screen is shown, and onDestroy releases it. A
 * tapped address is stored on App and then either opened as a further level or, if it is an area,
 * ends the drill-down by navigating up.
 */
package com.zenlevio.common.ui.activity;

import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import butterknife.InjectView;

import com.ralmebex.data.presentation.DataPresentation;
import com.ralmebex.data.presentation.SyncNormalDataPresentation;
import com.ralmebex.data.presentation.adapters.Data1Adapter;
import com.ralmebex.data.presentation.adapters.EasyViewHolder;
import com.zenlevio.common.App;
import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.address.Address;
import com.zenlevio.common.datasources.AddressData;
import com.zenlevio.common.ui.viewholder.AddressViewHolder;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class AddressActivity extends BaseActivity implements EasyViewHolder.OnItemClickListener {
    @InjectView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private Data1Adapter<Address> mAdapter;
    private AddressData mAddressData;
    private DataPresentation<List<Address>> mDataPresentation;

    /**
     * Parent address passed in the intent. It is null on the first level, and that also changes
     * what the home button does.
     */
    private Address mAddress;

    private final List<String> mData = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);

        mAddressData = new AddressData();

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // showLastDivider also draws a divider below the final row.
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).showLastDivider().build());

        mDataPresentation = new SyncNormalDataPresentation<List<Address>>(mRecyclerView);
        mDataPresentation.setDataSource(mAddressData);

        mAdapter = new Data1Adapter<Address>(this);
        mAdapter.setOnItemClickListener(this);
        // Rows of type Address are rendered by AddressViewHolder. This mapping and the click
        // listener are set before the adapter is attached to the presentation.
        mAdapter.bindViewHolder(Address.class, AddressViewHolder.class);

        mDataPresentation.setDataAdapter(mAdapter);

        mAddress = Navigator.getAddress(getIntent());
        if (mAddress != null) {
            mData.add(mAddress.name);
        }

        // AddressData receives the parent address even when it is null, which is the case on the
        // first level.
        mAddressData.setAddress(mAddress);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mDataPresentation.refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mDataPresentation.onDestroy();
        // Dropped after its own onDestroy so this activity no longer refers to the presentation.
        mDataPresentation = null;
    }

    /**
     * Looks up the tapped row in the adapter's current list and records it on App. A non-area
     * address becomes App's current address and is passed, with its name, to
     * Navigator.startAddress. An area returns to the parent activity declared for this screen.
     */
    @Override
    public void onItemClick(int position, View itemView) {
        Address address = mAdapter.getDataList().get(position);
        ((App) App.getInstance()).setAddressDetail(address);

        Log.v("LCB", "address:" + ((App) App.getInstance()).getAddressDetail().size());

        if (!address.isArea()) {
            ((App) App.getInstance()).setCurrentAddress(address);
            Navigator.startAddress(this, address, address.name);
        } else {
            NavUtils.navigateUpFromSameTask(this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            // On a nested level, home simply finishes this screen and steps back one level. On the
            // first level, the default handling applies.
            case android.R.id.home: {
                if (mAddress != null) {
                    finish();
                } else {
                    handled = super.onOptionsItemSelected(item);
                }
            }
            break;
            default: {
                handled = super.onOptionsItemSelected(item);
            }
            break;
        }
        return handled;
    }
}
