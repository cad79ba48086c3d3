/*
 * Handles taps in a Rong IM sub-conversation list: it clears the tapped conversation's unread
 * count and, when its message is a contact notification, opens the add-friend detail for the
 * sender.
 */
package com.zenlevio.common.ui.fragment;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.zenlevio.common.Navigator;

import io.rong.imkit.fragment.SubConversationListFragment;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.SubConversationListAdapter;
import io.rong.message.ContactNotificationMessage;

public class SystemFragment extends SubConversationListFragment {

    int userType;

    String firstMidName;
    String applyName;
    String targetName;
    String introMesssage;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The cast assumes the list is backed by a SubConversationListAdapter.
        SubConversationListAdapter adapter = (SubConversationListAdapter) parent.getAdapter();
        UIConversation uiconversation = adapter.getItem(position);

        uiconversation.getConversationType();
        // Only resets the count on the in-memory UIConversation; nothing here refreshes the list.
        uiconversation.setUnReadMessageCount(0);

        // Any other message type gets no further action, and because super is not called the
        // library's default click handling never runs.
        if (uiconversation.getMessageContent() instanceof ContactNotificationMessage) {
            Log.v("LCB", "申请好友成功");

            ContactNotificationMessage contactContentMessage = (ContactNotificationMessage) uiconversation.getMessageContent();

            // Passes the sender's id, the message's extra string and true.
            Navigator.startAddFriendDetail(getActivity(), contactContentMessage.getSourceUserId(), contactContentMessage.getExtra(), true);
        }

    }
}
