/*
 * Replaces the chat's TextMessage item with a centered row that shows no portrait, built from
 * rc_item_message. Its own ViewHolder keeps the empty_text TextView.
 */
package com.zenlevio.common.ui.RongProvider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlevio.common.R;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.widget.provider.TextMessageItemProvider;
import io.rong.message.TextMessage;

@ProviderTag(messageContent = TextMessage.class, showPortrait = false, centerInHorizontal = true)
public class PrivateConversationProvider extends TextMessageItemProvider {

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.rc_item_message, null);
        ViewHolder holder = new ViewHolder();

        holder.message = (TextView) view.findViewById(R.id.empty_text);

        // The holder is stored as the tag so later binding can reach the message view.
        view.setTag(holder);

        return view;
    }



    class ViewHolder {
        TextView message;
        boolean longClick;
    }

}
