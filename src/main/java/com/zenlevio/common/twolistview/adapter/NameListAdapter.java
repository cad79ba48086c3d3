package com.zenlevio.common.twolistview.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * One name per row. The list is kept by reference, so a caller may refill it and notify.
 * -1 means no row is selected, since no position can match it.
 */
abstract class NameListAdapter<T> extends BaseAdapter {
    private final Context mContext;
    protected List<T> mList;
    protected int mSelectedPosition = -1;

    NameListAdapter(Context context, List<T> list) {
        mContext = context;
        mList = list;
    }

    protected abstract String getName(T item);

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(getName(getItem(position)));
        // The selected row is highlighted; a recycled row loses its old highlight.
        convertView.setBackgroundColor(position == mSelectedPosition ? Color.LTGRAY : Color.TRANSPARENT);
        return convertView;
    }
}
