/*
 * Shows one order's details and lets the doctor cancel or finish it. onCreate sets the layout,
 * gets the order service and the current user, reads the out-order id from the intent, then
 * requests the order detail. On success the order is stored and four text views are filled;
 * failures are only logged. The two buttons route through onClick to cancel and finish calls, each
 * sending the user's id and token with the out-order id. Their results are only logged, and the
 * screen is not refreshed.
 */
package com.zenlevio.yimaidoctordoctor.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.OrderService;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Entity;
import com.zenlevio.common.models.entities.Order;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.ui.activity.BaseActivity;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.yimaidoctordoctor.Navigator;
import com.zenlevio.yimaidoctordoctor.R;

import retrofit.Callback;
import retrofit.RetrofitError;

public class ServiceOrderNotFinishedNoActivity extends BaseActivity {

    @InjectView(R.id.text_patient_name)
    TextView mPatientNameText;
    @InjectView(R.id.text_patient_sex)
    TextView mPatientSexText;
    @InjectView(R.id.text_patient_age)
    TextView mPatientAgeText;
    @InjectView(R.id.imageview_avatar)
    SimpleDraweeView simpleDraweeView;
    @InjectView(R.id.text_order_id)
    TextView mOrderIdText;
    @InjectView(R.id.text_doctor_clinic_time)
    TextView mApplyTimeText;
    @InjectView(R.id.text_order_created_at)
    TextView mOutTimeText;
    @InjectView(R.id.text_patient_paid)
    TextView mPaidText;

    /**
     * Network API for order detail, cancel and finish requests.
     */
    OrderService mOrderService;
    /**
     * Set only by a successful detail response, and null until then.
     */
    Order mOrder;
    /**
     * Taken from the launching intent and sent with every request made here.
     */
    private String outOrderId;
    /**
     * Read once in onCreate; must be non-null when a button is tapped, because its userId and
     * token are read directly.
     */
    User mUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_order_detail_not_finished_no);
        mOrderService = ServiceUtils.getApiService().orderService();

        mUser = AccountManager.getCurrentUser();

        // Must come before doRequest, because the request sends outOrderId.
        parseIntentData();
        doRequest();
    }

    private void doRequest() {
        // The Retrofit callback runs on the main thread, so updateData can touch views directly.
        // This relies on the view fields being injected before the response arrives.
        mOrderService.doctorOrdersDetail(outOrderId, new Callback<Response<Order>>() {
            @Override
            public void success(Response<Order> orderResponse, retrofit.client.Response response) {
                Log.v("LCB", "order:" + orderResponse.mData.applyTime);
                mOrder = orderResponse.mData;
                updateData();
            }

            @Override
            public void failure(RetrofitError error) {
                Log.v("LCB", "error:" + error.toString());
            }
        });
    }

    private void parseIntentData() {
        outOrderId = Navigator.getExtraOutOrderId(getIntent());
    }

    private void updateData() {
        // Guards against a response whose data is null. The order id shown is the one from the
        // intent, not a field of the response. Sex, age, avatar and paid views are not filled
        // here.
        if (mOrder != null) {
            mOrderIdText.setText(outOrderId);
            mApplyTimeText.setText(mOrder.applyTime);
            mPatientNameText.setText(mOrder.userName);
            mOutTimeText.setText(mOrder.outTime);
        }
    }

    /**
     * One handler serves both containers; any other id does nothing.
     */
    @OnClick({R.id.container_order_cancel, R.id.container_order_finished})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.container_order_cancel:
                doCancelOrder();
                break;
            case R.id.container_order_finished:
                doFinishedOrder();
                break;
        }
    }

    private void doFinishedOrder() {
        // Nothing happens after success beyond the log, so the screen stays as it was.
        mOrderService.doctorFinishedOrder(mUser.userId, mUser.token, outOrderId, new Callback<Entity>() {
            @Override
            public void success(Entity entity, retrofit.client.Response response) {
                Log.v("LCB", "完成 entity:" + mUser.userId);
            }

            @Override
            public void failure(RetrofitError error) {
                Log.v("LCB", "error:" + error.toString());
            }
        });
    }

    private void doCancelOrder() {
        // Same request shape as finishing, with the same log-only handling of both outcomes.
        mOrderService.doctorCancelOrder(mUser.userId, mUser.token, outOrderId, new Callback<Entity>() {
            @Override
            public void success(Entity entity, retrofit.client.Response response) {
                Log.v("LCB", "取消 entity:" + mUser.userId);
            }

            @Override
            public void failure(RetrofitError error) {
                Log.v("LCB", "error:" + error.toString());
            }
        });
    }

}
