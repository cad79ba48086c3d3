/*
 * Feeds Doctor lists into a recycler adapter. A refresh empties the list and puts a new
 * OrderHeader at position 0 ahead of the doctors, while any other call appends to the rows already
 * there.
 */
package com.zenlevio.common.ui.adapter;

import android.content.Context;

import com.ralmebex.data.presentation.adapters.EasyRecyclerAdapter;
import com.ralmebex.data.presentation.interfaces.IDataAdapter;
import com.zenlevio.common.models.entities.Doctor;
import com.zenlevio.common.models.entities.OrderHeader;

import java.util.List;

public class OrderAdapter extends EasyRecyclerAdapter implements IDataAdapter<List<Doctor>> {

    public OrderAdapter(Context context) {
        super(context);
    }

    @Override
    public void notifyDataChanged(List<Doctor> data, boolean isRefresh) {
        if (isRefresh) {
            clear();
            add(new OrderHeader());
        }
        // Null or empty data adds nothing, so an empty refresh leaves only the header.
        if (data != null && data.size() > 0) {
            addAll(data);
        }
    }
}
