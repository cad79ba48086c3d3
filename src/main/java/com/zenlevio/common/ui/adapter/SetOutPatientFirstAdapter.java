/*
 * Lists day labels as rows with checkboxes and ends with a single submit-button row. The shared
 * list mSelectDay holds the 1-based positions of the ticked rows as strings: binding reads it to
 * set each checkbox, and each checkbox listener adds or removes its own row's entry. Pressing the
 * button joins those entries with commas into outTime and returns it to the hosting activity as
 * the "outTime" extra with RESULT_OK, then finishes that activity. It then sends the same string,
 * with the current user's id and token, to the doctor service and shows the outcome as a message.
 */
package com.zenlevio.common.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.DoctorService;
import com.zenlevio.common.models.entities.Entity;
import com.zenlevio.common.models.entities.Type;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.UiUtilities;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SetOutPatientFirstAdapter extends RecyclerArrayAdapter<String, RecyclerView.ViewHolder> {

    /**
     * Fetched from the shared API service when the adapter is built, and used only by
     * registerOuttimeFist.
     */
    DoctorService mDoctorService = ServiceUtils.getApiService().doctorService();
    private List<Type> mTypeList;
    private Context mContext;
    /**
     * Holds the ticked rows as 1-based position strings in the order they were ticked; ticking the
     * rows at positions 0 and then 2 gives "1", "3".
     */
    private ArrayList<String> mSelectDay;
    private final static String OFFSET = ",";
    /**
     * Set by doOutDaysSubmit and read by registerOuttimeFist, so the submit must run before the
     * register call.
     */
    private String outTime;

    public SetOutPatientFirstAdapter(Context context, ArrayList<String> selectDay) {
        // The caller's list is kept as is rather than copied, so its entries start out ticked and
        // ticks made here change that same list.
        mSelectDay = selectDay;
        mContext = context;
    }

    public SetOutPatientFirstAdapter(Context context) {
        mSelectDay = new ArrayList<>();
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.v("LCB", "adapter_setting");
        View view;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        RecyclerView.ViewHolder holder = null;

        // The view types are the layout ids that getItemViewType returns, so each case inflates
        // the matching layout. Any other type leaves holder null.
        switch (viewType) {
            case R.layout.list_item_button:
                view = inflater.inflate(R.layout.list_item_button, parent, false);
                holder = new SetOutPatientFirstAdapter.ButtonViewHolder(view);
                break;
            case R.layout.list_item_set_out_patient_first:
                view = inflater.inflate(R.layout.list_item_set_out_patient_first, parent, false);
                holder = new SetOutPatientFirstAdapter.ItemViewHolder(view);
                break;
            default:
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position becomes the button row; with a count of 8, position 7 is the
        // button and positions 0 to 6 are day rows.
        return getItemCount() - 1 == position ? R.layout.list_item_button : R.layout.list_item_set_out_patient_first;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemCount() - 1 == position) {
            ButtonViewHolder view = (ButtonViewHolder) holder;
            view.mButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // doOutDaysSubmit fills outTime first, and registerOuttimeFist then sends that
                    // same value.
                    doOutDaysSubmit(v);
                    registerOuttimeFist(v);

                }
            });
        } else {
            final ItemViewHolder view = (ItemViewHolder) holder;
            // The row may still carry the listener of the day it showed before: no ticking through it.
            view.mCheckBox.setOnCheckedChangeListener(null);
            view.bind(getItem(position), mSelectDay, position);
            view.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggling the box fires the change listener attached below, which updates
                    // mSelectDay.
                    view.mCheckBox.setChecked(!view.mCheckBox.isChecked());
                }
            });
            if (mSelectDay.contains(Integer.toString(position + 1))) {
                view.mCheckBox.setChecked(true);
            } else {
                view.mCheckBox.setChecked(false);
            }
            // Attached only after the checked state is restored, so restoring a row's state never
            // edits mSelectDay.
            view.mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // The contains checks keep each day in the list at most once and skip
                        // removing a day that is not there.
                        if (!mSelectDay.contains(Integer.toString(position + 1))) {
                            mSelectDay.add(Integer.toString(position + 1));
                        }
                    } else if (mSelectDay.contains(Integer.toString(position + 1))) {
                        mSelectDay.remove(Integer.toString(position + 1));
                    }
                }
            });
        }
    }

    private void doOutDaysSubmit(View view) {
        outTime = createOutTime();
        // The button's context has to be an Activity, or this cast throws.
        Activity activity = (Activity) view.getContext();
        Intent data = new Intent();
        data.putExtra("outTime", outTime);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

    public void registerOuttimeFist(final View view) {
        Log.v("LCB", "adapter的门诊的时间蛇者成功");
        Log.v("LCB", "提交成功：" + AccountManager.getCurrentUser().userId + "  " + outTime);
        // The user id and token come from the current account, and the Retrofit callback reports
        // the service's answer as a message on the given view.
        mDoctorService.registerOuttimeFist(AccountManager.getCurrentUser().userId, AccountManager.getCurrentUser().token, outTime, new Callback<Entity>() {

            @Override
            public void success(Entity entity, Response response) {
                // When isSuccess is false, the service's own message text is shown instead of the
                // success string.
                if (entity.isSuccess()) {
                    Log.v("LCB", "adapter的门诊的时间设定成功");
                    UiUtilities.showMessage(view, R.string.common_submit_success);
                } else {
                    UiUtilities.showMessage(view, entity.message);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                UiUtilities.showMessage(view, error.getMessage());
                Log.v("LCB", "提交失败：" + error.toString());
            }
        });
    }

    /**
     * Joins mSelectDay with OFFSET in list order: ["1","3","5"] builds "1,3,5," and the trailing
     * comma is then dropped, giving "1,3,5".
     */
    private String createOutTime() {
        StringBuffer sb = new StringBuffer();

        for (String time : mSelectDay) {
            sb.append(time);
            sb.append(OFFSET);
        }
        // Guards the delete, which would throw on an empty buffer when no day is ticked.
        if (sb.length() >= 1) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    public static class ButtonViewHolder extends RecyclerView.ViewHolder {

        @InjectView(android.R.id.button1)
        Button mButton;

        public ButtonViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        @InjectView(android.R.id.title)
        TextView mTitle;
        @InjectView(android.R.id.checkbox)
        CheckBox mCheckBox;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }

        /**
         * itemCount is the row's position, and adding 1 gives the same 1-based key the adapter
         * stores in mSelectDay.
         */
        public void bind(String text, ArrayList<String> mSelectDay, int itemCount) {
            mTitle.setText(text);
            if (mSelectDay.contains(Integer.toString(itemCount + 1))) {
                mCheckBox.setChecked(true);
            } else {
                mCheckBox.setChecked(false);
            }
        }
    }
}
