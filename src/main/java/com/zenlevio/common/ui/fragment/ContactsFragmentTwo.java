/*
 * Shows friends from the local database as a lettered contacts list. A background task reads
 * users, converts them to Friend rows and groups them by search-key letter in de_search_letters
 * order. The main thread then hands the result to a ContactsAdapterTwo drawn with sticky headers
 * and dividers. The side bar's TextView sits inside the layout's contacts frame, not in a separate
 * window. Each onResume reloads and registers a local receiver that onPause unregisters. An
 * agree-request broadcast triggers Utilities.loadFriends and then a reload.
 */
package com.zenlevio.common.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.os.AsyncTaskCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.facebook.common.internal.Lists;
import com.zenlevio.common.BaseApp;
import com.zenlevio.common.R;
import com.zenlevio.common.database.MedicalDbAdapter;
import com.zenlevio.common.models.entities.Friend;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.ui.adapter.ContactsAdapterTwo;
import com.zenlevio.common.ui.widget.SideBar;
import com.zenlevio.common.utilities.Utilities;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ContactsFragmentTwo
        extends BaseFragment {

    /**
     * Action name matched by the receiver registered in onResume.
     */
    public static final String ACTION_AGREE_REQUEST = "action_agree_request";
    @InjectView(R.id.recyclerview)
    RecyclerView recyclerView;
    @InjectView(R.id.sidebar)
    SideBar sideBar;
    @InjectView(R.id.contacts_FrameLayout)
    FrameLayout mFrameLayout;

    private ContactsAdapterTwo mAdapter;
    private ReceiveMessageBroadcastReciver mBroadcastReciver;
    /**
     * A child of mFrameLayout, so it goes away with the fragment's view tree and needs no removal
     * in onDestroyView.
     */
    private TextView mDialogText;

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_contacts;
    }

    /**
     * Replaced by each formartData call. It starts empty so updateViews has a list before the
     * first load ends.
     */
    protected List<Friend> mFriendsList;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAdapter = new ContactsAdapterTwo();
        mFriendsList = Lists.newArrayList();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        sideBar.setListView(recyclerView);
        // Inflated with no parent. Its layout params are applied when it is added to the frame.
        mDialogText = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.list_item_position, null);
        mDialogText.setVisibility(View.INVISIBLE);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        // FrameLayout converts these window params to its own layout params, so only the
        // wrap-content width and height take effect here.
        mFrameLayout.addView(mDialogText, lp);
        sideBar.setTextView(mDialogText);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        final StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(mAdapter);
        recyclerView.addItemDecoration(headersDecor);
        recyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(getActivity()).build()
        );
        // The header cache is rebuilt when the adapter reports a whole-data change. Item-range
        // notices are not observed.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headersDecor.invalidateHeaders();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, keeping the list in step with database changes made while the
        // screen was away.
        loadFriends();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_AGREE_REQUEST);
        // onPause clears this field, so each resume creates and registers a new receiver.
        if (mBroadcastReciver == null) {
            mBroadcastReciver = new ReceiveMessageBroadcastReciver();
        }
        LocalBroadcastManager.getInstance(BaseApp.getAppContext()).registerReceiver(
                mBroadcastReciver, intentFilter);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mBroadcastReciver != null) {
            LocalBroadcastManager.getInstance(BaseApp.getAppContext())
                    .unregisterReceiver(mBroadcastReciver);
            mBroadcastReciver = null;
        }
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
    }

    private void updateViews() {
        // Called on the main thread from onPostExecute with the list the worker produced.
        mAdapter.addAll(mFriendsList);
    }

    /**
     * Each User becomes a Friend with a name, a portrait from a fixed prefix plus photoPath, a
     * string user id and a user type. Null or empty input yields an empty sorted list.
     */
    private void formartData(List<User> users) {
        List<Friend> friends = new ArrayList<>();
        if (users != null && users.size() > 0) {
            for (User user : users) {
                Friend friend = new Friend();
                friend.setNickname(user.userName);
                friend.setPortrait("http://image.example" + user.photoPath);
                friend.setUserId("" + user.userId);
                friend.userType = user.userType;
                friends.add(friend);
            }
        }
        // Written on the worker thread and read afterwards in onPostExecute.
        mFriendsList = sortFriends(friends);
    }

    /**
     * Buckets friends by their one-character search key and joins the buckets in de_search_letters
     * order, dropping keys the array lacks. With keys C, A, C and an array ordered A, B, C, the
     * result is the A friend, then both C friends in input order.
     */
    private ArrayList<Friend> sortFriends(List<Friend> friends) {

        String[] searchLetters = BaseApp.getAppContext().getResources().getStringArray(R.array.de_search_letters);
        HashMap<String, ArrayList<Friend>> userMap = new HashMap<>();
        ArrayList<Friend> friendsArrayList = new ArrayList<>();
        for (Friend friend : friends) {
            final String letter = new String(new char[]{friend.getSearchKey()});
            if (userMap.containsKey(letter)) {
                ArrayList<Friend> friendList = userMap.get(letter);
                friendList.add(friend);
            } else {
                ArrayList<Friend> friendList = new ArrayList<>();
                friendList.add(friend);
                userMap.put(letter, friendList);
            }
        }
        ArrayList<Friend> friendList = new ArrayList<>();
        // The ★ bucket is set to an empty list, which also discards any real friend whose key is
        // ★.
        userMap.put("★", friendList);

        // Array order, not HashMap order, decides the group order.
        for (int i = 0; i < searchLetters.length; i++) {
            String letter = searchLetters[i];
            ArrayList<Friend> fArrayList = userMap.get(letter);
            if (fArrayList != null) {
                friendsArrayList.addAll(fArrayList);
            }
        }
        return friendsArrayList;
    }

    private void loadFriends() {
        AsyncTask<Void, Void, Void> asyncTask = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                MedicalDbAdapter db = null;
                try {
                    db = new MedicalDbAdapter(BaseApp.getAppContext());
                    db.open();
                    List<User> users = db.loadFriends();
                    // Conversion and sorting run here on the worker thread, before finally closes
                    // the database.
                    formartData(users);
                } finally {
                    if (db != null) {
                        db.close();
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                updateViews();
            }
        };
        // Thread-pool execution lets a broadcast-triggered load overlap one started in onResume.
        AsyncTaskCompat.executeParallel(asyncTask);

    }

    private class ReceiveMessageBroadcastReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            // Only this action passes the filter, so every delivered intent takes this branch:
            // shared friend data is refreshed first, then this list reloads.
            if (action.equals(ACTION_AGREE_REQUEST)) {
                Utilities.loadFriends();
                loadFriends();
            }
        }
    }
}
