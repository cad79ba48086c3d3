/*
 * Shows the current user's specials as a paged, swipe-to-refresh list and opens a detail screen
 * for a tapped row. onCreate builds the chain: an AsyncDataSwipeRefresh presentation, a
 * Data1DataSource backed by this activity as its DataLoader, and a Data1Adapter that renders each
 * Special with ChargeServiceViewHolder. requestData then fetches pages from doctorService for the
 * signed-in user. An empty result swaps in a message with a link to the add screen and hides the
 * add button, which onResume shows again before reloading.
 */
package com.zenlevio.yimaidoctordoctor.ui.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ralmebex.data.presentation.AsyncDataSwipeRefresh;
import com.ralmebex.data.presentation.DataPresentation;
import com.ralmebex.data.presentation.adapters.Data1Adapter;
import com.ralmebex.data.presentation.adapters.EasyRecyclerAdapter;
import com.ralmebex.data.presentation.adapters.EasyViewHolder;
import com.ralmebex.data.presentation.interfaces.ILoadViewFactory;
import com.ralmebex.data.presentation.interfaces.impl.DefaultLoadViewFactory;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.DoctorService;
import com.zenlevio.common.datasources.Data1DataSource;
import com.zenlevio.common.datasources.DataLoader;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Special;
import com.zenlevio.common.ui.activity.BaseActivity;
import com.zenlevio.common.ui.decoration.DividerItemDecoration2;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.yimaidoctordoctor.Navigator;
import com.zenlevio.yimaidoctordoctor.R;
import com.zenlevio.yimaidoctordoctor.ui.viewholder.ChargeServiceViewHolder;

import java.util.List;

import retrofit.Callback;

public class ChargeServiceActivity extends BaseActivity implements DataLoader<Special>, EasyViewHolder.OnItemClickListener, EasyViewHolder.OnItemLongClickListener {

    protected DataPresentation<List<Special>> mDataPresentation;
    private Data1DataSource<Special> mDataSource;
    private Data1Adapter<Special> adapter;

    @InjectView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @InjectView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @InjectView(R.id.save_add_special)
    TextView textViewSaveAddSpecial;

    DoctorService mDoctorService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_special);
        mDoctorService = ServiceUtils.getApiService().doctorService();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        final int dpi = getResources().getDimensionPixelOffset(R.dimen.inline_padding);
        RecyclerView.ItemDecoration itemDecoration1 = new DividerItemDecoration2(
                new ColorDrawable(getResources().getColor(R.color.windowBackground)),
                dpi,
                0
        );
        mRecyclerView.addItemDecoration(itemDecoration1);
        // Declares that item changes do not alter the recycler's own size, so it can skip full
        // layout passes on updates.
        mRecyclerView.setHasFixedSize(true);

        mDataPresentation = new AsyncDataSwipeRefresh<>(
                swipeRefreshLayout,
                getLoadView(),
                new DefaultLoadViewFactory.LoadMoreHelper(),
                null);

        mDataSource = new Data1DataSource<>(this);

        // The source and the adapter must both be attached before refresh, so the first load has
        // somewhere to come from and somewhere to go.
        mDataPresentation.setDataSource(mDataSource);

        adapter = new Data1Adapter<>(this);

        // Registers the Special-to-holder binding before the adapter receives any data.
        bindViewHolders(adapter);

        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);

        mDataPresentation.setDataAdapter(adapter);

        mDataPresentation.refresh();

    }


    @Override
    public void requestData(Long page, Long pageSize, Callback<Response<List<Special>>> callback) {
        mDoctorService.doBusinessList(page, pageSize, AccountManager.getCurrentUser().userId, callback);

    }

    /**
     * The position is the adapter index, the same index that onItemClick receives.
     */
    public Special getItemData(int position) {
        return adapter.get(position);
    }


    public void bindViewHolders(EasyRecyclerAdapter adapter) {
        adapter.bindViewHolder(Special.class, ChargeServiceViewHolder.class);
    }

    @Override
    public boolean onLongItemClicked(int i, View view) {
        // Returning false reports the long press as unhandled.
        return false;
    }

    @Override
    public void onItemClick(int i, View view) {

        Navigator.startSpecialServiceDetailActivity(this, getItemData(i).id);
    }


    /**
     * Uses the default load views except for the empty state, which is replaced by a message
     * containing a tappable phrase.
     */
    public ILoadViewFactory.ILoadView getLoadView() {
        return new DefaultLoadViewFactory.LoadViewHelper() {
            @Override
            public void showEmpty() {
                // Hidden here because the empty message carries its own link to the add screen;
                // onResume makes the button visible again.
                textViewSaveAddSpecial.setVisibility(View.GONE);
                View layout = helper.inflate(R.layout.empty_common);
                TextView textView = (TextView) layout.findViewById(R.id.empty_text);
                StringBuilder emptyMessage = new StringBuilder();
                // The message is HTML: the br tag breaks the line and the font tag colors the
                // quoted item name red.
                emptyMessage.append("您还未创建任何预约项目，<br>        快来<font color=\"#ff0000\">\"新增预约项目\"</font>吧～");


                // Html.fromHtml drops the tags and turns the br tag into a line break, so the span
                // offsets 16 to 22 below index this converted text, not the raw string. Rewording
                // the message moves the clickable range.
                SpannableString spannableMessage = new SpannableString(Html
                        .fromHtml(emptyMessage.toString()));


                // the quoted item name links to the add screen
                spannableMessage.setSpan(new ClickableSpan() {
                    // Forces red, underlined text in place of the theme's link color.
                    @Override
                    public void updateDrawState(TextPaint ds) {

                        super.updateDrawState(ds);
                        ds.setColor(Color.RED);
                        ds.setUnderlineText(true);

                    }

                    @Override
                    public void onClick(View widget) {
                        Navigator.startAddSpecialServiceActivity(ChargeServiceActivity.this);
                    }
                }, 16, 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


                textView.setText(spannableMessage);
                // Without LinkMovementMethod, the TextView ignores taps on the ClickableSpan.
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                helper.showLayout(layout);

            }
        };
    }


    @OnClick({R.id.save_add_special})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.save_add_special:
                Navigator.startAddSpecialServiceActivity(this);
                break;
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Restores the button that showEmpty may have hidden, then reloads so that items added or
        // changed on other screens appear.
        textViewSaveAddSpecial.setVisibility(View.VISIBLE);
        mDataPresentation.refresh();
    }
}
