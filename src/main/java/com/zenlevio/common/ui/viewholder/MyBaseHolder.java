package com.zenlevio.common.ui.viewholder;

import android.content.Context;
import android.view.View;

/**
 * Row of a MyBaseAdapter list: builds its view once and redraws it for each item it is given.
 * The root view carries the holder as its tag.
 */
public abstract class MyBaseHolder<T> {
    protected View mRootView;

    public MyBaseHolder(Context context) {
        mRootView = initView(context);
        mRootView.setTag(this);
    }

    public abstract View initView(Context context);

    public abstract void refreshView(T data);

    public void setData(T data) {
        refreshView(data);
    }

    public View getRootView() {
        return mRootView;
    }
}
