/*
 * Lists the specials a doctor offers, relying on BaseListActivity for paging and display and
 * filling in only the request, the item binding, the tap target and the empty view. onCreate reads
 * the doctor's id from the intent and adds list dividers once super.onCreate has run. requestData
 * passes the page, the page size, that id and the current user's id to the doctor service together
 * with the caller's callback, so results and errors reach the list unchanged. A tap opens the
 * payment detail screen for the id of the tapped special.
 */
package com.zenlevio.common.ui.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
import com.zenlevio.common.api.services.DoctorService;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Special;
import com.zenlevio.common.ui.adapter.SeeDoctorSpecialViewHolder;
import com.zenlevio.common.ui.decoration.DividerItemDecoration2;
import com.zenlevio.common.utilities.AccountManager;

import java.util.List;

import retrofit.Callback;

public class SeeDoctorSpecialListActivity extends BaseListActivity<Special> {
    DoctorService mDoctorService;
    String targetId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDoctorService = ServiceUtils.getApiService().doctorService();
        targetId = Navigator.getTargetId(getIntent());
        // Dividers here use the item_padding dimension as their size, with the window background
        // colour.
        mRecyclerView.addItemDecoration(
                new DividerItemDecoration2(new ColorDrawable(getResources().getColor(R.color.windowBackground)),
                        getResources().getDimensionPixelOffset(R.dimen.item_padding), 0));
    }

    @Override
    public void requestData(Long page, Long pageSize, Callback<Response<List<Special>>> callback) {
        mDoctorService.doSeeDoctorBusinessList(page, pageSize, targetId, "",
                AccountManager.getCurrentUser().userId, callback);
    }

    @Override
    public void onItemClick(int position, View view) {
        // The position is an adapter index; the id of the item at that index picks the detail
        // screen.
        Navigator.startPayForDoctorDetailActivity(this, getItemData(position).id);
    }

    @Override
    public void bindViewHolders(EasyRecyclerAdapter adapter) {
        adapter.bindViewHolder(Special.class, SeeDoctorSpecialViewHolder.class);
    }

    @Override
    public ILoadViewFactory.ILoadView getLoadView() {
        return new DefaultLoadViewFactory.LoadViewHelper() {
            @Override
            public void showEmpty() {
                View layout = helper.inflate(R.layout.empty_common);
                TextView textView = (TextView) layout.findViewById(R.id.empty_text);
                StringBuilder emptyMessage = new StringBuilder();
                emptyMessage.append("该医生暂时还没有可约的专题");
                // The message goes through Html.fromHtml and gets LinkMovementMethod, so any
                // markup or links in it would render and respond to taps; the current text is
                // plain.
                SpannableString spannableMessage = new SpannableString(Html.fromHtml(emptyMessage.toString()));
                textView.setText(spannableMessage);
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                helper.showLayout(layout);
            }
        };
    }
}
