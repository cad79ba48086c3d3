/*
 * Builds the library's stock load views. LoadViewHelper uses a VaryViewHelper to swap the switch
 * view for a loading, fail or empty layout, and to restore it. LoadMoreHelper owns a single
 * TextView footer whose text and click target follow the load-more state. Each factory call
 * returns a new helper, so helpers are not shared between lists.
 */
package com.ralmebex.data.presentation.interfaces.impl;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ralmebex.data.presentation.R;
import com.ralmebex.data.presentation.interfaces.ILoadViewFactory;
import com.ralmebex.data.presentation.vary.IVaryViewHelper;
import com.ralmebex.data.presentation.vary.VaryViewHelper;

/**
 * The library's own load views: layout_loading, layout_empty and layout_error in place of the list,
 * layout_load_more (a TextView) as its footer.
 */
public class DefaultLoadViewFactory implements ILoadViewFactory {

    @Override
    public ILoadView createLoadView() {
        return new LoadViewHelper();
    }

    @Override
    public ILoadMoreView createLoadMoreView() {
        return new LoadMoreHelper();
    }

    @Override
    public ILoadHeadView createLoadHeadView() {
        return new LoadHeadHelper();
    }

    /**
     * Subclasses may show their own layouts through helper.
     */
    public static class LoadViewHelper implements ILoadView {
        protected IVaryViewHelper helper;
        private View.OnClickListener mOnClickRefresh;

        /**
         * This must run before any show method, because helper is null until then. The switch view
         * need not be in its parent yet, since VaryViewHelper reads its slot on first use.
         */
        @Override
        public void init(View switchView, View.OnClickListener onClickRefresh) {
            helper = new VaryViewHelper(switchView);
            mOnClickRefresh = onClickRefresh;
        }

        @Override
        public void showLoading() {
            // A new loading layout is inflated on each call.
            helper.showLayout(R.layout.layout_loading);
        }

        /**
         * Tapping the fail layout refreshes again.
         */
        @Override
        public void showFail() {
            View layout = helper.inflate(R.layout.layout_error);
            // The callback is the one passed to init, which DataPresentation points at refresh().
            layout.setOnClickListener(mOnClickRefresh);
            helper.showLayout(layout);
        }

        @Override
        public void toastFail() {
            Toast.makeText(helper.getContext(), "网络加载失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void showEmpty() {
            View layout = helper.inflate(R.layout.layout_empty);
            layout.setOnClickListener(mOnClickRefresh);
            helper.showLayout(layout);
        }

        @Override
        public void restore() {
            helper.restoreView();
        }
    }

    /**
     * The footer text tells the state; it is tappable while more can be loaded.
     */
    public static class LoadMoreHelper implements ILoadMoreView {
        private TextView mFooter;
        private View.OnClickListener mOnClickLoadMore;

        @Override
        public View init(ViewGroup parent, View.OnClickListener onClickLoadMore) {
            // The layout's root must be a TextView, or this cast throws. The parent only supplies
            // layout params, and the footer is not attached here.
            mFooter = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_load_more, parent, false);
            mOnClickLoadMore = onClickLoadMore;
            // The footer starts tappable, so it can load a page before any state has been set.
            showNormal();
            return mFooter;
        }

        @Override
        public void showNormal() {
            mFooter.setText("点击加载更多");
            mFooter.setOnClickListener(mOnClickLoadMore);
        }

        @Override
        public void showNoMore() {
            mFooter.setText("已经到底了");
            // Removing the listener makes taps do nothing once there is no more data. showLoading
            // does the same, so a tap cannot start a second load.
            mFooter.setOnClickListener(null);
        }

        @Override
        public void showLoading() {
            mFooter.setText("正在加载…");
            mFooter.setOnClickListener(null);
        }

        @Override
        public void showFail() {
            mFooter.setText("加载失败，点击重试");
            mFooter.setOnClickListener(mOnClickLoadMore);
        }
    }

    public static class LoadHeadHelper implements ILoadHeadView {
    }
}
