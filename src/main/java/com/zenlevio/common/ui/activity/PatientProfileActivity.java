/*
 * Lets the current user edit their profile text, up to 140 characters, and save it to the server.
 * onCreate fills the field from the stored user, the save button sends the text through
 * UserService, and a success response stores a copy of the user carrying the new profile through
 * AccountManager.store. A failure shows no message and leaves the stored profile unchanged.
 */
package com.zenlevio.common.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.UserService;
import com.zenlevio.common.models.entities.Entity;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.utilities.AccountManager;

import retrofit.RetrofitError;
import retrofit.client.Response;

//患者简介
public class PatientProfileActivity extends BaseActivity {

    @InjectView(R.id.edit_profile)
    EditText editTextProfile;

    UserService mUserService;
    User mUser;
    String profile;
    /**
     * True while the profile field has focus, kept up to date by the focus listener.
     */
    boolean isEdit;
    /**
     * Used for the LengthFilter; the filter is installed after setText, so a longer stored profile
     * is shown in full and only new input is limited.
     */
    int maxLength = 140;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_profile);
        mUserService = ServiceUtils.getApiService().userService();
        mUser = AccountManager.getCurrentUser();
        editTextProfile.setText(mUser.profile);
        View.OnFocusChangeListener mFocusChangedListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    isEdit = true;
                } else {
                    isEdit = false;
                }
            }
        };

        editTextProfile.setOnFocusChangeListener(mFocusChangedListener);

        editTextProfile.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});

        editTextProfile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick(R.id.btn_patient_profile)
    void OnCLick(View view) {
        switch (view.getId()) {
            case R.id.btn_patient_profile:
                // The text is read at click time, so the submitted value is exactly what the field
                // holds.
                profile = editTextProfile.getText().toString();
                doSavePatientProfile(profile);
                break;
        }
    }

    private void doSavePatientProfile(final String profile) {
        // The id and token are read again from AccountManager, while the copy built on success
        // takes its other fields from mUser as loaded in onCreate.
        mUserService.doUpdatePatientProfile(AccountManager.getCurrentUser().userId, AccountManager.getCurrentUser().token, profile, new retrofit.Callback<Entity>() {
            @Override
            public void success(Entity entity, Response response) {
                if (entity.isSuccess()) {
                    // The user is copied field by field, so any User field not listed here is left
                    // at its default in the stored account.
                    User user = new User();
                    user.userId = mUser.userId;
                    user.token = mUser.token;
                    user.accessToken = mUser.accessToken;
                    user.recommend = mUser.recommend;
                    user.password = mUser.password;
                    user.userName = mUser.userName;
                    user.appId = mUser.appId;
                    user.sex = mUser.sex;
                    user.birthday = mUser.birthday;
                    user.telephone = mUser.telephone;
                    user.baseRegionId = mUser.baseRegionId;
                    user.baseRegionName = mUser.baseRegionName;
                    user.photoId = mUser.photoId;
                    user.photoPath = mUser.photoPath;
                    user.address = mUser.address;
                    user.profile = profile;
                    // Storing the copy lets later screens read the new profile without another
                    // request.
                    AccountManager.store(user);
                    Toast.makeText(PatientProfileActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }
}
