/*
 * Backs an ExpandableListView of weekend clinic orders still awaiting completion, grouped by
 * WeekendClinicOrder with each group's orders as its children. Group rows show the same date,
 * session and count text as the finished list. Each child row adds a pair of radio buttons whose
 * checked state follows the order's docOp. They are visible only when the group's serviceTime
 * equals today's date in yyyyMMdd form. Tapping the not-finished button sends a doZmOrderNotFinish
 * request for that order through WeekendClinicService. The adapter reads groupArray on each call
 * and never changes it.
 */
package com.zenlevio.common.ui.adapter;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.WeekendClinicService;
import com.zenlevio.common.models.entities.Entity;
import com.zenlevio.common.models.entities.Order;
import com.zenlevio.common.models.entities.WeekendClinicOrder;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.Strings;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ExpendableDoctorZmOrderListNotFinishAdapter extends BaseExpandableListAdapter {

    /**
     * Group list from the caller, read on each call without copying.
     */
    List<WeekendClinicOrder>groupArray;
    List<Order>childArray;
    Context mContext;

    public ExpendableDoctorZmOrderListNotFinishAdapter(Context context, List<WeekendClinicOrder> groupArray){
        this.mContext = context;
        this.groupArray=groupArray;
    }

    @Override
    public int getGroupCount() {
        return groupArray.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groupArray.get(groupPosition).orders.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupArray.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groupArray.get(groupPosition).orders.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // All ids are 0; since hasStableIds returns false, the list does not rely on them.
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder =null;
        // View recycling: inflate and look up the views once per new row; otherwise take the
        // holder from the tag.
        if (convertView==null){
            holder=new GroupHolder();
            convertView= LayoutInflater.from(mContext).inflate(R.layout.expandlist_group_doctor_zm,null);
            holder.textPatientNumber=(TextView)convertView.findViewById(R.id.text_patient_number);
            holder.arrow=(ImageView)convertView.findViewById(R.id.arrow_logo);
            convertView.setTag(holder);
        }else{
            holder=(GroupHolder)convertView.getTag();
        }
        String serviceTimeType=null;
        // "1" maps to the morning label and "2" to the afternoon label; other values leave it
        // null, which concatenation prints as null.
        if (groupArray.get(groupPosition).serviceTimeType.equals("1")){
            serviceTimeType="上午";
        }else if (groupArray.get(groupPosition).serviceTimeType.equals("2")){
            serviceTimeType="下午";
        }
        // For serviceTimeType "1" and number 3, the text is the out date followed by (上午), two
        // spaces and 完成3人.
        holder.textPatientNumber.setText(groupArray.get(groupPosition).outDate+"("+serviceTimeType+")"+"  "+"完成"+groupArray.get(groupPosition).number+"人");
        // The down image marks an expanded group and the up image a collapsed one.
        if (isExpanded){
            holder.arrow.setBackgroundResource(R.drawable.down);
        }else{
            holder.arrow.setBackgroundResource(R.drawable.up);
        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder = null;
        if (convertView == null) {
            holder = new ChildHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_expendable_second_list_not_finish, null);
            holder.textPatientName = (TextView) convertView.findViewById(R.id.text_patient_name);
            holder.textDisease = (TextView) convertView.findViewById(R.id.text_doctor_disease);
            holder.btnNotFinish = (RadioButton) convertView.findViewById(R.id.not_finish_btn);
            holder.btnHasFinish = (RadioButton) convertView.findViewById(R.id.has_finish_btn);
            holder.linearLayout = (LinearLayout) convertView.findViewById(R.id.linear_button_radio);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }

        // Today's date is formatted again on each child bind and compared as a string with the
        // group's serviceTime. Only a serviceTime in exactly the yyyyMMdd form for today shows the
        // buttons; a value written with separators never matches.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMdd");
        String date = sDateFormat.format(new Date());
        if (date.equals(groupArray.get(groupPosition).serviceTime)) {
            holder.linearLayout.setVisibility(View.VISIBLE);
            Log.v("LCB", groupArray.get(groupPosition).serviceTime + "date:" + date);
        } else {
            holder.linearLayout.setVisibility(View.GONE);
        }

        holder.textPatientName.setText(groupArray.get(groupPosition).orders.get(childPosition).patientName);
        // A blank description shows the placeholder 病情描述：暂无 in place of an empty label.
        holder.textDisease.setText(Strings.isBlank(groupArray.get(groupPosition).orders.get(childPosition).diease) ? "病情描述：暂无" : "病情描述：" + groupArray.get(groupPosition).orders.get(childPosition).diease);

        // docOp "1" checks the not-finished button and clears the has-finished one; "2" clears
        // both. Any other value keeps whatever the recycled view showed before.
        if (groupArray.get(groupPosition).orders.get(childPosition).docOp.equals("1")) {
            holder.btnNotFinish.setChecked(true);
            holder.btnHasFinish.setChecked(false);
        } else if (groupArray.get(groupPosition).orders.get(childPosition).docOp.equals("2")) {
            holder.btnNotFinish.setChecked(false);
            holder.btnHasFinish.setChecked(false);
        }

        // The request sends the current user's id as a string together with this child's orderId.
        // The response code is only logged, and neither outcome changes the row or the list, so
        // the radio's visible state comes only from the tap itself.
        holder.btnNotFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WeekendClinicService weekendClinicService = ServiceUtils.getApiService().weekendClinicService();
                weekendClinicService.doZmOrderNotFinish("" + AccountManager.getCurrentUser().userId, groupArray.get(groupPosition).orders.get(childPosition).orderId, new Callback<Entity>() {
                    @Override
                    public void success(Entity entity, Response response) {
                        Log.v("LCB", "en:" + entity.recode);
                    }

                    @Override
                    public void failure(RetrofitError error) {

                    }
                });
            }
        });

        // The listener is set again on each bind so it reads the current positions. A non-blank
        // description opens in a dialog with no buttons.
        holder.textDisease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Strings.isBlank(groupArray.get(groupPosition).orders.get(childPosition).diease)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setMessage(groupArray.get(groupPosition).orders.get(childPosition).diease);
                    builder.create().show();
                }
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report as selectable so the host's child-click handling can fire.
        return true;
    }


    class GroupHolder{
        TextView textPatientNumber;
        ImageView arrow;
    }

    /**
     * linearLayout is the container that the date check shows or hides.
     */
    class ChildHolder{
        TextView textPatientName;
        TextView textDisease;
        RadioButton btnNotFinish;
        RadioButton btnHasFinish;
        LinearLayout linearLayout;
    }

}
