/*
 * Keeps the rows in one list, plus two parallel lists of item classes and holder classes, in which
 * the index of an item's class is its view type. RecyclerView first asks getItemViewType.
 * onCreateViewHolder then builds the holder class at that index by reflection, and
 * onBindViewHolder hands the row to that holder. add, addAll and clear each call
 * notifyDataSetChanged.
 */
package com.ralmebex.data.presentation.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of mixed items; each item class is shown by the holder class
 * bound to it.
 */
public class EasyRecyclerAdapter extends RecyclerView.Adapter<EasyViewHolder> {

    private final Context mContext;
    private final List<Object> mItems = new ArrayList<>();
    private final List<Class<?>> mItemClasses = new ArrayList<>();
    private final List<Class<? extends EasyViewHolder>> mHolderClasses = new ArrayList<>();
    private EasyViewHolder.OnItemClickListener mOnItemClickListener;
    private EasyViewHolder.OnItemLongClickListener mOnItemLongClickListener;

    public EasyRecyclerAdapter(Context context) {
        mContext = context;
    }

    /**
     * Items of itemClass are shown by holderClass; binding the same item class again replaces it.
     */
    public void bindViewHolder(Class<?> itemClass, Class<? extends EasyViewHolder> holderClass) {
        // Replacing a binding keeps its index, so a class's view type number stays the same once
        // it is bound.
        int index = mItemClasses.indexOf(itemClass);
        if (index < 0) {
            mItemClasses.add(itemClass);
            mHolderClasses.add(holderClass);
        } else {
            mHolderClasses.set(index, holderClass);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the exact class matches. A subclass of a bound class gets -1, as does any class
        // that was never bound, and onCreateViewHolder then throws for that type.
        return mItemClasses.indexOf(get(position).getClass());
    }

    @Override
    public EasyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            // getConstructor finds only a public (Context, ViewGroup) constructor. Any reflection
            // failure, including a missing constructor, is rethrown as a RuntimeException.
            return mHolderClasses.get(viewType).getConstructor(Context.class, ViewGroup.class).newInstance(mContext, parent);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(EasyViewHolder holder, int position) {
        // The listeners are set on every bind, so a recycled holder takes whatever listeners are
        // current at that moment, including null.
        holder.setItemClickListener(mOnItemClickListener);
        holder.setItemLongClickListener(mOnItemLongClickListener);
        holder.bindView(get(position));
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public Object get(int position) {
        return mItems.get(position);
    }

    public void add(Object item) {
        mItems.add(item);
        notifyDataSetChanged();
    }

    public void addAll(List<?> items) {
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    public void clear() {
        mItems.clear();
        notifyDataSetChanged();
    }

    public boolean isEmpty() {
        return mItems.isEmpty();
    }

    public void setOnItemClickListener(EasyViewHolder.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(EasyViewHolder.OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }
}
