// Stands in for the IM kit's conversation list (io.rong.imkit.fragment.ConversationListFragment).
package io.rong.imkit.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.SubConversationListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/**
 * Lists the signed-in user's conversations, the most recent first. A Uri set with
 * {@link #setUri(Uri)} (rong://&lt;package&gt;/conversationlist?private=false&amp;system=true) keeps
 * only the types it names. A tap opens a private chat, or the sub-list of any other type.
 */
public class ConversationListFragment extends SubConversationListFragment {
    @Override
    List<Conversation> listedConversations() {
        List<Conversation> listed = new ArrayList<Conversation>();
        for (Conversation conversation : RongIMClient.getInstance().getConversationList()) {
            String type = conversation.getConversationType().name().toLowerCase();
            if (mUri == null || mUri.getQueryParameter(type) != null) {
                listed.add(conversation);
            }
        }
        return listed;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        UIConversation item = ((SubConversationListAdapter) parent.getAdapter()).getItem(position);
        if (item.getConversationType() == Conversation.ConversationType.PRIVATE) {
            RongIM.getInstance().startPrivateChat(getActivity(), item.getConversationTargetId(), null);
        } else {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("rong://" + getActivity().getPackageName()
                    + "/subconversationlist?type=" + item.getConversationType().name().toLowerCase())));
        }
    }
}
