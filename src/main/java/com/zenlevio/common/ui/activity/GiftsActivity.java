/*
 * Shows the current account's gifts in a paged list and opens a detail screen for the tapped gift.
 * BaseListActivity drives the paging: it calls requestData with a page and page size, and the
 * service call delivers the result to the callback it passed. GiftsViewHolder displays each Gift.
 * The list reloads on every resume, and an empty result shows a custom message layout.
 */
package com.zenlevio.common.ui.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralmebex.data.presentation.adapters.EasyRecyclerAdapter;
import com.ralmebex.data.presentation.interfaces.ILoadViewFactory;
import com.ralmebex.data.presentation.interfaces.impl.DefaultLoadViewFactory;
import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.GiftService;
import com.zenlevio.common.api.services.TweetService;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Gift;
import com.zenlevio.common.ui.decoration.DividerItemDecoration2;
import com.zenlevio.common.ui.viewholder.GiftsViewHolder;
import com.zenlevio.common.utilities.AccountManager;

import java.util.List;

import retrofit.Callback;

public class GiftsActivity extends BaseListActivity<Gift> {

    TweetService mTweetService;
    GiftService mGiftService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTweetService = ServiceUtils.getApiService().tweetService();
        mGiftService = ServiceUtils.getApiService().giftService();
        // Adds dividers drawn in the window background color, sized by the item_padding dimension.
        getRecyclerView().addItemDecoration(new DividerItemDecoration2(new ColorDrawable(
                getResources().getColor(R.color.windowBackground)), getResources().getDimensionPixelOffset(R.dimen.item_padding), 0));
    }

    @Override
    public void bindViewHolders(EasyRecyclerAdapter adapter) {
        // Maps the Gift item type to GiftsViewHolder so the adapter knows which holder to create
        // for each row.
        adapter.bindViewHolder(Gift.class, GiftsViewHolder.class);
    }

    @Override
    public void requestData(Long page, Long pageSize, Callback<Response<List<Gift>>> callback) {
        // The current account's id is sent along with the page and page size exactly as the base
        // class supplied them.
        mGiftService.doMyGifts(AccountManager.getCurrentUser().userId,page, pageSize, callback);
    }

    @Override
    public void onItemClick(int position, View view) {
        super.onItemClick(position, view);
        Gift gift = getItemData(position);
        // The detail screen receives the gift's fields as separate arguments. gift and each
        // getItemData(position) call refer to the same item.
        Navigator.startGiftsDetailActivity(this, getItemData(position).orderId, getItemData(position).updateTime,getItemData(position).photoPath, gift.sourceName,gift.total,gift.giftStatus,gift.goodsList,gift.sourceId,getItemData(position).orderNumber);
    }

    @Override
    protected void onResume() {
        // Refreshing before super.onResume reloads the list every time the screen comes to the
        // front, including the first time it is shown after onCreate.
        mDataPresentation.refresh();
        super.onResume();
    }

    @Override
    public ILoadViewFactory.ILoadView getLoadView() {
        // Only the empty state is overridden. All other load states keep the default helper's
        // behaviour.
        return new DefaultLoadViewFactory.LoadViewHelper() {
            @Override
            public void showEmpty() {
                // The empty layout is inflated and its message set before showLayout displays it.
                View layout = this.helper.inflate(R.layout.empty_common);
                TextView empty_text = (TextView) layout.findViewById(R.id.empty_text);
                empty_text.setText("暂时还没有收到来自他人的礼物哦～～");
                this.helper.showLayout(layout);
            }
        };
    }
}
