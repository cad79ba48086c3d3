/*
 * Passes two Retrofit failures to a MessageCallback and reads the toast each one shows. A network
 * error gives "network error, please check the network". An HTTP 500 gives Retrofit's own message
 * for it, the status followed by the reason.
 */
package com.zenlevio.common.datasources;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import retrofit.RetrofitError;

import static org.junit.Assert.assertEquals;

/**
 * A failed request shows a fixed text when the network is down, else the error's own message.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCallbackTest {

    private static final String URL = "http://localhost/friend/add";

    @Test
    public void failureMessages() {
        MessageCallback<Object> callback = new MessageCallback<Object>(RuntimeEnvironment.getApplication(),
                new View(RuntimeEnvironment.getApplication())) {
            // Left empty, since only failure is exercised here.
            @Override
            public void success(Object o, retrofit.client.Response response) {
            }
        };
        callback.failure(RetrofitError.networkError(URL, new IOException("timeout")));
        assertEquals("网络异常，请检查网络", ShadowToast.getTextOfLatestToast());

        callback.failure(RetrofitError.httpError(URL,
                new retrofit.client.Response(URL, 500, "Server Error", java.util.Collections.emptyList(), null), null, null));
        assertEquals("500 Server Error", ShadowToast.getTextOfLatestToast());
    }
}
