// Stands in for the IM kit's conversation list adapter (io.rong.imkit.widget.adapter.SubConversationListAdapter).
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongContext;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.TextMessage;

/**
 * One row per conversation: the target's name as the app's user-info provider, else the cache, gives it
 * (with the unread count) over a summary of the latest message, as its template gives it.
 */
public class SubConversationListAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<UIConversation> mItems = new ArrayList<UIConversation>();

    public SubConversationListAdapter(Context context, List<Conversation> conversations) {
        mContext = context;
        for (Conversation conversation : conversations) {
            mItems.add(new UIConversation(conversation));
        }
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public UIConversation getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_2, parent, false);
        UIConversation item = getItem(position);
        UserInfo user = RongContext.getInstance().getUserInfoFromProvider(item.getConversationTargetId());
        if (user == null) {
            user = RongContext.getInstance().getUserInfoFromCache(item.getConversationTargetId());
        }
        String title = user != null && user.getName() != null ? user.getName() : item.getConversationTargetId();
        if (item.getUnReadMessageCount() > 0) {
            title += " (" + item.getUnReadMessageCount() + ")";
        }
        ((TextView) view.findViewById(android.R.id.text1)).setText(title);
        ((TextView) view.findViewById(android.R.id.text2)).setText(summary(item.getMessageContent()));
        return view;
    }

    /** A message as its template sums it up; text and notices plainly when no template is registered. */
    @SuppressWarnings("unchecked")
    public static CharSequence summary(MessageContent content) {
        IContainerItemProvider.MessageProvider template =
                content == null ? null : RongContext.getInstance().getMessageTemplate(content.getClass());
        if (template != null) {
            return template.getContentSummary(content);
        } else if (content instanceof TextMessage) {
            return ((TextMessage) content).getContent();
        } else if (content instanceof InformationNotificationMessage) {
            return ((InformationNotificationMessage) content).getMessage();
        }
        return "";
    }
}
