/*
 * Shows the doctors the current user is connected to, loads them in pages through a swipe-refresh
 * presentation, and opens a doctor's page on tap. onCreate wires a Data1DataSource, which calls
 * back into requestData, to an AsyncDataSwipeRefresh presentation and a Data1Adapter, then starts
 * the first refresh and a separate request for four summary counts. The spinner writes the shared
 * fields type and relation before each refresh, and requestData reads them to choose between the
 * by-relation call and the level-based call. The scroll listener and requestData both set level to
 * 3 before loading more.
 */
package com.zenlevio.common.ui.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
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
import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.FriendService;
import com.zenlevio.common.api.services.UserService;
import com.zenlevio.common.datasources.Data1DataSource;
import com.zenlevio.common.datasources.DataLoader;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Doctor;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.ui.decoration.DividerItemDecoration2;
import com.zenlevio.common.ui.viewholder.ConnectionContactsViewHolder;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.Utils;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;

/**
 * 人脉
 */
public class ConnectionContactsNewActivity extends BaseActivity implements DataLoader<Doctor>, EasyViewHolder.OnItemClickListener, EasyViewHolder.OnItemLongClickListener {

    @InjectView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Owns refresh and load-more for the list; its isLoading state is what canLoadMore checks.
     */
    protected DataPresentation<List<Doctor>> mDataPresentation;
    private Data1DataSource<Doctor> mDataSource;
    private Data1Adapter<Doctor> adapter;
    @InjectView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @InjectView(R.id.one_hospital_number_connection)
    TextView textViewOneNumber;
    @InjectView(R.id.get_hospital_number_connection)
    TextView textViewGetHospitalNumber;
    @InjectView(R.id.one_number_connection)
    TextView textViewOneHospitalNumber;
    @InjectView(R.id.get_number_connection)
    TextView textViewGetNumber;
    @InjectView(R.id.spinner_relation)
    Spinner spinnerRelation;
    /**
     * Set only by the spinner and sent only by the by-relation request, so it matters only while
     * type is 1.
     */
    String relation;
    /**
     * 0 selects the unfiltered, level-based listing and 1 selects filtering by relation; it starts
     * at the int default 0.
     */
    int type;
    /**
     * Sent with the unfiltered listing; it starts at 0 and is set to 3 once a load-more step is
     * triggered.
     */
    int level;
    UserService mUserService;
    FriendService mFriendService;
    /**
     * docId, doctor and relationId hold the most recently tapped item.
     */
    String docId;
    Doctor doctor;
    String relationId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.connection);
        // The counts request started below is what closes this progress dialog. On failure it
        // dismisses the dialog and finishes the screen.
        showProgress("加载中...", false);
        if (Utils.isDoctorFlavor()) {
            getSupportActionBar().setTitle("医疗人脉");
        } else {
            getSupportActionBar().setTitle("熟人医生");
        }
        mUserService = ServiceUtils.getApiService().userService();
        mFriendService = ServiceUtils.getApiService().friendService();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Adds the fixed item decoration.
        mRecyclerView.addItemDecoration(new DividerItemDecoration2(new ColorDrawable(getResources().getColor(R
                .color.windowBackground)), getResources().getDimensionPixelOffset(R.dimen.default_ev_border_radius), 0));
        mRecyclerView.setHasFixedSize(true);
        // The data source and the adapter are both set on the presentation before refresh() is
        // called at the end of this block, because the refresh needs both to fetch and display
        // items.
        mDataPresentation = new AsyncDataSwipeRefresh<>(swipeRefreshLayout, getLoadView(), new DefaultLoadViewFactory.LoadMoreHelper(), null);
        mDataSource = new Data1DataSource<>(this);
        mDataPresentation.setDataSource(mDataSource);
        adapter = new Data1Adapter<>(this);
        // Maps Doctor items to ConnectionContactsViewHolder so the adapter knows how to render
        // each row.
        bindViewHolders(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
        mDataPresentation.setDataAdapter(adapter);
        mDataPresentation.refresh();
        // Runs alongside the list refresh. Its four counts fill the text views as hospital and
        // doctor totals, and a response not marked successful closes the screen.
        mUserService.connectionNumbers(AccountManager.getCurrentUser().userId, new Callback<Response<Doctor>>() {
            @Override
            public void success(Response<Doctor> doctorResponse, retrofit.client.Response response) {
                if (doctorResponse.isSuccessed()) {
                    textViewOneNumber.setText(doctorResponse.mData.oneHosNumber + "家医院");
                    textViewOneHospitalNumber.setText(doctorResponse.mData.oneNumber + "位医生");
                    textViewGetNumber.setText(doctorResponse.mData.geNumber + "位医生");
                    textViewGetHospitalNumber.setText(doctorResponse.mData.geHosNumber + "家医院");
                    dismissProgress();
                } else {
                    finish();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dismissProgress();
                finish();
            }
        });
        // Position 0 sets type 0 and leaves relation as it was, which requestData then ignores.
        // Positions 1 to 3 set relation to "1" to "3" with type 1. Every handled position triggers
        // a refresh.
        spinnerRelation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                switch (i) {
                    case 0:
                        type = 0;
                        Log.v("LCB", "spinner  type " + type);
                        mDataPresentation.refresh();
                        break;
                    case 1:
                        relation = "1";
                        type = 1;
                        mDataPresentation.refresh();
                        break;
                    case 2:
                        relation = "2";
                        type = 1;
                        mDataPresentation.refresh();
                        break;
                    case 3:
                        relation = "3";
                        type = 1;
                        mDataPresentation.refresh();
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // The spinner listener has not run yet at this point, so type still holds 0 and the scroll
        // listener is attached.
        if (type == 0) {
            mRecyclerView.setOnScrollListener(mRecyclerViewOnScrollListener);
        }
    }

    /**
     * Requests more only when scrolling has stopped, the last item is visible and canLoadMore
     * holds. For example, with 15 items and last visible position 14, 14 + 1 == 15 passes the
     * check.
     */
    public RecyclerView.OnScrollListener mRecyclerViewOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                if (canLoadMore()
                        && newState == RecyclerView.SCROLL_STATE_IDLE
                        && linearLayoutManager.findLastVisibleItemPosition() + 1 == linearLayoutManager.getItemCount()) {
                    // A null list or fewer than 20 items sets level 3 and loads more. With 20 or
                    // more items nothing happens.
                    if (mDataSource.getData() == null || mDataSource.getData().size() < 20) {
                        level = 3;
                        mDataPresentation.loadMore();
                    }
                }
            }
        }
    };

    //加载更多开关
    protected boolean mAutoLoadMore = true;
    //是否还有更多数据
    protected boolean mHasMoreData = true;

    /**
     * Both flags start true and nothing here changes them, so the result turns on whether the
     * presentation is already loading.
     */
    private boolean canLoadMore() {
        return mAutoLoadMore && mHasMoreData && !mDataPresentation.isLoading();
    }

    /**
     * Call this before the adapter receives data; an unbound item class has no view holder to
     * render it.
     */
    public void bindViewHolders(EasyRecyclerAdapter adapter) {
        adapter.bindViewHolder(Doctor.class, ConnectionContactsViewHolder.class);
    }

    /**
     * Called by the data source with the page and page size. The type 1 branch sends relation, and
     * the other branch sends level and the "android" platform string. After sending, if the
     * current data is null or holds fewer than 20 items, the type 0 branch sets level 3 and asks
     * the presentation for more, so the next request carries level 3.
     */
    @Override
    public void requestData(Long page, Long pageSize, Callback<Response<List<Doctor>>> callback) {
        if (type == 1) {
            mUserService.connectionContactsByRelation(page, pageSize, relation, AccountManager.getCurrentUser().userId, callback);
        } else {
            mUserService.connectionContacts(page, pageSize, AccountManager.getCurrentUser().userId, level, "android", callback);
            if (mDataSource.getData() == null || mDataSource.getData().size() < 20) {
                level = 3;
                mDataPresentation.loadMore();
            }
        }

    }

    /**
     * Reads from the adapter, so position must lie within the adapter's current items.
     */
    public Doctor getItemData(int position) {
        return adapter.get(position);
    }

    @Override
    public void onItemClick(int position, View view) {
        // Kept in fields; the isFriend callback reads its own copies of docId and relationId, so
        // a second tap before the reply does not change which item this reply opens.
        docId = getItemData(position).docId;
        doctor = getItemData(position);
        relationId = getItemData(position).relationId;
        final String itemDocId = docId;
        final String itemRelationId = relationId;
        mFriendService.isFriend(AccountManager.getCurrentUser().userId.intValue(), docId, new Callback<User>() {
            @Override
            public void success(User entity, retrofit.client.Response response) {
                // isFriend 1 opens startDoctor with the id alone, 4 opens startDoctorNo with the
                // relation id, and any other value opens startDoctorNo without it.
                if (entity.isFriend == 1) {

                    Navigator.startDoctor(ConnectionContactsNewActivity.this, itemDocId);
                } else if(entity.isFriend == 4){
                    Navigator.startDoctorNo(ConnectionContactsNewActivity.this, itemDocId, 0,itemRelationId);
                }else {
                    Navigator.startDoctorNo(ConnectionContactsNewActivity.this, itemDocId, 0);
                }
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }

    @Override
    public boolean onLongItemClicked(int position, View view) {
        return false;
    }

    /**
     * 设置没有好友
     */
    public ILoadViewFactory.ILoadView getLoadView() {
        // Replaces the default empty view with an HTML message whose quoted part is drawn in red,
        // underlined, and opens settings when tapped.
        return new DefaultLoadViewFactory.LoadViewHelper() {
            @Override
            public void showEmpty() {
                View layout = helper.inflate(R.layout.empty_common);
                TextView textView = (TextView) layout.findViewById(R.id.empty_text);
                StringBuilder emptyMessage = new StringBuilder();
                emptyMessage.append("好遗憾，你还没有医生朋友，<br>        试试" + "<font color=\"#ff0000\">" + "\"分享通讯录\"" + "</font>" + "认识更多医生");
                SpannableString spannableMessage = new SpannableString(Html.fromHtml(emptyMessage.toString()));
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(0xffff0000);
                        ds.setUnderlineText(true);
                    }

                    @Override
                    public void onClick(View widget) {
                        Navigator.startSettingsActivity(ConnectionContactsNewActivity.this);
                    }
                };
                // Offsets 17 to 22 index the text after Html.fromHtml has stripped the tags, so
                // editing the message shifts which characters are clickable.
                spannableMessage.setSpan(clickableSpan, 17, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(spannableMessage);
                // LinkMovementMethod lets the TextView pass taps to the ClickableSpan; without it
                // onClick never fires.
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                helper.showLayout(layout);
            }
        };
    }

    /**
     * The injector binds this handler only to acquaintance_doctor, so the switch has a single
     * case.
     */
    @OnClick(R.id.acquaintance_doctor)
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.acquaintance_doctor:
                Navigator.startAcquaintanceDoctorActivity(this);
                break;
        }
    }
}
