/*
 * Fills a list view with coupons: getView inflates list_item_coupon once per new row, caches its
 * four text views in a ViewHolder kept as the row's tag, and on every call copies the coupon's
 * title, category, price and time into them. The coupon list is kept as given, so changes to it
 * show only after notifyDataSetChanged.
 */
package com.zenlevio.common.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenlevio.common.R;
import com.zenlevio.common.models.entities.Coupons;

import java.util.List;

/**
 * Coupons to choose from in a popup list, one list_item_coupon row each. A null list shows no rows.
 */
public class PopupCouponsAdapter extends BaseAdapter {
    private Context mContext;
    private List<Coupons> mCoupons;

    public PopupCouponsAdapter(Context context, List<Coupons> coupons) {
        mContext = context;
        mCoupons = coupons;
    }

    @Override
    public int getCount() {
        return mCoupons == null ? 0 : mCoupons.size();
    }

    @Override
    public Coupons getItem(int position) {
        // Throws on a null list, but getCount then returns 0, so the list view never asks.
        return mCoupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a new row is inflated and searched for its views; a recycled convertView already
        // carries its holder as its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_coupon, parent, false);
            holder = new ViewHolder();
            holder.titleText = (TextView) convertView.findViewById(R.id.coupons_title);
            holder.categoryText = (TextView) convertView.findViewById(R.id.coupons_outCategory);
            holder.priceText = (TextView) convertView.findViewById(R.id.coupons_outPrice);
            holder.timeText = (TextView) convertView.findViewById(R.id.coupons_outTime);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every field is set on each call, so a recycled row shows none of the previous coupon's
        // text.
        Coupons coupons = getItem(position);
        holder.titleText.setText(coupons.title);
        holder.categoryText.setText(coupons.outCategory);
        holder.priceText.setText(coupons.outPrice);
        holder.timeText.setText(coupons.outTime);
        return convertView;
    }

    /**
     * Keeps the row's text views so findViewById runs once per row rather than on every bind.
     */
    private static class ViewHolder {
        TextView titleText;
        TextView categoryText;
        TextView priceText;
        TextView timeText;
    }
}
