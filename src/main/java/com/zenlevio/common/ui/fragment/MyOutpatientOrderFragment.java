/*
 * Shows the signed-in user's outpatient orders for one type as a paged list through the hooks of
 * BaseListFragment. The type is set by newInstance, recovered in onCreate together with the order
 * service and current user, and passed with every page request in requestData. Items are Order
 * entities drawn by MyOutpatientOrderViewHolder. A tap opens the outpatient detail by outOrderId,
 * and an empty result shows a fixed message.
 */
package com.zenlevio.common.ui.fragment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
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
import com.zenlevio.common.ui.viewholder.MyOutpatientOrderViewHolder;
import com.zenlevio.common.utilities.AccountManager;

import java.util.List;

import retrofit.Callback;

/**
 * 我的门诊订单
 */
public class MyOutpatientOrderFragment extends BaseListFragment<Order> {

    /**
     * Builds the outpatient order list for one type. The context argument is not read. The type is
     * kept in this field and in the arguments Bundle, and is sent unchanged with each page
     * request.
     */
    public static Fragment newInstance(Context context, String type) {

        MyOutpatientOrderFragment myOrderFragment = new MyOutpatientOrderFragment();
        myOrderFragment.mType = type;
        Bundle args = new Bundle();
        args.putString("type", type);
        myOrderFragment.setArguments(args);
        return myOrderFragment;
    }

    /**
     * Looked up in onCreate, before any page request needs it.
     */
    OrderService mOrderService;

    String mType;

    /**
     * Captured once in onCreate; its userId is read without a check in requestData, so the list
     * expects a signed-in user.
     */
    User currentUser;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recovers the type from the Bundle, since after the fragment is recreated by the system
        // only the arguments remain and the field assigned in newInstance is empty.
        if (getArguments() != null) {
            mType = getArguments().getString("type");
        }

        mOrderService = ServiceUtils.getApiService().orderService();

        currentUser = AccountManager.getCurrentUser();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Placed in onViewCreated because the RecyclerView is only available once the view exists;
        // built from the window background colour and the item_padding offset.
        getRecyclerView().addItemDecoration(new DividerItemDecoration2(
                new ColorDrawable(getResources().getColor(R.color.windowBackground)),
                getResources().getDimensionPixelOffset(R.dimen.item_padding), 0));
    }

    @Override
    public void requestData(final Long page, final Long pageSize, Callback<Response<List<Order>>> callback) {

        // The type is sent as the last filter before the callback; page and page size are
        // forwarded unchanged.
        mOrderService.patientOrders(page, pageSize, currentUser.userId, mType, callback);

    }

    @Override
    public void bindViewHolders(EasyRecyclerAdapter adapter) {
        adapter.bindViewHolder(Order.class, MyOutpatientOrderViewHolder.class);
    }

    @Override
    public void onItemClick(int position, View view) {
        // The base click handling runs before the row's fields are read.
        super.onItemClick(position, view);

        int relation = getItemData(position).relation;

        int outResult = getItemData(position).outResult;

        String outOrderId = getItemData(position).outOrderId;

        // relation and outResult are only logged, joined with no separator, so values 1 and 2
        // print as relation:12; neither affects where the tap leads.
        Log.v("LCB", "relation:" + relation + outResult);

        // The outpatient screen receives outOrderId, not the orderId field used by the other order
        // lists.
        Navigator.startMyOutpatientActivity(getActivity(), outOrderId);

    }

    @Override
    public ILoadViewFactory.ILoadView getLoadView() {

        // The anonymous helper overrides only showEmpty, inflating the shared empty layout with a
        // fixed no-orders text; loading and error views stay as the helper defines them.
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
