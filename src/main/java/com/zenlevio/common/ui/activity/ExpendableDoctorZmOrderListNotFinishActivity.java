/*
 * Fragment that loads the current user's orders through doDoctorZmOrderFurList and shows them as
 * an expandable list grouped by WeekendClinicOrder, using
 * ExpendableDoctorZmOrderListNotFinishAdapter. The request runs once from onCreateView and takes
 * no date filter. There is no options menu, so this fragment offers no way to reload besides
 * recreating the view.
 */
package com.zenlevio.common.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.Toast;

import butterknife.InjectView;

import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.WeekendClinicService;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Order;
import com.zenlevio.common.models.entities.WeekendClinicOrder;
import com.zenlevio.common.ui.adapter.ExpendableDoctorZmOrderListAdapter;
import com.zenlevio.common.ui.adapter.ExpendableDoctorZmOrderListNotFinishAdapter;
import com.zenlevio.common.ui.fragment.BaseFragment;
import com.zenlevio.common.utilities.AccountManager;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;

public class ExpendableDoctorZmOrderListNotFinishActivity extends BaseFragment {
    /**
     * Replaced by the server list on each successful reply and handed straight to a new adapter.
     */
    List<WeekendClinicOrder> groupArray = new ArrayList<>();
    List<Order> childArray = new ArrayList<>();
    @InjectView(R.id.first_list)
    ExpandableListView expandableListView;
    ExpendableDoctorZmOrderListAdapter adapterExpendable;
    WeekendClinicService weekendClinicService;
    String mType;

    /**
     * Creates the fragment and copies typeIndex into mType on that instance.
     */
    public static Fragment newInstance(Context context, String typeIndex){
        ExpendableDoctorZmOrderListNotFinishActivity myOrderFragment = new ExpendableDoctorZmOrderListNotFinishActivity();
        myOrderFragment.mType = typeIndex;
        return myOrderFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_expendable_for_doctor_zm_order_list, container, false);

        // Assigned before initDate, which uses the service immediately.
        weekendClinicService = ServiceUtils.getApiService().weekendClinicService();

        initDate();


        return view;
    }


    /**
     * The request is asynchronous. A reply whose isSuccessed is false leaves the current list and
     * adapter untouched.
     */
    private void initDate(){
        weekendClinicService.doDoctorZmOrderFurList(AccountManager.getCurrentUser().userId, new Callback<Response<List<WeekendClinicOrder>>>() {
            @Override
            public void success(Response<List<WeekendClinicOrder>> orderListResponse, retrofit.client.Response response) {
                if (orderListResponse.isSuccessed()){
                    groupArray = orderListResponse.mData;
                    expandableListView.setAdapter(new ExpendableDoctorZmOrderListNotFinishAdapter(getContext(),groupArray));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Logs the Retrofit error with its stack trace. The toast is shown only while the
                // fragment still has a context, because the reply may come after it was detached.
                Log.e("ZmOrderListNotFinish", "doDoctorZmOrderFurList failed", error);
                if (getContext() != null) {
                    Toast.makeText(getContext(), "订单加载失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * Returns 0, because the layout is inflated directly in onCreateView.
     */
    @Override
    protected int getFragmentLayout() {
        return 0;
    }

}
