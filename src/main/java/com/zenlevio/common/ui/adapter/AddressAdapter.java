/*
 * Backs a ListView of the user's saved addresses from a caller-supplied List<MyAddress> that it
 * changes in place. getView binds each row and shows either the default label or the
 * default-setting controls, depending on addressType. It also wires three actions: the radio asks
 * AddressService to make that address the default, the delete container confirms and then removes
 * the address on the server and from the list, and the edit container opens the address detail
 * screen. Radio state lives in states, keyed by row position as a string, and each successful
 * change or rollback ends in notifyDataSetChanged so rows rebind from beans and states.
 */
package com.zenlevio.common.ui.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.AddressService;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.MyAddress;
import com.zenlevio.common.utilities.AccountManager;

import java.util.HashMap;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;

public class AddressAdapter extends BaseAdapter {

    /**
     * Backing list shared with the caller; the set-default and delete callbacks change its entries
     * and size directly, so the caller's list reflects them.
     */
    private List<MyAddress> beans;
    private Context context;

    /**
     * Checked state per row, keyed by String.valueOf(position); getView adds a false entry for any
     * bound row that lacks one, and a click leaves at most one entry true.
     */
    public HashMap<String, Boolean> states = new HashMap<String, Boolean>();
    /**
     * Reassigned on every getView call, so it refers to the row bound most recently; the listeners
     * below use their own captured locals instead.
     */
    ViewHolder holder;
    /**
     * Fetched again from ServiceUtils on each click, just before a request is sent.
     */
    AddressService mAddressSevice;

