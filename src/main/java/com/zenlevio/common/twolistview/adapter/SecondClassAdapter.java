package com.zenlevio.common.twolistview.adapter;

import android.content.Context;

import com.zenlevio.common.models.entities.Region;

import java.util.List;

/**
 * Right column of the region menu: the cities of the chosen province.
 */
public class SecondClassAdapter extends NameListAdapter<Region> {

    public SecondClassAdapter(Context context, List<Region> list) {
        super(context, list);
    }

    @Override
    protected String getName(Region item) {
        return item.localName;
    }
}
