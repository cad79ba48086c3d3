/*
 * Shows a form for one address (name, phone, area and detail) and saves it through AddressService.
 * When the starting intent carries a name, the screen edits an existing entry: the intent's
 * address id and type are kept and saving calls addressModify; otherwise saving calls addressAdd.
 * The area is chosen on another screen started from onClick, and the pick comes back through the
 * App's shared address-detail list, which onResume reads. A successful save broadcasts
 * action.refreshFriend and closes the screen.
 */
package com.zenlevio.common.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.zenlevio.common.App;
import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.AddressService;
import com.zenlevio.common.database.MedicalDbAdapter;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.Strings;
import com.zenlevio.common.utilities.UiUtilities;
import com.zenlevio.common.utilities.Utils;

import java.util.List;

import retrofit.RetrofitError;

public class AddressDetailActivity extends BaseActivity {
    @InjectView(R.id.save_user_name)
    TextView mUserNameText;
    @InjectView(R.id.save_user_phone)
    TextView mUserPhoneText;
    @InjectView(R.id.save_user_zone)
    TextView mUserZoneText;
    @InjectView(R.id.save_user_address)
    TextView mUserAddressText;
    /**
     * Filled from the intent when editing and rebuilt from the form on save; mAddress also
     * supplies the area text that onResume shows when no new pick exists.
     */
    private String mName;
    private String mPhone;
    private String mAddress;
    private String mZone;
    /**
     * Non-null only when the intent carried it, and that alone decides between modify and add on
     * save.
     */
    private String mAddressId;
    private String mAddressType;
    /**
     * The current user as of onCreate; the modify call takes the user id and region from here,
     * while the add call reads AccountManager again on each save.
     */
    User mUser;
    AddressService mAddressServcie;
    private MedicalDbAdapter medicalDbAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_detail);
        mAddressServcie = ServiceUtils.getApiService().addressService();
        // A name extra marks edit mode. Only name and phone go straight into their fields; the
        // address detail reaches the area field later, through mAddress in onResume.
        if (Navigator.getExtraName(getIntent()) != null) {
            Intent intent = getIntent();
            this.mName = Navigator.getExtraName(intent);
            this.mPhone = Navigator.getExtraPhone(intent);
            this.mAddress = Navigator.getExtraAddressDetail(intent);
            this.mAddressId = Navigator.getExtraAddressId(intent);
            this.mAddressType = Navigator.getExtraAddressType(intent);

            mUserNameText.setText(mName);
            mUserPhoneText.setText(mPhone);
        }
        medicalDbAdapter = new MedicalDbAdapter(this);
        // The shared address-detail list is emptied afterwards so that a pick left over from an
        // earlier screen does not replace the area text in onResume.
        mUser = AccountManager.getCurrentUser();
        ((App) App.getInstance()).getAddressDetail().clear();
    }


    /**
     * Starts the area selection and empties both the shared list and mAddress, so on return the
     * area field is blank unless a new pick was stored.
     */
    @OnClick(R.id.container_address_area)
    public void onClick(View sourceView) {
        Navigator.startAddress(this, null, getClass().getName(), false, false, true);
        ((App) App.getInstance()).getAddressDetail().clear();
        mAddress = "";
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_saves, menu);
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and on each return from the area screen; mAddress is the fallback
        // when the shared list is empty.
        mUserZoneText.setText(this.mAddress);
        List<String> mData = ((App) App.getInstance()).getAddressDetail();
        ((App) App.getInstance()).getCurrentAddress();
        // A non-empty list must hold at least three entries, which are joined with no separator:
        // ["P","C","D"] gives "PCD".
        if (!mData.isEmpty()) {
            mUserZoneText.setText(mData.get(0) + mData.get(1) + mData.get(2));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // The full address is the area text followed by the detail text with no separator, so
            // area "P C" and detail "No. 5" give "P CNo. 5".
            case R.id.action_save:
                mName = mUserNameText.getText().toString();
                mPhone = mUserPhoneText.getText().toString();
                mZone = mUserZoneText.getText().toString();
                mAddress = mZone + mUserAddressText.getText().toString();

                // Checks run in the order name, phone, area, detail. The first failure shows its
                // message against the phone field and breaks out of the switch, which leads to
                // super.onOptionsItemSelected instead of returning true, and no request is sent.
                if (Strings.isBlank(mName)) {
                    UiUtilities.showMessage(mUserPhoneText, "请输入姓名!");
                    break;
                }
                if (!Utils.isPhone(mPhone)) {
                    UiUtilities.showMessage(mUserPhoneText, "请输入正确的手机号!");
                    break;
                }
                if (Strings.isBlank(mZone)) {
                    UiUtilities.showMessage(mUserPhoneText, "请输入地区的信息!");
                    break;
                }
                if (Strings.isBlank(mUserAddressText.getText().toString())) {
                    UiUtilities.showMessage(mUserPhoneText, "请输入地址!");
                    break;
                }

                // Edit mode: the id and type taken from the intent identify the record to change.
                if (this.mAddressId != null) {

                    mAddressServcie.addressModify(AccountManager.getCurrentUser().token, mUser.userId, mPhone, mAddress, mName,
                            mUser.baseRegionName, this.mAddressId, mAddressType, mUser.baseRegionId, new retrofit.Callback<Response>() {
                                @Override
                                public void success(Response response, retrofit.client.Response response2) {
                                    // On success the broadcast lets receivers of
                                    // action.refreshFriend reload before the screen closes. Codes
                                    // 901 and 1100 show the server's message, and any other
                                    // unsuccessful reply leaves the form open with no message.
                                    if (response.isSuccessed()) {
                                        Log.v("LCB", "地址修改成功");
                                        Intent intent = new Intent();
                                        intent.setAction("action.refreshFriend");
                                        sendBroadcast(intent);
                                        finish();
                                    }
                                    if (response.mCode == 901) {
                                        Toast.makeText(AddressDetailActivity.this, response.mMsg, Toast.LENGTH_LONG).show();
                                    }
                                    if (response.mCode == 1100) {
                                        Toast.makeText(AddressDetailActivity.this, response.mMsg, Toast.LENGTH_LONG).show();
                                    }
                                }

                                @Override
                                public void failure(RetrofitError error) {
                                    Toast.makeText(AddressDetailActivity.this, "地址修改失败，请检查网络后重试!", Toast.LENGTH_LONG).show();
                                }
                            });
                } else {
                    Log.v("LCB", AccountManager.getCurrentUser().userId + " " + mPhone + " " + mAddress + " " + mName + " "
                            + AccountManager.getCurrentUser().baseRegionName + " " + AccountManager.getCurrentUser().baseRegionId);
                    // Add mode passes a constant 2 between the region name and the region id,
                    // where the modify call passes the address id and type.
                    mAddressServcie.addressAdd(AccountManager.getCurrentUser().token, AccountManager.getCurrentUser().userId, mPhone, mAddress, mName,
                            AccountManager.getCurrentUser().baseRegionName, 2, AccountManager.getCurrentUser().baseRegionId,

                            new retrofit.Callback<Response>() {
                                @Override
                                public void success(Response response, retrofit.client.Response response2) {
                                    // The reply is handled the same way as for modify, with an
                                    // add-specific failure text.
                                    if (response.isSuccessed()) {
                                        Log.v("LCB", "地址新增成功");
                                        Intent intent = new Intent();
                                        intent.setAction("action.refreshFriend");
                                        sendBroadcast(intent);
                                        finish();
                                    }
                                    if (response.mCode == 901) {
                                        Toast.makeText(AddressDetailActivity.this, response.mMsg, Toast.LENGTH_LONG).show();
                                    }
                                    if (response.mCode == 1100) {
                                        Toast.makeText(AddressDetailActivity.this, response.mMsg, Toast.LENGTH_LONG).show();
                                    }
                                }

                                @Override
                                public void failure(RetrofitError error) {
                                    Toast.makeText(AddressDetailActivity.this, "地址新增失败，请检查网络后重试!", Toast.LENGTH_LONG).show();
                                }
                            });

                }
                // Reached only after a request has been sent; returning true marks the save item
                // as handled.
                return true;
        }

        // Other menu items, and any save stopped by validation, go to the base class.
        return super.onOptionsItemSelected(item);
    }
}
