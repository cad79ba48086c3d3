/*
 * Shows the current user's introduction requests in a list that is loaded once, in onCreate. When
 * the starting intent carries a message, a header shows it above the list, prefixed with the
 * applicant's name if one is given. If the response succeeds and has data, an IntroductionAdapter
 * fills the list. Otherwise, the server's message or a network error is shown and the empty view
 * stays in place.
 */
package com.zenlevio.common.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.IntroductionMessage;
import com.zenlevio.common.ui.adapter.IntroductionAdapter;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.Strings;
import com.zenlevio.common.utilities.UiUtilities;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;

/**
 * The introduction requests the user is asked to pass on or to accept, each with its two
 * answers. Opened from a pushed request, that request's text heads the list.
 */
public class MyIntroductionMessageActivity extends BaseActivity {

    ListView mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_introduction_message);
        mListView = (ListView) findViewById(R.id.list_introduction);
        // While no adapter is set, or the adapter has no rows, the list shows this view, so it
        // covers loading, empty and failed results alike.
        mListView.setEmptyView(findViewById(R.id.empty_introduction));
        String message = Navigator.getMessage(getIntent());
        // A blank or missing message leaves the header as the layout defines it.
        if (!Strings.isBlank(message)) {
            TextView header = (TextView) findViewById(R.id.text_introduction_header);
            String applyName = Navigator.getApplyName(getIntent());
            // Example: name "A" and message "hi" give "A：hi", with a full-width colon; with no
            // name the header is just "hi".
            header.setText(Strings.isBlank(applyName) ? message : applyName + "：" + message);
            header.setVisibility(View.VISIBLE);
        }
        ServiceUtils.getApiService().introductionService().introList(AccountManager.getCurrentUser().userId,
                new Callback<Response<List<IntroductionMessage>>>() {
                    @Override
                    public void success(Response<List<IntroductionMessage>> listResponse, retrofit.client.Response response) {
                        // Both checks are needed, because a success flag with null data would
                        // otherwise hand null to the adapter.
                        if (listResponse.isSuccessed() && listResponse.mData != null) {
                            mListView.setAdapter(new IntroductionAdapter(MyIntroductionMessageActivity.this, listResponse.mData));
                        } else {
                            // The text is the server's own message, shown on the list view.
                            UiUtilities.showMessage(mListView, listResponse.mMsg);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // A failed request sets no adapter, so the empty view remains on screen
                        // under the error message.
                        UiUtilities.showMessage(mListView, getString(R.string.message_network_error));
                    }
                });
    }
}
