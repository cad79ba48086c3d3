package com.zenlevio.common.ui.activity;

import android.view.View;

import com.ralmebex.data.presentation.adapters.EasyRecyclerAdapter;
import com.zenlevio.common.Navigator;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Goods;
import com.zenlevio.common.ui.viewholder.MarkManViewHolder;

import java.util.List;

import retrofit.Callback;

/**
 * Mall home: the banner, cart and order entries of BaseGridActivity above the goods list. A tap
 * opens the goods with its add-to-cart row (type 1).
 */
public class MarkManActivity extends BaseGridActivity<Goods> {

    @Override
    public void requestData(Long page, Long pageSize, Callback<Response<List<Goods>>> callback) {
        goodService.doGoodList(page, pageSize, callback);
    }

    @Override
    public void bindViewHolders(EasyRecyclerAdapter adapter) {
        adapter.bindViewHolder(Goods.class, MarkManViewHolder.class);
    }

    @Override
    public void onItemClick(int position, View view) {
        Navigator.startGoodDetailActivity(this, getItemData(position), 1);
    }
}
