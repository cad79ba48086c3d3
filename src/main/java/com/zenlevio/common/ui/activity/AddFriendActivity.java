/*
 * Shows three entries for adding a friend, and each click opens another screen through Navigator.
 * One listener serves all three views and tells them apart by view id.
 */
package com.zenlevio.common.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;

/**
 * Ways to add a friend: search by number, or look through the phone's contacts.
 */
public class AddFriendActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friend);
        // Each entry registers the activity itself, so onClick must recognise every id set here.
        findViewById(R.id.add_friend_search).setOnClickListener(this);
        findViewById(R.id.add_friend_cell_phone_contacts).setOnClickListener(this);
        findViewById(R.id.add_friend_contacts).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // An id not listed in the cases does nothing.
        switch (view.getId()) {
            case R.id.add_friend_search:
                Navigator.startSearchActivity(this);
                break;
            case R.id.add_friend_cell_phone_contacts:
                Navigator.startCellPhoneContactsListActivity(this);
                break;
            case R.id.add_friend_contacts:
                Navigator.startAddFriendContacts(this);
                break;
        }
    }
}
