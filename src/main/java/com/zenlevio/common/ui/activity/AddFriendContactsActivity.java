/*
 * Lists the phone numbers in the device contacts so a friend can be added. A CursorLoader queries
 * the phone rows sorted by their localized sort key. onLoadFinished turns each row into a Contact,
 * drops duplicates and hands the list to an adapter that draws sticky section headers. onCreate
 * wires the list and starts the loader, and onDestroy destroys it.
 */
package com.zenlevio.common.ui.activity;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.InjectView;

import com.zenlevio.common.R;
import com.zenlevio.common.models.entities.Contact;
import com.zenlevio.common.ui.adapter.AddFriendContactsAdapter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

public class AddFriendContactsActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<Cursor> {

    @InjectView(R.id.recyclerview)
    RecyclerView recyclerView;
    private static final int LOADER_ID = 1000;
    private ArrayList<Contact> mContacts = new ArrayList<>();
    private AddFriendContactsAdapter mAdapter;

    /**
     * These indexes follow the order of PROJECTIONS; reordering either one without the other reads
     * the wrong column.
     */
    protected static final int PHONE_ID_COLUMN_INDEX = 0;
    protected static final int PHONE_DISPLAY_NAME_COLUMN_INDEX = 1;
    protected static final int PHONE_NUMBER_COLUMN_INDEX = 2;
    protected static final int PHONE_SORT_KEY_PRIMARY_COLUMN_INDEX = 3;
    protected static final int PHONE_CONTACT_ID_COLUMN_INDEX = 4;

    protected static final String[] PROJECTIONS = {
            ContactsContract.CommonDataKinds.Phone._ID,
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME_PRIMARY,
            ContactsContract.CommonDataKinds.Phone.NUMBER,
            ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY,
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friend_contact);
        mAdapter = new AddFriendContactsAdapter();
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        final StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(mAdapter);
        recyclerView.addItemDecoration(headersDecor);
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).build());
        // The sticky-header decoration is told to invalidate its headers whenever the adapter
        // reports a change, so they are rebuilt for new data.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headersDecor.invalidateHeaders();
            }
        });
        // LOADER_ID ties this call to the loader that onDestroy later destroys.
        getSupportLoaderManager().initLoader(LOADER_ID, null, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getSupportLoaderManager().destroyLoader(LOADER_ID);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // A null selection means every phone row is returned. COLLATE LOCALIZED ASC sorts the rows
        // by the primary sort key using the device locale, and the sticky headers follow that
        // order.
        return new CursorLoader(this, ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                PROJECTIONS, null, null,
                ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY + " COLLATE LOCALIZED ASC");

    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {

        if (data != null) {
            // A CursorLoader delivers a fresh cursor again whenever the contacts change, so the
            // list is cleared before refilling to avoid keeping rows from the last load.
            mContacts.clear();
            while (data.moveToNext()) {
                final Contact phoneContact = new Contact(
                        data.getInt(PHONE_ID_COLUMN_INDEX),
                        data.getInt(PHONE_CONTACT_ID_COLUMN_INDEX),
                        data.getString(PHONE_DISPLAY_NAME_COLUMN_INDEX),
                        data.getString(PHONE_NUMBER_COLUMN_INDEX),
                        data.getString(PHONE_SORT_KEY_PRIMARY_COLUMN_INDEX)
                );
                // List.contains compares with Contact.equals, so a row equal to one already kept
                // is skipped.
                if (mContacts.contains(phoneContact)) continue;
                mContacts.add(phoneContact);
            }
            mAdapter.addAll(mContacts);

        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Clearing the list and passing it on empty drops every contact that came from the
        // invalidated cursor.
        this.mContacts.clear();
        this.mAdapter.addAll(mContacts);
    }
}
