/*
 * Lets the user pick a department in two steps and saves it to their account. The left list shows
 * the primary departments from the shared DeptDataSourceSearch singleton. Tapping one registers a
 * callback for that department's id and runs the singleton on a new thread. The callback rebuilds
 * the right grid and may post a message to the handler, which moves the highlight. Tapping a
 * secondary department records it and passes it to doDepartment, which sends it to the user
 * service; on success the current user is stored with the new department and the activity
 * finishes.
 */
package com.zenlevio.common.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenlevio.common.App;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.DoctorService;
import com.zenlevio.common.api.services.UserService;
import com.zenlevio.common.models.entities.Department;
import com.zenlevio.common.models.entities.Entity;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.server.DeptDataSourceSearch;
import com.zenlevio.common.twolistview.adapter.DeptFirstAdapter;
import com.zenlevio.common.ui.adapter.ClassifiedDeptSecondAdapter;
import com.zenlevio.common.utilities.AccountManager;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 到院和科室页面
 *
 */
public class HospitalAndDeptActivity extends BaseActivity {
    /**
     * ButterKnife.inject in onCreate fills both views, so they are usable only after that call.
     */
    @InjectView(R.id.pop_listview_left)
    ListView leftLV;
    @InjectView(R.id.pop_listview_right)
    GridView rightLV;
    DeptFirstAdapter deptFirstAdapter;
    ClassifiedDeptSecondAdapter deptSecondAdapter;
    /**
     * Holds the most recent secondary list delivered by the data source callback.
     */
    List<Department> secondaryDepts;
    /**
     * Set to the primary department on a left tap, then replaced by the secondary department on a
     * grid tap. doDepartment sends whichever was set last.
     */
    Department mDepartment;
    User mUser;
    DoctorService mDoctorService;

