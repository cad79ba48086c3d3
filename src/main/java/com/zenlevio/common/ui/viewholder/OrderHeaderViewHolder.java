/*
 * Header row of an order list with two tappable areas, clinic orders and mall orders. The holder
 * registers itself as the click listener for both, and onClick opens the matching screen through
 * Navigator. bindView sets nothing.
 */
package com.zenlevio.common.ui.viewholder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.ralmebex.data.presentation.adapters.EasyViewHolder;
import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.models.entities.OrderHeader;

public class OrderHeaderViewHolder extends EasyViewHolder<OrderHeader> {

    public OrderHeaderViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.list_item_order_header);

        ButterKnife.inject(this, itemView);
        // Runs after super, so itemView exists. The holder is the listener for both areas, so
        // onClick must handle both ids.
        ButterKnife.findById(itemView, R.id.container_order_clinic).setOnClickListener(this);
        ButterKnife.findById(itemView, R.id.container_order_mall).setOnClickListener(this);
    }

    @Override
    public void bindView(OrderHeader data) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.container_order_clinic:
                // The view's context is cast to Activity, so the list must be shown inside an
                // Activity. Clicks on other ids match no case and do nothing.
                Navigator.startMyOutpatientOrderActivity((Activity)v.getContext());
                break;
            case R.id.container_order_mall:
                Navigator.startMyMallOrderActivity((Activity)v.getContext());
                break;
        }
    }
}
