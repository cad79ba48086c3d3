/*
 * Displays an Address as a single line of text, its name, in the address list item layout. The
 * super constructor inflates the layout, and ButterKnife then binds the text view from it.
 */
package com.zenlevio.common.ui.viewholder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralmebex.data.presentation.adapters.EasyViewHolder;
import com.zenlevio.common.R;
import com.zenlevio.common.address.Address;

public class AddressViewHolder extends EasyViewHolder<Address> {
    @InjectView(android.R.id.text1)
    TextView mTextView;

    public AddressViewHolder(Context context, ViewGroup container) {
        super(context, container, R.layout.list_item_address);
        ButterKnife.inject(this, itemView);
    }

    @Override
    public void bindView(Address address) {
        mTextView.setText(address.name);
    }
}
