/*
 * Lists the current doctor's special reservation orders of one type, using the same base list
 * machinery as the plain service list but a different order endpoint and view holder. The type is
 * kept both as text for the request and as an int for the detail screen. When the list is empty,
 * the message carries a clickable red hint that opens the service-info settings screen.
 */
package com.zenlevio.yimaidoctordoctor.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.ralmebex.data.presentation.adapters.EasyRecyclerAdapter;
import com.ralmebex.data.presentation.interfaces.ILoadViewFactory;
import com.ralmebex.data.presentation.interfaces.impl.DefaultLoadViewFactory;
import com.zenlevio.common.Navigator;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.OrderService;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Order;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.ui.decoration.DividerItemDecoration2;
import com.zenlevio.common.ui.fragment.BaseListFragment;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.yimaidoctordoctor.R;
import com.zenlevio.yimaidoctordoctor.ui.viewholder.SpecialReservationServiceViewHolder;

import java.util.List;

import retrofit.Callback;

public class SpecialReservationServiceFragment extends BaseListFragment<Order> {
    OrderService mOrderService;
    String mType;
    User currentUser;


    public static Fragment newInstance(Context context, String type) {
        SpecialReservationServiceFragment orderFragment = new SpecialReservationServiceFragment();
        orderFragment.mType = type;
        Bundle args = new Bundle();
        args.putString("type", type);
        orderFragment.setArguments(args);
        return orderFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // As in the other order list, the type is read back from the arguments so that it survives
        // the system recreating the fragment.
        if (getArguments() != null) {
            mType = getArguments().getString("type");
        }

        mOrderService = ServiceUtils.getApiService().orderService();
        currentUser = AccountManager.getCurrentUser();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getRecyclerView().addItemDecoration(new DividerItemDecoration2(new ColorDrawable(getResources().getColor(R.color.background_color)), getResources().getDimensionPixelOffset(R.dimen.item_padding), 0));
    }

    @Override
    public void requestData(Long page, Long pageSize, Callback<Response<List<Order>>> callback) {
        // Same paging contract as the other order list, but orders come from the business-order
        // endpoint for this doctor and type.
        mOrderService.doDoctorBusinessOrderList(page, pageSize, currentUser.userId, mType, callback);
    }

    @Override
    public void bindViewHolders(EasyRecyclerAdapter adapter) {
        adapter.bindViewHolder(Order.class, SpecialReservationServiceViewHolder.class);
    }

    @Override
    public void onResume() {
        mDataPresentation.refresh();
        super.onResume();
    }

    @Override
    public void onItemClick(int position, View view) {
        super.onItemClick(position, view);
        // The detail screen receives the row's orderId plus the type parsed to an int, so mType
        // must be a numeric string; a null or non-numeric type throws NumberFormatException on
        // tap.
        String angelWingsId = ((Order) getItemData(position)).orderId;

        Navigator.startMyReservationSpecialActivity(getActivity(), angelWingsId, Integer.parseInt(mType));

    }

    @Override
    public ILoadViewFactory.ILoadView getLoadView() {
        return new DefaultLoadViewFactory.LoadViewHelper() {
            @Override
            public void showEmpty() {
                View layout = helper.inflate(R.layout.empty_common);
                TextView textView = (TextView) layout.findViewById(R.id.empty_text);
                StringBuilder message = new StringBuilder();
                // The message is HTML: br tags break lines and the font tag colours the hint red
                // in the displayed text.
                message.append("暂时还没有相关订单哦～ 如果您还没设置过<br>         收费项目，试试到我的<font color=\"#ff0000\">\"我的-服务信息\"</font>中设置吧！<br>让更多人找到您、约到您！");
                // Html.fromHtml removes the tags, so the span offsets below count characters of
                // the displayed text, not of the markup.
                SpannableString spannableMessage = new SpannableString(Html.fromHtml(message.toString()));
                // Makes the highlighted service-info hint clickable
                spannableMessage.setSpan(new ClickableSpan() {
                    // Draws the clickable range red and underlined on top of the red colour from
                    // the markup.
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.RED);
                        ds.setUnderlineText(true);
                    }

                    @Override
                    public void onClick(View widget) {
                        // Fully qualified because the imported Navigator is the common one, which
                        // this screen is not started from.
                        com.zenlevio.yimaidoctordoctor.Navigator.startServiceInfoActivty(getActivity());
                    }
                }, 32, 39, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(spannableMessage);
                // Without LinkMovementMethod the TextView does not pass touches to the
                // ClickableSpan, so the hint would not react to taps.
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                helper.showLayout(layout);
            }
        };
    }
}
