/*
 * Shows the signed-in user's value-added orders for one status as a paged list on top of
 * BaseListFragment. newInstance records the status, and onCreate reads it back along with the
 * order service and current user. requestData forwards all of these with the page and page size.
 * Rows are Order items drawn by MyVipOrderViewHolder, a tap opens the order detail by orderId, and
 * an empty list shows a fixed message.
 */
package com.zenlevio.common.ui.fragment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.ralmebex.data.presentation.adapters.EasyRecyclerAdapter;
import com.ralmebex.data.presentation.interfaces.ILoadViewFactory;
import com.ralmebex.data.presentation.interfaces.impl.DefaultLoadViewFactory;
import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.OrderService;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Order;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.ui.decoration.DividerItemDecoration2;
import com.zenlevio.common.ui.viewholder.MyVipOrderViewHolder;
import com.zenlevio.common.utilities.AccountManager;

import java.util.List;

import retrofit.Callback;

/**
 * 我的增值订单
 */
public class MyVipOrderFragment extends BaseListFragment<Order> {

    /**
     * Builds the value-added order list for one status. The context argument is not read. The
     * status is stored in this field and in the arguments Bundle, and goes unchanged into each
     * page request.
     */
    public static Fragment newInstance(Context context, String type) {

        MyVipOrderFragment myVipFragment = new MyVipOrderFragment();
        myVipFragment.mStatus = type;
        Bundle args = new Bundle();
        args.putString("status", type);
        myVipFragment.setArguments(args);
        return myVipFragment;
    }

    /**
     * Filled in onCreate from the shared API service and used only by requestData.
     */
    OrderService mOrderService;

    String mStatus;

    /**
     * Fetched once in onCreate; requestData reads userId from it directly, so a signed-in user is
     * required while the list loads.
     */
    User currentUser;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Takes the status back from the arguments, because a fragment recreated by the system
        // keeps its Bundle but not the field set in newInstance.
        if (getArguments() != null) {
            mStatus = getArguments().getString("status");
        }

        mOrderService = ServiceUtils.getApiService().orderService();

        currentUser = AccountManager.getCurrentUser();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Needs the RecyclerView, which exists only after the view is created, so it cannot move
        // to onCreate; it uses the window background colour and the item_padding pixel offset.
        getRecyclerView().addItemDecoration(new DividerItemDecoration2(
                new ColorDrawable(getResources().getColor(R.color.windowBackground)),
                getResources().getDimensionPixelOffset(R.dimen.item_padding), 0));
    }

    @Override
    public void bindViewHolders(EasyRecyclerAdapter adapter) {
        adapter.bindViewHolder(Order.class, MyVipOrderViewHolder.class);
    }

    @Override
    public void onItemClick(int position, View view) {
        super.onItemClick(position, view);

        // Only the tapped row's orderId is handed to the detail screen.
        String orderId = getItemData(position).orderId;

        Navigator.startMyVipOrderDetailActivity(getActivity(), orderId);
    }

    @Override
    public void requestData(final Long page, final Long pageSize, Callback<Response<List<Order>>> callback) {

        // Page, page size, user id and status are forwarded in that order, and the result arrives
        // through the supplied callback.
        mOrderService.doMyVipOrderList(page, pageSize, currentUser.userId, mStatus, callback);

    }

    @Override
    public ILoadViewFactory.ILoadView getLoadView() {

        // Replaces only the empty state, inflating the shared empty layout with a fixed no-orders
        // text; every other state keeps the default helper's view.
        return new DefaultLoadViewFactory.LoadViewHelper() {
            @Override
            public void showEmpty() {
                View emptyView = helper.inflate(R.layout.empty_common);
                ((TextView) emptyView.findViewById(R.id.empty_text)).setText("暂时没有相关订单哦~~");
                helper.showLayout(emptyView);
            }
        };
    }
}
