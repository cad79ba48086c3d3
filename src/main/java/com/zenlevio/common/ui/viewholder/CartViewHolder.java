/*
 * Keeps the Goods item for a RecyclerView row along with the Activity passed in. The constructor
 * runs ButterKnife on the row, and bindData only stores the goods reference without touching any
 * view.
 */
package com.zenlevio.common.ui.viewholder;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.zenlevio.common.models.entities.Goods;

public class CartViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    Goods mGoods;

    private Activity activity;

    public CartViewHolder(View itemView, Activity activity) {
        super(itemView);
        this.activity = activity;
        ButterKnife.inject(this, itemView);
    }

    public void bindData(Goods goods) {
        mGoods = goods;
    }

    @Override
    public void onClick(View v) {
    }


}
