/*
 * Draws one Special as a list row showing its title, status, price, duration and like count. The
 * constructor inflates list_item_change_service and injects the views, so every field is filled
 * before bindView is first called.
 */
package com.zenlevio.yimaidoctordoctor.ui.viewholder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralmebex.data.presentation.adapters.EasyViewHolder;
import com.zenlevio.common.models.entities.Special;
import com.zenlevio.common.utilities.Utils;
import com.zenlevio.yimaidoctordoctor.R;

public class ChargeServiceViewHolder extends EasyViewHolder<Special> {

    @InjectView(R.id.special_price)
    TextView textViewPrice;
    @InjectView(R.id.special_likeNumber)
    TextView textViewLikeNumber;

    @InjectView(R.id.special_title)
    TextView textViewTitle;

    @InjectView(R.id.special_status)
    TextView textViewStatus;

    @InjectView(R.id.special_timespan)
    TextView textViewTimeSpan;

    public ChargeServiceViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.list_item_change_service);
        // Fields are injected from itemView, the row just inflated by super.
        ButterKnife.inject(this, itemView);
    }

    @Override
    public void bindView(Special special) {
        textViewTitle.setText(special.title);
        // The raw status goes through Utils.getStatus before display.
        textViewStatus.setText(Utils.getStatus(special.status));
        textViewPrice.setText(special.price);
        // The duration is wrapped in full-width brackets with a minutes suffix, so a timespan of
        // 30 shows as "（30分钟）".
        textViewTimeSpan.setText("（" + special.timespan + "分钟）");
        textViewLikeNumber.setText(special.likeNumber);
    }
}
