package com.zenlevio.common.ui.fragment;

import android.net.Uri;
import android.os.Bundle;

import io.rong.imkit.fragment.ConversationListFragment;

/**
 * The conversations tab: private chats one by one, system notices gathered into one entry.
 */
public class ConversationsFragment extends ConversationListFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The tab is added without data, so the list's Uri is set here, before the list reads it.
        setUri(Uri.parse("rong://" + getActivity().getPackageName() + "/conversationlist?private=false&system=true"));
        super.onCreate(savedInstanceState);
    }
}
