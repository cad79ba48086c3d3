/*
 * Inflates the bank list item layout for a list typed on Tweet entities. No fields are bound and
 * bindView writes nothing, so each row shows the layout as inflated.
 */
package com.zenlevio.common.ui.viewholder;

import android.content.Context;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.ralmebex.data.presentation.adapters.EasyViewHolder;
import com.zenlevio.common.R;
import com.zenlevio.common.models.entities.Tweet;

public class BankViewHolder extends EasyViewHolder<Tweet> {

    public BankViewHolder(Context context, ViewGroup container) {
        super(context, container, R.layout.list_item_bank);
        ButterKnife.inject(this, itemView);
    }

    @Override
    public void bindView(Tweet tweet) {

    }
}
