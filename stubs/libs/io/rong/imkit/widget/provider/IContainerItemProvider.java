// Stands in for the IM kit's item provider types (io.rong.imkit.widget.provider.IContainerItemProvider).
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.MessageContent;

public interface IContainerItemProvider {

    /**
     * A message template: draws one message type in a chat and sums it up in the conversation
     * list. Registered with {@code RongIM.registerMessageTemplate}.
     */
    abstract class MessageProvider<T extends MessageContent> {
        public abstract View newView(Context context, ViewGroup group);

        public abstract void bindView(View view, int position, T content, UIMessage message);

        public abstract Spannable getContentSummary(T data);

        public abstract void onItemClick(View view, int position, T content, UIMessage message);

        public void onItemLongClick(View view, int position, T content, UIMessage message) {
        }
    }
}
