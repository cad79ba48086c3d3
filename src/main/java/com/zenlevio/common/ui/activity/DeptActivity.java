/*
 * Shows one level of a department tree as a list and lets the user go deeper or pick a department.
 * onCreate connects the recycler view, an adapter and a DeptsDataSource seeded with the department
 * from the launching intent through a SyncNormalDataPresentation, which onResume refreshes.
 * Tapping a department that is not secondary opens the next level and closes this screen. Tapping
 * a secondary one stores it as the app's current department and navigates up. The parent class
 * name from the intent decides where up goes, and the unlimited menu action clears the current
 * department.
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
import com.zenlevio.common.models.datasources.DeptsDataSource;
import com.zenlevio.common.models.entities.Department;
import com.zenlevio.common.ui.viewholder.DeptViewHolder;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

public class DeptActivity extends BaseActivity implements EasyViewHolder.OnItemClickListener {


    @InjectView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private DataPresentation<List<Department>> mDataPresentation;

    private DeptsDataSource deptsDataSource;
    private Data1Adapter<Department> mAdapter;

    private String parentClazz;
    private Department department;
    private Boolean isSecondary;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mRecyclerView is used on the next lines, so the content view holding R.id.recyclerView
        // has to be set before them.
        setContentView(R.layout.activity_address);
        deptsDataSource = new DeptsDataSource();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).showLastDivider().build());

        // The presentation receives both the data source and the adapter, and it is the object
        // that onResume refreshes and onDestroy releases.
        mDataPresentation = new SyncNormalDataPresentation<>(mRecyclerView);
        mDataPresentation.setDataSource(deptsDataSource);

        mAdapter = new Data1Adapter<Department>(this);
        mAdapter.setOnItemClickListener(this);
        mAdapter.bindViewHolder(Department.class, DeptViewHolder.class);
        mDataPresentation.setDataAdapter(mAdapter);

        // The department from the launching intent is handed to the data source before the first
        // refresh in onResume, so the list shows that department's level.
        department = Navigator.getDept(getIntent());

        deptsDataSource.setDepartment(department);

        // parentClazz stays null when the extra is absent, and getParentActivityIntent then falls
        // back to the default parent.
        if (null != getIntent() && getIntent().hasExtra("extra_parent_clazz")) {
            parentClazz = getIntent().getStringExtra("extra_parent_clazz");
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here reloads the list each time the screen returns to the front, not only
        // when it is first created.
        mDataPresentation.refresh();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the field after onDestroy drops this activity's reference to the presentation,
        // which holds the recycler view.
        mDataPresentation.onDestroy();
        mDataPresentation = null;
    }

    @Override
    public void onItemClick(int position, View view) {
        // position indexes the adapter's current data list, so it must match the rows on screen.
        Department department = mAdapter.getDataList().get(position);
        Log.v("LCB", "dept:" + department.isSecondary()) ;
        // A department that is not secondary is opened as a new level with the same parentClazz,
        // and this instance finishes, so only the deepest level stays on the back stack.
        if (!department.isSecondary()) {
            Navigator.startDept(this, parentClazz, department);
            finish();

        } else {
            ((App) App.getInstance()).setCurrentDepartment(department);
            // The choice is stored on the application object before navigating up, so the parent
            // screen can read it from there.
            navigateUpTo();
        }
    }

    private void navigateUpTo() {
        NavUtils.navigateUpFromSameTask(this);
    }

    @Nullable
    @Override
    public Intent getParentActivityIntent() {
        // Class.forName needs a fully qualified class name. If that class is not found, the stack
        // trace is printed and the default parent is used.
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
        boolean handled = true;
        switch (item.getItemId()) {
            // Unlimited clears the current department instead of picking one, then closes the
            // screen with finish rather than up navigation.
            case R.id.action_unlimited:
                Log.v("LCB", "取消点击") ;
                ((App) BaseApp.getInstance()).setCurrentDepartment(null);
                Log.v("LCB", "取消点击：" + ((App) BaseApp.getInstance()).getCurrentDepartment()) ;
                finish();
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }
}
