package com.zenlevio.common.datasources;

import retrofit.RetrofitError;

/**
 * Listener types for CallbackDecorator.
 */
public interface Callbacks {

    /**
     * onFinish follows every other call.
     */
    interface RequestCallback<T> {
        void onRequestComplete(Response<T> response);

        /**
         * The server answered with a code other than 200.
         */
        void onRequestFailure(Response<T> response);

        /**
         * The request failed for a reason other than the network.
         */
        void onRequestFailure(RetrofitError error);

        void onRequestNetworkError();

        void onFinish();
    }
}
