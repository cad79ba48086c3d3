/*
 * Home screen fragment that shows a rotating image banner plus short recommendation lists of
 * doctors and paid services, and routes taps on its shortcut tiles to other screens. Once the view
 * exists, three service requests start in parallel. The banner response fills three parallel
 * arrays and the image pager, while the two list responses install capped adapters and reveal
 * their sections only when data arrives. A shared Timer and the pager indicator's timer drive
 * periodic updates and are stopped in onDestroy and onDestroyView. The notice rotation methods
 * reuse the banner link array as their text source.
 */
package com.zenlevio.yimaidoctordoctor.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ralmebex.data.presentation.DataPresentation;
import com.ralmebex.data.presentation.adapters.Data1Adapter;
import com.ralmebex.data.presentation.interfaces.ILoadViewFactory;
import com.ralmebex.data.presentation.interfaces.impl.DefaultLoadViewFactory;
import com.zenlevio.common.Navigator;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.DoctorService;
import com.zenlevio.common.api.services.TweetService;
import com.zenlevio.common.api.services.UserService;
import com.zenlevio.common.datasources.Data1DataSource;
import com.zenlevio.common.models.entities.BannerPath;
import com.zenlevio.common.models.entities.Doctor;
import com.zenlevio.common.models.entities.Special;
import com.zenlevio.common.models.entities.VIP;
import com.zenlevio.common.ui.adapter.ImagePagerAdapter;
import com.zenlevio.common.ui.adapter.MyBaseAdapter;
import com.zenlevio.common.ui.fragment.BaseFragment;
import com.zenlevio.common.ui.viewholder.DoctorRecommendationViewHolder;
import com.zenlevio.common.ui.viewholder.MyBaseHolder;
import com.zenlevio.common.ui.viewholder.SpecialRecommendationViewHolder;
import com.zenlevio.common.ui.viewholder.VIPRecommendationViewHolder;
import com.zenlevio.common.ui.webview.VipServiceListActivity;
import com.zenlevio.common.ui.widget.CircleFlowIndicator;
import com.zenlevio.common.ui.widget.ViewFlow;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.ListViewHeightUtil;
import com.zenlevio.yimaidoctordoctor.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 主页
 */
public class LockingFragment extends BaseFragment {

    @InjectView(R.id.viewflow)
    ViewFlow mViewFlow;

    private LinearLayout notice_parent_ll;
    private LinearLayout notice_ll;
    private ViewFlipper notice_vf;

    @InjectView(R.id.main_notice)
    FrameLayout main_notice;


    @InjectView(R.id.viewflowindic)
    CircleFlowIndicator mFlowIndicator;
    @InjectView(R.id.listView)
    ListView listView;
    @InjectView(R.id.listViewDoctor)
    ListView listViewDoctor;
    /**
     * Parallel to the banner image list: index i of linkUrlArray, typeArray and idList describes
     * the same banner item, and all three are handed to the pager adapter together.
     */
    ArrayList<String> linkUrlArray = new ArrayList<String>();
    ArrayList<String> typeArray = new ArrayList<String>();
    ArrayList<String> idList = new ArrayList<String>();
    /**
     * One Timer for the fragment's lifetime; it is cancelled in onDestroy, so no task can be
     * scheduled on it afterwards.
     */
    Timer timer = new Timer();

    private MyAdapter myAdapter;
    private MyVIPAdapter myVipAdapter;
    private MyDoctorAdapter myDoctorAdapter;
    private Data1Adapter<Special> adapter;

    @InjectView(R.id.linear_special_list)
    LinearLayout linearLayoutSpecialList;
    @InjectView(R.id.linear_doctor_list)
    LinearLayout linearLayoutDoctorList;

    /**
     * 用户服务
     */
    UserService mUserService;

    TweetService mTweetService;

    DoctorService mDoctorService;

    /**
     * 数据状态
     */
    protected DataPresentation<List<Special>> mDataPresentation;
    private Data1DataSource<Special> mDataSource;