    public AddressAdapter(Context context, List<MyAddress> beans) {
        this.beans = beans;
        this.context = context;
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Copied into final locals so the listeners created below keep this row's data as it was
        // at bind time.
        final String name = beans.get(position).userName;
        final String phone = beans.get(position).phone;
        final String address = beans.get(position).address;
        final String addressId = beans.get(position).addressId;
        final String addressType = String.valueOf(beans.get(position).addressType);
        final MyAddress item = beans.get(position);
        Log.v("LCB", "bean:");

        LayoutInflater inflater = LayoutInflater.from(context);
        // View recycling: a new row is inflated and its child views looked up once; otherwise the
        // holder is read back from the recycled view's tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_my_address, null);
            holder = new ViewHolder();
            holder.tvName = (TextView) convertView.findViewById(R.id.address_user_name);
            holder.tvPhone = (TextView) convertView.findViewById(R.id.address_user_phone);
            holder.tvAddressDetail = (TextView) convertView.findViewById(R.id.address_user_address);
            holder.linearLayout = (LinearLayout) convertView.findViewById(R.id.container_address_default);
            holder.tvDefault = (TextView) convertView.findViewById(R.id.text_address_default);
            holder.frameLayoutDelete = (FrameLayout) convertView.findViewById(R.id.container_address_delete);
            holder.frameLayoutEdit = (FrameLayout) convertView.findViewById(R.id.container_address_edit);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // addressType 1 marks the default address, so the default label shows and the set-default
        // container hides; 2 reverses this. Any other value keeps the visibilities the recycled
        // row already had.
        if (beans.get(position).addressType == 1) {
            Log.v("LCB", "addressType:" + beans.get(position).addressType);
            holder.linearLayout.setVisibility(View.GONE);
            holder.tvDefault.setVisibility(View.VISIBLE);
        } else if (beans.get(position).addressType == 2) {
            Log.v("LCB", "addressType:" + beans.get(position).addressType);
            holder.tvDefault.setVisibility(View.GONE);
            holder.linearLayout.setVisibility(View.VISIBLE);
        }

        holder.tvName.setText(name);
        holder.tvPhone.setText(phone);
        holder.tvAddressDetail.setText(address);
        final RadioButton radio = (RadioButton) convertView.findViewById(R.id.radio_button_address);
        holder.rb_state = radio;

        holder.rb_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The map is copied before any change so a failed request can restore the exact
                // prior selection.
                final HashMap<String, Boolean> previous = new HashMap<String, Boolean>(states);
                // Every row is unchecked first, then the clicked row takes the radio's current
                // checked state, which gives single-choice behaviour across rows.
                for (String key : states.keySet()) {
                    states.put(key, false);

                }
                states.put(String.valueOf(position), radio.isChecked());

                mAddressSevice = ServiceUtils.getApiService().addressService();
                mAddressSevice.defaultAddress(AccountManager.getCurrentUser().token, AccountManager.getCurrentUser().userId, addressId, new Callback<com.zenlevio.common.datasources.Response>() {
                    @Override
                    public void success(com.zenlevio.common.datasources.Response response, retrofit.client.Response response2) {
                        // On success, the entry identical (==) to the clicked item becomes type 1
                        // and every other entry type 2. For example, clicking the second of three
                        // rows gives types 2, 1, 2.
                        for (int i = 0; i < beans.size(); i++) {
                            if (beans.get(i) == item) {
                                Log.v("LCB", "i1:");
                                beans.get(i).addressType = 1;
                            } else {
                                Log.v("LCB", "i2:");
                                beans.get(i).addressType = 2;
                            }
                        }
                        notifyDataSetChanged();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // Rolls states back to the snapshot and rebinds so the radio shows its
                        // prior state, then shows a toast saying the default address could not be
                        // set.
                        states.clear();
                        states.putAll(previous);
                        notifyDataSetChanged();
                        Toast.makeText(context, "设置默认地址失败", Toast.LENGTH_SHORT).show();
                    }
                });

            }
        });

        holder.frameLayoutDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A dialog asking whether to delete this address gates the request; its cancel
                // button only closes the dialog.
                new AlertDialog.Builder(context).setMessage("确定要删除该地址？").setPositiveButton(R.string.common_dialog_sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mAddressSevice = ServiceUtils.getApiService().addressService();
                        Log.v("LCB", "长按");

                        mAddressSevice.deleteAddress(AccountManager.getCurrentUser().token, AccountManager.getCurrentUser().userId, addressId, new Callback<com.zenlevio.common.datasources.Response>() {
                            @Override
                            public void success(com.zenlevio.common.datasources.Response response, retrofit.client.Response response2) {
                                Log.v("LCB", "删除成功");
                                // Removes the entry by the captured object rather than by
                                // position, then rebinds so the row disappears.
                                beans.remove(item);
                                notifyDataSetChanged();
                            }

                            @Override
                            public void failure(RetrofitError error) {

                            }
                        });
                    }
                }).setNegativeButton(R.string.common_dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
            }
        });

        holder.frameLayoutEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the row's captured fields to the detail screen, with addressType
                // converted to a string.
                Navigator.startAddressDetail(v.getContext(), addressId, name, phone, address, addressType);
            }
        });

        // 根据states来设置单选框的选中状况
        boolean res = false;
        // A missing entry counts as unchecked and is stored as false, so every bound row gains a
        // key that a later click resets.
        if (states.get(String.valueOf(position)) == null || states.get(String.valueOf(position)) == false) {
            res = false;
            states.put(String.valueOf(position), false);
        } else {
            res = true;
        }

        // Applied on every bind so a recycled radio shows this row's state, not that of the row
        // the view displayed before.
        holder.rb_state.setChecked(res);

        return convertView;
    }

    /**
     * Typed form of getItem that spares callers the cast from Object.
     */
    public MyAddress get(int position) {
        return beans.get(position);
    }

    class ViewHolder {
        TextView tvName;
        TextView tvPhone;
        TextView tvAddressDetail;
        RadioButton rb_state;
        LinearLayout linearLayout;
        TextView tvDefault;
        FrameLayout frameLayoutDelete;
        FrameLayout frameLayoutEdit;
    }
}
