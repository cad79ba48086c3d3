/*
 * Shows a paged list of VIP service orders for the signed-in user, filtered by one status string,
 * on top of BaseListFragment. newInstance puts the status into the arguments, and onCreate reads
 * it back and looks up the order service and current user. requestData then uses all three for
 * every page the base list asks for. Each Order row is drawn by VipServiceViewHolder, a tap opens
 * that order's detail screen, and an empty result shows a custom message.
 */
package com.zenlevio.yimaidoctordoctor.ui.fragment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.ralmebex.data.presentation.adapters.EasyRecyclerAdapter;
import com.ralmebex.data.presentation.interfaces.ILoadViewFactory;
import com.ralmebex.data.presentation.interfaces.impl.DefaultLoadViewFactory;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.OrderService;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Order;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.ui.decoration.DividerItemDecoration2;
import com.zenlevio.common.ui.fragment.BaseListFragment;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.yimaidoctordoctor.Navigator;
import com.zenlevio.yimaidoctordoctor.R;
import com.zenlevio.yimaidoctordoctor.ui.viewholder.VipServiceViewHolder;

import java.util.List;

import retrofit.Callback;

public class VipServiceFragment extends BaseListFragment<Order> {

    /**
     * Status filter sent with every page request. onCreate re-reads it from the arguments, because
     * a fragment re-created from saved state gets only its arguments and not the field set in
     * newInstance.
     */
    String mStatus;
    OrderService mOrderService;
    User currentUser;

    /**
     * Only the status is kept; the context argument is not used. The status goes on a field and
     * into the fragment arguments.
     */
    public static Fragment newInstance(Context context, String status) {

        VipServiceFragment fragment = new VipServiceFragment();
        fragment.mStatus = status;
        Bundle args = new Bundle();
        args.putString("status", status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mStatus = getArguments().getString("status");
        }

        // Both are fetched once here and must be set before requestData runs. requestData reads
        // currentUser.userId, so a user must be signed in when this fragment is created.
        mOrderService = ServiceUtils.getApiService().orderService();
        currentUser = AccountManager.getCurrentUser();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Decorates the list with a DividerItemDecoration2 built from the window background color
        // and the item_padding pixel offset.
        getRecyclerView().addItemDecoration(new DividerItemDecoration2(new ColorDrawable(getResources().getColor(R.color.windowBackground)), getResources().getDimensionPixelOffset(R.dimen.item_padding), 0));
    }

    @Override
    public void bindViewHolders(EasyRecyclerAdapter adapter) {
        // Order is the only item class bound here, so every row the adapter builds is a
        // VipServiceViewHolder.
        adapter.bindViewHolder(Order.class, VipServiceViewHolder.class);
    }

    @Override
    public void onItemClick(int position, View view) {
        super.onItemClick(position, view);
        // The cast holds because bindViewHolders binds only Order items.
        String orderId = ((Order)getItemData(position)).orderId;
        Navigator.startVipServiceOrderDetailActivity(getActivity(), orderId);
    }

    @Override
    public void requestData(Long page, Long pageSize, Callback<Response<List<Order>>> callback) {
        // The base list calls this once per page. page and pageSize pass through unchanged, and
        // the server reply goes straight to the base list's callback.
        mOrderService.doVipServiceList(page, pageSize, currentUser.userId, mStatus, callback);
    }

    @Override
    public ILoadViewFactory.ILoadView getLoadView() {
        // Only the empty state is replaced. Loading and error states keep the LoadViewHelper
        // defaults.
        return new DefaultLoadViewFactory.LoadViewHelper() {
            @Override
            public void showEmpty() {

                View view = helper.inflate(R.layout.empty_common);
                ((TextView)view.findViewById(R.id.empty_text)).setText("暂时没有相关订单哦~~");
                helper.showLayout(view);
            }
        };
    }
}
