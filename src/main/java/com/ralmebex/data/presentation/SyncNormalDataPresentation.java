package com.ralmebex.data.presentation;

import android.view.View;

import com.ralmebex.data.presentation.interfaces.IRefreshView;

/**
 * Synchronous presentation of a plain list without a refresh gesture.
 */
public class SyncNormalDataPresentation<DATA> extends SyncDataPresentation<DATA> {

    public SyncNormalDataPresentation(View contentView) {
        super(new NormalRefreshView(contentView));
    }

    /**
     * The list is both content and switch view; there is no refresh indicator to show.
     */
    private static class NormalRefreshView implements IRefreshView {
        private final View mContentView;

        NormalRefreshView(View contentView) {
            mContentView = contentView;
        }

        @Override
        public View getContentView() {
            return mContentView;
        }

        @Override
        public View getSwitchView() {
            return mContentView;
        }

        @Override
        public void setOnRefreshListener(OnRefreshListener listener) {
        }

        @Override
        public void showRefreshing() {
        }

        @Override
        public void showRefreshComplete() {
        }
    }
}
