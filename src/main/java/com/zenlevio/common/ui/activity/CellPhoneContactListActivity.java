package com.zenlevio.common.ui.activity;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.ralmebex.data.presentation.adapters.EasyRecyclerAdapter;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.NewFriend;
import com.zenlevio.common.ui.viewholder.CellPhoneContactsViewHolder;
import com.zenlevio.common.utilities.AccountManager;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;

/**
 * The phone's contacts that are registered users, each with its friend state and an add button.
 */
public class CellPhoneContactListActivity extends BaseListActivity<NewFriend> {

    @Override
    public void requestData(Long page, Long pageSize, Callback<Response<List<NewFriend>>> callback) {
        // The server checks every number at once, so there is no further page.
        if (page > 0) {
            callback.success(new Response<List<NewFriend>>(), null);
            return;
        }
        ServiceUtils.getApiService().friendService().doAddPhoneContacts(
                AccountManager.getCurrentUser().userId, readPhoneNumbers(this), callback);
    }

    @Override
    public void bindViewHolders(EasyRecyclerAdapter adapter) {
        adapter.bindViewHolder(NewFriend.class, CellPhoneContactsViewHolder.class);
    }

    /**
     * The device's contacts as "name:number", the number digits only, comma-separated; the server
     * hands each name back as the row's phoneName.
     */
    static String readPhoneNumbers(Context context) {
        List<String> phones = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String number = cursor.getString(1);
                if (number != null) {
                    String name = cursor.getString(0);
                    phones.add((name == null ? "" : name + ":") + number.replaceAll("[^0-9+]", ""));
                }
            }
            cursor.close();
        }
        return TextUtils.join(",", phones);
    }
}
