package com.zenlevio.common.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenlevio.common.ui.viewholder.MyBaseHolder;

import java.util.ArrayList;

/**
 * List adapter whose rows are MyBaseHolders: a subclass only says which holder draws a row.
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {
    private ArrayList<T> mData;

    public MyBaseAdapter(ArrayList<T> data) {
        mData = data;
    }

    public abstract MyBaseHolder<T> getHolder();

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder rides on its root view's tag, so a recycled row keeps its holder.
        MyBaseHolder<T> holder = convertView == null ? getHolder() : (MyBaseHolder<T>) convertView.getTag();
        holder.setData((T) getItem(position));
        return holder.getRootView();
    }
}
