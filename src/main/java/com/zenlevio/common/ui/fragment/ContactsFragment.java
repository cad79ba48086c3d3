/*
 * Shows the user's friends as a lettered contacts list. A background task reads users from the
 * local database, turns them into Friend rows and groups them by search-key letter in
 * de_search_letters order. The main thread then hands the result to a ContactsAdapter drawn with
 * sticky headers and dividers. mFriendsList is written by the worker and read afterwards in
 * onPostExecute. A floating TextView added to the activity window is given to the side bar and
 * removed in onDestroyView. Each onResume reloads and registers a local receiver, which onPause
 * unregisters.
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
import android.widget.TextView;

import butterknife.InjectView;

import com.facebook.common.internal.Lists;
import com.zenlevio.common.BaseApp;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.FriendService;
import com.zenlevio.common.database.MedicalDbAdapter;
import com.zenlevio.common.models.entities.Friend;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.ui.adapter.ContactsAdapter;
import com.zenlevio.common.ui.widget.SideBar;
import com.zenlevio.common.utilities.Utilities;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 通讯录界面
 */

public class ContactsFragment
        extends BaseFragment {

    /**
     * Action name the receiver registers for in onResume.
     */
    public static final String ACTION_AGREE_REQUEST = "action_agree_request";
    @InjectView(R.id.recyclerview)
    RecyclerView recyclerView;
    @InjectView(R.id.sidebar)
    SideBar sideBar;

    private ContactsAdapter mAdapter;
    private ReceiveMessageBroadcastReciver mBroadcastReciver;
    /**
     * Added straight to the window rather than to the fragment layout, so onDestroyView must
     * remove it by hand.
     */
    private TextView mDialogText;
    /**
     * Taken in onCreate and cleared in onDestroy. onDestroyView uses it in between to remove the
     * overlay.
     */
    private WindowManager mWindowManager;
    FriendService mFriendService = ServiceUtils.getApiService().friendService();

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_contacts;
    }

    /**
     * Replaced, not appended to, by each formartData call. It starts empty so updateViews has a
     * list before the first load finishes.
     */
    protected List<Friend> mFriendsList;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAdapter = new ContactsAdapter();
        mFriendsList = Lists.newArrayList();
        mWindowManager = (WindowManager) getActivity().getSystemService(
                Context.WINDOW_SERVICE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        sideBar.setListView(recyclerView);
        // Inflated without a parent because it becomes the root view of its own window.
        mDialogText = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.list_item_position, null);
        mDialogText.setVisibility(View.INVISIBLE);
        // A wrap-content application window that is neither touchable nor focusable, so touches
        // and key input go to the list beneath. The translucent format allows a see-through
        // background.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        mWindowManager.addView(mDialogText, lp);
        sideBar.setTextView(mDialogText);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        final StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(mAdapter);
        recyclerView.addItemDecoration(headersDecor);
        recyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(getActivity()).build()
        );
        // Only the whole-data change callback is handled, so the sticky header cache is rebuilt
        // when the adapter reports a full change.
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
        // Loads on every resume, so the list follows database changes made while the screen was
        // away.
        loadFriends();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_AGREE_REQUEST);
        // onPause clears this field, so a fresh receiver is made and registered on each resume.
        if (mBroadcastReciver == null) {
            mBroadcastReciver = new ReceiveMessageBroadcastReciver();
        }
        // Registered with LocalBroadcastManager, so only broadcasts sent inside this app reach it.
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
        // Removes the window overlay before the view is torn down. The check skips removal once
        // mWindowManager has been cleared.
        if (mWindowManager != null)
            mWindowManager.removeView(mDialogText);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Cleared only after onDestroyView has already used it to remove the overlay.
        mWindowManager = null;
        super.onDestroy();
    }


    private void updateViews() {
        // Runs on the main thread from onPostExecute and hands the newly sorted list to the
        // adapter.
        mAdapter.addAll(mFriendsList);
    }

    /**
     * Maps each database User to a Friend. A null or empty list still goes through sortFriends,
     * which then returns only the fixed ★ rows, provided ★ is among the search letters.
     */
    private void formartData(List<User> users) {
        List<Friend> friends = new ArrayList<>();
        if (users != null && users.size() > 0) {
            for (User user : users) {
                Friend friend = new Friend();
                friend.setNickname(user.userName);
                // The portrait is a fixed image host prefix with the user's photoPath appended.
                friend.setPortrait("http://image.example" + user.photoPath);
                // Concatenating with an empty string turns userId into its string form.
                friend.setUserId("" + user.userId);
                friend.userType = user.userType;
                friend.authentication = user.authentication;
                friends.add(friend);
            }
        }
        // Assigned on the worker thread. onPostExecute reads it after doInBackground returns.
        mFriendsList = sortFriends(friends);
    }

    /**
     * Buckets friends by their one-character search key, then joins the buckets in the order of
     * the de_search_letters array, dropping keys the array lacks. With keys B, A, B and an array
     * ordered ★, A, B, the result is the three ★ rows, then the A friend, then both B friends in
     * input order.
     */
    private ArrayList<Friend> sortFriends(List<Friend> friends) {

        String[] searchLetters = BaseApp.getAppContext().getResources().getStringArray(R.array.de_search_letters);
        HashMap<String, ArrayList<Friend>> userMap = new HashMap<>();
        ArrayList<Friend> friendsArrayList = new ArrayList<>();
        for (Friend friend : friends) {
            // The search key is a single char, wrapped in a String so it can match the array's
            // string entries.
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
        // Three fixed rows kept in the order added here, so ★003 is listed before ★002.
        friendList.add(new Friend("★001", "新的朋友", null, R.drawable.ic_contact_new_friend));
        friendList.add(new Friend("★003", "手机联系人", null, R.drawable.ic_contact_cell_phone));
        friendList.add(new Friend("★002", "添加好友", null, R.drawable.ic_contact_tag));
        // This put overwrites the bucket, so any real friend whose key is ★ is discarded.
        userMap.put("★", friendList);

        // Walking the array, not the map, fixes the group order, since HashMap iteration order is
        // unspecified.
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
                MedicalDbAdapter adapter = null;
                try {
                    // Each load opens its own instance and closes it when done.
                    adapter = new MedicalDbAdapter(BaseApp.getAppContext());
                    adapter.open();
                    List<User> users = adapter.loadFriends();
                    // Conversion and sorting also run here, off the main thread, before finally
                    // closes the database.
                    formartData(users);
                } finally {
                    if (adapter != null) {
                        adapter.close();
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // Runs on the main thread once the worker has set mFriendsList.
                updateViews();
            }
        };
        // executeParallel uses the thread-pool executor, so a reload started by the broadcast can
        // run alongside one started in onResume.
        AsyncTaskCompat.executeParallel(asyncTask);


    }

    private class ReceiveMessageBroadcastReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The filter admits only this action, so every delivered intent takes this branch. It
            // calls Utilities.loadFriends first, then reloads this list.
            if (action.equals(ACTION_AGREE_REQUEST)) {
                Utilities.loadFriends();
                loadFriends();
            }
        }
    }
}
