/*
 * Shows a Coupons entry as a list_item_coupon row, inflated through EasyViewHolder, with its views
 * bound by ButterKnife in the constructor.
 */
package com.zenlevio.common.ui.viewholder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralmebex.data.presentation.adapters.EasyViewHolder;
import com.zenlevio.common.R;
import com.zenlevio.common.models.entities.Coupons;

public class CouponsViewHolder extends EasyViewHolder<Coupons> {
    @InjectView(R.id.coupons_title)
    TextView titleText;
    @InjectView(R.id.coupons_outCategory)
    TextView categoryText;
    @InjectView(R.id.coupons_outPrice)
    TextView priceText;
    @InjectView(R.id.coupons_outTime)
    TextView timeText;

    public CouponsViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.list_item_coupon);
        ButterKnife.inject(this, itemView);
    }

    /**
     * Copies title, outCategory, outPrice and outTime straight into their text views with no
     * formatting, overwriting all four on each bind.
     */
    @Override
    public void bindView(Coupons data) {
        titleText.setText(data.title);
        categoryText.setText(data.outCategory);
        priceText.setText(data.outPrice);
        timeText.setText(data.outTime);
    }
}