    @Override
    protected int getFragmentLayout() {
        return R.layout.locking;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag the fragment's onCreateOptionsMenu and onOptionsItemSelected are never
        // invoked.
        setHasOptionsMenu(true);

        // Services are obtained here, before any view exists, so onViewCreated can start its
        // requests at once.
        mUserService = ServiceUtils.getApiService().userService();
        mTweetService = ServiceUtils.getApiService().tweetService();
        mDoctorService = ServiceUtils.getApiService().doctorService();

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Failures of all three requests are ignored, so a failed section keeps whatever
        // visibility and content the layout gives it.
        mTweetService.getBanner("doctor", new Callback<BannerPath>() {
            @Override
            public void success(BannerPath bannerPath, Response response) {
                if (bannerPath != null) {
                    // Only a recode of 200 updates the banner; any other code leaves the previous
                    // banner untouched.
                    if (bannerPath.recode == 200) {
                        ArrayList<String> imageUrlList = new ArrayList<String>();
                        imageUrlList.clear();
                        // Cleared before refilling so a repeated response replaces the banner data
                        // instead of appending to it.
                        typeArray.clear();
                        idList.clear();
                        linkUrlArray.clear();
                        for (int i = 0; i < bannerPath.result.size(); i++) {
                           // Each stored image path is relative and is prefixed with a fixed host
                           // to form the full image URL.
                           imageUrlList.add("http://img.example" + bannerPath.result.get(i).imagePath);
                            typeArray.add(bannerPath.result.get(i).type);
                            idList.add(bannerPath.result.get(i).id);
                            linkUrlArray.add(bannerPath.result.get(i).link);
                        }
                        initBanner(imageUrlList);
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });


        // Requests recommended doctors with the arguments 0 and 5 for the current user; the user
        // must already be signed in, since userId is read without a check.
        mDoctorService.doRecommendDoctors(0L, 5L, AccountManager.getCurrentUser().userId, new retrofit.Callback<com.zenlevio.common.datasources.Response<List<Doctor>>>() {
            @Override
            public void success(com.zenlevio.common.datasources.Response<List<Doctor>> listResponse, Response response) {
                if (listResponse.isSuccessed()) {
                    // The cast requires the response list to be an ArrayList; any other List type
                    // throws here.
                    ArrayList<Doctor> doctors = (ArrayList<Doctor>) listResponse.mData;
                    // The doctor section becomes visible only with at least one doctor; an empty
                    // or missing list leaves it as laid out.
                    if (doctors != null && doctors.size() >= 1) {
                        linearLayoutDoctorList.setVisibility(View.VISIBLE);
                        myDoctorAdapter = new MyDoctorAdapter(doctors);
                        listViewDoctor.setAdapter(myDoctorAdapter);
                        // Sizes the list from its rows after the adapter is set, so the height
                        // reflects the capped item count.
                        new ListViewHeightUtil().setListViewHeightBasedOnChildren(listViewDoctor);
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });

        // Same pattern as the doctor request, but for recommended services, with the user's id and
        // type sent as parameters.
        mDoctorService.doRecommendBusiness("","",AccountManager.getCurrentUser().userId.intValue(),AccountManager.getCurrentUser().userType, new retrofit.Callback<com.zenlevio.common.datasources.Response<List<Special>>>() {
            @Override
            public void success(com.zenlevio.common.datasources.Response<List<Special>> listResponse, Response response) {
                if (listResponse.isSuccessed()) {
                    ArrayList<Special> specials = (ArrayList<Special>) listResponse.mData;
                    if (specials != null && specials.size() >= 1) {
                        linearLayoutSpecialList.setVisibility(View.VISIBLE);
                        myAdapter = new MyAdapter(specials);
                        listView.setAdapter(myAdapter);
                        new ListViewHeightUtil().setListViewHeightBasedOnChildren(listView);
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // myAdapter exists whenever a row can be tapped, because rows only appear after
                // the service response installs it.
                Navigator.startPayForDoctorDetailActivity(getActivity(),myAdapter.getItem(position).id);
            }
        });

    }

    /**
     * Returns a new helper on every call; nothing here keeps or reuses it.
     */
    public ILoadViewFactory.ILoadView getLoadView() {
        return new DefaultLoadViewFactory.LoadViewHelper();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }


    /**
     * 初始化缓冲公告
     */
    private void initRollNotice() {
        // Inflates the notice strip and adds it into main_notice; calling this twice would add a
        // second strip.
        notice_parent_ll = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.layout_notice, null);
        notice_ll = (LinearLayout) notice_parent_ll.findViewById(R.id.homepage_notice_ll);
        notice_vf = (ViewFlipper) notice_parent_ll.findViewById(R.id.homepage_notice_vf);
        main_notice.addView(notice_parent_ll);


        // TimerTask runs on the Timer's own thread, so the view change is posted to the UI thread;
        // the null check skips ticks once the fragment is detached.
        TimerTask timerTask = new TimerTask() {

            @Override
            public void run() {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            moveNext();
                        }
                    });
                }
            }
        };
        // First tick right away, then one every 10 seconds until the timer is cancelled.
        timer.schedule(timerTask, 0L, 10000L);
    }

    /**
     * Index into linkUrlArray of the notice currently shown; setView advances it.
     */
    private int mCurrPos;

    private void moveNext() {
        // Builds the next notice view first, then animates the flipper to it.
        setView(mCurrPos, mCurrPos + 1);
        notice_vf.setInAnimation(getActivity(), R.anim.in_bottomtop);
        notice_vf.setOutAnimation(getActivity(), R.anim.out_bottomtop);
        notice_vf.showNext();
    }

    private void setView(int curr, int next) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.notice_item, null);
        TextView notice_tv = (TextView) view.findViewById(R.id.notice_tv);

        //判断数组是否已经到头
        if (curr < next && next > linkUrlArray.size() - 1) {
            next = 0;
        } else if (curr > next && next < 0) {
            next = linkUrlArray.size() - 1;
        }

        notice_tv.setText(linkUrlArray.get(next));
        notice_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();
                // Reads mCurrPos at click time, which by then equals this view's index, so the
                // link that opens is the one on screen; the same string is passed as url and
                // title.
                bundle.putString("url", linkUrlArray.get(mCurrPos));
                bundle.putString("title", linkUrlArray.get(mCurrPos));
                Intent intent = new Intent(getActivity(), VipServiceListActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        // Keeps at most two children, the outgoing and the incoming view, by dropping the oldest
        // before adding.
        if (notice_vf.getChildCount() > 1) {
            notice_vf.removeViewAt(0);
        }
        notice_vf.addView(view, notice_vf.getChildCount());
        mCurrPos = next;
    }

    /**
     * 初始化图片滚动条
     */
    private void initBanner(ArrayList<String> imageUrlList) {

        // The adapter is told to loop, and it receives the three parallel arrays so a tapped image
        // can be matched to its link, id and type by index.
        mViewFlow.setAdapter(new ImagePagerAdapter(getContext(), imageUrlList, linkUrlArray, idList, typeArray).setInfiniteLoop(true));
        mViewFlow.setmSideBuffer(imageUrlList.size());
        mViewFlow.setFlowIndicator(mFlowIndicator);
        // A single image, or none, does not auto scroll.
        if (imageUrlList.size() < 2) {
            mViewFlow.stopAutoFlowTimer();
        } else {
            mViewFlow.setTimeSpan(4500L);
            // Starts at a multiple of the image count, for example 3000 with three images, deep
            // inside the looping range so the pager can be scrolled back as well as forward.
            mViewFlow.setSelection(imageUrlList.size() * 1000);
            mViewFlow.startAutoFlowTimer();
        }
    }

    @OnClick({R.id.search, R.id.container_main_contacts, R.id.container_main_reservation_management, R.id.container_main_announcement_notice, R.id.container_main_mall
            , R.id.container_main_my_gift, R.id.container_main_my_order,R.id.container_main_special_order,R.id.container_main_pay_for_doctor,R.id.see_all_pay_for_doctor})
    void onClick(View view) {
        // Each shortcut id opens one screen; two cases use the app's own Navigator instead of the
        // shared one.
        switch (view.getId()) {
            case R.id.search:
                Navigator.startMActivity(getActivity());
                break;
            case R.id.container_main_contacts:
                Navigator.startConnectionContactsNew(getActivity());
                break;
            case R.id.container_main_reservation_management:
                com.zenlevio.yimaidoctordoctor.Navigator.startAcquaintanceServiceActivity(getActivity());
                break;
            case R.id.container_main_announcement_notice:
                Navigator.startZmServiceActivity(getActivity());
                break;
            case R.id.container_main_mall:
                Navigator.startMarkMainActivity(getActivity());
                break;
            case R.id.container_main_my_gift:
                Navigator.startGiftsActivity(getActivity());
                break;
            case R.id.container_main_my_order:
                Navigator.startMyOrderActivity(getActivity());
                break;
            case R.id.container_main_special_order:
                com.zenlevio.yimaidoctordoctor.Navigator.startPayBookingAllActivity(getActivity());
                break;
            case R.id.container_main_pay_for_doctor:
                Navigator.startPayForDoctorActivity(getActivity());
                break;
            case R.id.see_all_pay_for_doctor:
                Navigator.startSpecialRecommendationAllActivity(getActivity());
                break;
            default:
                break;

        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_use_info, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the usage info item is handled here; every other item falls through to the
        // superclass result.
        boolean handled = true;
        switch (item.getItemId()) {
            case R.id.action_use_info:
                Navigator.startUseGuideActivity(getActivity());
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the indicator's timer along with the view, separately from the notice Timer, which
        // is cancelled only in onDestroy.
        mFlowIndicator.cancleTimer();
    }

    /**
     * Adapter for recommended services, rendered through a special recommendation view holder.
     */
    public class MyAdapter extends MyBaseAdapter<Special> {

        public MyAdapter(ArrayList<Special> data) {
            super(data);
        }

        @Override
        public MyBaseHolder<Special> getHolder() {
            return new SpecialRecommendationViewHolder(LockingFragment.this.getContext());
        }

        @Override
        public int getCount() {
            // Counts above six are reported as five; six or fewer pass through unchanged, for
            // example 8 gives 5 and 4 gives 4.
            return (super.getCount() > 6) ? 5 : super.getCount();
        }

        @Override
        public Special getItem(int position) {
            // Narrows the base adapter's item to Special, so callers such as the row click handler
            // can read its id.
            return (Special) super.getItem(position);
        }

    }

    /**
     * Same capping and cast as MyAdapter but for VIP entries; no VIP list is populated in this
     * fragment.
     */
    public class MyVIPAdapter extends MyBaseAdapter<VIP> {

        public MyVIPAdapter(ArrayList<VIP> data) {
            super(data);
        }

        @Override
        public MyBaseHolder<VIP> getHolder() {
            return new VIPRecommendationViewHolder(LockingFragment.this.getContext());
        }

        @Override
        public int getCount() {
            return (super.getCount() > 6) ? 5 : super.getCount();
        }

        @Override
        public VIP getItem(int position) {
            return (VIP) super.getItem(position);
        }

    }

    /**
     * Doctor list adapter with the same count cap, backing listViewDoctor.
     */
    public class MyDoctorAdapter extends MyBaseAdapter<Doctor> {

        public MyDoctorAdapter(ArrayList<Doctor> data) {
            super(data);
        }

        @Override
        public MyBaseHolder<Doctor> getHolder() {
            return new DoctorRecommendationViewHolder(LockingFragment.this.getContext());
        }

        @Override
        public int getCount() {
            return (super.getCount() > 6) ? 5 : super.getCount();
        }

        @Override
        public Doctor getItem(int position) {
            return (Doctor) super.getItem(position);
        }

    }

}
