/*
 * Binds a list of Goods to RecyclerView rows: each row inflates list_item_goods into a
 * GoodsViewHolder that draws one item. The list is kept as given, so the caller's later changes
 * show only after the caller notifies this adapter.
 */
package com.zenlevio.common.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenlevio.common.R;
import com.zenlevio.common.models.entities.Goods;
import com.zenlevio.common.ui.viewholder.GoodsViewHolder;

import java.util.List;

/**
 * One row per goods, showing its name. The list is kept by reference and may be null, which shows no rows.
 */
public class GoodsAdapter extends RecyclerView.Adapter<GoodsViewHolder> {
    private List<Goods> mGoods;

    public GoodsAdapter(List<Goods> goods) {
        mGoods = goods;
    }

    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_goods, parent, false);
        // The RecyclerView's context must be an Activity, or this cast throws.
        return new GoodsViewHolder(view, (Activity) parent.getContext());
    }

    @Override
    public void onBindViewHolder(GoodsViewHolder holder, int position) {
        // Called only for positions below getItemCount, so a null list never reaches this line.
        holder.bindData(mGoods.get(position));
    }

    @Override
    public int getItemCount() {
        // Null counts as empty, so an adapter built with null shows no rows instead of throwing.
        return mGoods == null ? 0 : mGoods.size();
    }
}
