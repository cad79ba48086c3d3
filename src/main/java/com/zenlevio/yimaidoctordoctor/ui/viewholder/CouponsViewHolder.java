/*
 * Row holder for one Tweet in the coupon list, built from the list_item_coupon layout.
 */
package com.zenlevio.yimaidoctordoctor.ui.viewholder;

import android.content.Context;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.ralmebex.data.presentation.adapters.EasyViewHolder;
import com.zenlevio.common.models.entities.Tweet;
import com.zenlevio.yimaidoctordoctor.R;

public class CouponsViewHolder extends EasyViewHolder<Tweet> {

    public CouponsViewHolder(Context context, ViewGroup viewGroup) {
        super(context, viewGroup, R.layout.list_item_coupon);
        // Runs after super has inflated itemView, which ButterKnife needs as the root to look up
        // views.
        ButterKnife.inject(this, itemView);
    }

    @Override
    public void bindView(Tweet data) {

    }
}
