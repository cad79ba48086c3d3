/*
 * Feeds goods into an EasyRecyclerAdapter list. On reload it clears the items and adds a
 * GoodsHeader first, then appends any non-empty batch after it. isEmpty always returns false, so
 * the list is never treated as empty, even when only the header is present.
 */
package com.zenlevio.common.ui.adapter;

import android.content.Context;

import com.ralmebex.data.presentation.adapters.EasyRecyclerAdapter;
import com.ralmebex.data.presentation.interfaces.IDataAdapter;
import com.zenlevio.common.models.entities.Goods;
import com.zenlevio.common.models.entities.GoodsHeader;

import java.util.List;

/**
 * Cart list adapter
 *
 */

public class CartAdapter extends EasyRecyclerAdapter implements IDataAdapter<List<Goods>> {

    public CartAdapter(Context context) {
        super(context);
    }


    @Override
    public void notifyDataChanged(List<Goods> datas, boolean isReload) {
        if (isReload) {
            clear();
            add(new GoodsHeader());
        }

        if (datas != null && datas.size() > 0) {
            addAll(datas);
        }
    }

    @Override
    public boolean isEmpty() {
        return false;
    }
}
