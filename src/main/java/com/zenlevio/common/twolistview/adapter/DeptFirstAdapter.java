package com.zenlevio.common.twolistview.adapter;

import android.content.Context;

import com.zenlevio.common.models.entities.Department;

import java.util.List;

/**
 * Left column of the department menu: primary departments, the one clicked last highlighted.
 */
public class DeptFirstAdapter extends NameListAdapter<Department> {

    public DeptFirstAdapter(Context context, List<Department> list) {
        super(context, list);
    }

    @Override
    protected String getName(Department item) {
        return item.departmentName;
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    /**
     * The caller must call notifyDataSetChanged for the highlight to move.
     */
    public void setSelectedPosition(int position) {
        mSelectedPosition = position;
    }
}
