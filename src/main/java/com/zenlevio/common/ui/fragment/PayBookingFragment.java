/*
 * Shows the signed-in user's booking orders for one status as a paged list via the hooks of
 * BaseListFragment. The status comes from newInstance and is reloaded in onCreate, where the order
 * service and current user are also fetched. requestData then sends them with each page and page
 * size. Rows are Order items drawn by PayBookingViewHolder, a tap opens the reservation screen by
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
import com.zenlevio.common.models.entities.Order;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.ui.decoration.DividerItemDecoration2;
import com.zenlevio.common.ui.viewholder.PayBookingViewHolder;
import com.zenlevio.common.utilities.AccountManager;

import java.util.List;

import retrofit.Callback;

public class PayBookingFragment extends BaseListFragment<Order> {

    /**
     * Builds the booking order list for one status. The context argument is not read. The status
     * is kept in the arguments Bundle as well as this field, and is sent as-is with each request.
     */
    public static Fragment newInstance(Context context, String type) {

        PayBookingFragment payBookingFragment = new PayBookingFragment();
        payBookingFragment.mStatus = type;
        Bundle args = new Bundle();
        args.putString("status", type);
        payBookingFragment.setArguments(args);
        return payBookingFragment;
    }

    /**
     * Set in onCreate and used by requestData for each page.
     */
    OrderService mOrderService;

    String mStatus;

    /**
     * Read once in onCreate; requestData takes userId from it unchecked, so the list assumes a
     * user is signed in.
     */
    User currentUser;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mOrderService = ServiceUtils.getApiService().orderService();

        // Reading the status after fetching the service is harmless, as neither step depends on
        // the other; the Bundle copy is what survives recreation of the fragment.
        if (getArguments() != null) {
            mStatus = getArguments().getString("status");
        }

        currentUser = AccountManager.getCurrentUser();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs in onViewCreated because the RecyclerView only exists once the view is made; the
        // window background colour and item_padding offset define the decoration.
        getRecyclerView().addItemDecoration(new DividerItemDecoration2(
                new ColorDrawable(getResources().getColor(R.color.windowBackground)),
                getResources().getDimensionPixelOffset(R.dimen.item_padding), 0));
    }

    @Override
    public void bindViewHolders(EasyRecyclerAdapter adapter) {
        adapter.bindViewHolder(Order.class, PayBookingViewHolder.class);
    }


    @Override
    public void onItemClick(int position, View view) {
        super.onItemClick(position, view);

        // The booking's orderId is the only value passed on, and it opens the reservation screen
        // instead of an order detail.
        String orderId = getItemData(position).orderId;

        Navigator.startReservationSpecialActivity(getActivity(), orderId);
    }

    @Override
    public void requestData(final Long page, final Long pageSize, Callback<Response<List<Order>>> callback) {

        // Forwards page, page size, user id and status unchanged, with the reply going to the
        // caller's callback.
        mOrderService.doPatientBusinessOrderList(page, pageSize, currentUser.userId, mStatus, callback);

    }

    @Override
    public ILoadViewFactory.ILoadView getLoadView() {

        // Overrides only showEmpty to show the shared empty layout with a fixed no-orders text;
        // other load states use the helper as is.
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
