/*
 * Shows a Department as a single line of text, reusing the list_item_address layout, whose text1
 * view receives departmentName on each bind.
 */
package com.zenlevio.common.ui.viewholder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralmebex.data.presentation.adapters.EasyViewHolder;
import com.zenlevio.common.R;
import com.zenlevio.common.models.entities.Department;

public class DeptViewHolder extends EasyViewHolder<Department> {
    /**
     * Uses the platform id android.R.id.text1, so the inflated layout must contain a TextView with
     * that id.
     */
    @InjectView(android.R.id.text1)
    TextView mTextView;

    public DeptViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.list_item_address);
        ButterKnife.inject(this, itemView);
    }

    @Override
    public void bindView(Department department) {
        mTextView.setText(department.departmentName);
    }
}
