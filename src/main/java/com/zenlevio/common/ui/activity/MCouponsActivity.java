package com.zenlevio.common.ui.activity;

import android.os.Bundle;

import com.ralmebex.data.presentation.adapters.EasyRecyclerAdapter;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.WeekendClinicService;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Coupons;
import com.zenlevio.common.ui.viewholder.CouponsViewHolder;
import com.zenlevio.common.utilities.AccountManager;

import java.util.List;

import retrofit.Callback;

/**
 * My coupons, page by page. It is also the coupon page that a home banner and the weekend-clinic
 * page open.
 */
public class MCouponsActivity extends BaseListActivity<Coupons> {

    WeekendClinicService mWeekendClinicService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWeekendClinicService = ServiceUtils.getApiService().weekendClinicService();
    }

    /**
     * No type is sent (the field is left out), so coupons of every kind are listed.
     */
    @Override
    public void requestData(Long page, Long pageSize, Callback<Response<List<Coupons>>> callback) {
        mWeekendClinicService.doCouponsList(AccountManager.getCurrentUser().userId, null, page, pageSize, callback);
    }

    @Override
    public void bindViewHolders(EasyRecyclerAdapter adapter) {
        adapter.bindViewHolder(Coupons.class, CouponsViewHolder.class);
    }
}
