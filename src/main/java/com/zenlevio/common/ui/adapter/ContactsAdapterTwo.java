/*
 * Extends ContactsAdapter by replacing only row creation and binding: each row inflates
 * list_item_contact and is drawn by a ContactViewHolderTwo, while the items come from the parent
 * class's getItem.
 */
package com.zenlevio.common.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenlevio.common.R;
import com.zenlevio.common.ui.viewholder.ContactViewHolderTwo;

/**
 * The contacts list for picking a contact: rows of ContactViewHolderTwo, which hand the choice back.
 */
public class ContactsAdapterTwo extends ContactsAdapter {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_contact, parent, false);
        // This cast requires the RecyclerView's context to be an Activity; any other context
        // throws ClassCastException.
        return new ContactViewHolderTwo(view, (Activity) parent.getContext());
    }

    /**
     * The cast holds because onCreateViewHolder ignores viewType and always returns a
     * ContactViewHolderTwo.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ContactViewHolderTwo) holder).bindData(getItem(position));
    }
}
