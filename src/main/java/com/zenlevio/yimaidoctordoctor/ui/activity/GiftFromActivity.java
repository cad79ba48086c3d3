/*
 * Shows a paged list of the gifts one patient has sent to the signed-in doctor, built on the
 * shared list activity. onCreate gets the gift and tweet services, adds a row divider and reads
 * the patient id from the launching intent. bindViewHolders maps each Gift row to GiftsViewHolder.
 * requestData answers a page request by passing the page, page size, current user id and that
 * patient id to the gift service. getLoadView replaces only the empty state with a gift-specific
 * message.
 */
package com.zenlevio.yimaidoctordoctor.ui.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralmebex.data.presentation.adapters.EasyRecyclerAdapter;
import com.ralmebex.data.presentation.interfaces.ILoadViewFactory;
import com.ralmebex.data.presentation.interfaces.impl.DefaultLoadViewFactory;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.GiftService;
import com.zenlevio.common.api.services.TweetService;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Gift;
import com.zenlevio.common.ui.activity.BaseListActivity;
import com.zenlevio.common.ui.decoration.DividerItemDecoration2;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.yimaidoctordoctor.Navigator;
import com.zenlevio.yimaidoctordoctor.R;
import com.zenlevio.yimaidoctordoctor.ui.viewholder.GiftsViewHolder;

import java.util.List;

public class GiftFromActivity extends BaseListActivity<Gift> {
    GiftService mGiftService;
    TweetService mTweetService;

    String patientId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mTweetService = ServiceUtils.getApiService().tweetService();
        mGiftService = ServiceUtils.getApiService().giftService();

        // The divider is drawn in the window background colour, and the item_padding dimension is
        // passed to DividerItemDecoration2 as its pixel offset.
        getRecyclerView().addItemDecoration(new DividerItemDecoration2(new ColorDrawable(getResources().getColor(R.color.windowBackground)), getResources().getDimensionPixelOffset(R.dimen.item_padding), 0));

        patientId = Navigator.getExtraPatientId(getIntent());
    }

    @Override
    public void bindViewHolders(EasyRecyclerAdapter adapter) {
        adapter.bindViewHolder(Gift.class, GiftsViewHolder.class);
    }

    @Override
    public void requestData(Long page, Long pageSize, retrofit.Callback<Response<List<Gift>>> callback) {
        // Page and page size are forwarded unchanged, and the user id is read again on each
        // request. getCurrentUser must return a user here, because a null would throw when its
        // userId is read.
        mGiftService.doGiftsFrom(page, pageSize,AccountManager.getCurrentUser().userId,patientId, callback);
    }

    @Override
    public void onItemClick(int position, View view) {
        super.onItemClick(position, view);
        final Gift item = getItemData(position);
    }

    @Override
    public ILoadViewFactory.ILoadView getLoadView() {
        // Only showEmpty is overridden: it inflates the common empty layout, sets its text to say
        // no gift has been sent yet, and shows it. The other load states keep the helper's default
        // views.
        return new DefaultLoadViewFactory.LoadViewHelper() {
            @Override
            public void showEmpty() {
                {
                    View emptyView = helper.inflate(R.layout.empty_common);
                    TextView textView = (TextView) emptyView.findViewById(R.id.empty_text);
                    textView.setText("Ta还没有送过礼物给你哦");
                    helper.showLayout(emptyView);
                }
            }
        };
    }
}
