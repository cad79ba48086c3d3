/*
 * Feeds a CallbackDecorator the two successes and two failures Retrofit can deliver, then records
 * which Listener method each one reaches. A reply with code 200 reaches onRequestComplete, and
 * code 1001 reaches onRequestFailure with the reply. A network error reaches
 * onRequestNetworkError, and an unexpected error reaches onRequestFailure with the error.
 */
package com.zenlevio.common.datasources;

import org.junit.Test;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Header;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/**
 * Which listener call each outcome of a request ends in; onFinish follows every one.
 */
public class CallbackDecoratorTest {

    private static final String URL = "http://localhost/friend/list/1";

    private final List<String> mCalls = new ArrayList<>();

    @Test
    public void eachOutcomeReachesItsCallThenFinish() {
        Listener listener = new Listener();
        CallbackDecorator<String> decorator = new CallbackDecorator<>(listener);
        List<Header> headers = Collections.singletonList(new Header("Content-Type", "application/json"));
        retrofit.client.Response http = new retrofit.client.Response(URL, 200, "OK", headers, null);

        Response<String> ok = new Response<>();
        ok.mCode = 200;
        // On success the decorator also copies the HTTP response, along with its status, reason
        // and headers, into the reply envelope.
        decorator.success(ok, http);
        assertEquals("complete finish", calls());
        assertSame(http, ok.mResponse);
        assertEquals(200, ok.mStatus);
        assertEquals("OK", ok.mReason);
        assertEquals(headers, ok.mHeaders);

        Response<String> refused = new Response<>();
        refused.mCode = 1001;
        decorator.success(refused, http);
        assertEquals("refused finish", calls());

        decorator.failure(RetrofitError.networkError(URL, new IOException("timeout")));
        assertEquals("network finish", calls());
        decorator.failure(RetrofitError.unexpectedError(URL, new IllegalStateException()));
        assertEquals("error finish", calls());
    }

    /**
     * Joins the record and clears it, so each assertion sees only the calls made since the
     * previous one.
     */
    private String calls() {
        String calls = String.join(" ", mCalls);
        mCalls.clear();
        return calls;
    }

    /**
     * Each method appends one word naming the outcome it stands for, which calls() then joins in
     * order.
     */
    private class Listener implements Callbacks.RequestCallback<String> {
        @Override
        public void onRequestComplete(Response<String> response) {
            mCalls.add("complete");
        }

        @Override
        public void onRequestFailure(Response<String> response) {
            mCalls.add("refused");
        }

        @Override
        public void onRequestFailure(RetrofitError error) {
            mCalls.add("error");
        }

        @Override
        public void onRequestNetworkError() {
            mCalls.add("network");
        }

        @Override
        public void onFinish() {
            mCalls.add("finish");
        }
    }
}
