package com.zenlevio.common.datasources;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import retrofit.client.Header;

/**
 * Reply envelope, the same wire shape as Entity: {"recode":..., "message":..., "result":...}, plus
 * the paging of list replies.
 */
public class Response<T> {
    @SerializedName("recode")
    public int mCode;

    @SerializedName("message")
    public String mMsg;

    @SerializedName("result")
    public T mData;

    @SerializedName("page")
    public long mPage;

    @SerializedName("pageSize")
    public long mPageSize;

    @SerializedName("totalSize")
    public long mTotalSize;

    /**
     * HTTP details copied in by CallbackDecorator; not part of the JSON.
     */
    public transient retrofit.client.Response mResponse;
    public transient int mStatus;
    public transient String mReason;
    public transient List<Header> mHeaders;

    /**
     * Only code 200 counts as success.
     */
    public boolean isSuccessed() {
        return mCode == 200;
    }
}
