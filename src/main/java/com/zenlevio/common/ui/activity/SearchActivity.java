/*
 * Lets the user look up another user by a number typed into the action-bar search view and shows
 * the match in a single user row. onCreate sets the row layout and gets the user service.
 * onCreateOptionsMenu wires the search view so that each text change updates mQuery and a submit
 * calls doSearch with it. doSearch keeps the found user in mUser and fills the row, and a click on
 * the row reads mUser to choose which screen to open. Closing the search view ends the activity.
 */
package com.zenlevio.common.ui.activity;

import android.app.SearchManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.SearchView;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.UserService;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.UiUtilities;

import retrofit.Callback;
import retrofit.RetrofitError;

public class SearchActivity extends BaseActivity {

    @InjectView(R.id.search_relative_layout)
    RelativeLayout mRelativeLayout;

    @InjectView(R.id.imageview_avatar)
    protected SimpleDraweeView mAvatarView;

    @InjectView(R.id.text_user_name)
    protected TextView mUserName;

    @InjectView(R.id.text_user_no)
    protected TextView mUserNo;


    /**
     * Set when the options menu is created and null before that.
     */
    SearchView mSearchView = null;
    /**
     * Holds the latest text of the search box, updated on every change, so doSearch sends whatever
     * is in the box at the moment of submit.
     */
    String mQuery = "";
    UserService mUserService;
    /**
     * The user from the last successful search; onClick reads its appId, userType, isFriend and
     * userId.
     */
    User mUser;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content is a user-list row layout, which supplies the ids of the four injected
        // views.
        setContentView(R.layout.list_item_user);
        mUserService = ServiceUtils.getApiService().userService();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_search, menu);
        MenuItem searchMenuItem = menu.findItem(R.id.menu_search);

        if (searchMenuItem != null) {
            SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
            final SearchView searchView = (SearchView) searchMenuItem.getActionView();
            mSearchView = searchView;

            if (mSearchView != null) {
                // Links the search view to the searchable configuration registered for this
                // activity's component.
                mSearchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
                mSearchView.setIconified(false);
                // Restricts the soft keyboard to numeric input.
                mSearchView.setInputType(InputType.TYPE_CLASS_NUMBER);
                mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String query) {

                        // Dropping focus before the request closes the keyboard, so the result row
                        // is not hidden behind it.
                        searchView.clearFocus();
                        doSearch();
                        // Returning true marks the submit as handled, so the search view does not
                        // also launch its own search intent.
                        return true;
                    }

                    @Override
                    public boolean onQueryTextChange(String newText) {

                        mQuery = newText;
                        return true;
                    }
                });
                mSearchView.setOnCloseListener(new SearchView.OnCloseListener() {
                    @Override
                    public boolean onClose() {

                        // Closing the search view ends the whole screen; returning false still
                        // lets the view run its default close behaviour.
                        finish();
                        return false;
                    }
                });
            }


            // Puts a query already held in mQuery back into the box when the menu is rebuilt;
            // false means the query is shown but not submitted.
            if (!TextUtils.isEmpty(mQuery)) {
                mSearchView.setQuery(mQuery, false);
            }
        }
        return true;
    }

    /**
     * Searches for mQuery as the current user. A match fills and shows the row; an unsuccessful
     * response or missing data shows a message; a network failure also shows a message.
     */
    public void doSearch() {
        // Sends the current user's id along with the typed query; the callback runs later, after
        // this method has returned.
        mUserService.search(AccountManager.getCurrentUser().userId, mQuery, new Callback<Response<User>>() {
            @Override
            public void success(Response<User> userResponse, retrofit.client.Response response) {
                // Both checks must pass: a response flagged as successful but carrying no user
                // still counts as a miss and shows the message.
                if (userResponse.isSuccessed() && userResponse.mData != null) {
                    mRelativeLayout.setVisibility(View.VISIBLE);
                    mUser = userResponse.mData;
                    // The avatar URI is a fixed host prefix joined directly to the photo path with
                    // nothing in between, so any separating slash has to come from photoPath.
                    mAvatarView.setImageURI(Uri.parse("http://image.example" + mUser.photoPath));
                    mUserName.setText(mUser.userName);
                    Log.v("LCB", "加好友－搜索访问请求：");
                    mUserNo.setText(mUser.appId);
                } else {

                    UiUtilities.showMessage(mRelativeLayout, "搜索好友失败,没有您要搜索的好友!");
                }
            }

            @Override
            public void failure(RetrofitError error) {
                UiUtilities.showMessage(mRelativeLayout, "搜索好友失败,请检查网络后重试!");
            }
        });
    }

    @OnClick(R.id.search_relative_layout)
    public void onClick(View v) {
        // Only the row id is handled; a view with any other id falls through with no action.
        switch (v.getId()) {
            case R.id.search_relative_layout:
                // If the found user has the same app id as the signed-in user, only a message is
                // shown and no screen opens.
                if (mUser.appId.equals(AccountManager.getCurrentUser().appId)) {
                    UiUtilities.showMessage(mUserName, "您搜索到得是您自己,请重新搜索!");
                } else {
                    // Type "1" opens the friend detail screen with 0. Type "2" opens startDoctor
                    // when isFriend is 1, and startDoctorNo with 2 otherwise. Any other type does
                    // nothing. In each case userId is turned into a string by appending "".
                    if (mUser.userType.toString().equals("1"))
                        Navigator.startFriendDetailDoc(this, mUser.userId + "", 0);
                    else if (mUser.userType.toString().equals("2")) {
                        //如果是好友，那么很好直接访问
                        if (mUser.isFriend == 1) {
                            Navigator.startDoctor(this, mUser.userId + "");
                        } else {
                            Navigator.startDoctorNo(this, mUser.userId + "", 2);
                        }
                    }
                }
                break;
        }
    }
}
