// Stands in for the IM kit's chat input plugins (io.rong.imkit.widget.provider.InputProvider).
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import io.rong.imkit.RongContext;
import io.rong.imlib.model.Conversation;

public abstract class InputProvider {

    /**
     * A plugin of the chat's "more" panel: an icon and title, and what a tap does in the open
     * conversation.
     */
    public abstract static class ExtendProvider {
        private final RongContext mContext;

        public ExtendProvider(RongContext context) {
            mContext = context;
        }

        public abstract Drawable obtainPluginDrawable(Context context);

        public abstract CharSequence obtainPluginTitle(Context context);

        public abstract void onPluginClick(View view);

        /** The result of an activity this plugin started. */
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
        }

        /** Starts the activity from the open chat; its result comes back to {@link #onActivityResult}. */
        public void startActivityForResult(Intent intent, int requestCode) {
            mContext.startActivityForResult(this, intent, requestCode);
        }

        /** The conversation open in the chat. */
        public Conversation getCurrentConversation() {
            return mContext.getCurrentConversation();
        }
    }
}
