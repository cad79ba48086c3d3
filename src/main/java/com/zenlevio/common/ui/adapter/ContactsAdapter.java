package com.zenlevio.common.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.zenlevio.common.R;
import com.zenlevio.common.models.entities.Friend;
import com.zenlevio.common.ui.viewholder.ContactViewHolder;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.Collection;

/**
 * Contacts under sticky letter headers; the fixed rows (user ids starting with "★") are grouped
 * under "★". The SideBar finds the first row of a letter through getPositionForSection.
 */
public class ContactsAdapter extends RecyclerArrayAdapter<Friend, RecyclerView.ViewHolder>
        implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder>, SectionIndexer {

    /**
     * Each load hands over the whole sorted list, so it replaces the rows instead of adding to them.
     */
    @Override
    public void addAll(Collection<? extends Friend> friends) {
        clear();
        super.addAll(friends);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_contact, parent, false);
        return new ContactViewHolder(view, (Activity) parent.getContext());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ContactViewHolder) holder).bindData(getItem(position));
    }

    @Override
    public long getHeaderId(int position) {
        return getKey(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_contact_header, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(String.valueOf(getKey(position)));
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    /**
     * The section is a letter as a char, e.g. 'B'; gives the first row under it, or -1 if none.
     */
    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < getItemCount(); i++) {
            if (getKey(i) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        return getKey(position);
    }

    private char getKey(int position) {
        Friend friend = getItem(position);
        return friend.getUserId() != null && friend.getUserId().startsWith("★") ? '★' : friend.getSearchKey();
    }
}
