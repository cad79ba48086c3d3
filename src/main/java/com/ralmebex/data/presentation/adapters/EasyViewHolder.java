/*
 * Inflates its row layout, makes the row itself the tap and long-press target, and reports the
 * tapped position to the listeners the adapter hands it at each bind. Subclasses only fill in the
 * row in bindView.
 */
package com.ralmebex.data.presentation.adapters;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Row of an EasyRecyclerAdapter. Subclasses declare a (Context, ViewGroup) constructor, through
 * which the adapter creates them. A tap or long press on the row goes to the adapter's listeners.
 */
public abstract class EasyViewHolder<V> extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    private OnItemClickListener mItemClickListener;
    private OnItemLongClickListener mItemLongClickListener;

    public EasyViewHolder(Context context, ViewGroup parent, @LayoutRes int layoutId) {
        // attachToRoot is false: the parent only supplies layout params, and RecyclerView adds the
        // row itself.
        super(LayoutInflater.from(context).inflate(layoutId, parent, false));
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }

    public abstract void bindView(V data);

    void setItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    void setItemLongClickListener(OnItemLongClickListener listener) {
        mItemLongClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (mItemClickListener != null) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the adapter has
            // pending updates.
            mItemClickListener.onItemClick(getAdapterPosition(), v);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // With no listener, false is returned, so the long press is not consumed.
        return mItemLongClickListener != null && mItemLongClickListener.onLongItemClicked(getAdapterPosition(), v);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    public interface OnItemLongClickListener {
        boolean onLongItemClicked(int position, View view);
    }
}
