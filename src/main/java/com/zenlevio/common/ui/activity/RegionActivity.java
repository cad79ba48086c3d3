/*
 * Lists the child regions of the region passed in the launching intent and stores the one the user
 * picks as the App's current region. onCreate connects a RegionsDataSource and a Data1Adapter to
 * the RecyclerView through a SyncNormalDataPresentation, and onResume reloads it. A tap either
 * accepts the region and navigates up, or opens another level of this screen with the same flags
 * and parent class. Because of this, a pick made several levels deep still returns to the screen
 * named by parentClazz. The menu action clears the current region instead.
 */
package com.zenlevio.common.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.NavUtils;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.InjectView;

import com.ralmebex.data.presentation.DataPresentation;
import com.ralmebex.data.presentation.SyncNormalDataPresentation;
import com.ralmebex.data.presentation.adapters.Data1Adapter;
import com.ralmebex.data.presentation.adapters.EasyViewHolder;
import com.zenlevio.common.App;
import com.zenlevio.common.BaseApp;
import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.models.datasources.RegionsDataSource;
import com.zenlevio.common.models.entities.Region;
import com.zenlevio.common.ui.viewholder.RegionViewHolder;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

public class RegionActivity extends BaseActivity implements EasyViewHolder.OnItemClickListener {
    @InjectView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private RegionsDataSource regionsDataSource;
    private DataPresentation<List<Region>> mDataPresentation;

    private Region region;
    private Data1Adapter<Region> mAdapter;

    /**
     * When true, any tapped region is accepted, whatever its level.
     */
    private boolean isProvinceCity;
    /**
     * When true, a tapped city is accepted instead of opening the next level.
     */
    private boolean isSelectCity;

    /**
     * Class name of the screen to return to on navigating up; stays null when the intent lacks it.
     */
    private String parentClazz;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_address);

        regionsDataSource = new RegionsDataSource();

        // mRecyclerView must already be bound by the view injector at this point, or it is still
        // null.
        mRecyclerView.setHasFixedSize(true);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).showLastDivider().build());

        mDataPresentation = new SyncNormalDataPresentation<>(mRecyclerView);

        mDataPresentation.setDataSource(regionsDataSource);

        mAdapter = new Data1Adapter<>(this);
        mAdapter.setOnItemClickListener(this);
        mAdapter.bindViewHolder(Region.class, RegionViewHolder.class);
        mDataPresentation.setDataAdapter(mAdapter);

        // May be null; the home case in onOptionsItemSelected checks for that.
        region = Navigator.getRegion(getIntent());

        regionsDataSource.setRegion(region);

        // Each extra is read only when present, so a missing one leaves the field at false or
        // null.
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
        // Runs on every resume, including the first one right after onCreate.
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
        // This local shadows the field, so the field keeps the intent's region. Example: with
        // isSelectCity true and isProvinceCity false, tapping a province opens the next level, and
        // tapping a city there stores it and navigates up; an area is stored at any level.
        final Region region = mAdapter.getDataList().get(position);
        if (this.isProvinceCity) {
            Log.v("LCB", "City:" + region.localName + "~~~~~~~" + region.isCity() + "provicen:" + region.isProvince() + "isArea:" + region.isArea());
            ((App) App.getInstance()).setCurrentRegion(region);

            navigateUpTo();
        } else {
            // A region that is not an area opens another level, unless it is a city and cities may
            // be picked.
            if (!region.isArea()) {
                if (region.isCity() && this.isSelectCity) {
                    ((App) App.getInstance()).setCurrentRegion(region);

                    navigateUpTo();
                } else {
                    Navigator.startRegion(this, region, this.parentClazz, this.isProvinceCity, this.isSelectCity);
                }
            } else {
                ((App) App.getInstance()).setCurrentRegion(region);

                navigateUpTo();
            }
        }
    }

    private void navigateUpTo() {
        // NavUtils resolves the target through getParentActivityIntent below.
        NavUtils.navigateUpFromSameTask(this);
    }

    @Override
    @Nullable
    public Intent getParentActivityIntent() {
        // An unknown class name is printed and falls back to the default parent.
        if (!TextUtils.isEmpty(parentClazz)) {
            try {
                return new Intent(this, Class.forName(parentClazz));
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        return super.getParentActivityIntent();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_unlimited, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Leaves no region selected and closes the screen without navigating up.
            case R.id.action_unlimited:
                Log.v("LCB","取消点击");
                    ((App) BaseApp.getInstance()).setCurrentRegion(null);
                Log.v("LCB","取消点击："+((App) BaseApp.getInstance()).getCurrentRegion());
                finish();
                return true;
            case android.R.id.home:
                // Without an intent region, home falls through to the superclass handling.
                if (region != null) {
                    finish();
                    return true;
                }
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
