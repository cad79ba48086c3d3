package com.zenlevio.common.twolistview.adapter;

import android.content.Context;

import com.zenlevio.common.models.entities.Region;

import java.util.List;

/**
 * Left column of the region menu: provinces, the one clicked last highlighted.
 */
public class FirstClassAdapter extends NameListAdapter<Region> {

    public FirstClassAdapter(Context context, List<Region> list) {
        super(context, list);
    }

    @Override
    protected String getName(Region item) {
        return item.localName;
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    /**
     * The caller must call notifyDataSetChanged for the highlight to move.
     */
    public void setSelectedPosition(int position) {
        mSelectedPosition = position;
    }
}
