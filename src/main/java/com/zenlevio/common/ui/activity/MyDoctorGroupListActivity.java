package com.zenlevio.common.ui.activity;

import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Doctor;
import com.zenlevio.common.utilities.AccountManager;

import java.util.List;

import retrofit.Callback;

/**
 * The doctors of the user's doctor group; a tap opens the doctor's card as in the followed list.
 */
public class MyDoctorGroupListActivity extends FollowingDoctorActivity {

    @Override
    public void requestData(Long page, Long pageSize, Callback<Response<List<Doctor>>> callback) {
        // The group comes whole with the first page.
        if (page > 0) {
            callback.success(new Response<List<Doctor>>(), null);
            return;
        }
        ServiceUtils.getApiService().doctorService().doMyDoctorGroup(AccountManager.getCurrentUser().userId, callback);
    }
}
