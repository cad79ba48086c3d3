/*
 * Lists the current user's doctor contacts page by page. On a tap it asks the server whether the
 * tapped doctor is already a friend, then picks the doctor screen to open. Rows are Doctor objects
 * bound to ConnectionContactsViewHolder. The friend check is asynchronous, so a screen opens only
 * when its callback succeeds; on failure the tap is only logged. An empty list shows a message
 * that links to the settings screen.
 */
package com.zenlevio.common.ui.activity;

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
import com.zenlevio.common.api.services.UserService;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Doctor;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.ui.decoration.DividerItemDecoration2;
import com.zenlevio.common.ui.viewholder.ConnectionContactsViewHolder;
import com.zenlevio.common.utilities.AccountManager;

import java.util.List;

import retrofit.RetrofitError;

public class ConnectionContactsActivity extends BaseListActivity<Doctor> {
    /**
     * Both services are set in onCreate: mUserService loads the list, and mFriendService answers
     * the friend check.
     */
    UserService mUserService;
    FriendService mFriendService;
    /**
     * Holds the doctor id of the most recent tap; each callback uses the id captured at its own
     * tap.
     */
    String docId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRecyclerView.addItemDecoration(new DividerItemDecoration2(
                new ColorDrawable(getResources().getColor(R.color.windowBackground)),
                getResources().getDimensionPixelOffset(R.dimen.item_padding), 0));
        mUserService = ServiceUtils.getApiService().userService();
        mFriendService = ServiceUtils.getApiService().friendService();
    }

    @Override
    public void bindViewHolders(EasyRecyclerAdapter adapter) {
        adapter.bindViewHolder(Doctor.class, ConnectionContactsViewHolder.class);
    }

    @Override
    public void requestData(Long page, Long pageSize, retrofit.Callback<Response<List<Doctor>>> callback) {
        // page and pageSize go through to the server, so paging happens there; 0 and "android" are
        // sent unchanged on every request.
        mUserService.connectionContacts(page, pageSize, AccountManager.getCurrentUser().userId, 0, "android", callback);
    }

    @Override
    public void onItemClick(int position, View view) {
        super.onItemClick(position, view);
        docId = getItemData(position).docId;
        final String clickedDocId = docId;
        // isFriend takes the user id as an int, hence intValue(). Every tap sends its own request,
        // so repeated taps start repeated checks.
        mFriendService.isFriend(AccountManager.getCurrentUser().userId.intValue(), docId, new retrofit.Callback<User>() {
            @Override
            public void success(User o, retrofit.client.Response response) {
                // isFriend equal to 1 opens the full doctor page; any other value opens
                // startDoctorNo with mode 0.
                if (o.isFriend == 1) {
                    Log.v("LCB", "他的人脉的详细信息访问成功1");
                    Navigator.startDoctor(ConnectionContactsActivity.this, clickedDocId);
                    Log.v("LCB", "他的人脉的详细信息访问成功2");
                } else {
                    Navigator.startDoctorNo(ConnectionContactsActivity.this, clickedDocId, 0);
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                // The user gets no feedback on failure and stays on this list.
                Log.v("LCB", "他的人脉的详细信息访问失败：" + retrofitError.toString());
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
                StringBuilder emptyMessage = new StringBuilder();
                emptyMessage.append("好遗憾，你还没有医生朋友，<br>        试试<font color=\"#ff0000\">\"分享通讯录\"</font>找到你的医疗人脉吧~~");
                SpannableString spannableMessage = new SpannableString(Html.fromHtml(emptyMessage.toString()));
                // Offsets 17 to 22 count characters of the text after Html.fromHtml. The 13
                // characters before <br> take 0–12, and the newline takes 13. The following spaces
                // are dropped, and the two characters and opening quote take 14–16. So the span
                // covers the 5 quoted characters 17–21, with 22 exclusive.
                spannableMessage.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Navigator.startSettingsActivity(ConnectionContactsActivity.this);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(0xffff0000);
                        ds.setUnderlineText(true);
                    }
                }, 17, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(spannableMessage);
                // Without LinkMovementMethod the ClickableSpan would be drawn but would not react
                // to taps.
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                helper.showLayout(layout);
            }
        };
    }
}
