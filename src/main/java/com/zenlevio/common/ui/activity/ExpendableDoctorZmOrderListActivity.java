/*
 * Fragment that shows the current user's weekend clinic order history as an expandable list, with
 * one group per WeekendClinicOrder. onCreateView inflates the layout, gets the
 * WeekendClinicService, and calls initDate with no month. The options menu adds a single item,
 * which opens a year-and-month picker. The picked month is turned into a yyyyMM string and passed
 * to the same initDate request. Each successful response replaces groupArray and installs a new
 * ExpendableDoctorZmOrderListAdapter, so the latest reply decides what is shown.
 */
package com.zenlevio.common.ui.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ExpandableListView;
import android.widget.NumberPicker;
import android.widget.Toast;

import butterknife.InjectView;

import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.WeekendClinicService;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Order;
import com.zenlevio.common.models.entities.WeekendClinicOrder;
import com.zenlevio.common.ui.adapter.ExpendableDoctorZmOrderListAdapter;
import com.zenlevio.common.ui.fragment.BaseFragment;
import com.zenlevio.common.utilities.AccountManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;

public class ExpendableDoctorZmOrderListActivity extends BaseFragment {
    /**
     * Holds the groups from the last successful response; each response replaces it, never appends
     * to it.
     */
    List<WeekendClinicOrder> groupArray = new ArrayList<>();
    List<Order> childArray = new ArrayList<>();
    @InjectView(R.id.first_list)
    ExpandableListView expandableListView;
    ExpendableDoctorZmOrderListAdapter adapterExpendable;
    WeekendClinicService weekendClinicService;
    String mType;
    /**
     * Last month picked in the dialog, as a six-digit yyyyMM string; null until the user picks a
     * date.
     */
    String timeDate;
    /**
     * Stores typeIndex on the new instance as mType and returns it as a plain Fragment.
     */
    public static Fragment newInstance(Context context, String typeIndex){
        ExpendableDoctorZmOrderListActivity myOrderFragment = new ExpendableDoctorZmOrderListActivity();
        myOrderFragment.mType = typeIndex;
        return myOrderFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_expendable_for_doctor_zm_order_list, container, false);

        // The service must be assigned before initDate, because initDate dereferences
        // weekendClinicService right away.
        weekendClinicService = ServiceUtils.getApiService().weekendClinicService();

        // The first load passes null as the month, so no month from the picker is sent.
        initDate(null);


        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置菜单项
        setHasOptionsMenu(true);
    }
    /**
     * The parameter shadows the timeDate field; callers pass either null or the field's new value.
     * The request runs asynchronously, and a reply whose isSuccessed is false changes nothing.
     */
    private void initDate(String timeDate){
        weekendClinicService.doDoctorZmOrderHistoryList(AccountManager.getCurrentUser().userId,timeDate, new Callback<Response<List<WeekendClinicOrder>>>() {
            @Override
            public void success(Response<List<WeekendClinicOrder>> orderListResponse, retrofit.client.Response response) {
                if (orderListResponse.isSuccessed()){
                    // The response list replaces groupArray, and a new adapter is set every time,
                    // so a month pick swaps the whole list. On failure a toast shows and the
                    // previous list stays shown.
                    groupArray = orderListResponse.mData;
                    expandableListView.setAdapter(new ExpendableDoctorZmOrderListAdapter(getContext(),groupArray));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // The callback can arrive after the fragment has been detached, and then
                // getContext returns null, so the toast is skipped.
                if (getContext() != null) {
                    Toast.makeText(getContext(), "加载失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * Returns 0; this fragment inflates its layout itself in onCreateView.
     */
    @Override
    protected int getFragmentLayout() {
        return 0;
    }

    /**
     * The dialog opens on today's date, and today is also its maximum, so future dates cannot be
     * picked.
     */
    private void showTimeDialog() {
        final Calendar now = Calendar.getInstance();
        DatePickerDialog dpd = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear is zero-based. Values 0 to 8 are months 1 to 9 and need a leading
                // zero so the string stays six digits: monthOfYear 2 gives the year followed by
                // "03", and monthOfYear 10 gives the year followed by "11".
                if (monthOfYear < 9) {
                    timeDate = year + "0" + (monthOfYear + 1);
                } else {
                    // The leading empty string makes the expression string concatenation; without
                    // it year and month would be added as numbers.
                    timeDate = "" + year + (monthOfYear + 1);
                }
                Log.v("LCB", "timeDate---:" + timeDate);
                // Reloads the list at once, filtered to the picked month.
                initDate(timeDate);
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        dpd.setCancelable(true);
        DatePicker dp = dpd.getDatePicker();
        dp.setMaxDate(now.getTimeInMillis());
        // Hide the day spinner so only year and month can be picked
        try {
            // Reads the private mDaySpinner field of the platform DatePicker through reflection.
            // If that field is not there, the exception is printed, the day spinner stays visible,
            // and the dialog still opens.
            Field field = dp.getClass().getDeclaredField("mDaySpinner");
            field.setAccessible(true);
            ((NumberPicker) field.get(dp)).setVisibility(View.GONE);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        dpd.show();
    }

    /**
     * Inflates menu_check_time, which supplies the action_check_time item handled in
     * onOptionsItemSelected.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_check_time, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for the month-picker item; every other item goes to the superclass, which
        // decides the result.
        boolean retValue = true;
        switch (item.getItemId()) {
            case R.id.action_check_time:
                showTimeDialog();
                break;
            default:
                retValue = super.onOptionsItemSelected(item);
                break;
        }
        return retValue;
    }


}
