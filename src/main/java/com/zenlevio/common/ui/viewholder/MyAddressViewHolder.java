/*
 * Renders one saved shipping address and handles its three row actions: set as default, delete
 * after a confirm dialog, and edit. bindView copies the address into fields and installs fresh
 * click listeners each time, so a recycled holder acts on the address it was bound to last.
 * Set-default and delete call AddressService with the current user's token and id. Both only
 * report the outcome in a toast and leave the list as it is until the user pulls to refresh.
 */
package com.zenlevio.common.ui.viewholder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralmebex.data.presentation.adapters.EasyViewHolder;
import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.AddressService;
import com.zenlevio.common.models.entities.MyAddress;
import com.zenlevio.common.ui.activity.MyAddressActivity;
import com.zenlevio.common.utilities.AccountManager;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class MyAddressViewHolder extends EasyViewHolder<MyAddress>{

    /**
     * Recreated on every bind, holding the bound address as its single element.
     */
    List<MyAddress> list2;
    /**
     * Copies of the bound address's fields. The edit listener reads them at click time, so
     * bindView must set them before any click.
     */
    private String name;
    private String phone;
    private String addressId;
    private String addressDetail;
    /**
     * Assigned only inside doDefault and doDelete. doRef reads it without assigning it, so it
     * relies on one of those having run first.
     */
    AddressService mAddressSevice;
    MyAddressActivity myAddressActivity;

    Context mContext;
    @InjectView(R.id.address_user_name)
    TextView addressNameText;
    @InjectView(R.id.address_user_phone)
    TextView addressPhoneText;
    @InjectView(R.id.address_user_address)
    TextView addressText;
    @InjectView(R.id.text_address_default)
    TextView mAddressDefaultText;
    /**
     * Looked up with findViewById in the constructor rather than injected. linearLayout is the tap
     * target for setting the default, and the two frames start delete and edit.
     */
    LinearLayout linearLayout;
    FrameLayout mFrameLayoutDelete, mFrameLayoutEdit;

    public MyAddressViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.list_item_my_address);
        ButterKnife.inject(this, itemView);

        linearLayout = (LinearLayout) itemView.findViewById(R.id.container_address_default);
        mFrameLayoutDelete = (FrameLayout) itemView.findViewById(R.id.container_address_delete);
        mFrameLayoutEdit = (FrameLayout) itemView.findViewById(R.id.container_address_edit);
        myAddressActivity = new MyAddressActivity();
    }

    @Override
    public void bindView(final MyAddress myAddress) {
        name = myAddress.userName;
        phone = myAddress.phone;
        addressDetail = myAddress.address;
        addressId = myAddress.addressId;
        Log.v("APP", "id:" + addressId);
        addressNameText.setText(myAddress.userName);
        addressPhoneText.setText(myAddress.phone);
        addressText.setText(myAddress.address);
        // setOnClickListener keeps only the newest listener, so each bind replaces the handlers
        // from the previous address.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doDefault();
            }
        });
        mFrameLayoutDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog uses the item view's context. The positive button calls doDelete, and
                // the negative button's empty handler just lets the dialog close.
                AlertDialog.Builder builder = new AlertDialog.Builder(itemView.getContext())
                        .setMessage("确定要删除？")
                        .setPositiveButton(R.string.common_dialog_sure,
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        //调用删除方法
                                        doDelete();

                                    }
                                })
                        .setNegativeButton(R.string.common_dialog_cancel,
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                });
                builder.show();
            }
        });
        mFrameLayoutEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the cached fields plus the address type as a string; for example, type 2
                // is sent as "2".
                Navigator.startAddressDetail(itemView.getContext(), addressId, name, phone, addressDetail,
                        String.valueOf(myAddress.addressType));
            }
        });
        // Type 1 hides the set-default control and shows the default label, and type 2 does the
        // reverse. Any other value changes neither view, so a recycled row keeps the visibility
        // from its previous binding.
        if (myAddress.addressType == 1) {
            Log.v("APP", "addressType:" + myAddress.addressType);
            linearLayout.setVisibility(View.GONE);
            mAddressDefaultText.setVisibility(View.VISIBLE);
        } else if (myAddress.addressType == 2){
            Log.v("APP", "addressType:" + myAddress.addressType);
            mAddressDefaultText.setVisibility(View.GONE);
            linearLayout.setVisibility(View.VISIBLE);
        }
        list2 = new ArrayList<MyAddress>();
        list2.add(myAddress);
        Log.v("APP", "list2.size:" + list2.size());
    }

    public void doDefault() {
        // Fetches the service on each call. The request is asynchronous, and its arguments go in
        // the order token, user id, address id.
        mAddressSevice = ServiceUtils.getApiService().addressService();
        mAddressSevice.defaultAddress(AccountManager.getCurrentUser().token, AccountManager.getCurrentUser().userId, addressId, new retrofit.Callback<com.zenlevio.common.datasources.Response>() {
            @Override
            public void success(com.zenlevio.common.datasources.Response response, retrofit.client.Response response2) {
                // Only a toast confirms success. Nothing here reloads the list, which is why the
                // message asks for a pull-down refresh.
                Toast.makeText(itemView.getContext(), "默认地址设置成功,请下拉刷新！", Toast.LENGTH_LONG).show();
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(itemView.getContext(), "默认地址设置失败,请重试！", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * 调用删除接口
     */
    public void doDelete() {
        // Uses the same service and argument order as doDefault, but deletes the address whose id
        // was cached by the last bindView.
        mAddressSevice = ServiceUtils.getApiService().addressService();
        Log.v("APP", "长按");
        mAddressSevice.deleteAddress(AccountManager.getCurrentUser().token,
                AccountManager.getCurrentUser().userId,
                addressId,
                new retrofit.Callback<com.zenlevio.common.datasources.Response>() {
                    @Override
                    public void success(com.zenlevio.common.datasources.Response response, retrofit.client.Response response2) {
                        Log.v("APP", "删除成功");
                        Toast.makeText(itemView.getContext(), "删除成功,请下拉刷新！", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        Toast.makeText(itemView.getContext(), "删除失败,请重试！", Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Requests the user's address list by user id alone. Both callbacks are empty, so the result
     * is discarded.
     */
    private void doRef() {
        mAddressSevice.doAddressList(AccountManager.getCurrentUser().userId, new retrofit.Callback<com.zenlevio.common.datasources.Response<List<MyAddress>>>() {
            @Override
            public void success(com.zenlevio.common.datasources.Response<List<MyAddress>> listResponse, retrofit.client.Response response) {
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });
    }
}
