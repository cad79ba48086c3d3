/*
 * Wraps a layout chosen by the caller, passed as a layout resource id, as a holder for Goods
 * items. bindView leaves the inflated view untouched, so the row shows that layout unchanged.
 */
package com.zenlevio.common.ui.viewholder;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.ViewGroup;

import com.ralmebex.data.presentation.adapters.EasyViewHolder;
import com.zenlevio.common.models.entities.Goods;

public class CaetGoodsHeaderViewHolder extends EasyViewHolder<Goods> {

    public CaetGoodsHeaderViewHolder(Context context, ViewGroup container, @LayoutRes int layoutId) {
        super(context, container, layoutId);
    }

    @Override
    public void bindView(Goods tweet) {

    }
}
