/*
 * Handles taps in a conversation sub-list. When the tapped conversation's content is a command
 * notification, its JSON data is read into four fields, which are passed to Navigator to open the
 * introduction message screen. Taps on any other content only clear the unread count, because the
 * superclass handler is not called.
 */
package com.zenlevio.common.ui.fragment;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.zenlevio.common.Navigator;

import io.rong.imkit.fragment.SubConversationListFragment;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.SubConversationListAdapter;
import io.rong.message.CommandNotificationMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class IntroductionFragment extends SubConversationListFragment {


    /**
     * These four fields are overwritten from the notification JSON on each matching tap and then
     * passed to Navigator.
     */
    String introMesssage;
    int receiverType;//接收人类型

    String applyName;

    String targetName;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long l) {

        final SubConversationListAdapter adapter = (SubConversationListAdapter) parent.getAdapter();
        final UIConversation uiconversation = adapter.getItem(position);
        uiconversation.getConversationType();
        // Clears the row's unread count on every tap, whatever its content type.
        uiconversation.setUnReadMessageCount(0);
        if (uiconversation.getMessageContent() instanceof CommandNotificationMessage) {

            CommandNotificationMessage message = (CommandNotificationMessage) uiconversation.getMessageContent();
            Log.v("LCB", "~~~~~~~~~~~message.getData():" + message.getData() + "~~~~~~~");
            // If the JSON does not parse, navigation does not run.
            // A non-numeric receiverType throws NumberFormatException,
            // which this block does not catch.
            try {
                String jsonMessage = message.getData();
                JSONObject jsonObject = new JSONObject(jsonMessage);
                //获取推送的消息
                introMesssage = jsonObject.get("message").toString();
                //接收人类型
                receiverType = Integer.parseInt(jsonObject.get("receiverType").toString());
                //引荐人姓名
                applyName = jsonObject.getString("appluName");
                //被引荐人姓名
                targetName = jsonObject.getString("targetName");
                Log.v("LCB", "~~~~~introMesssage:" + introMesssage + "~~~~~~~applyName:" + applyName + "~~~~~~targetName:" + targetName);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }

            // Reached only when every field has parsed, so values left over from an earlier tap
            // are never sent.
            Navigator.startMyIntroductionMessage(getActivity(), receiverType, applyName, targetName, introMesssage);
        }

    }
}