    /**
     * This is the list that deptSecondAdapter displays. initPopupTab3 replaces it, and
     * updateDeptSecondListView refills the same instance in place.
     */
    private List<Department> secondDeptList;//二级科室的列表

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classified_search);
        // inject must run after setContentView so the ids exist. It must also run before leftLV is
        // used on the next lines.
        ButterKnife.inject(this);
        deptFirstAdapter = new DeptFirstAdapter(this, DeptDataSourceSearch.getInstance().getPrimaryDepts());
        leftLV.setAdapter(deptFirstAdapter);
        leftLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, View view, final int position, long id) {
                // The primary department is recorded at once, so it is what gets saved if no
                // secondary department is chosen later.
                setDepartment(DeptDataSourceSearch.getInstance().getPrimaryDepts().get(position));
                // The callback is registered on the shared singleton before its thread starts
                // below, so it is in place when that run reports.
                DeptDataSourceSearch.getInstance().setCallBack(DeptDataSourceSearch.getInstance().getPrimaryDepts().get(position).id, new DeptDataSourceSearch.ContactInterface() {
                    @Override
                    public void callBackByTel(ArrayList<Department> mSecondaryDepts) {

                        secondaryDepts = mSecondaryDepts;
                        secondaryDepts = mSecondaryDepts;
                        // Each delivery builds a new grid adapter and listener from this list,
                        // whether or not a message follows.
                        initPopupTab3(secondaryDepts);
                        deptFirstAdapter = (DeptFirstAdapter) parent.getAdapter();
                        // A message is posted only when the tapped row is not already highlighted.
                        // For example, with row 2 selected, tapping row 2 only rebuilds the grid,
                        // while tapping row 3 posts a message with arg1 set to 3.
                        if (deptFirstAdapter.getSelectedPosition() != position) {
                            Message msg = new Message();
                            msg.arg1 = position;
                            msg.obj = mSecondaryDepts;
                            // what 0 is the case the handler checks. arg1 carries the tapped row
                            // and obj carries the delivered list.
                            msg.what = 0;
                            handler.sendMessage(msg);
                        }

                    }
                });
                // Every tap starts a new thread that runs the same singleton Runnable.
                new Thread(DeptDataSourceSearch.getInstance()).start();
                DeptFirstAdapter adapter = (DeptFirstAdapter) parent.getAdapter();
                if (adapter.getSelectedPosition() == position) {

                }
            }
        });
    }

    /**
     * Created when the activity is constructed, so messages are handled on the main thread. what 0
     * means the secondary departments for msg.arg1 have arrived in obj. A null or empty list shows a
     * toast and leaves the current selection unchanged.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            int what = msg.what;
            switch (what) {
                case 0:
                    List<Department> secondaryDepts = (List<Department>) msg.obj;
                    if (secondaryDepts == null || secondaryDepts.size() == 0) {
                        Toast.makeText(HospitalAndDeptActivity.this, "该科室暂无小科室数据", Toast.LENGTH_SHORT).show();
                    } else {
                        // The highlight is moved here, not in the click listener, so it changes
                        // only once a non-empty list has arrived.
                        deptFirstAdapter.setSelectedPosition(msg.arg1);
                        deptFirstAdapter.notifyDataSetChanged();
                        updateDeptSecondListView(secondaryDepts, deptSecondAdapter);
                    }
                    break;
            }


        }
    };


    /**
     * Copies the given list into a fresh secondDeptList and wraps it in a new adapter. This keeps
     * deptSecondAdapter and secondDeptList pointing at the same data, so grid positions index
     * secondDeptList directly.
     */
    private void initPopupTab3(List<Department> secondaryDepts) {
        secondDeptList = new ArrayList<Department>();
        secondDeptList.addAll(secondaryDepts);
        deptSecondAdapter = new ClassifiedDeptSecondAdapter(this, secondDeptList);
        rightLV.setAdapter(deptSecondAdapter);
        rightLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The grid position indexes secondDeptList, the list the adapter was built on.
                setDepartment((secondDeptList.get(position)));
                ((App) App.getInstance()).setCurrentDepartmentZ(secondDeptList.get(position));
                doDepartment();

            }
        });
    }

    /**
     * Reads the current user from AccountManager and sends mDepartment's name and id with that
     * user's id and token. On failure nothing is changed and the activity stays open.
     */
    private void doDepartment() {
        mUser = AccountManager.getCurrentUser();
        UserService mUserService = ServiceUtils.getApiService().userService();
        mUserService.doUpdateDepartmentInfo(mUser.userId, mUser.token, mDepartment.departmentName, mDepartment.id, new Callback<Entity>() {
            @Override
            public void success(Entity entity, Response response) {
                Log.v("LCB", "科室修改成功");
                // The stored user with only the department changed.
                User user = mUser;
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
                user.baseRegionName = mUser.baseRegionName;
                user.baseRegionId = mUser.baseRegionId;
                user.hospitalId = mUser.hospitalId;
                user.hospitalName = mUser.hospitalName;
                // user and mUser are the same object, so these two assignments are the only ones
                // that change a value.
                user.departmentId = mDepartment.id;
                user.departmentName = mDepartment.departmentName;
                user.occupationId = mUser.occupationId;
                user.occupationName = mUser.occupationName;
                user.photoId = mUser.photoId;
                user.photoPath = mUser.photoPath;
                user.address = mUser.address;
                user.idCard = mUser.idCard;
                user.comLink = mUser.comLink;
                user.qualification = mUser.qualification;

                // Persists the updated user, then finish closes the screen and returns to the
                // caller.
                AccountManager.store(user);
                finish();
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }


    /**
     * Clears and refills secondDeptList in place before notifying. For the grid to update, the
     * adapter passed in must be the one built over that list.
     */
    private void updateDeptSecondListView(List<Department> mSecondaryDepts,
                                          ClassifiedDeptSecondAdapter adapter) {
        secondDeptList.clear();
        secondDeptList.addAll(mSecondaryDepts);
        adapter.notifyDataSetChanged();
    }

    private void handleResultDept(Department primaryDept,
                                  String secondaryDept) {
        String result = "first id:" + primaryDept
                + ",second id:" + secondaryDept;
        Toast.makeText(HospitalAndDeptActivity.this, result, Toast.LENGTH_SHORT).show();
    }

    public void setDepartment(Department department) {
        mDepartment = department;
    }

    public Department getDepartment() {
        return mDepartment;
    }

}
