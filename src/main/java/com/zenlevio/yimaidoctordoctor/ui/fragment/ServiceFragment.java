/*
 * Shows the current doctor's orders of one type as a paged list, built on the base list fragment.
 * The base calls requestData with a page and page size, bindViewHolders maps Order rows to
 * ServiceViewHolder, and getLoadView supplies the empty-state layout. The type comes from
 * newInstance, the list reloads on every resume, and tapping a row opens the service screen for
 * that order's outOrderId.
 */
package com.zenlevio.yimaidoctordoctor.ui.fragment;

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
import com.zenlevio.yimaidoctordoctor.ui.viewholder.ServiceViewHolder;

import java.util.List;

import retrofit.Callback;

public class ServiceFragment extends BaseListFragment<Order> {
    OrderService mOrderService;
    String mType;
    User currentUser;

    /**
     * mType is stored in the field and in the arguments. The context parameter is not read.
     */
    public static Fragment newInstance(Context context, String type) {
        ServiceFragment orderFragment = new ServiceFragment();
        orderFragment.mType = type;
        Bundle args = new Bundle();
        args.putString("type", type);
        orderFragment.setArguments(args);
        return orderFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reading the type back from the arguments matters because a fragment the system recreates
        // is built with the no-argument constructor, losing the field set in newInstance while the
        // arguments are restored.
        if (getArguments() != null) {
            mType = getArguments().getString("type");
        }
        mOrderService = ServiceUtils.getApiService().orderService();
        // The user is read once at creation, and requestData dereferences it, so a logged-in user
        // is required before the first page loads.
        currentUser = AccountManager.getCurrentUser();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Adds a divider in the background colour, inset by the item padding, between rows.
        getRecyclerView().addItemDecoration(new DividerItemDecoration2(new ColorDrawable(getResources().getColor(R.color.background_color)), getResources().getDimensionPixelOffset(R.dimen.item_padding), 0));
    }

    @Override
    public void requestData(Long page, Long pageSize, Callback<Response<List<Order>>> callback) {
        // The callback from the base list is passed straight through; mType stays null if the
        // fragment was created without arguments.
        mOrderService.doctorOrders(page, pageSize, currentUser.userId, mType, callback);
    }

    @Override
    public void bindViewHolders(EasyRecyclerAdapter adapter) {
        adapter.bindViewHolder(Order.class, ServiceViewHolder.class);
    }

    @Override
    public void onResume() {
        // refresh runs before super.onResume, so the list is reloaded each time the fragment
        // resumes, including on return from an order screen.
        mDataPresentation.refresh();
        super.onResume();
    }

    @Override
    public void onItemClick(int position, View view) {
        super.onItemClick(position, view);
        // relation and outResult are used only in the log line below; navigation depends solely on
        // outOrderId.
        int relation = ((Order) getItemData(position)).relation;
        int outResult = ((Order) getItemData(position)).outResult;
        String outOrderId = ((Order) getItemData(position)).outOrderId;

        Log.v("LCB", "relation:" + relation + outResult);
        Navigator.startServiceActivity(getActivity(), outOrderId);
    }
    @Override
    public ILoadViewFactory.ILoadView getLoadView() {
        return new DefaultLoadViewFactory.LoadViewHelper() {
            @Override
            public void showEmpty() {
                // Replaces the default empty view with the common empty layout and a message that
                // there are no matching orders yet.
                View layout = helper.inflate(R.layout.empty_common);
                TextView textView = (TextView) layout.findViewById(R.id.empty_text);
                textView.setText("暂时没有相关订单哦~~");
                helper.showLayout(layout);
            }
        };
    }
}
