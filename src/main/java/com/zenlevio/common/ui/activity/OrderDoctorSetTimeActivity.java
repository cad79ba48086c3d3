/*
 * Lets a patient pick the morning or afternoon slot of one doctor's clinic day and book it.
 * onCreate reads the day and doctor from the intent, disables any half-day that has no entry or a
 * zero count, shows the date and weekday, and makes the two check boxes exclude each other.
 * mCurrentCheck tracks the chosen slot. Submitting asks for confirmation and posts the chosen
 * date-time through the doctor service; on code 200 it checks friendship with the doctor.
 * Non-friends are sent to recharge with the pay and order ids, while friends get a success toast
 * and a refresh broadcast, and the screen closes.
 */
package com.zenlevio.common.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.DoctorService;
import com.zenlevio.common.api.services.FriendService;
import com.zenlevio.common.models.entities.Doctor;
import com.zenlevio.common.models.entities.DoctorOutOneDay;
import com.zenlevio.common.models.entities.Order;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.DateUtils;
import com.zenlevio.common.utilities.Strings;
import com.zenlevio.common.utilities.UiUtilities;

import java.util.HashMap;
import java.util.Map;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class OrderDoctorSetTimeActivity extends BaseActivity {

    @InjectView(R.id.text_outpatient_month)
    TextView textOutpatientMonth;

    @InjectView(R.id.text_outpatient_week)
    TextView textOutpatientWeek;

    @InjectView(R.id.checkbox_outpatient_am)
    CheckBox checkboxOutpatientAm;
    @InjectView(R.id.checkbox_outpatient_pm)
    CheckBox checkboxOutpatientPm;

    private Doctor mDoctor;
    private DoctorOutOneDay mDoctorOutOneDay;
    /**
     * The slot chosen by the user; null means none, which createOutDate turns into null so
     * submitting only shows a prompt.
     */
    private CurrentCheck mCurrentCheck;
    /**
     * Pay and order ids from the last successful apply call, set inside its callback before they
     * are passed to isFriends.
     */
    String OrderIdDoc;
    private String PayId;
    private FriendService mFriendService;

    private DoctorService mDoctorService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reservation_plus);
        mFriendService = ServiceUtils.getApiService().friendService();

        mDoctorService = ServiceUtils.getApiService().doctorService();

        // Order matters: updateData reads mDoctorOutOneDay, so parsing comes first, and the
        // listeners are attached last so the setChecked calls made while parsing do not trigger
        // the mutual unchecking.
        parseIntentData();
        updateData();
        initAMPMSelectListener();
    }

    private void parseIntentData() {
        Intent intent = getIntent();
        mDoctorOutOneDay = (DoctorOutOneDay) intent.getSerializableExtra("extra_out_one_day");
        mDoctor = (Doctor) intent.getSerializableExtra("extra_doctor");
        // A half-day counts as unavailable when its entry is null or its outFriNum is 0; the AM
        // block runs first and the PM block may overwrite mCurrentCheck. Example: AM null and PM
        // count 3 give AM disabled, PM checked and CHECK_PM, while two nonzero counts leave
        // nothing checked and mCurrentCheck null until the user picks.
        if (mDoctorOutOneDay.outAM != null) {
            if (mDoctorOutOneDay.outAM.outFriNum == 0) {
                checkboxOutpatientAm.setEnabled(false);
                checkboxOutpatientPm.setChecked(true);
                mCurrentCheck = CurrentCheck.CHECK_PM;
            }
        } else {
            checkboxOutpatientAm.setEnabled(false);
            checkboxOutpatientPm.setChecked(true);
            mCurrentCheck = CurrentCheck.CHECK_PM;
        }

        if (mDoctorOutOneDay.outPM != null) {
            if (mDoctorOutOneDay.outPM.outFriNum == 0) {
                checkboxOutpatientPm.setEnabled(false);
                checkboxOutpatientAm.setChecked(true);
                mCurrentCheck = CurrentCheck.CHECK_AM;
            }
        } else {
            checkboxOutpatientPm.setEnabled(false);
            checkboxOutpatientAm.setChecked(true);
            mCurrentCheck = CurrentCheck.CHECK_AM;
        }
    }

    private void updateData() {
        textOutpatientMonth.setText(DateUtils.formatDateString(mDoctorOutOneDay.outDate));
        // The weekday text is a fixed prefix followed by whatever DateUtils.formatWeek returns for
        // the same outDate.
        textOutpatientWeek.setText("星期" + DateUtils.formatWeek(mDoctorOutOneDay.outDate));
    }

    private void initAMPMSelectListener() {
        // Only a change to checked acts: it unchecks the other box and records the slot. The other
        // box's listener then sees false and does nothing, so there is no loop and mCurrentCheck
        // keeps the last checked slot.
        checkboxOutpatientAm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkboxOutpatientPm.setChecked(false);
                    mCurrentCheck = CurrentCheck.CHECK_AM;
                }
            }
        });
        checkboxOutpatientPm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkboxOutpatientAm.setChecked(false);
                    mCurrentCheck = CurrentCheck.CHECK_PM;
                }
            }
        });
    }

    @OnClick(value = {
            R.id.btn_submit,
            R.id.checkbox_outpatient_am,
            R.id.checkbox_outpatient_pm,
            R.id.btn_outpatient_am,
            R.id.btn_outpatient_pm,
    })
    public void onClick(View view) {
        switch (view.getId()) {
            // A click on a CheckBox has already toggled it, so setChecked(true) undoes an uncheck
            // and keeps a slot selected once one has been chosen.
            case R.id.checkbox_outpatient_am:
                checkboxOutpatientAm.setChecked(true);
                break;
            case R.id.checkbox_outpatient_pm:
                checkboxOutpatientPm.setChecked(true);
                break;
            // The order is posted only from the positive button; the negative button just cancels
            // the dialog.
            case R.id.btn_submit:
                new AlertDialog.Builder(this)
                        .setMessage("确定预约该时段咨询吗？")
                        .setPositiveButton(R.string.common_dialog_sure, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                doSubmitOrder();
                            }
                        })
                        .setNegativeButton(R.string.common_dialog_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        }).show();
                break;
        }
    }

    /**
     * Runs after the order exists. A non-friend goes to recharge with the doctor's non-friend fee
     * as a string, for example 5 when the fee was unset. For a friend the booking ends here: the
     * broadcast lets screens listening for that action refresh their times before this one closes.
     * A failed lookup only shows a toast and is not retried.
     */
    public void isFriends(final String payId, final String OrderIdDoc) {
        mFriendService.isFriend(AccountManager.getCurrentUser().userId, mDoctor.id, new retrofit.Callback<User>() {

            @Override
            public void success(User data, Response response) {
                if (!data.isFriend()) {
                    Navigator.startRecharge(OrderDoctorSetTimeActivity.this,  payId,  OrderIdDoc, String.valueOf(mDoctor.noFriendOutMoney), 2);
                } else {
                    Toast.makeText(OrderDoctorSetTimeActivity.this, "预约成功！", Toast.LENGTH_LONG).show();
                    Intent intent=new Intent();
                    intent.setAction("action.refreshOrderOutpatientTime");
                    sendBroadcast(intent);
                    finish();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(OrderDoctorSetTimeActivity.this, "网络错误，请稍后重试", Toast.LENGTH_LONG).show();
            }
        });
    }


    private void doSubmitOrder() {
        // createOutDate returns null when no slot is chosen, and the blank check catches that
        // before any request; the same string is rebuilt for the log and for the request.
        if (Strings.isBlank(createOutDate())) {
            UiUtilities.showMessage(checkboxOutpatientPm, "请选择门诊时间");
        } else {
            Log.v("LCB", AccountManager.getCurrentUser().userId + " " + mDoctor.id + " " + createOutDate());
            mDoctorService.patientOutapply(
                    AccountManager.getCurrentUser().token,
                    AccountManager.getCurrentUser().userId,
                    mDoctor.id,
                    createOutDate(),
                    new retrofit.Callback<com.zenlevio.common.datasources.Response<Order>>() {
                        @Override
                        public void success(com.zenlevio.common.datasources.Response<Order> response, Response response2) {

                            if (response != null) {
                                // Only code 200 proceeds; each listed code shows its own toast,
                                // and any other code, or a null body, does nothing.
                                if (response.mCode == 200) {

                                    PayId = response.mData.payId;
                                    OrderIdDoc = response.mData.orderId;
                                    Log.v("LCB", "OK!" + PayId + "   " + OrderIdDoc + "    " + mDoctor.noFriendOutMoney);
                                    // Both ids must be present or the flow stops silently. A
                                    // missing non-friend fee is set to 5 on the shared mDoctor
                                    // before isFriends reads it.
                                    if (PayId != null && OrderIdDoc != null) {
                                        if (mDoctor.noFriendOutMoney == null) {
                                            mDoctor.noFriendOutMoney = 5;
                                        }
                                        isFriends(PayId, OrderIdDoc);
                                    }

                                } else if (response.mCode == 1201) {
                                    Toast.makeText(OrderDoctorSetTimeActivity.this, "咨询已申请", Toast.LENGTH_LONG).show();
                                } else if (response.mCode == 1200) {
                                    Toast.makeText(OrderDoctorSetTimeActivity.this, "该时段无可约咨询或可约咨询数量不足", Toast.LENGTH_LONG).show();
                                } else if (response.mCode == 1202) {
                                    Toast.makeText(OrderDoctorSetTimeActivity.this, "咨询时间已过", Toast.LENGTH_LONG).show();
                                } else if (response.mCode == 1001) {
                                    Toast.makeText(OrderDoctorSetTimeActivity.this, "该时段无可约咨询或可约咨询已满", Toast.LENGTH_LONG).show();
                                } else if (response.mCode == 1220) {
                                    Toast.makeText(OrderDoctorSetTimeActivity.this, "咨询时间已过,不能预约", Toast.LENGTH_LONG).show();
                                } else if (response.mCode == 1221) {
                                    Toast.makeText(OrderDoctorSetTimeActivity.this, "预约时间已过，预约失败", Toast.LENGTH_LONG).show();
                                }

                            }
                        }

                        @Override
                        public void failure(RetrofitError retrofitError) {
                            Toast.makeText(OrderDoctorSetTimeActivity.this, "网络错误，请稍后重试", Toast.LENGTH_LONG).show();
                        }
                    });
        }
    }

    /**
     * Joins the day's outDate with the slot's time, so outDate D with CHECK_PM gives "D 15:00:00".
     */
    private String createOutDate() {
        if (mCurrentCheck == null) {
            return null;
        }
        return mDoctorOutOneDay.outDate + " " + mCurrentCheck.toString();
    }

    /**
     * Each constant carries the fixed clock time sent for its half-day; toString returns that
     * time, which createOutDate relies on.
     */
    public enum CurrentCheck {
        CHECK_AM("09:00:00"),
        CHECK_PM("15:00:00");

        private final String mValue;
        //Reverse-lookup map from a time value to its constant
        private static final Map<String, CurrentCheck> STRING_MAPPING = new HashMap<String, CurrentCheck>();

        private CurrentCheck(String value) {
            mValue = value;
        }

        @Override
        public String toString() {
            return mValue;
        }

        /**
         * Looks up by time text. Uppercasing leaves digit-and-colon times unchanged, so "09:00:00"
         * gives CHECK_AM, an unknown time gives null, and a null argument throws
         * NullPointerException.
         */
        public static CurrentCheck fromValue(String value) {
            return STRING_MAPPING.get(value.toUpperCase());
        }

        static {
            // The map is filled in a static block because the enum constants are constructed
            // before the other static fields, so the constructor cannot use STRING_MAPPING.
            for (CurrentCheck commentType : CurrentCheck.values()) {
                STRING_MAPPING.put(commentType.toString().toUpperCase(), commentType);
            }
        }
    }
}
