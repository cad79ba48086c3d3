/*
 * Shows a list of regions from RegionsDataSource and lets the user drill down level by level until
 * one is chosen. Intent extras supply the starting region, two selection-mode flags and the class
 * name of the activity to return to. A click either records the region as the app's current region
 * and navigates up, or opens the next level with the same flags and return class.
 */
package com.zenlevio.common.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.NavUtils;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.zenlevio.common.models.datasources.RegionsDataSource;
import com.zenlevio.common.models.entities.Region;
import com.zenlevio.common.ui.viewholder.RegionViewHolder;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

public class CityActivity extends BaseActivity implements EasyViewHolder.OnItemClickListener {

    @InjectView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private Region region;
    private String parentClazz;
    private boolean isProvinceCity;
    private boolean isSelectCity;
    private DataPresentation<List<Region>> mDataPresentation;
    private Data1Adapter<Region> mAdapter;
    private RegionsDataSource regionsDataSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);

        regionsDataSource = new RegionsDataSource();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).showLastDivider().build());

        // The presentation drives loading from the data source into the adapter; the adapter maps
        // Region items to RegionViewHolder rows and reports clicks to onItemClick.
        mDataPresentation = new SyncNormalDataPresentation<>(mRecyclerView);
        mDataPresentation.setDataSource(regionsDataSource);
        mAdapter = new Data1Adapter<>(this);
        mAdapter.setOnItemClickListener(this);
        mAdapter.bindViewHolder(Region.class, RegionViewHolder.class);
        mDataPresentation.setDataAdapter(mAdapter);

        region = Navigator.getRegion(getIntent());
        // Each extra is read only when present, so a missing one leaves its flag false or
        // parentClazz null.
        if (getIntent() != null && getIntent().hasExtra("extra_select_province")) {
            isProvinceCity = getIntent().getBooleanExtra("extra_select_province", false);
        }

        if (getIntent() != null && getIntent().hasExtra("extra_select_city")) {
            isSelectCity = getIntent().getBooleanExtra("extra_select_city", false);
        }

        if (getIntent() != null && getIntent().hasExtra("extra_parent_clazz")) {
            parentClazz = getIntent().getStringExtra("extra_parent_clazz");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including the first one after onCreate, so the list is refilled
        // when returning from a deeper level.
        mDataPresentation.refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mDataPresentation.onDestroy();
        mDataPresentation = null;
    }

    @Override
    public void onItemClick(int position, View view) {
        Region mRegion = mAdapter.getDataList().get(position);
        // In province mode the region is stored, the app goes up, then a new CityActivity opens
        // for it. Otherwise a city in city-select mode is stored and ends the flow, any other
        // non-area opens the next level, and an area is stored and ends it.
        if (isProvinceCity) {
            ((App) App.getInstance()).setCurrentRegion(mRegion);
            navigateUpTo();
            Navigator.startCityActivty(CityActivity.this, mRegion);
        } else if (!mRegion.isArea()) {
            if(mRegion.isCity() && isSelectCity){
                ((App) App.getInstance()).setCurrentRegion(mRegion);
                navigateUpTo();
            }else {
                Navigator.startRegion(this, mRegion, parentClazz, isProvinceCity,isSelectCity);
            }

        } else {
            ((App) App.getInstance()).setCurrentRegion(mRegion);
            navigateUpTo();
        }
    }

    private void navigateUpTo() {
        NavUtils.navigateUpFromSameTask(this);
    }


    @Nullable
    @Override
    public Intent getParentActivityIntent() {
        // navigateUpTo resolves its parent through here; a class name that cannot be loaded is
        // logged and falls back to the declared parent.
        if (!TextUtils.isEmpty(parentClazz)) {
            try {
                return new Intent(this, Class.forName(parentClazz));
            } catch (ClassNotFoundException ex) {
                ex.printStackTrace();
            }
        }
        return super.getParentActivityIntent();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // With a region in the intent, home just finishes to go back one level; with none,
            // control falls through into default and the superclass handles it.
            case android.R.id.home:
                if (region != null) {
                    finish();
                    return true;
                }
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
