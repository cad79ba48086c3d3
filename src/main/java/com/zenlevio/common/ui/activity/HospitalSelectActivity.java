/*
 * Lets the user choose a hospital in the region passed in the launching intent and saves it to
 * their account. onCreate registers a callback for that region's id on the
 * HospitalDataSourceSearch singleton and runs the singleton on a new thread. The callback keeps
 * the list and posts message 1. The handler then builds the adapter and attaches the text filter
 * and the item listener. Tapping a hospital records it and calls doHospital, which sends the
 * hospital and region to the user service; on success it stores the updated user and finishes.
 */
package com.zenlevio.common.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenlevio.common.App;
import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.DoctorService;
import com.zenlevio.common.api.services.UserService;
import com.zenlevio.common.models.entities.Entity;
import com.zenlevio.common.models.entities.Hospital;
import com.zenlevio.common.models.entities.Region;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.server.HospitalDataSourceSearch;
import com.zenlevio.common.twolistview.adapter.HospitalAdapter;
import com.zenlevio.common.utilities.AccountManager;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 医院选择页面
 *
 */
public class HospitalSelectActivity extends BaseActivity {
    @InjectView(R.id.pop_listview_left)
    ListView leftLV;
    @InjectView(R.id.auto_complete_text_view)
    EditText autoCompleteTextView;
    HospitalAdapter hospitalAdapter;
    /**
     * The data source callback writes this field and the handler reads it, because message 1
     * carries no data of its own.
     */
    List<Hospital> hospitalList;
    User mUser;
    /**
     * Read from the intent in onCreate. doHospital uses it again for the region id and local name.
     */
    Region region;
    Hospital mHospital;
    DoctorService mDoctorService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hospital_select);
        ButterKnife.inject(this);
        // A region must be present in the intent, since regionId is read right after.
        region = Navigator.getRegion(getIntent());
        HospitalDataSourceSearch.getInstance().setCallBack(region.regionId, new HospitalDataSourceSearch.ContactInterface() {

            @Override
            public void callBackByTel(ArrayList<Hospital> mHospitals) {
                // The list is assigned before the message is sent, so the handler sees it when
                // message 1 is handled.
                hospitalList = mHospitals;
                Message msg = new Message();
                msg.what = 1;
                handler.sendMessage(msg);

            }
        });
        // The callback is registered before the singleton's Runnable starts on its own thread.
        new Thread(HospitalDataSourceSearch.getInstance()).start();
    }

    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            int what = msg.what;
            switch (what) {
                case 1:
                    // With no hospitals, only a toast is shown. The adapter, text filter and click
                    // listener stay unset, so typing and tapping do nothing.
                    if (hospitalList == null || hospitalList.size() == 0) {
                        Toast.makeText(HospitalSelectActivity.this, "该城市暂无医院数据", Toast.LENGTH_SHORT).show();
                    } else {
                        hospitalAdapter = new HospitalAdapter(HospitalSelectActivity.this,
                                hospitalList);
                        leftLV.setAdapter(hospitalAdapter);
                        // The watcher is added only once hospitalAdapter exists, because
                        // onTextChanged uses it.
                        autoCompleteTextView.addTextChangedListener(filterTextWatcher);
                        leftLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                            @Override
                            public void onItemClick(AdapterView<?> parent, View view,
                                                    int position, long id) {
                                // The tapped hospital is looked up through the adapter's get with
                                // the clicked position.
                                setHospital(hospitalAdapter.get(position));
                                ((App) App.getInstance()).setCurrentHospitalZ(hospitalAdapter.get(position));
                                doHospital();

                            }
                        });
                    }
                    break;
            }

        }
    };

    private TextWatcher filterTextWatcher = new TextWatcher() {

        public void afterTextChanged(Editable s) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // Each text change runs the adapter's filter with the whole current text, then asks
            // the list to refresh.
            hospitalAdapter.getFilter().filter(s);
            hospitalAdapter.notifyDataSetChanged();
        }

    };

    /**
     * Sends the chosen hospital's name and id and the region id with the current user's id and
     * token. On failure a toast is shown and the activity stays open.
     */
    private void doHospital() {
        mUser = AccountManager.getCurrentUser();
        UserService mUserService = ServiceUtils.getApiService().userService();
        mUserService.doUpdateHospitalNameInfo(mUser.userId, mUser.token, mHospital.hospitalName, mHospital.id, region.regionId, new Callback<Entity>() {
            @Override
            public void success(Entity entity, Response response) {
                Log.v("LCB", "医院修改成功");
                // The stored user with hospital and base region replaced and the department kept.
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
                // user is the same object as mUser, so only the region and hospital assignments
                // here change any value.
                user.baseRegionId = region.regionId;
                user.baseRegionName = region.localName;
                user.hospitalId = mHospital.id;
                user.hospitalName = mHospital.hospitalName;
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

                // Persists the updated user, then closes the screen.
                AccountManager.store(user);
                finish();
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(HospitalSelectActivity.this, "医院修改失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public Hospital getHospital() {
        return mHospital;
    }

    public void setHospital(Hospital hospital) {
        mHospital = hospital;
    }
}
