/*
 * Shows a paged list of another doctor's contacts and opens a contact's detail screen on tap.
 * onCreate wires a data source built on this activity, a swipe-refresh presentation and an adapter
 * that maps Doctor items to one view holder, then calls refresh to start loading. requestData
 * fetches pages at the current level. When the first page at a level other than 3 holds fewer than
 * 20 items, it switches to level 3 and refreshes instead of delivering that page. A tap first asks
 * the friend service whether the doctor is a friend, then opens one of two detail screens.
 */
package com.zenlevio.common.ui.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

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

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;

/**
 * 查看他（医生）的人脉
 */
public class SeeContactsActivity extends BaseActivity implements DataLoader<Doctor>, EasyViewHolder.OnItemClickListener, EasyViewHolder.OnItemLongClickListener {

    @InjectView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @InjectView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    protected DataPresentation<List<Doctor>> mDataPresentation;
    private Data1Adapter<Doctor> adapter;
    private Data1DataSource<Doctor> mDataSource;
    String mTargetId;
    UserService mUserService;
    FriendService mFriendService;
    //这个值需要进入页面后通过网络请求才能确定呀
    int level;
    boolean flag = true;
    String docId;
    /**
     * Page number of the first request, recorded only once, so the level fallback in requestData
     * is tried only for that starting page.
     */
    private Long mFirstPage;


    boolean flagInit = true;
    protected boolean mAutoLoadMore = true;
    protected boolean mHasMoreData = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler);
        mFriendService = ServiceUtils.getApiService().friendService();
        mUserService = ServiceUtils.getApiService().userService();
        mTargetId = Navigator.getTargetId(getIntent());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Dividers use the window background colour, with a size taken from the
        // default_ev_border_radius dimension.
        mRecyclerView.addItemDecoration(new DividerItemDecoration2(new ColorDrawable(getResources().getColor(R.color.windowBackground)),
                getResources().getDimensionPixelOffset(R.dimen.default_ev_border_radius), 0));
        mRecyclerView.setHasFixedSize(true);

        // The presentation drives the swipe-refresh layout, uses the custom empty view from
        // getLoadView and uses the default load-more helper.
        mDataPresentation = new AsyncDataSwipeRefresh<List<Doctor>>(swipeRefreshLayout, getLoadView(), new DefaultLoadViewFactory.LoadMoreHelper(), null);

        // The data source, adapter and listeners are all set up before the refresh below starts
        // the first load.
        mDataSource = new Data1DataSource<>(this);
        mDataPresentation.setDataSource(mDataSource);
        adapter = new Data1Adapter<>(this);
        bindViewHolders(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
        mDataPresentation.setDataAdapter(adapter);


        mDataPresentation.refresh();


    }

    /**
     * Maps every Doctor item to ConnectionContactsViewHolder; this runs before the adapter is
     * handed to the presentation.
     */
    public void bindViewHolders(EasyRecyclerAdapter adapter) {
        adapter.bindViewHolder(Doctor.class, ConnectionContactsViewHolder.class);
    }

    @Override
    public void requestData(final Long page, Long pageSize, final Callback<Response<List<Doctor>>> callback) {
        if (mFirstPage == null) {
            mFirstPage = page;
        }


        // mTargetId comes from the intent and is parsed as an int, so a missing or non-numeric id
        // throws NumberFormatException here.
        mUserService.connectionContacts(page, pageSize, Integer.parseInt(mTargetId), level, "android", new Callback<Response<List<Doctor>>>() {
            @Override
            public void success(Response<List<Doctor>> listResponse, retrofit.client.Response response) {
                //结果不足20条且级别不是3时，切换到级别3重新加载
                Log.v("LCB", "requestData~~～～～～～～～～～～～～～～～listResponse：" + (listResponse.mData == null ? 0 : listResponse.mData.size()));
                // Example: at level 0 the first page returns 12 items, or null data. Level becomes
                // 3 and refresh reloads, and the callback for this request is never called. At
                // level 3, or for any later page, a short response is passed through as it is.
                if (level != 3 && page.equals(mFirstPage) && (listResponse.mData == null || listResponse.mData.size() < 20)) {
                    Log.v("LCB", "requestData~~～～～～～～～～～～～～～～～listResponse～～～：" + (listResponse.mData == null ? 0 : listResponse.mData.size()));
                    level = 3;
                    mDataPresentation.refresh();
                } else {

                    callback.success(listResponse, response);
                }

            }

            @Override
            public void failure(RetrofitError error) {
                // Failures go straight to the caller's callback with no retry and no level change.
                callback.failure(error);
            }
        });

    }

    private boolean canLoadMore() {
        return mAutoLoadMore && mHasMoreData && !mDataPresentation.isLoading();
    }

    /**
     * Position is an adapter index, so it must be within the items currently loaded.
     */
    public Doctor getItemData(int position) {
        return adapter.get(position);
    }

    @Override
    public void onItemClick(int position, View view) {
        //查询是否为好友后跳转到对应的医生详情
        final String clickedDocId = String.valueOf(getItemData(position).docId);
        docId = clickedDocId;
        Log.v("LCB", "docId:" + String.valueOf(clickedDocId));
        mFriendService.isFriend(AccountManager.getCurrentUser().userId, clickedDocId,
                new Callback<User>() {
                    @Override
                    public void success(User user, retrofit.client.Response response) {
                        // isFriend 1 opens startDoctor; any other value opens startDoctorNo with
                        // 0. On failure the error is only logged and nothing is shown to the user.
                        if (user.isFriend == 1) {
                            Log.v("LCB", "他的人脉的详细信息访问成功1");
                            Navigator.startDoctor(SeeContactsActivity.this, clickedDocId);
                            Log.v("LCB", "他的人脉的详细信息访问成功2");
                        } else {
                            Navigator.startDoctorNo(SeeContactsActivity.this, clickedDocId, 0);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        Log.v("LCB", "他的人脉的详细信息访问失败：" + error.toString());
                    }
                });

    }


    /**
     * Replaces the default empty state: it inflates empty_common and puts a fixed message into its
     * empty_text view.
     */
    public ILoadViewFactory.ILoadView getLoadView() {
        return new DefaultLoadViewFactory.LoadViewHelper() {
            @Override
            public void showEmpty() {
                View layout = helper.inflate(R.layout.empty_common);
                TextView textView = (TextView) layout.findViewById(R.id.empty_text);
                StringBuilder emptyMessage = new StringBuilder();
                emptyMessage.append("很遗憾，暂时查询不到他的医生人脉。他可能还没有医生人脉或他设置了不对外显示他的人脉～～");
                textView.setText(emptyMessage.toString());
                helper.showLayout(layout);
            }
        };
    }


    @Override
    public boolean onLongItemClicked(int position, View view) {
        // Returning false leaves long clicks unhandled.
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
