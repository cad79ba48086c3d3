/*
 * Shows the signed-in user's mall orders for one status as a paged list, built on the override
 * hooks of BaseListFragment. newInstance records the status, and onCreate restores it and fetches
 * the order service and current user. requestData later sends all three with each page and page
 * size. Rows are GoodsOrder items drawn by MyMallOrderViewHolder, a tap opens the order by its
 * orderId, and an empty result shows a fixed message.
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
import com.zenlevio.common.models.entities.GoodsOrder;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.ui.decoration.DividerItemDecoration2;
import com.zenlevio.common.ui.viewholder.MyMallOrderViewHolder;
import com.zenlevio.common.utilities.AccountManager;

import java.util.List;

import retrofit.Callback;

/**
 * 我的商城订单
 */
public class MyMallOrderFragment extends BaseListFragment<GoodsOrder> {

    /**
     * Builds the list for one mall order status. The context argument is not read. The status
     * lives in this field and in the arguments Bundle, and is sent unchanged with every page
     * request.
     */
    public static Fragment newInstance(Context context, String type) {

        MyMallOrderFragment myOrderFragment = new MyMallOrderFragment();
        myOrderFragment.mStatus = type;
        Bundle args = new Bundle();
        args.putString("status", type);
        myOrderFragment.setArguments(args);
        return myOrderFragment;
    }

    /**
     * Obtained from the shared API service in onCreate, so it is set before requestData uses it.
     */
    OrderService mOrderService;

    String mStatus;

    /**
     * Read once in onCreate, so this instance keeps the same user afterwards; requestData reads
     * its userId directly, so a user must be signed in when the list loads.
     */
    User currentUser;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the status from the Bundle, because when the system recreates a fragment only
        // its arguments survive and the field set in newInstance is lost.
        if (getArguments() != null) {
            mStatus = getArguments().getString("status");
        }

        mOrderService = ServiceUtils.getApiService().orderService();

        currentUser = AccountManager.getCurrentUser();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Added here rather than in onCreate because the RecyclerView only exists once the view is
        // built; the decoration takes the window background colour and the item_padding size as a
        // pixel offset.
        getRecyclerView().addItemDecoration(new DividerItemDecoration2(
                new ColorDrawable(getResources().getColor(R.color.windowBackground)),
                getResources().getDimensionPixelOffset(R.dimen.item_padding), 0));
    }

    @Override
    public void bindViewHolders(EasyRecyclerAdapter adapter) {
        adapter.bindViewHolder(GoodsOrder.class, MyMallOrderViewHolder.class);
    }

    @Override
    public void onItemClick(int position, View view) {
        super.onItemClick(position, view);

        // The GoodsOrder at the tapped position supplies only its orderId; nothing else from the
        // row is passed on.
        String orderId = getItemData(position).orderId;

        Navigator.startMyMallActivity(getActivity(), orderId);
    }

    @Override
    public void requestData(final Long page, final Long pageSize, Callback<Response<List<GoodsOrder>>> callback) {

        // Page and page size go through untouched, and the reply is delivered to the caller's
        // callback rather than handled here.
        mOrderService.doMallOrderList(page, pageSize, currentUser.userId, mStatus, callback);

    }

    @Override
    public ILoadViewFactory.ILoadView getLoadView() {

        // Only showEmpty is replaced: it inflates the shared empty layout, puts in a fixed
        // no-orders text and shows it; the other load states keep the helper's default behaviour.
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
