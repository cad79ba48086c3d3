package com.zenlevio.common.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.ralmebex.data.presentation.adapters.EasyRecyclerAdapter;
import com.zenlevio.common.Navigator;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.DoctorService;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Special;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.ui.viewholder.PayForDoctorViewHolder;
import com.zenlevio.common.utilities.AccountManager;

import java.util.List;

import retrofit.Callback;

/**
 * Every paid special recommended to the user, page by page; the home page shows the first five.
 * A tap opens the special.
 */
public class SpecialRecommendationAllActivity extends BaseListActivity<Special> {

    DoctorService mDoctorService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDoctorService = ServiceUtils.getApiService().doctorService();
    }

    @Override
    public void requestData(Long page, Long pageSize, Callback<Response<List<Special>>> callback) {
        User user = AccountManager.getCurrentUser();
        mDoctorService.doRecommendBusiness(page, pageSize, user.userId, user.userType, callback);
    }

    @Override
    public void bindViewHolders(EasyRecyclerAdapter adapter) {
        adapter.bindViewHolder(Special.class, PayForDoctorViewHolder.class);
    }

    @Override
    public void onItemClick(int position, View view) {
        Navigator.startPayForDoctorDetailActivity(this, getItemData(position).id);
    }
}
