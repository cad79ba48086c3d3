/*
 * Hub for the buyer's orders, with five rows that each open the order list for one kind. The row
 * ids are kept in one array so that onCreate can make this activity the click listener for all of
 * them. onClick then dispatches by view id to the matching Navigator call.
 */
package com.zenlevio.common.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;

/**
 * My orders as a buyer, one row per kind: outpatient bookings, mall, VIP services, specials and
 * weekend clinics. Each row opens that kind's order pager.
 */
public class MyOrderActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Every id here needs a case in onClick; without one, tapping that row does nothing.
     */
    private static final int[] ROWS = {R.id.container_order_clinic, R.id.container_order_mall,
            R.id.container_order_vip, R.id.container_order_special, R.id.container_order_weekend_clinic};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_hub);
        for (int id : ROWS) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        // The special row leads to the pay-booking screen and the weekend clinic row to the
        // patient Zm order screen; an id with no case is ignored.
        switch (view.getId()) {
            case R.id.container_order_clinic:
                Navigator.startMyOutpatientOrderActivity(this);
                break;
            case R.id.container_order_mall:
                Navigator.startMyMallOrderActivity(this);
                break;
            case R.id.container_order_vip:
                Navigator.startMyVipOrderActivity(this);
                break;
            case R.id.container_order_special:
                Navigator.startPayBookingActivity(this);
                break;
            case R.id.container_order_weekend_clinic:
                Navigator.startPatientZmOrderActivity(this);
                break;
        }
    }
}
