/*
 * Shows a Hospital as a single line of text. EasyViewHolder inflates list_item_address, the
 * constructor injects the text1 view from itemView, and bindView writes hosName into it.
 */
package com.zenlevio.common.ui.viewholder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralmebex.data.presentation.adapters.EasyViewHolder;
import com.zenlevio.common.R;
import com.zenlevio.common.models.entities.Hospital;

public class HospitalViewHolder extends EasyViewHolder<Hospital> {

    @InjectView(android.R.id.text1)
    TextView mTextView;

    public HospitalViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.list_item_address);
        ButterKnife.inject(this, itemView);
    }

    @Override
    public void bindView(Hospital region) {
        mTextView.setText(region.hosName);
    }
}
