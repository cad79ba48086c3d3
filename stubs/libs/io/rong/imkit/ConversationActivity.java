// Stands in for the IM kit's chat screen (the conversation activity of io.rong.imkit), built in code.
package io.rong.imkit;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.adapter.SubConversationListAdapter;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

/**
 * The chat opened on rong://&lt;package&gt;/conversation/&lt;type&gt;?targetId=..&amp;title=..: the
 * messages (android.R.id.list, each row as its template sums it up; a tap goes to the template),
 * a text input (android.R.id.edit) with a "发送" button (android.R.id.button1), and one button
 * per plugin of the type, titled as the plugin says.
 */
public class ConversationActivity extends Activity implements AdapterView.OnItemClickListener,
        RongIMClient.OnMessageKeptListener {
    private Conversation mConversation;
    private List<InputProvider.ExtendProvider> mProviders;
    private ArrayAdapter<Message> mAdapter;
    private EditText mInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getData();
        mConversation = new Conversation(Conversation.ConversationType.valueOf(uri.getLastPathSegment().toUpperCase()),
                uri.getQueryParameter("targetId"));
        UserInfo user = RongContext.getInstance().getUserInfoFromCache(mConversation.getTargetId());
        String title = uri.getQueryParameter("title");
        setTitle(title != null ? title : user != null && user.getName() != null ? user.getName() : mConversation.getTargetId());

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ListView list = new ListView(this);
        list.setId(android.R.id.list);
        mAdapter = new ArrayAdapter<Message>(this, android.R.layout.simple_list_item_1) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                // In this stub each row shows only the template's summary text. The IM kit's own
                // message list builds each row with the template's newView and bindView instead.
                row.setText(SubConversationListAdapter.summary(getItem(position).getContent()));
                return row;
            }
        };
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(this);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout inputBar = new LinearLayout(this);
        mInput = new EditText(this);
        mInput.setId(android.R.id.edit);
        inputBar.addView(mInput, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(this);
        send.setId(android.R.id.button1);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = mInput.getText().toString();
                if (text.length() > 0) {
                    mInput.setText("");
                    RongIMClient.getInstance().sendMessage(mConversation.getConversationType(), mConversation.getTargetId(),
                            TextMessage.obtain(text), null, null, (RongIMClient.SendMessageCallback) null);
                }
            }
        });
        inputBar.addView(send);
        root.addView(inputBar);

        LinearLayout plugins = new LinearLayout(this);
        mProviders = RongContext.getInstance().getExtendProviders(mConversation.getConversationType());
        for (final InputProvider.ExtendProvider provider : mProviders) {
            Button plugin = new Button(this);
            plugin.setText(provider.obtainPluginTitle(this));
            plugin.setCompoundDrawablesWithIntrinsicBounds(null, provider.obtainPluginDrawable(this), null, null);
            plugin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    provider.onPluginClick(v);
                }
            });
            plugins.addView(plugin);
        }
        root.addView(plugins);
        setContentView(root);
    }

    /** Back in front: this chat is the current one again, and lists what was sent meanwhile. */
    @Override
    protected void onResume() {
        super.onResume();
        RongContext.getInstance().setCurrentConversation(mConversation);
        RongContext.getInstance().setConversationActivity(this);
        RongIMClient.getInstance().setOnMessageKeptListener(this);
        showMessages();
    }

    @Override
    protected void onDestroy() {
        if (RongContext.getInstance().getConversationActivity() == this) {
            RongContext.getInstance().setConversationActivity(null);
            RongIMClient.getInstance().setOnMessageKeptListener(null);
        }
        super.onDestroy();
    }

    @Override
    public void onKept(Message message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showMessages();
            }
        });
    }

    private void showMessages() {
        mAdapter.clear();
        mAdapter.addAll(RongIMClient.getInstance().getMessages(mConversation.getConversationType(),
                mConversation.getTargetId()));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Message message = mAdapter.getItem(position);
        IContainerItemProvider.MessageProvider template =
                RongContext.getInstance().getMessageTemplate(message.getContent().getClass());
        if (template != null) {
            template.onItemClick(view, position, message.getContent(), new UIMessage(message));
        }
    }

    /** The plugin's index rides in the high bits of the request code, so the result finds it. */
    void startActivityForResult(InputProvider.ExtendProvider provider, Intent intent, int requestCode) {
        startActivityForResult(intent, (mProviders.indexOf(provider) + 1) << 8 | requestCode & 0xff);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int index = (requestCode >> 8) - 1;
        if (index >= 0 && index < mProviders.size()) {
            mProviders.get(index).onActivityResult(requestCode & 0xff, resultCode, data);
        }
    }
}
