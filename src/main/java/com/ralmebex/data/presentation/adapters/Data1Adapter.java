package com.ralmebex.data.presentation.adapters;

import android.content.Context;

import com.ralmebex.data.presentation.interfaces.IDataAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * EasyRecyclerAdapter over a list of one item type, filled page by page by a presentation.
 */
public class Data1Adapter<T> extends EasyRecyclerAdapter implements IDataAdapter<List<T>> {

    public Data1Adapter(Context context) {
        super(context);
    }

    /**
     * A refresh replaces the rows; a further page is appended.
     */
    @Override
    public void notifyDataChanged(List<T> data, boolean isRefresh) {
        if (isRefresh) {
            clear();
        }
        if (data != null && data.size() > 0) {
            addAll(data);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get(int position) {
        return (T) super.get(position);
    }

    /**
     * A copy of the rows shown, in order.
     */
    public List<T> getDataList() {
        List<T> list = new ArrayList<>();
        for (int i = 0; i < getItemCount(); i++) {
            list.add(get(i));
        }
        return list;
    }
}
