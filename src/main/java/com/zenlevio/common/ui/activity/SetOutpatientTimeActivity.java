/*
 * Lets a doctor add or cancel outpatient hours for the morning or afternoon of one chosen day.
 * onCreate reads the CalendarDay from the intent, shows its date and weekday, and installs check
 * listeners that record the half-day in mCurrentCheck. A tap on one of the four radios then calls
 * doctorAddByDay or doctorCancelByDay. The request carries the user's id and token and a date
 * built from the day string and that half-day's start time. A reply code of 200 broadcasts a
 * refresh action and closes the screen, and the submit button does the same without sending any
 * request.
 */
package com.zenlevio.common.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.DoctorService;
import com.zenlevio.common.models.entities.Entity;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.DateUtils;
import com.zenlevio.common.utilities.UiUtilities;

import java.util.HashMap;
import java.util.Map;

import welralio.model.CalendarDay;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class SetOutpatientTimeActivity
        extends BaseActivity
{
    /**
     * Filled from the layout by the view injector and nulled again by its reset; onCreate reads
     * these only after the layout is set.
     */
    @InjectView(R.id.text_outpatient_month)
    TextView textOutpatientMonth;
    @InjectView(R.id.text_outpatient_week)
    TextView textOutpatientWeek;
    @InjectView(R.id.btn_Cancel_am)
    RadioButton btnCancelAmRadio;
    @InjectView(R.id.btn_Ok_am)
    RadioButton btnOkAmRadio;
    @InjectView(R.id.btn_Cancel_pm)
    RadioButton btnCancelPmRadio;
    @InjectView(R.id.btn_Ok_pm)
    RadioButton btnOkPmRadio;
    /**
     * Day passed by the caller under "extra_calendar_day"; updateData and createOutDate read it
     * directly, so the starting intent must carry it.
     */
    private CalendarDay mCalendarDay;
    private DoctorService mDoctorService;
    private User mUser;
    /**
     * Half-day whose start time createOutDate appends. It is null until a radio is checked or
     * clicked, and both the listeners and onClick set it before a request is built.
     */
    private CurrentCheck mCurrentCheck;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The steps run in a fixed order: the layout comes first because updateData and the
        // listener setup use its views. The service and user are fetched before any click can need
        // them, and parseIntentData must precede updateData, which reads mCalendarDay.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_outpatient_time);

        mDoctorService = ServiceUtils.getApiService().doctorService();
        mUser = AccountManager.getCurrentUser();
        parseIntentData();
        updateData();
        initAMSelectListener();
        initPMSelectListener();
    }

    private void parseIntentData()
    {
        mCalendarDay = (CalendarDay) getIntent().getSerializableExtra("extra_calendar_day");
    }

    private void updateData()
    {
        // Both texts are derived from the same day string: one through formatDateString, the other
        // through formatWeek after a fixed prefix.
        textOutpatientMonth.setText(DateUtils.formatDateString(mCalendarDay.getDayString()));
        textOutpatientWeek.setText("星期" + DateUtils.formatWeek(mCalendarDay.getDayString()));
    }


    /**
     * Both morning radios, add and cancel alike, map to CHECK_AM, so mCurrentCheck records only
     * which half-day was touched last; whether to add or cancel is decided by which id onClick
     * receives.
     */
    private void initAMSelectListener()
    {
        btnOkAmRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                // Unchecking is ignored, so the field keeps the last checked half-day until
                // another radio becomes checked.
                if(isChecked)
                {
                    mCurrentCheck = CurrentCheck.CHECK_AM;
                }

            }
        });

        btnCancelAmRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if(isChecked)
                {
                    mCurrentCheck = CurrentCheck.CHECK_AM;
                }
            }
        });
    }


    /**
     * Each constant carries the clock time sent after the date. toString returns that time instead
     * of the constant name, and fromValue maps the time back. For example, CHECK_PM.toString()
     * gives "15:00:00", and fromValue("15:00:00") returns CHECK_PM.
     */
    public enum CurrentCheck
    {
        CHECK_AM("09:00:00"),
        CHECK_PM("15:00:00");

        private final String mValue;

        private CurrentCheck(String value)
        {
            mValue = value;
        }

        public String toString()
        {
            return mValue;
        }
        /**
         * Keys are the upper-cased times; digits and colons are unchanged by toUpperCase, so each
         * key equals its constant's time string.
         */
        private static final Map<String, CurrentCheck> STRING_MAPPING = new HashMap<String, CurrentCheck>();

        static
        {
            for (CurrentCheck commentType : values())
            {
                STRING_MAPPING.put(commentType.toString().toUpperCase(), commentType);
            }
        }
        /**
         * Matching ignores case; a string that is not one of the two times gives null, and a null
         * argument throws a NullPointerException from toUpperCase.
         */
        public static CurrentCheck fromValue(String value)
        {
            return STRING_MAPPING.get(value.toUpperCase());
        }
    }

    /**
     * Afternoon counterpart of initAMSelectListener: either afternoon radio sets CHECK_PM when it
     * becomes checked.
     */
    private void initPMSelectListener()
    {
        btnOkPmRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if(isChecked)
                {
                    mCurrentCheck = CurrentCheck.CHECK_PM;
                }

            }
        });

        btnCancelPmRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if(isChecked)
                {
                    mCurrentCheck = CurrentCheck.CHECK_PM;
                }
            }
        });
    }

    /**
     * Each radio branch checks its own radio and sets mCurrentCheck itself before building the
     * date. The change listener fires only on a real state change, so the field would otherwise
     * keep an older half-day when the radio was already checked.
     */
    @OnClick({R.id.btn_submit, R.id.btn_Cancel_am, R.id.btn_Ok_am,
            R.id.btn_Cancel_pm, R.id.btn_Ok_pm, R.id.btn_ok_am_btn, R.id.btn_ok_pm_btn})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            // No request is sent here; the screen only broadcasts the refresh action and closes,
            // the same steps refresh() performs.
            case R.id.btn_submit:
                Intent intent = new Intent();
                intent.setAction("action.refreshOutpatientTimeShort");
                sendBroadcast(intent);
                finish();
                break;
            case R.id.btn_Cancel_am:
                // The half-day is set here as well: the change listener fires only when the state
                // actually changes, not when the radio is pressed again.
                btnCancelAmRadio.setChecked(true);
                mCurrentCheck = CurrentCheck.CHECK_AM;
                // The request is sent asynchronously and the callback runs later. Only the reply
                // codes tested below produce feedback; any other code is just logged.
                mDoctorService.doctorCancelByDay(mUser.userId,mUser.token,createOutDate(),new retrofit.Callback<Entity>()
                {
                    @Override
                    public void success(Entity entity, Response response)
                    {
                        Log.v("LCB","医生取消某一天的门诊成功" + entity.recode);
                        // The codes are tested in separate if statements, but a reply carries one
                        // code, so at most one branch runs.
                        if(entity.recode == 200)
                        {
                            Toast.makeText(SetOutpatientTimeActivity.this,"提交成功",Toast.LENGTH_LONG).show();
                            // refresh broadcasts and finishes the activity, so a successful reply
                            // ends this screen right after the toast is shown.
                            refresh();
                        }
                        if(entity.recode == 903)
                        {
                            UiUtilities.showMessage(btnCancelAmRadio,entity.message);
                        }
                        if(entity.recode == 1202)
                        {
                            UiUtilities.showMessage(btnCancelAmRadio,"提交失败");
                        }
                        if(entity.recode == 1002)
                        {
                            UiUtilities.showMessage(btnCancelAmRadio,"无预约时间，不能取消");
                        }

                    }

                    // A transport or HTTP failure is logged and reported to the user, and the
                    // screen stays open.
                    @Override
                    public void failure(RetrofitError error)
                    {
                        Log.v("LCB","医生取消某一天的门诊失败" + error.toString());
                        UiUtilities.showMessage(btnCancelAmRadio,"提交失败");
                    }
                });
                break;
            // Same pattern as the morning cancel branch, but through doctorAddByDay and with its
            // own set of reply codes.
            case R.id.btn_Ok_am:
                btnOkAmRadio.setChecked(true);
                mCurrentCheck = CurrentCheck.CHECK_AM;
                mDoctorService.doctorAddByDay(mUser.userId,mUser.token,createOutDate(),new retrofit.Callback<Entity>()
                {
                    @Override
                    public void success(Entity entity, Response response)
                    {
                        Log.v("LCB","医生增加某一天的门诊成功" + entity.recode);
                        if(entity.recode == 200)
                        {
                            Toast.makeText(SetOutpatientTimeActivity.this,"提交成功",Toast.LENGTH_LONG).show();
                            refresh();
                        }
                        if(entity.recode == 903)
                        {
                            UiUtilities.showMessage(btnOkAmRadio,"提交失败");
                        }
                        if(entity.recode == 1204)
                        {
                            UiUtilities.showMessage(btnCancelAmRadio,"已注册，请勿重复提交");
                        }
                    }

                    @Override
                    public void failure(RetrofitError error)
                    {
                        Log.v("LCB","医生增加某一天的门诊失败" + error.toString());
                        UiUtilities.showMessage(btnOkAmRadio,"提交失败");
                    }
                });
                break;
            // Afternoon cancel: the same request as the morning one, differing only in the
            // half-day time that createOutDate appends.
            case R.id.btn_Cancel_pm:
                btnCancelPmRadio.setChecked(true);
                mCurrentCheck = CurrentCheck.CHECK_PM;
                mDoctorService.doctorCancelByDay(mUser.userId,mUser.token,createOutDate(),new retrofit.Callback<Entity>()
                {
                    @Override
                    public void success(Entity entity, Response response)
                    {
                        Log.v("LCB","医生取消某一天的门诊成功" + entity.recode);
                        if(entity.recode == 200)
                        {
                            Toast.makeText(SetOutpatientTimeActivity.this,"提交成功",Toast.LENGTH_LONG).show();
                            refresh();
                        }
                        if(entity.recode == 1202)
                        {
                            UiUtilities.showMessage(btnCancelAmRadio,"取消预约失败 , 已过取消时间!");
                        }
                        if(entity.recode == 1002)
                        {
                            UiUtilities.showMessage(btnCancelAmRadio,"无预约时间，不能取消");
                        }
                    }

                    @Override
                    public void failure(RetrofitError error)
                    {
                        Log.v("LCB","医生取消某一天的门诊失败" + error.toString());
                        UiUtilities.showMessage(btnCancelPmRadio,"提交失败");
                    }
                });

                break;
            // Afternoon add: mirrors the morning add branch with CHECK_PM, so the date carries
            // "15:00:00".
            case R.id.btn_Ok_pm:
                btnOkPmRadio.setChecked(true);
                mCurrentCheck = CurrentCheck.CHECK_PM;
                mDoctorService.doctorAddByDay(mUser.userId,mUser.token,createOutDate(),new retrofit.Callback<Entity>()
                {
                    @Override
                    public void success(Entity entity, Response response)
                    {
                        Log.v("LCB","医生增加某一天的门诊成功" + entity.recode);
                        if(entity.recode == 200)
                        {
                            Toast.makeText(SetOutpatientTimeActivity.this,"提交成功",Toast.LENGTH_LONG).show();
                            refresh();
                        }
                        if(entity.recode == 903)
                        {
                            UiUtilities.showMessage(btnOkAmRadio,"提交失败");
                        }
                        if(entity.recode == 1204)
                        {
                            UiUtilities.showMessage(btnCancelAmRadio,"已注册，请勿重复提交");
                        }
                    }

                    @Override
                    public void failure(RetrofitError error)
                    {
                        Log.v("LCB","医生增加某一天的门诊失败" + error.toString());
                        UiUtilities.showMessage(btnOkPmRadio,"提交失败");
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Sends the request that matches whichever morning radio is checked, testing cancel before
     * add; with neither checked nothing is sent. Unlike onClick, a 200 reply only shows a message
     * and keeps the screen open, and a failure is only logged.
     */
    private void doSubmitAm()
    {
        if (btnCancelAmRadio.isChecked())
        {
            mDoctorService.doctorCancelByDay(mUser.userId,mUser.token,createOutDate(),new retrofit.Callback<Entity>()
            {
                @Override
                public void success(Entity entity, Response response)
                {
                    Log.v("LCB","医生取消某一天的门诊成功" + entity.recode);
                    if(entity.recode == 200)
                    {
                        UiUtilities.showMessage(btnCancelAmRadio,"提交成功!");
                    }
                    if(entity.recode == 903)
                    {
                        UiUtilities.showMessage(btnCancelAmRadio,entity.message);
                    }
                    if(entity.recode == 1202)
                    {
                        UiUtilities.showMessage(btnCancelAmRadio,"提交失败");
                    }
                    if(entity.recode == 1002)
                    {
                        UiUtilities.showMessage(btnCancelAmRadio,"无预约时间，不能取消");
                    }

                }

                @Override
                public void failure(RetrofitError error)
                {
                    Log.v("LCB","医生取消某一天的门诊失败" + error.toString());
                }
            });
        }
        else if (btnOkAmRadio.isChecked())
        {
            mDoctorService.doctorAddByDay(mUser.userId,mUser.token,createOutDate(),new retrofit.Callback<Entity>()
            {
                @Override
                public void success(Entity entity, Response response)
                {
                    Log.v("LCB","医生增加某一天的门诊成功" + entity.recode);
                    if(entity.recode == 200)
                    {
                        UiUtilities.showMessage(btnOkAmRadio,"提交成功!");
                    }
                    if(entity.recode == 903)
                    {
                        UiUtilities.showMessage(btnOkAmRadio,"提交失败");
                    }
                    if(entity.recode == 1204)
                    {
                        UiUtilities.showMessage(btnCancelAmRadio,"已注册，请勿重复提交");
                    }
                }

                @Override
                public void failure(RetrofitError error)
                {
                    Log.v("LCB","医生增加某一天的门诊失败" + error.toString());
                }
            });
        }

    }

    /**
     * Afternoon counterpart of doSubmitAm: cancel is tested before add, a 200 reply shows a
     * message without closing the screen, and failures are only logged.
     */
    private void doSubmitPm()
    {
        if (btnCancelPmRadio.isChecked())
        {
            mDoctorService.doctorCancelByDay(mUser.userId,mUser.token,createOutDate(),new retrofit.Callback<Entity>()
            {
                @Override
                public void success(Entity entity, Response response)
                {
                    Log.v("LCB","医生取消某一天的门诊成功" + entity.recode);
                    if(entity.recode == 200)
                    {
                        UiUtilities.showMessage(btnCancelAmRadio,"提交成功!");
                    }
                    if(entity.recode == 1202)
                    {
                        UiUtilities.showMessage(btnCancelAmRadio,"取消预约失败 , 已过取消时间!");
                    }
                    if(entity.recode == 1002)
                    {
                        UiUtilities.showMessage(btnCancelAmRadio,"无预约时间，不能取消");
                    }
                }

                @Override
                public void failure(RetrofitError error)
                {
                    Log.v("LCB","医生取消某一天的门诊失败" + error.toString());
                }
            });
        }
        else if (btnOkPmRadio.isChecked())
        {
            mDoctorService.doctorAddByDay(mUser.userId,mUser.token,createOutDate(),new retrofit.Callback<Entity>()
            {
                @Override
                public void success(Entity entity, Response response)
                {
                    Log.v("LCB","医生增加某一天的门诊成功" + entity.recode);
                    if(entity.recode == 200)
                    {
                        UiUtilities.showMessage(btnOkAmRadio,"提交成功!");
                    }
                    if(entity.recode == 903)
                    {
                        UiUtilities.showMessage(btnOkAmRadio,"提交失败");
                    }
                    if(entity.recode == 1204)
                    {
                        UiUtilities.showMessage(btnCancelAmRadio,"已注册，请勿重复提交");
                    }
                }

                @Override
                public void failure(RetrofitError error)
                {
                    Log.v("LCB","医生增加某一天的门诊失败" + error.toString());
                }
            });
        }


    }

    // Selected day followed by the start time of the chosen half-day
    private String createOutDate()
    {
        // For CHECK_AM the result is the day string, one space, then "09:00:00"; mCurrentCheck
        // must be set first, since a null value would throw here.
        return mCalendarDay.getDayString() + " " + mCurrentCheck.toString();
    }

    /**
     * Broadcasts "action.refreshOutpatientTimeShort" with no extras, so screens listening for it
     * can reload, then finishes this activity; the four radio branches call it on a 200 reply.
     */
    public void refresh()
    {
        Intent intent = new Intent();
        intent.setAction("action.refreshOutpatientTimeShort");
        sendBroadcast(intent);
        finish();
    }
}
