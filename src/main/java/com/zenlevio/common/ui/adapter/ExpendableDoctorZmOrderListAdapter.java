/*
 * Backs an ExpandableListView in which each group is a WeekendClinicOrder and its children are the
 * Order entries in that group's orders list. A group row shows the out date, a morning or
 * afternoon label taken from serviceTimeType and the group's completed-patient number, with an
 * arrow image that follows the expanded state. A child row shows the patient name and a disease
 * description; tapping the description opens a dialog with the full text when it is not blank.
 * Counts and lookups read groupArray on each call, so changes to that list appear once the host
 * refreshes the view.
 */
package com.zenlevio.common.ui.adapter;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlevio.common.R;
import com.zenlevio.common.models.entities.Order;
import com.zenlevio.common.models.entities.WeekendClinicOrder;
import com.zenlevio.common.utilities.Strings;

import java.util.List;

public class ExpendableDoctorZmOrderListAdapter extends BaseExpandableListAdapter {

    List<WeekendClinicOrder> groupArray;
    List<Order> childArray;
    Context mContext;

    public ExpendableDoctorZmOrderListAdapter(Context context, List<WeekendClinicOrder> groupArray) {
        this.mContext = context;
        this.groupArray = groupArray;
    }

    /**
     * Returns the live backing list, so callers can add or replace groups in place and then
     * refresh.
     */
    public List<WeekendClinicOrder> getList() {
        return groupArray;
    }

    @Override
    public int getGroupCount() {
        return groupArray.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count comes from the group's own orders list.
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
        // Every group and child reports id 0; because hasStableIds returns false, the list does
        // not depend on these ids.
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
        GroupHolder holder = null;
        // View recycling: inflate and look up the views once per new row; otherwise reuse the
        // holder stored in the tag.
        if (convertView == null) {
            holder = new GroupHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.expandlist_group_doctor_zm, null);
            holder.textPatientNumber = (TextView) convertView.findViewById(R.id.text_patient_number);
            holder.arrow = (ImageView) convertView.findViewById(R.id.arrow_logo);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        // "1" maps to the morning label and "2" to the afternoon label; any other value leaves the
        // label null, which string concatenation then prints as null.
        String serviceTimeType = null;
        if (groupArray.get(groupPosition).serviceTimeType.equals("1")) {
            serviceTimeType = "上午";
        } else if (groupArray.get(groupPosition).serviceTimeType.equals("2")) {
            serviceTimeType = "下午";
        }
        // For serviceTimeType "2" and number 5, the text is the out date followed by (下午), two
        // spaces and 完成5人.
        holder.textPatientNumber.setText(groupArray.get(groupPosition).outDate + "(" + serviceTimeType + ")" + "  " + "完成" + groupArray.get(groupPosition).number + "人");
        // The down image marks an expanded group and the up image a collapsed one.
        if (isExpanded) {
            holder.arrow.setBackgroundResource(R.drawable.down);
        } else {
            holder.arrow.setBackgroundResource(R.drawable.up);
        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder = null;
        if (convertView == null) {
            holder = new ChildHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_expendable_second_list, null);
            holder.textPatientName = (TextView) convertView.findViewById(R.id.text_patient_name);
            holder.textDisease = (TextView) convertView.findViewById(R.id.text_doctor_disease);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }

        holder.textPatientName.setText(groupArray.get(groupPosition).orders.get(childPosition).patientName);
        // A blank description shows the placeholder 病情描述：暂无 in place of an empty label.
        holder.textDisease.setText(Strings.isBlank(groupArray.get(groupPosition).orders.get(childPosition).diease) ? "病情描述：暂无" : "病情描述：" + groupArray.get(groupPosition).orders.get(childPosition).diease);

        // The listener is created again on each bind so it captures the group and child positions
        // this recycled view now shows.
        holder.textDisease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank text opens nothing; otherwise a dialog with no buttons shows the full
                // description.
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

    class GroupHolder {
        TextView textPatientNumber;
        ImageView arrow;
    }

    class ChildHolder {
        TextView textPatientName;
        TextView textDisease;
    }

}
