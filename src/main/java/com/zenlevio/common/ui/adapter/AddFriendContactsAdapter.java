package com.zenlevio.common.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlevio.common.R;
import com.zenlevio.common.models.entities.Contact;
import com.zenlevio.common.ui.viewholder.AddFriendContactViewHolder;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.Collection;

/**
 * Phone contacts under sticky headers of their first letter.
 */
public class AddFriendContactsAdapter extends RecyclerArrayAdapter<Contact, RecyclerView.ViewHolder>
        implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    /**
     * Each load hands over all contacts, so it replaces the rows instead of adding to them.
     */
    @Override
    public void addAll(Collection<? extends Contact> contacts) {
        clear();
        super.addAll(contacts);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_add_friend_contact, parent, false);
        return new AddFriendContactViewHolder(view, (Activity) parent.getContext());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((AddFriendContactViewHolder) holder).bindData(getItem(position));
    }

    @Override
    public long getHeaderId(int position) {
        return getItem(position).firstChar;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_contact_header, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(String.valueOf(getItem(position).firstChar));
    }
}
