/*
 * Shows one Special as a list row. The constructor passes the row layout to the base holder and
 * injects the four TextViews, and bindView copies the special's title, price, time span and like
 * count into them.
 */
package com.zenlevio.common.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralmebex.data.presentation.adapters.EasyViewHolder;
import com.zenlevio.common.R;
import com.zenlevio.common.models.entities.Special;

public class SeeDoctorSpecialViewHolder extends EasyViewHolder<Special> {

    @InjectView(R.id.special_price)
    TextView textViewPrice;
    @InjectView(R.id.special_likeNumber)
    TextView textViewLikeNumber;
    @InjectView(R.id.special_title)
    TextView textViewTitle;
    @InjectView(R.id.special_timespan)
    TextView textViewTimeSpan;

    public SeeDoctorSpecialViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.list_item_see_doctor_special);
        // Must come after super, which supplies the itemView that the fields are looked up in.
        ButterKnife.inject(this, itemView);
    }

    @Override
    public void bindView(Special data) {
        textViewTitle.setText(data.title);
        textViewPrice.setText(data.price);
        // The time span is wrapped in full-width brackets with the minutes unit, so a timespan of
        // 30 shows as （30分钟）.
        textViewTimeSpan.setText("（" + data.timespan + "分钟）"); // 分钟
        textViewLikeNumber.setText(data.likeNumber);
    }
}
