package com.zenlevio.common.ui.activity;

import android.os.Bundle;

import com.zenlevio.common.R;

import io.rong.imkit.fragment.SubConversationListFragment;

/**
 * The IM's sub-list of system notices, opened on rong://&lt;package&gt;/subconversationlist?type=system:
 * friend requests (sender 10000) in SystemFragment, introductions (sender 10006) in IntroductionFragment.
 */
public class SubConversationListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_conversation_list);
        listSender(R.id.fragment_system, "10000");
        listSender(R.id.fragment_introduction, "10006");
    }

    private void listSender(int fragmentId, String senderId) {
        ((SubConversationListFragment) getSupportFragmentManager().findFragmentById(fragmentId))
                .setUri(getIntent().getData().buildUpon().appendQueryParameter("targetId", senderId).build());
    }
}
