package com.zenlevio.common.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlevio.common.models.entities.Department;
import com.zenlevio.common.twolistview.adapter.DeptSecondAdapter;

import java.util.List;

/**
 * The sub-departments as grid cells: the department menu's right column with centred names.
 */
public class ClassifiedDeptSecondAdapter extends DeptSecondAdapter {

    public ClassifiedDeptSecondAdapter(Context context, List<Department> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = (TextView) super.getView(position, convertView, parent);
        cell.setGravity(Gravity.CENTER);
        return cell;
    }
}
