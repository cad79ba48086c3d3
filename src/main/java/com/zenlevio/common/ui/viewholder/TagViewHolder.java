/*
 * Displays a Tweet as one text row from list_item_tag. The constructor inflates the row through
 * EasyViewHolder and injects the text view from itemView. bindView then writes the tweet's content
 * into that text view.
 */
package com.zenlevio.common.ui.viewholder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralmebex.data.presentation.adapters.EasyViewHolder;
import com.zenlevio.common.R;
import com.zenlevio.common.models.entities.Tweet;

public class TagViewHolder extends EasyViewHolder<Tweet> {
    @InjectView(android.R.id.text1)
    TextView mNameTextView;


    public TagViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.list_item_tag);
        ButterKnife.inject(this, itemView);
    }

    @Override
    public void bindView(Tweet data) {
        mNameTextView.setText(data.content);
    }
}
