/*
 * Paged list of the doctors the current user follows, built on BaseListActivity<Doctor>.
 * requestData passes page and page size to friendFlowList, and bindViewHolders renders each Doctor
 * with TweetViewHolder. Tapping a row asks the server through isFriend whether the user and that
 * doctor are friends, then opens startDoctor or startDoctorNo depending on the answer. The empty
 * state shows an HTML message with a red, underlined, clickable phrase that opens the settings
 * screen.
 */
package com.zenlevio.common.ui.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.ralmebex.data.presentation.adapters.EasyRecyclerAdapter;
import com.ralmebex.data.presentation.interfaces.ILoadViewFactory;
import com.ralmebex.data.presentation.interfaces.impl.DefaultLoadViewFactory;
import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.FriendService;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Doctor;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.ui.decoration.DividerItemDecoration2;
import com.zenlevio.common.ui.viewholder.TweetViewHolder;
import com.zenlevio.common.utilities.AccountManager;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;

public class FollowingDoctorActivity extends BaseListActivity<Doctor> {
    FriendService mFriendService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFriendService = ServiceUtils.getApiService().friendService();
        // mRecyclerView is inherited from BaseListActivity; the divider is drawn with the window
        // background colour and the item_padding dimension.
        mRecyclerView.addItemDecoration(new DividerItemDecoration2(new ColorDrawable(getResources().getColor(R.color.windowBackground)), getResources().getDimensionPixelOffset(R.dimen.item_padding), 0));
    }

    @Override
    public void requestData(Long page, Long pageSize, Callback<Response<List<Doctor>>> callback) {
        // The base class supplies page, pageSize and the callback that receives the result.
        mFriendService.friendFlowList(page, pageSize, AccountManager.getCurrentUser().userId, callback);
    }

    @Override
    public void bindViewHolders(EasyRecyclerAdapter adapter) {
        adapter.bindViewHolder(Doctor.class, TweetViewHolder.class);
    }

    @Override
    public void onItemClick(int position, View view) {
        // Reads docId from the tapped row's data before the asynchronous friend check starts.
        final String docId = getItemData(position).docId;

        doIsFriends(docId);

    }
    public void doIsFriends(final String docId){
        // isFriend takes the user id as an int, so the id is narrowed with intValue.
        mFriendService.isFriend(AccountManager.getCurrentUser().userId.intValue(), docId, new Callback<User>() {
            @Override
            public void success(User user, retrofit.client.Response response) {
                // A friend opens startDoctor; anyone else opens startDoctorNo with a third
                // argument of 0.
                if(user.isFriend()){
                    Navigator.startDoctor(FollowingDoctorActivity.this, docId);
                }else
                    Navigator.startDoctorNo(FollowingDoctorActivity.this, docId,0);
            }
            @Override
            public void failure(RetrofitError error) {
                // On failure the error is only logged, so the tap does nothing visible.
                Log.v("LCB","判读好友失败 "+error.toString());
            }

        });
    }

    @Override
    public ILoadViewFactory.ILoadView getLoadView() {
        return new DefaultLoadViewFactory.LoadViewHelper() {
            @Override
            public void showEmpty() {
                View layout = helper.inflate(R.layout.empty_common);
                TextView textView = (TextView) layout.findViewById(R.id.empty_text);
                StringBuilder sb = new StringBuilder();
                // The br tag breaks the line and the font tag colours the quoted phrase red once
                // Html.fromHtml parses it.
                sb.append("好遗憾，你还没有医生朋友，<br>        试试<font color=\"#ff0000\">\"分享通讯录\"</font>认识更多医生");
                SpannableString ss = new SpannableString(Html.fromHtml(sb.toString()));
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // Forces red, underlined text for the clickable part, whatever default
                        // link colour the theme uses.
                        ds.setColor(Color.RED);
                        ds.setUnderlineText(true);
                    }

                    @Override
                    public void onClick(View widget) {
                        Navigator.startSettingsActivity(FollowingDoctorActivity.this);
                    }
                };
                // Offsets 17 and 22 index the text produced by Html.fromHtml, not the HTML source,
                // so they must be changed whenever the message wording changes.
                ss.setSpan(clickableSpan, 17, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(ss);
                // Without LinkMovementMethod the TextView would not pass taps to the
                // ClickableSpan.
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                helper.showLayout(layout);
            }
        };
    }
 }
