/*
 * Holds one row of a goods list as a plain RecyclerView.ViewHolder. The constructor keeps the
 * Activity, injects the single TextView from the item view, and registers the holder as that
 * view's click listener. bindData stores the given Goods in mGoods and shows its goodsName.
 */
package com.zenlevio.common.ui.viewholder;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenlevio.common.R;
import com.zenlevio.common.models.entities.Goods;

public class GoodsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    @InjectView(R.id.cart_goods_detail)
    TextView mContactName;
    private Activity activity;
    private Goods mGoods;

    public GoodsViewHolder(View itemView, Activity activity) {
        super(itemView);
        this.activity = activity;
        ButterKnife.inject(this, itemView);
        itemView.setOnClickListener(this);
    }


    public void bindData(Goods goods) {
        Log.v("LCB","002 holder");
        mGoods = goods;
        mContactName.setText(goods.goodsName);
    }

    @Override
    public void onClick(View v) {

    }
}
