/*
 * Lists the hospitals of the region passed in the launching intent and lets the user pick one as
 * their hospital. onCreate feeds a HospitalsDataSource built from that region through a
 * SyncNormalDataPresentation into a Data1Adapter, which draws each Hospital with
 * HospitalViewHolder, and onResume refreshes the list. A click records the hospital on the App
 * singleton and, when its region id matches the passed region, sends it to the server through
 * UserService. On success the current user is rebuilt with the new region and hospital, stored
 * through AccountManager, and the screen navigates up.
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
import android.widget.Toast;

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
import com.zenlevio.common.models.datasources.HospitalsDataSource;
import com.zenlevio.common.models.entities.Entity;
import com.zenlevio.common.models.entities.Hospital;
import com.zenlevio.common.models.entities.Region;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.ui.viewholder.HospitalViewHolder;
import com.zenlevio.common.utilities.AccountManager;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class HospitalZActivity extends BaseActivity implements
        EasyViewHolder.OnItemClickListener {

    /**
     * Assigned directly by HospitalZActivity$$ViewInjector, which is why the field is not private.
     */
    @InjectView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private Data1Adapter<Hospital> mAdapter;

    /**
     * Holds the data source and the adapter together; onDestroy calls its own onDestroy and then
     * drops the reference.
     */
    private DataPresentation<List<Hospital>> mDataPresentation;

    /*
     * 所需对象
     */
    private Region region;
    User mUser;
    Hospital hospital;

    private String parentClazz;

    /*
     * 操作状态
     */
    private boolean flag = false;

    private HospitalsDataSource regionsDataSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        // A null region still reaches the data source, but onItemClick then skips the server
        // update.
        region = Navigator.getRegion(getIntent());
        regionsDataSource = new HospitalsDataSource(region);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .showLastDivider()
                .build());
        mDataPresentation = new SyncNormalDataPresentation<List<Hospital>>(mRecyclerView);
        mDataPresentation.setDataSource(regionsDataSource);
        mAdapter = new Data1Adapter<>(this);
        mAdapter.setOnItemClickListener(this);
        mAdapter.bindViewHolder(Hospital.class, HospitalViewHolder.class);
        mDataPresentation.setDataAdapter(mAdapter);

        // The extra carries a fully qualified activity class name for getParentActivityIntent;
        // without it parentClazz stays null.
        if (this.getIntent() != null && this.getIntent().hasExtra(
                "extra_parent_clazz")) {
            parentClazz = this.getIntent()
                    .getStringExtra("extra_parent_clazz");
        }
    }

    @Override
    @Nullable
    public Intent getParentActivityIntent() {
        // With a loadable class name, up navigation targets that class; a blank name, or one that
        // Class.forName cannot find, prints the stack trace and falls back to the default parent
        // from super.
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
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreate, so the list is
        // reloaded each time.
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
        flag = true;
        hospital = mAdapter.getDataList().get(position);
        ((App) App.getInstance()).setCurrentHospitalZ(hospital);

        // The update is sent only when both objects exist and the ids are equal by equals; for
        // example region id 12 with hospital region id 12 calls doHospital, while 12 with 13 only
        // keeps the selection.
        if (hospital != null && region != null ) {
            Log.v("LCB", "hos_region_id : " + hospital.getHosRegionId() + "f_regionid: " + region.getRegionId() );
            if(region.getRegionId().equals(hospital.getHosRegionId())) {
                doHospital();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_cancle, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Cancel clears the app's current hospital and closes without contacting the server.
            case R.id.action_cancle:
                ((App) BaseApp.getInstance()).setCurrentHospital(null);
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void doHospital() {
        mUser = AccountManager.getCurrentUser();
        UserService mUserService = ServiceUtils.getApiService().userService();
        // Sends the user's id and token with the hospital name, hospital id and region id; the
        // result arrives later in success or failure.
        mUserService.doUpdateHospitalNameInfo(mUser.userId, mUser.token, hospital.hosName, hospital.id, region.regionId, new Callback<Entity>() {
            @Override
            public void success(Entity entity, Response response) {
                Log.v("LCB", "医院修改成功");
                /*
                 * 更新本地用户信息
                 */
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
                user.hospitalId = hospital.id;
                user.hospitalName = hospital.hosName;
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
                AccountManager.store(user);
                // Storing comes first, so the stored user already holds the new hospital when the
                // parent screen opens; the target comes from getParentActivityIntent above.
                NavUtils.navigateUpFromSameTask(HospitalZActivity.this);
            }

            @Override
            public void failure(RetrofitError error) {
                // On failure nothing is stored and the screen stays open with a short toast.
                Log.e("LCB", "医院修改失败", error);
                Toast.makeText(HospitalZActivity.this, "医院修改失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
