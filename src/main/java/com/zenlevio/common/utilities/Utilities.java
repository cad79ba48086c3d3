package com.zenlevio.common.utilities;

import com.zenlevio.common.BaseApp;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.database.MedicalDbAdapter;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.User;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;

/**
 * Keeps local copies of server data in step.
 */
public class Utilities {

    /**
     * Fetches the logged-in user's friends and replaces the friend table of MedicalDbAdapter with
     * them. Does nothing while nobody is logged in; a failed request keeps the old table.
     */
    public static void loadFriends() {
        loadFriends(null);
    }

    /** As {@link #loadFriends()}; onStored, if not null, runs once the table holds the friends. */
    public static void loadFriends(final Runnable onStored) {
        if (!AccountManager.isLoggedIn()) {
            return;
        }
        final Integer userId = AccountManager.getCurrentUser().userId;
        ServiceUtils.getApiService().friendService().friendList(userId, new Callback<Response<List<User>>>() {
            @Override
            public void success(Response<List<User>> response, retrofit.client.Response rawResponse) {
                if (response.isSuccessed() && response.mData != null) {
                    new MedicalDbAdapter(BaseApp.getAppContext()).saveFriends(String.valueOf(userId), response.mData);
                    if (onStored != null) {
                        onStored.run();
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });
    }
}
