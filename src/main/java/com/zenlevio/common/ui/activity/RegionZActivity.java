/*
 * Lists the child regions of the region passed in the launching intent and stores the one the user
 * picks through setCurrentRegionZ on the App instance. onCreate connects a RegionsDataSource and a
 * Data1Adapter to the RecyclerView through a SyncNormalDataPresentation, and onResume reloads it.
 * A tap either accepts the region and navigates up, or opens another level through
 * Navigator.startRegionZ with the same flags and parent class. The tapped region is kept in the
 * region field. doBase sends that region to the user service and, on success, writes it into the
 * stored account before navigating up.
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
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.UserService;
import com.zenlevio.common.models.datasources.RegionsDataSource;
import com.zenlevio.common.models.entities.Entity;
import com.zenlevio.common.models.entities.Region;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.ui.viewholder.RegionViewHolder;
import com.zenlevio.common.utilities.AccountManager;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class RegionZActivity extends BaseActivity implements EasyViewHolder.OnItemClickListener {
    @InjectView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Account read by doBase; its values are copied into the rebuilt User on success.
     */
    User mUser;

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
        // Overwrites the field that held the intent's region, so after a tap both the home check
        // and doBase see the tapped region. Example: with isSelectCity true, tapping a province
        // opens the next level, a city there is stored, and an area is stored at any level.
        region = mAdapter.getDataList().get(position);
        if (this.isProvinceCity) {
            Log.v("LCB", "City:" + region.localName + "~~~~~~~" + region.isCity() + "provicen:" + region.isProvince() + "isArea:" + region.isArea());
            ((App) App.getInstance()).setCurrentRegionZ(region);

            navigateUpTo();
        } else {
            // A region that is not an area opens another level, unless it is a city and cities may
            // be picked.
            if (!region.isArea()) {
                if (region.isCity() && this.isSelectCity) {
                    ((App) App.getInstance()).setCurrentRegionZ(region);

                    navigateUpTo();
                } else {
                    Navigator.startRegionZ(this, region, this.parentClazz, this.isProvinceCity, this.isSelectCity);
                }
            } else {
                ((App) App.getInstance()).setCurrentRegionZ(region);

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
        getMenuInflater().inflate(R.menu.menu_cancle, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Clears the current Z region and closes the screen without navigating up.
            case R.id.action_cancle:
                Log.v("LCB","取消点击");
                ((App) BaseApp.getInstance()).setCurrentRegionZ(null);
                Log.v("LCB","取消点击："+((App) BaseApp.getInstance()).getCurrentRegion());
                finish();
                return true;
            case android.R.id.home:
                // True after any tap, or when the intent carried a region; otherwise home goes to
                // the superclass.
                if (region != null) {
                    finish();
                    return true;
                }
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    private void doBase() {
        // Needs a non-null region and a current user, because both are dereferenced before the
        // request is sent.
        UserService mUserService = ServiceUtils.getApiService().userService();
        mUser = AccountManager.getCurrentUser();
        // Sends the account's userId and token with the chosen regionId; the callback reads region
        // again when the reply arrives.
        mUserService.doUpdateBaseRegionIdInfo(mUser.userId, mUser.token, region.regionId, new Callback<Entity>() {
            @Override
            public void success(Entity data, Response response) {

                Log.v("LCB", "城市修改成功");
                // Builds a fresh User from the stored one, replacing only the base region; any
                // field not copied keeps what new User() gives it.
                User user = new User();
                user.userId = mUser.userId;
                user.token = mUser.token;
                user.password = mUser.password;
                user.userName = mUser.userName;
                user.accessToken = mUser.accessToken;
                user.recommend = mUser.recommend;
                user.appId = mUser.appId;

                user.sex = mUser.sex;
                user.birthday = mUser.birthday;
                user.telephone = mUser.telephone;

                user.baseRegionId = region.regionId;
                user.baseRegionName = region.localName;

                user.hospitalId = mUser.hospitalId;
                user.hospitalName = mUser.hospitalName;

                user.departmentId = mUser.departmentId;
                user.departmentName = mUser.departmentName;

                user.occupationId = mUser.occupationId;
                user.occupationName = mUser.occupationName;

                user.photoId = mUser.photoId;
                user.photoPath = mUser.photoPath;

                user.address = mUser.address;
                user.idCard = mUser.idCard;
                user.comLink = mUser.comLink;
                user.qualification = mUser.qualification;


                // Stores the rebuilt account through AccountManager before leaving the screen.
                AccountManager.store(user);

                Log.v("LCB", "region.regionId:" + region.regionId);
                navigateUpTo();
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });
    }
}
