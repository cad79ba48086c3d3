/*
 * Lists the current user's saved addresses through the paged list base class and returns the
 * tapped one to the caller as an activity result. All addresses arrive in one request, so only the
 * first page carries data. A broadcast receiver lives from onCreate to onDestroy and reloads the
 * list when the refresh action arrives. The single menu entry opens the address editor.
 */
package com.zenlevio.common.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.ralmebex.data.presentation.adapters.EasyRecyclerAdapter;
import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.AddressService;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.MyAddress;
import com.zenlevio.common.ui.viewholder.MyAddressViewHolder;
import com.zenlevio.common.utilities.AccountManager;

import java.util.List;

import retrofit.Callback;

/**
 * The user's saved delivery addresses. A tap hands the address back (request RESULT_ADDRESS) under
 * "result", "addressId", "addressName" and "addressPhone"; the menu adds a new one.
 */
public class MyAddressActivity extends BaseListActivity<MyAddress> {

    /**
     * Item id of the only menu entry; onOptionsItemSelected matches on it.
     */
    private static final int MENU_ADD = 1;

    AddressService mAddressService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAddressService = ServiceUtils.getApiService().addressService();
        // AddressDetailActivity sends this after an address was added or changed.
        registerReceiver(mRefreshBroadcastReceiver, new IntentFilter("action.refreshFriend"));
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration made in onCreate, so the receiver is never left registered after
        // the activity is gone.
        unregisterReceiver(mRefreshBroadcastReceiver);
        super.onDestroy();
    }

    /**
     * The server sends the whole list at once, so only the first page asks for it.
     */
    @Override
    public void requestData(Long page, Long pageSize, Callback<Response<List<MyAddress>>> callback) {
        // Page 0 asks the server for every address of the current user; any later page gets an
        // empty Response through the same callback, so the base list receives no further rows.
        if (page == 0) {
            mAddressService.doAddressList(AccountManager.getCurrentUser().userId, callback);
        } else {
            // No request was made, so there is no raw HTTP response to pass as the second
            // argument.
            callback.success(new Response<List<MyAddress>>(), null);
        }
    }

    @Override
    public void bindViewHolders(EasyRecyclerAdapter adapter) {
        adapter.bindViewHolder(MyAddress.class, MyAddressViewHolder.class);
    }

    @Override
    public void onItemClick(int position, View view) {
        // The row's entity comes from the base class's data, indexed by the adapter position.
        MyAddress address = getItemData(position);
        Intent data = new Intent();
        data.putExtra("result", address.address);
        data.putExtra("addressId", address.addressId);
        data.putExtra("addressName", address.userName);
        data.putExtra("addressPhone", address.phone);
        // RESULT_OK with the extras tells the caller that an address was chosen; finishing returns
        // control to it at once.
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // SHOW_AS_ACTION_ALWAYS keeps the add entry visible as a toolbar action instead of in the
        // overflow menu.
        menu.add(Menu.NONE, MENU_ADD, Menu.NONE, R.string.my_address_add)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_ADD) {
            Navigator.startAddressDetail(this);
            return true;
        }
        // Every other item, such as the home button, is left to the base class.
        return super.onOptionsItemSelected(item);
    }

    /**
     * A field initializer, so the receiver already exists when onCreate registers it.
     */
    private BroadcastReceiver mRefreshBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Runs only while the receiver is registered, so the list is reloaded only while this
            // screen is alive.
            mDataPresentation.refresh();
        }
    };
}
