/*
 * Reads a department id and an optional region from the launching intent in onCreate, then pages
 * specials from the doctor service with them, bound to PayForDoctorViewHolder rows.
 */
package com.zenlevio.common.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.ralmebex.data.presentation.adapters.EasyRecyclerAdapter;
import com.zenlevio.common.Navigator;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.DoctorService;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Region;
import com.zenlevio.common.models.entities.Special;
import com.zenlevio.common.ui.viewholder.PayForDoctorViewHolder;
import com.zenlevio.common.utilities.AccountManager;

import java.util.List;

import retrofit.Callback;

/**
 * The paid specials of one department, in the city chosen before if any; reached from
 * ClassifiedSearchActivity. A tap opens the special.
 */
public class ClassificationActivity extends BaseListActivity<Special> {

    /**
     * The doctor service taken once from the shared ApiService and reused for every page request.
     */
    DoctorService mDoctorService;
    Integer mDeptId;
    Integer mRegionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDoctorService = ServiceUtils.getApiService().doctorService();
        // The department id the caller put in the intent, here the sub-department chosen in
        // ClassifiedSearchActivity.
        mDeptId = Navigator.getObjectId(getIntent());
        Region region = Navigator.getRegion(getIntent());
        // With no region in the intent, mRegionId stays null rather than failing.
        mRegionId = region == null ? null : region.regionId;
    }

    /**
     * A null region leaves the city filter out.
     */
    @Override
    public void requestData(Long page, Long pageSize, Callback<Response<List<Special>>> callback) {
        // BaseListActivity's page and pageSize pass straight through; getCurrentUser() must return
        // a user here, or reading userId throws.
        mDoctorService.doSearchBusiness(page, pageSize, null, mRegionId, mDeptId, null,
                AccountManager.getCurrentUser().userId, callback);
    }

    @Override
    public void bindViewHolders(EasyRecyclerAdapter adapter) {
        adapter.bindViewHolder(Special.class, PayForDoctorViewHolder.class);
    }

    @Override
    public void onItemClick(int position, View view) {
        // The tapped row's special id opens its detail screen.
        Navigator.startPayForDoctorDetailActivity(this, getItemData(position).id);
    }
}
