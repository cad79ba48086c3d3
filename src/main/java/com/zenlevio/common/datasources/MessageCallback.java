/*
 * A Retrofit callback base that leaves success to subclasses. Every failure becomes a message
 * shown on the given view.
 */
package com.zenlevio.common.datasources;

import android.content.Context;
import android.view.View;

import com.zenlevio.common.R;
import com.zenlevio.common.utilities.UiUtilities;

import retrofit.Callback;
import retrofit.RetrofitError;

public abstract class MessageCallback<T> implements Callback<T> {
    Context mContext;
    View mView;

    public MessageCallback(Context context, View view) {
        this.mContext = context;
        this.mView = view;
    }

    @Override
    public void failure(RetrofitError error) {
        // Network-kind errors show a fixed localized text, and every other kind shows the error's
        // own message.
        if (error.getKind() == RetrofitError.Kind.NETWORK) {
            UiUtilities.showMessage(mView, mContext.getString(R.string.message_network_error));
        } else {
            UiUtilities.showMessage(mView, error.getMessage());
        }
    }
}
