package com.zenlevio.common.twolistview.adapter;

import android.content.Context;

import com.zenlevio.common.models.entities.Department;

import java.util.List;

/**
 * Right column of the department menu: the sub-departments of the chosen one.
 */
public class DeptSecondAdapter extends NameListAdapter<Department> {

    public DeptSecondAdapter(Context context, List<Department> list) {
        super(context, list);
    }

    @Override
    protected String getName(Department item) {
        return item.departmentName;
    }
}
