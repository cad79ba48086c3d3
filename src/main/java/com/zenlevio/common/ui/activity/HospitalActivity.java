/*
 * Lists the hospitals of a region passed in the intent and records the one the user taps as the
 * app's current hospital. onCreate connects the RecyclerView to a SyncNormalDataPresentation fed
 * by a HospitalsDataSource for that region, with a Data1Adapter that renders each Hospital through
 * HospitalViewHolder. onResume refreshes the presentation and onDestroy releases it. A tap stores
 * the hospital on the App instance and navigates up, to the class named by the optional
 * extra_parent_clazz extra when it resolves. The menu action clears the current hospital and
 * finishes instead.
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
import com.zenlevio.common.models.datasources.HospitalsDataSource;
import com.zenlevio.common.models.entities.Hospital;
import com.zenlevio.common.models.entities.Region;
import com.zenlevio.common.ui.viewholder.HospitalViewHolder;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

/**
 * 医院选择列表
 */
public class HospitalActivity extends BaseActivity implements EasyViewHolder.OnItemClickListener {

    @InjectView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private HospitalsDataSource regionsDataSource;
    private DataPresentation<List<Hospital>> mDataPresentation;
    private Data1Adapter<Hospital> mAdapter;

    private Region region;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);

        // The data source is built once from the intent's region; nothing here changes the region
        // later.
        region = Navigator.getRegion(getIntent());
        regionsDataSource = new HospitalsDataSource(region);

        // use this setting to improve performance if you know that changes
        // in content do not change the layout size of the RecyclerView
        mRecyclerView.setHasFixedSize(true);

        // use a linear layout manager
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mRecyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(this)
                        .showLastDivider()
                        .build());

        // The presentation owns loading: it takes the data source and the adapter, and the adapter
        // learns which holder renders Hospital items before it is handed over.
        mDataPresentation = new SyncNormalDataPresentation<>(mRecyclerView);
        mDataPresentation.setDataSource(regionsDataSource);
        mAdapter = new Data1Adapter<>(this);
        mAdapter.setOnItemClickListener(this);
        mAdapter.bindViewHolder(Hospital.class, HospitalViewHolder.class);
        mDataPresentation.setDataAdapter(mAdapter);
        // The class name is optional; without the extra, parentClazz stays null and
        // getParentActivityIntent uses the default from super.
        if(getIntent()!=null && getIntent().hasExtra("extra_parent_clazz")) {
            parentClazz =  getIntent().getStringExtra("extra_parent_clazz");
        }

    }

    private String parentClazz;
    @Nullable
    @Override
    public Intent getParentActivityIntent() {
        // Builds the Up intent for the named class. If the name is null or empty, or Class.forName
        // cannot find it (the exception is only printed), it falls back to super.
        if(!TextUtils.isEmpty(parentClazz)) {
            try {
                return new Intent(this, Class.forName(parentClazz));
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }

        return super.getParentActivityIntent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume reloads the list each time the user returns to this screen,
        // not only on first start.
        mDataPresentation.refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mDataPresentation.onDestroy();
        // Set to null after its own onDestroy, so the finished activity no longer holds the
        // presentation.
        mDataPresentation = null;
    }

    private boolean flag = false;
    @Override
    public void onItemClick(int position, View view) {
        flag = true;
        // position indexes the adapter's current data list, so it must match the order in which
        // the presentation gave items to the adapter.
        Hospital hospital = mAdapter.getDataList().get(position);

        ((App)BaseApp.getInstance()).setCurrentHospital(hospital);
        // NavUtils gets its target from getParentActivityIntent above, so parentClazz decides
        // which screen is shown after the selection.
        NavUtils.navigateUpFromSameTask(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_unlimited, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed;
        switch (item.getItemId()) {
            case R.id.action_unlimited:
                Log.v("LCB", "取消点击");
                ((App)BaseApp.getInstance()).setCurrentHospital(null);
                Log.v("LCB", "取消点击："+((App)BaseApp.getInstance()).getCurrentHospital());
                HospitalActivity.this.finish();
                consumed = true;
                break;
            default:
                consumed = super.onOptionsItemSelected(item);
                break;
        }

        return consumed;
    }
}
