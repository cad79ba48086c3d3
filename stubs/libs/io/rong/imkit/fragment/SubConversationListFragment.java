// Stands in for the IM kit's list of one conversation type (io.rong.imkit.fragment.SubConversationListFragment).
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.widget.adapter.SubConversationListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/**
 * Lists the signed-in user's conversations of the type that its Uri names in its "type" query
 * (rong://&lt;package&gt;/subconversationlist?type=system), system ones when none is named; only
 * the one with the sender of a "targetId" query when it has one. The Uri is the one set with
 * {@link #setUri(Uri)}, else the opening one. Refreshed on every resume.
 */
public class SubConversationListFragment extends Fragment implements AdapterView.OnItemClickListener {
    private ListView mListView;
    Uri mUri;

    public void setUri(Uri uri) {
        mUri = uri;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mListView = new ListView(getActivity());
        mListView.setOnItemClickListener(this);
        return mListView;
    }

    @Override
    public void onResume() {
        super.onResume();
        mListView.setAdapter(new SubConversationListAdapter(getActivity(), listedConversations()));
    }

    List<Conversation> listedConversations() {
        Uri uri = mUri != null ? mUri : getActivity().getIntent().getData();
        String type = uri != null && uri.isHierarchical() ? uri.getQueryParameter("type") : null;
        String targetId = uri != null && uri.isHierarchical() ? uri.getQueryParameter("targetId") : null;
        List<Conversation> listed = new ArrayList<Conversation>();
        for (Conversation conversation : RongIMClient.getInstance().getConversationList()) {
            if (conversation.getConversationType().name().equalsIgnoreCase(type != null ? type : "system")
                    && (targetId == null || targetId.equals(conversation.getTargetId()))) {
                listed.add(conversation);
            }
        }
        return listed;
    }

    /** A tap marks the conversation read. */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ((SubConversationListAdapter) parent.getAdapter()).getItem(position).setUnReadMessageCount(0);
    }
}
