/*
 * Adapts a Retrofit callback for a Response body to the app's RequestCallback. Before dispatch it
 * copies the HTTP metadata onto the body. It then routes the result to complete, failure or
 * network-error handlers, and onFinish always comes last. The target is held weakly, so results
 * are dropped once it has been collected.
 */
package com.zenlevio.common.datasources;

import java.lang.ref.WeakReference;

import retrofit.Callback;
import retrofit.RetrofitError;

public class CallbackDecorator<T> implements Callback<Response<T>> {

    /**
     * A weak reference, so the pending request does not keep the callback and what it refers to
     * reachable.
     */
    protected WeakReference<Callbacks.RequestCallback<T>> mRequestCallbackRef;

    public CallbackDecorator() {
        // Wraps null, so get() returns null and every result is ignored.
        this(null);
    }

    public CallbackDecorator(Callbacks.RequestCallback<T> requestCallback) {
        this.mRequestCallbackRef = new WeakReference<>(requestCallback);
    }

    @Override
    public void success(Response<T> result, retrofit.client.Response response) {
        if (mRequestCallbackRef != null && mRequestCallbackRef.get() != null) {
            // The metadata is copied only while the callback is alive, so callbacks can read
            // status, reason and headers from the body itself.
            result.mResponse = response;
            result.mStatus = response.getStatus();
            result.mReason = response.getReason();
            result.mHeaders = response.getHeaders();

            Callbacks.RequestCallback<T> requestCallback = mRequestCallbackRef.get();
            // The body's own isSuccessed flag decides the outcome, so an HTTP success can still be
            // reported through onRequestFailure.
            if (result.isSuccessed()) {
                requestCallback.onRequestComplete(result);
            } else {
                requestCallback.onRequestFailure(result);
            }

            requestCallback.onFinish();
        }
    }

    @Override
    public void failure(RetrofitError error) {
        if (mRequestCallbackRef != null && mRequestCallbackRef.get() != null) {
            Callbacks.RequestCallback<T> requestCallback = mRequestCallbackRef.get();
            // Connection-level errors go to onRequestNetworkError; HTTP, conversion and unexpected
            // errors go to onRequestFailure with the RetrofitError.
            if (error.getKind() == RetrofitError.Kind.NETWORK) {
                requestCallback.onRequestNetworkError();
            } else {
                requestCallback.onRequestFailure(error);
            }
            // This mirrors success(): onFinish runs after whichever handler was called.
            requestCallback.onFinish();
        }
    }
}
