/*
 * Shows one Region as a list row by putting its localName into the single text view, which the
 * constructor injects after the address layout is inflated.
 */
package com.zenlevio.common.ui.viewholder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralmebex.data.presentation.adapters.EasyViewHolder;
import com.zenlevio.common.R;
import com.zenlevio.common.models.entities.Region;

public class RegionViewHolder extends EasyViewHolder<Region> {

    @InjectView(android.R.id.text1)
    TextView mTextView;

    public RegionViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.list_item_address);
        ButterKnife.inject(this, itemView);
    }

    @Override
    public void bindView(Region region) {
        // Only localName is shown. If it is null, the view shows no text.
        mTextView.setText(region.localName);
    }

}
