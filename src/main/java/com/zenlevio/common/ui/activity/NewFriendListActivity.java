/*
 * Lists the user's friend-request history in a paged recycler list and opens a detail screen when
 * a row is tapped. The base list activity drives paging through requestData, which this class
 * answers from the friend service for the current user. Rows are rendered by the bound view
 * holder. onResume refreshes the list so a decision made on a detail screen shows on return.
 */
package com.zenlevio.common.ui.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.ralmebex.data.presentation.adapters.EasyRecyclerAdapter;
import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.FriendService;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.NewFriend;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.ui.viewholder.NewFriendViewHolder;
import com.zenlevio.common.utilities.AccountManager;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

import retrofit.Callback;

public class NewFriendListActivity extends BaseListActivity<NewFriend> {

    FriendService mFriendService;

    User mCurrentUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds a horizontal divider between rows using the builder's defaults.
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).build());
        mCurrentUser = AccountManager.getCurrentUser();
        mFriendService = ServiceUtils.getApiService().friendService();
    }

    @Override
    public void bindViewHolders(EasyRecyclerAdapter adapter) {
        adapter.bindViewHolder(NewFriend.class, NewFriendViewHolder.class);
    }

    protected void onResume() {
        super.onResume();
        // Reloads the list every time the screen resumes, including on first display.
        mDataPresentation.refresh();
    }

    @Override
    public void requestData(Long page, Long pageSize, Callback<Response<List<NewFriend>>> callback) {
        // page and pageSize from the base pager pass through unchanged, and the result goes to the
        // base callback. requestData relies on the service and user set in onCreate.
        mFriendService.historyList(page, pageSize, mCurrentUser.userId, callback);
    }

    @Override
    public void onItemClick(int position, View view) {
        super.onItemClick(position, view);
        // userType is compared by its string form: "1" opens the patient screen, "2" the doctor
        // screen, and other values open nothing. applyId is passed where the doctor screen reads
        // its target id. The trailing 1 becomes that screen's type, so it shows the apply-list
        // button states.
        NewFriend newFriend = getItemData(position);
        if (newFriend.userType.toString().equals("1")) {
            Navigator.startNewFriendPatientActivity(this, newFriend.applyId,
            		newFriend.userType, newFriend.message, newFriend.result, 1);
        }
        if (newFriend.userType.toString().equals("2")) {
            Navigator.startNewFriendDoctorActivity(this, newFriend.applyId,newFriend.message, newFriend.result, 1);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add_new_friend, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Only the add-friend action is handled here; other items fall through to the base
            // class.
            case R.id.action_add_new_friend:
                Navigator.startAddFriend(this);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
