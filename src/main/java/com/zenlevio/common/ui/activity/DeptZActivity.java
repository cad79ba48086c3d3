/*
 * Lists one level of departments so the user can set their own department, and saves the choice to
 * the server. Setup, refresh and up navigation follow the same pattern as DeptActivity: a
 * SyncNormalDataPresentation over a DeptsDataSource and an adapter. Tapping a department that is
 * not secondary opens another instance of this screen one level down. Tapping a secondary one
 * records it on the app as the current Z department, then doDepartment sends it with the user's id
 * and token. On success it stores an updated user and navigates up. The cancel menu action clears
 * the Z department and finishes.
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
import com.zenlevio.common.models.datasources.DeptsDataSource;
import com.zenlevio.common.models.entities.Department;
import com.zenlevio.common.models.entities.Entity;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.ui.viewholder.DeptViewHolder;
import com.zenlevio.common.utilities.AccountManager;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class DeptZActivity extends BaseActivity implements EasyViewHolder.OnItemClickListener {


    @InjectView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private DataPresentation<List<Department>> mDataPresentation;

    private DeptsDataSource deptsDataSource;
    private Data1Adapter<Department> mAdapter;

    private String parentClazz;
    private Department department;
    private Boolean isSecondary;
    /**
     * doDepartment assigns this at the start of each call, and the success callback reads it
     * again. A second call made before the first response arrives therefore changes which user the
     * first callback copies.
     */
    User mUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before mRecyclerView is configured on the following lines.
        setContentView(R.layout.activity_address);
        deptsDataSource = new DeptsDataSource();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).showLastDivider().build());

        // This presentation is the object that onResume refreshes and onDestroy releases.
        mDataPresentation = new SyncNormalDataPresentation<>(mRecyclerView);
        mDataPresentation.setDataSource(deptsDataSource);

        mAdapter = new Data1Adapter<Department>(this);
        mAdapter.setOnItemClickListener(this);
        mAdapter.bindViewHolder(Department.class, DeptViewHolder.class);
        mDataPresentation.setDataAdapter(mAdapter);

        // The incoming department sets which level the data source lists. It reaches the data
        // source before the first refresh in onResume.
        department = Navigator.getDept(getIntent());
        Log.v("LCB", "dept:" + department) ;
        deptsDataSource.setDepartment(department);

        // Without this extra, parentClazz stays null and up navigation uses the default parent.
        if (null != getIntent() && getIntent().hasExtra("extra_parent_clazz")) {
            parentClazz = getIntent().getStringExtra("extra_parent_clazz");
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Deeper levels do not finish this screen, so coming back to it runs this refresh again.
        mDataPresentation.refresh();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping the reference after onDestroy releases the presentation along with the recycler
        // view it holds.
        mDataPresentation.onDestroy();
        mDataPresentation = null;
    }

    @Override
    public void onItemClick(int position, View view) {
        // Kept in the field because doDepartment reads it from there. The callback uses the value
        // captured when the request was sent.
        department = mAdapter.getDataList().get(position);
        Log.v("LCB", "dept:" + department.isSecondary()) ;
        // Unlike DeptActivity, opening a deeper level does not leave this screen, so it stays
        // on the back stack.
        if (!department.isSecondary()) {
            Navigator.startDeptZ(this, parentClazz, department);
        } else {
            ((App) App.getInstance()).setCurrentDepartmentZ(department);
            doDepartment();


        }
    }

    private void navigateUpTo() {
        // NavUtils starts the parent intent with clear-top and finishes this activity. That also
        // removes the stacked instances of this screen above the parent.
        NavUtils.navigateUpFromSameTask(this);
    }

    @Nullable
    @Override
    public Intent getParentActivityIntent() {
        // Class.forName needs a fully qualified name. On ClassNotFoundException the trace is
        // printed and the default parent is returned.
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
        // The cancel menu supplies action_cancle, which is handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_cancle, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            // Cancel clears the Z department rather than choosing one and closes only this
            // instance, unlike the up navigation after a successful save.
            case R.id.action_cancle:
                Log.v("LCB", "取消点击");
                ((App) BaseApp.getInstance()).setCurrentDepartmentZ(null);
                Log.v("LCB", "取消点击：" + ((App) BaseApp.getInstance()).getCurrentDepartment());
                finish();
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    // Sends the chosen department to the server, then stores a copy of the user with it.
    private void doDepartment() {
        // There must be a current user here, because its userId and token are read without a
        // check.
        mUser = AccountManager.getCurrentUser();
        // It is final so that the anonymous callback can refer to it.
        final Department picked = department;
        UserService mUserService = ServiceUtils.getApiService().userService();
        // The server gets the department's name and id along with the user's id and token. Its
        // answer comes back through the callback below.
        mUserService.doUpdateDepartmentInfo(mUser.userId, mUser.token, picked.departmentName, picked.deptId, new retrofit.Callback<Entity>() {
            @Override
            public void success(Entity entity, Response response) {
                Log.v("LCB", "科室修改成功");
                // A new User is filled field by field from mUser, and only departmentId and
                // departmentName come from picked. Any User field not copied here keeps its
                // default value in the stored copy.
                User updatedUser = new User();
                updatedUser.userId = mUser.userId;
                updatedUser.token = mUser.token;
                updatedUser.password = mUser.password;
                updatedUser.userName = mUser.userName;
                updatedUser.accessToken = mUser.accessToken;
                updatedUser.recommend = mUser.recommend;
                updatedUser.appId = mUser.appId;
                updatedUser.sex = mUser.sex;
                updatedUser.birthday = mUser.birthday;
                updatedUser.telephone = mUser.telephone;
                updatedUser.baseRegionName = mUser.baseRegionName;
                updatedUser.baseRegionId = mUser.baseRegionId;
                updatedUser.hospitalId = mUser.hospitalId;
                updatedUser.hospitalName = mUser.hospitalName;
                updatedUser.departmentId = picked.deptId;
                updatedUser.departmentName = picked.departmentName;
                updatedUser.occupationId = mUser.occupationId;
                updatedUser.occupationName = mUser.occupationName;
                updatedUser.photoId = mUser.photoId;
                updatedUser.photoPath = mUser.photoPath;
                updatedUser.address = mUser.address;
                updatedUser.idCard = mUser.idCard;
                updatedUser.comLink = mUser.comLink;
                updatedUser.qualification = mUser.qualification;
                // The updated copy is stored before navigating up, so it is saved by the time this
                // screen is left.
                AccountManager.store(updatedUser);
                navigateUpTo();
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });

    }
}
