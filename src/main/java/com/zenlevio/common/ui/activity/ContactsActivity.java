package com.zenlevio.common.ui.activity;

import android.os.Bundle;

import com.zenlevio.common.ui.fragment.ContactsFragmentTwo;

/**
 * Picks a friend: a tapped row returns "personName" and "personId" to the caller.
 */
public class ContactsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new ContactsFragmentTwo()).commit();
        }
    }
}
