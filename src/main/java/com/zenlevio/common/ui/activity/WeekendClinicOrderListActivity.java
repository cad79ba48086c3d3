/*
 * Shows a paged list of the current user's weekend clinic orders, filtered by a type string, as a
 * fragment. The base list fragment drives paging and calls requestData, which forwards page, page
 * size and type to the clinic service. The list reloads on every resume, and tapping a row opens
 * that order's detail screen. When the list comes back empty, a custom load view first asks the
 * server for tips text and shows it as clickable HTML, falling back to the default empty view if
 * that request fails.
 */
package com.zenlevio.common.ui.activity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.ralmebex.data.presentation.adapters.EasyRecyclerAdapter;
import com.ralmebex.data.presentation.interfaces.ILoadViewFactory;
import com.ralmebex.data.presentation.interfaces.impl.DefaultLoadViewFactory;
import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.WeekendClinicService;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.WeekendClinicOrder;
import com.zenlevio.common.ui.decoration.DividerItemDecoration2;
import com.zenlevio.common.ui.fragment.BaseListFragment;
import com.zenlevio.common.ui.viewholder.WeekendClinicOrderViewHolder;
import com.zenlevio.common.utilities.AccountManager;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;

/**
 * Despite the name, this extends a fragment base class and is created through newInstance.
 */
public class WeekendClinicOrderListActivity extends BaseListFragment<WeekendClinicOrder> {

    private String mType;
    WeekendClinicService weekendClinicService;
    public String tips;

    /**
     * The type is both set on the field and saved in the arguments; the field alone would be lost
     * when the system recreates the fragment, while onCreate restores it from the arguments.
     */
    public static Fragment newInstance(Context context, String type) {
        WeekendClinicOrderListActivity myOrderFragment = new WeekendClinicOrderListActivity();
        myOrderFragment.mType = type;
        Bundle args = new Bundle();
        args.putString("type", type);
        myOrderFragment.setArguments(args);
        return myOrderFragment;
    }

    /**
     * If no arguments were set, mType keeps whatever value it had, which is null for a fragment
     * built without newInstance.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mType = getArguments().getString("type");
        }
        weekendClinicService = ServiceUtils.getApiService().weekendClinicService();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Adds dividers in the window background color, with item_padding as the divider size,
        // between order rows.
        getRecyclerView().addItemDecoration(new DividerItemDecoration2(new ColorDrawable(getResources().getColor(R.color.windowBackground)), getResources().getDimensionPixelOffset(R.dimen.item_padding), 0));
    }

    /**
     * Refreshing on every resume means an order changed on the detail screen shows its new state
     * on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        mDataPresentation.refresh();
    }

    @Override
    public void bindViewHolders(EasyRecyclerAdapter adapter) {
        adapter.bindViewHolder(WeekendClinicOrder.class, WeekendClinicOrderViewHolder.class);
    }

    /**
     * page and pageSize come from the base class unchanged; mType narrows the orders the server
     * returns, e.g. page 1 with pageSize 10 asks for the first ten orders of that type.
     */
    @Override
    public void requestData(Long page, Long pageSize, Callback<com.zenlevio.common.datasources.Response<List<WeekendClinicOrder>>> callback) {
        Integer userId = AccountManager.getCurrentUser().userId;
        weekendClinicService.doWeekendClinicOrderList(userId, page, pageSize, mType, callback);
    }

    /**
     * getItemData maps the tapped position to its order, whose orderId picks the detail screen's
     * content.
     */
    @Override
    public void onItemClick(int position, View view) {
        super.onItemClick(position, view);
        WeekendClinicOrder order = getItemData(position);
        Navigator.startWeekendClinicOrderDetailActivity(getActivity(), order.orderId);
    }

    /**
     * Replaces only the empty-state view; other load states come from LoadViewHelper.
     */
    @Override
    public ILoadViewFactory.ILoadView getLoadView() {
        return new DefaultLoadViewFactory.LoadViewHelper() {
            // Needed because inside the anonymous Callback, super refers to the callback rather
            // than this helper, so the fallback must reach the inherited showEmpty through this
            // method.
            private void showDefaultEmpty() {
                super.showEmpty();
            }

            @Override
            public void showEmpty() {
                // The empty view is decided asynchronously, so until this request returns, the
                // screen shows no empty view.
                weekendClinicService.doTips(new Callback<com.zenlevio.common.datasources.Response<WeekendClinicOrder>>() {
                    @Override
                    public void success(com.zenlevio.common.datasources.Response<WeekendClinicOrder> weekendClinicOrderResponse, retrofit.client.Response response) {
                        // When the tips response is not successful, this override shows
                        // nothing, because the default showEmpty is not called.
                        if (weekendClinicOrderResponse.isSuccessed()) {
                            // helper is inherited from LoadViewHelper and inflates and displays
                            // the custom empty layout.
                            View layout = helper.inflate(R.layout.empty_common);
                            TextView textView = (TextView) layout.findViewById(R.id.empty_text);
                            tips = weekendClinicOrderResponse.mData.tips;
                            // Tips are parsed as HTML and the LinkMovementMethod set below makes
                            // any links in them tappable.
                            SpannableString spannableTips = new SpannableString(Html.fromHtml("" + tips));
                            textView.setText(spannableTips);
                            textView.setMovementMethod(LinkMovementMethod.getInstance());
                            helper.showLayout(layout);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // On a network or server error the default empty view is shown, so the
                        // user still sees an empty state.
                        showDefaultEmpty();
                    }
                });
            }
        };
    }
}
