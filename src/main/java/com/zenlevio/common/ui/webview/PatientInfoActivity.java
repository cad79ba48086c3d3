/*
 * Requests the current user's friend list, keeps only the users whose userType is "1" and shows
 * their names in a plain ListView. mPatients and the shown names are filled in the same loop, so
 * row i names mPatients.get(i), which the click handler uses to open that patient's detail. Server
 * errors and network failures show as a message over the list.
 */
package com.zenlevio.common.ui.webview;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.ui.activity.BaseActivity;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.UiUtilities;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;

/**
 * The doctor's patients: the friends who are not doctors (user type "1"). A tap opens the
 * patient's card.
 */
public class PatientInfoActivity extends BaseActivity {

    ListView mListView;
    /**
     * Filled only in the success callback, in the same order as the shown names, so a row position
     * indexes straight into it.
     */
    final List<User> mPatients = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_list);
        mListView = (ListView) findViewById(R.id.simple_list);
        // The empty view shows while no adapter is set, so it stays up after a failed request.
        mListView.setEmptyView(findViewById(R.id.simple_list_empty));
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Relies on mPatients matching the adapter's rows; a click is only possible once
                // the adapter built from the same loop is set.
                Navigator.startFriendDetailDoc(PatientInfoActivity.this, String.valueOf(mPatients.get(position).userId), 0);
            }
        });
        ServiceUtils.getApiService().friendService().friendList(AccountManager.getCurrentUser().userId,
                new Callback<Response<List<User>>>() {
                    @Override
                    public void success(Response<List<User>> listResponse, retrofit.client.Response response) {
                        // A failed response or a missing list shows the server's message and
                        // leaves the list empty.
                        if (!listResponse.isSuccessed() || listResponse.mData == null) {
                            UiUtilities.showMessage(mListView, listResponse.mMsg);
                            return;
                        }
                        List<String> names = new ArrayList<>();
                        for (User user : listResponse.mData) {
                            // Comparing from the literal means a null userType is skipped instead
                            // of throwing.
                            if ("1".equals(user.userType)) {
                                mPatients.add(user);
                                names.add(user.userName);
                            }
                        }
                        // A new adapter is set here, since none exists before the first response
                        // arrives.
                        mListView.setAdapter(new ArrayAdapter<>(PatientInfoActivity.this,
                                android.R.layout.simple_list_item_1, names));
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        UiUtilities.showMessage(mListView, getString(R.string.message_network_error));
                    }
                });
    }
}
