/*
 * Runs a doctor search screen: three tab labels open popup pickers for a region (province, then
 * city), a hospital within the chosen city, and a department (primary, then secondary), and store
 * each pick in mRegion, mHospital or mDepartment while showing its name on the tab. The search
 * button turns these picks and the keyword into mSearchData and refreshes mDataPresentation, which
 * pages doctors through requestData into the recycler view. Tapping a doctor asks the friend
 * service whether they are friends and opens the matching detail screen. Hospitals and
 * sub-departments load on background threads and reach the views only through the handler. Every
 * tab click rebuilds popupWindow before showing it, and the hospital tab needs a city to be picked
 * first.
 */
package com.zenlevio.common.twolistview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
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
import com.zenlevio.common.api.services.DoctorService;
import com.zenlevio.common.api.services.FriendService;
import com.zenlevio.common.datasources.Data1DataSource;
import com.zenlevio.common.datasources.DataLoader;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Department;
import com.zenlevio.common.models.entities.Doctor;
import com.zenlevio.common.models.entities.Hospital;
import com.zenlevio.common.models.entities.Region;
import com.zenlevio.common.models.entities.SearchData;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.server.DeptDataSourceSearch;
import com.zenlevio.common.server.HospitalDataSourceSearch;
import com.zenlevio.common.server.RegionDataSourceSearch;
import com.zenlevio.common.twolistview.adapter.DeptFirstAdapter;
import com.zenlevio.common.twolistview.adapter.DeptSecondAdapter;
import com.zenlevio.common.twolistview.adapter.FirstClassAdapter;
import com.zenlevio.common.twolistview.adapter.HospitalAdapter;
import com.zenlevio.common.twolistview.adapter.SecondClassAdapter;
import com.zenlevio.common.twolistview.model.FirstClassItem;
import com.zenlevio.common.twolistview.utils.ScreenUtils;
import com.zenlevio.common.ui.activity.BaseActivity;
import com.zenlevio.common.ui.decoration.DividerItemDecoration2;
import com.zenlevio.common.ui.viewholder.DoctorViewHolder;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.Strings;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

/**
 * Acts as its own DataLoader for doctor pages and as the item click listener of the result list.
 */
public class MActivity extends BaseActivity implements DataLoader<Doctor>,
        EasyViewHolder.OnItemClickListener,
        EasyViewHolder.OnItemLongClickListener {

    /**
     * Reassigned by each initPopup method to the lists of the popup it builds, so listeners and
     * the handler work on the popup built most recently.
     */
    private ListView leftLV;
    private ListView rightLV;

    private EditText editTextKeyWord;
    private TextView mainTab1TV;
    private TextView mainTab2TV;
    private TextView mainTab3TV;

    /**
     * The dark view dims the screen behind an open popup; it fades in with animIn when shown and
     * out with animOut on dismiss.
     */
    private Animation animIn;
    private Animation animOut;
    private View darkView;

    private List<FirstClassItem> firstList;

    /**
     * Backing list of the city adapter; it is cleared and refilled in place so the adapter holding
     * this same instance sees the new cities.
     */
    private List<Region> secondRegionList;
    /**
     * Written by the hospital loader callback on its background thread just before message 1 is
     * posted, then read by the handler and the hospital item listener.
     */
    List<Hospital> hospitalList;
    List<Department> secondaryDepts;
    /**
     * Backing list of the sub-department adapter, refilled in place like secondRegionList.
     */
    private List<Department> secondDeptList;
    /**
     * Replaced on every tab click; tab1OnClick, the list listeners and the handler all act on
     * whichever popup was built last.
     */
    private PopupWindow popupWindow;

    DeptFirstAdapter deptFirstAdapter;
    DeptSecondAdapter deptSecondAdapter;
    private ImageView imageViewSearch;
    DeptDataSourceSearch deptDataSourceSearch;

    /**
     * Current filter picks; null means that criterion is not set, and createSearchData turns the
     * non-null ones into id strings.
     */
    Region mRegion;
    Hospital mHospital;
    Department mDepartment;
    /**
     * Stays null until a search with at least one criterion; requestData sends nothing while it is
     * null.
     */
    SearchData mSearchData;

    /**
     * Filled by ButterKnife.inject in onCreate and null before that call.
     */
    @InjectView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @InjectView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Drives loading into the list and asks mDataSource for pages, which end up in requestData.
     */
    protected DataPresentation<List<Doctor>> mDataPresentation;
    private Data1Adapter<Doctor> adapter;
    private Data1DataSource<Doctor> mDataSource;

    String docId;
    DoctorService mDoctorService;

    /**
     * ButterKnife.inject and findView must run before the listeners and the layout manager are
     * set, because the fields they use are null until then.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.inject(this);
        mDoctorService = ServiceUtils.getApiService().doctorService();
        findView();
        initData();
        ClickHandler clickListener = new ClickHandler();
        mainTab1TV.setOnClickListener(clickListener);
        mainTab2TV.setOnClickListener(clickListener);
        mainTab3TV.setOnClickListener(clickListener);
        imageViewSearch.setOnClickListener(clickListener);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        // Built around the swipe refresh layout with the load view from getLoadView, so an empty
        // result shows the message defined there.
        mDataPresentation =
                new AsyncDataSwipeRefresh<>(swipeRefreshLayout, getLoadView(),
                        new DefaultLoadViewFactory.LoadMoreHelper(), null);
        // The data source is given this activity, which implements DataLoader, so page requests
        // come back to requestData.
        mDataSource = new Data1DataSource<>(this);
        mDataPresentation.setDataSource(mDataSource);
        mRecyclerView.addItemDecoration(new DividerItemDecoration2(
                new ColorDrawable(getResources().getColor(R.color.windowBackground)),
                getResources().getDimensionPixelOffset(R.dimen.default_ev_border_radius), 0));
        // The adapter gets its Doctor view holder binding and click listeners before it is handed
        // to mDataPresentation.
        adapter = new Data1Adapter<>(this);
        bindViewHolders(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
        mDataPresentation.setDataAdapter(adapter);
    }

    /**
     * Only the empty state is customised; every other state comes from the default load view
     * helper.
     */
    public ILoadViewFactory.ILoadView getLoadView() {
        return new DefaultLoadViewFactory.LoadViewHelper() {
            @Override
            public void showEmpty() {
                View layout = helper.inflate(R.layout.empty_common);
                TextView textView = (TextView) layout.findViewById(R.id.empty_text);
                StringBuilder message = new StringBuilder();
                message.append("没有找到符合条件的医生，您可以更改搜索条件重新搜索<br>" +
                        "         或选择<font color=\"#ff0000\">\"VIP服务\"</font>");
                // Html.fromHtml turns the font tag into a coloured span and the br tag into a line
                // break before the clickable span is added.
                SpannableString spannableMessage = new SpannableString(Html
                        .fromHtml(message.toString()));
                // The span marks characters 30 up to 35 of the converted text, not of the HTML
                // source, so these offsets must be changed whenever the message wording changes;
                // tapping it opens the VIP service list.
                spannableMessage.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(0xffff0000);
                        ds.setUnderlineText(true);
                    }

                    @Override
                    public void onClick(View widget) {
                        Navigator.startVipServiceListActivity(com.zenlevio.common.twolistview.MActivity.this);
                    }
                }, 30, 35, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(spannableMessage);
                // LinkMovementMethod is what passes taps on the text to the clickable span.
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                helper.showLayout(layout);
            }
        };
    }

    /**
     * Maps every Doctor item in the adapter to a DoctorViewHolder.
     */
    public void bindViewHolders(EasyRecyclerAdapter adapter) {
        adapter.bindViewHolder(Doctor.class, DoctorViewHolder.class);
    }

    /******************************************************************
     * onCreate()函数分割线
     ******************************************************************/
    // 初始化设置，非控件，非界面组件
    @SuppressWarnings("unchecked")
    private void initData() {
    }


    /**
     * 查找控件并加载动画
     */
    private void findView() {
        editTextKeyWord = (EditText) findViewById(R.id.text_keywords);
        mainTab1TV = (TextView) findViewById(R.id.main_tab1);
        mainTab2TV = (TextView) findViewById(R.id.main_tab2);
        mainTab3TV = (TextView) findViewById(R.id.main_tab3);
        imageViewSearch = (ImageView) findViewById(R.id.search);
        darkView = findViewById(R.id.main_darkview);
        // Both animations are loaded once here and reused by every popup.
        animIn = AnimationUtils.loadAnimation(this, R.anim.fade_in_anim);
        animOut = AnimationUtils.loadAnimation(this, R.anim.fade_out_anim);
    }

    /**
     * page and pageSize come from the data source and are passed through unchanged.
     */
    @Override
    public void requestData(Long page, Long pageSize, retrofit.Callback<Response<List<Doctor>>> callback) {
        // With no search data only a toast is shown, and no request goes to the doctor service.
        if (mSearchData == null) {
            Toast.makeText(this, "请至少输入一种关键字", Toast.LENGTH_SHORT).show();
        } else {
            // Fields that createSearchData left null are passed on as null, and the user id comes
            // from the current account.
            mDoctorService.doSearchDoctor(page, pageSize, AccountManager.getCurrentUser().userId, mSearchData.hospital, mSearchData.region, mSearchData.dept, mSearchData.key, callback);
        }
    }

    /**
     * The tapped position is mapped to a doctor through the adapter, and the doctor id is read
     * from its userId.
     */
    @Override
    public void onItemClick(int position, View view) {
        //此处写跳转方法

        docId = getItemData(position).userId;
        final String clickedDocId = docId;
        //根据是否为好友打开对应的医生详情页
        FriendService mFriendService = ServiceUtils.getApiService().friendService();
        // The callback uses the id captured at click time, so a second click before the response
        // does not change which doctor is opened.
        mFriendService.isFriend(AccountManager.getCurrentUser().userId.intValue(), clickedDocId, new retrofit.Callback<User>() {
            @Override
            public void success(User user, retrofit.client.Response response) {
                // An isFriend value of 1 opens the friend detail page; any other value opens the
                // non-friend page with 0 as its extra argument.
                if(user.isFriend == 1){
                    Log.v("LCB","他的人脉的详细信息访问成功1");
                    Navigator.startDoctor(MActivity.this, clickedDocId);
                    Log.v("LCB","他的人脉的详细信息访问成功2");
                }else{
                    Navigator.startDoctorNo(MActivity.this, clickedDocId,0);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Log.v("LCB","他的人脉的详细信息访问失败："+error.toString());
            }
        });
    }

    public Doctor getItemData(int position) {
        return adapter.get(position);
    }

    @Override
    public boolean onLongItemClicked(int position, View view) {
        // Returns false, so the long click is not consumed.
        return false;
    }

    /**
     * 按钮1对应的方法
     */
    private void initPopupTab1() {
        // A fresh popup at half the screen height and full width is built on each tab 1 click.
        popupWindow = new PopupWindow(this);
        View view = LayoutInflater.from(this).inflate(R.layout.popup_layout, null);
        leftLV = (ListView) view.findViewById(R.id.pop_listview_left);
        rightLV = (ListView) view.findViewById(R.id.pop_listview_right);

        popupWindow.setContentView(view);// 设置PopupWindow显示呈现的内容
        popupWindow.setBackgroundDrawable(new PaintDrawable());// 设置背景图片
        popupWindow.setFocusable(true);// 使其聚集
        popupWindow.setHeight(ScreenUtils.getScreenH(this) / 2);
        popupWindow.setWidth(ScreenUtils.getScreenW(this));
        // Closing the popup fades the dim view out and scrolls both lists back to their first
        // item.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                darkView.startAnimation(animOut);
                darkView.setVisibility(View.GONE);
                leftLV.setSelection(0);
                rightLV.setSelection(0);
            }
        });

        /**
         * 左边数据
         */
        FirstClassAdapter firstAdapter = new FirstClassAdapter(this, RegionDataSourceSearch.getInstance().getProvinces());
        leftLV.setAdapter(firstAdapter);
        /**
         * 右边数据
         */
        secondRegionList = new ArrayList<Region>();
        final SecondClassAdapter secondAdapter = new SecondClassAdapter(this, secondRegionList);
        rightLV.setAdapter(secondAdapter);

        /**
         * 左边listview的点击事件
         */
        leftLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                //保存点击的省份
                setRegion(RegionDataSourceSearch.getInstance().getProvinces().get(position));

                List<Region> cities = RegionDataSourceSearch.getInstance().getCities(mRegion);
                // With no cities the popup closes: position 0 clears region and hospital and
                // resets both tab labels to their defaults, and any other position makes the
                // province itself the final pick.
                if (cities == null || cities.size() == 0) {
                    popupWindow.dismiss();
                    if (position == 0)//不限城市
                    {
                        setRegion(null);
                        handleResult(mRegion, "城市");
                        mainTab2TV.setText("医院");
                        setHospital(null);
                    } else {
                        String selectedName = RegionDataSourceSearch.getInstance().getProvinces().get(position).localName;
                        handleResult(mRegion, selectedName);
                    }
                } else {
                    FirstClassAdapter firstAdapter = (FirstClassAdapter) parent.getAdapter();
                    // Tapping the province that is already selected does not reload the city
                    // column.
                    if (firstAdapter.getSelectedPosition() != position) {
                        // firstAdapter.getSelectedPosition记录的是上次点击的位置
                        // 如果此次点击与上次的点击不同，则向数据源里重新添加数据
                        firstAdapter.setSelectedPosition(position);
                        firstAdapter.notifyDataSetChanged();
                        updateSecondListView(cities, secondAdapter);
                    }
                }
            }
        });

        /**
         * listview2 的点击事件
         *
         */
        rightLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                popupWindow.dismiss();
                //保存点击的城市
                setRegion(secondRegionList.get(position));
                String selectedname = secondRegionList.get(position).localName;
                handleResult(mRegion, selectedname);
                // If the new city's region id differs from the chosen hospital's region id, the
                // hospital is dropped and its tab label reset, so no hospital from another city is
                // kept.
                if (getHospital() != null && getRegion() != null && !getRegion().getRegionId().equals(getHospital().getHosRegionId())) {
                    mainTab2TV.setText("医院");
                    setHospital(null);
                }
            }
        });
    } // ~ initPopupTab1结束

    /**
     * 按钮2对应的方法
     */
    private void initPopupTab2() {
        // Shows a single list, with the right list hidden, at two thirds of the screen height;
        // mRegion is non-null here because the click handler checks it first.
        popupWindow = new PopupWindow(this);
        View view = LayoutInflater.from(this).inflate(R.layout.popup_layout, null);
        leftLV = (ListView) view.findViewById(R.id.pop_listview_left);
        rightLV = (ListView) view.findViewById(R.id.pop_listview_right);
        rightLV.setVisibility(View.GONE);
        popupWindow.setContentView(view);// 设置PopupWindow显示呈现的内容
        popupWindow.setBackgroundDrawable(new PaintDrawable());// 设置背景图片
        popupWindow.setFocusable(true);// 使其聚集
        popupWindow.setHeight(ScreenUtils.getScreenH(this) * 2 / 3);
        popupWindow.setWidth(ScreenUtils.getScreenW(this));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                darkView.startAnimation(animOut);
                darkView.setVisibility(View.GONE);
                leftLV.setSelection(0);
            }
        });

        /**
         * 在后台线程加载所选城市的医院，结果交给handler更新视图
         */
        HospitalDataSourceSearch.getInstance().setCallBack(mRegion.regionId, new HospitalDataSourceSearch.ContactInterface() {

            @Override
            public void callBackByTel(ArrayList<Hospital> mHospitals) {
                hospitalList = mHospitals;
                Message msg = new Message();
                msg.what = 1;
                handler.sendMessage(msg);
            }
        });
        // Each open starts another load thread; the popup is shown at once, and its list stays
        // empty until the handler sets the hospital adapter.
        new Thread(HospitalDataSourceSearch.getInstance()).start();
    }

    /**
     * 按钮3对应的方法
     */
    private void initPopupTab3() {

        // Builds the department picker the same way as the region picker, at two thirds of the
        // screen height.
        popupWindow = new PopupWindow(this);
        View view = LayoutInflater.from(this).inflate(R.layout.popup_layout, null);
        leftLV = (ListView) view.findViewById(R.id.pop_listview_left);
        rightLV = (ListView) view.findViewById(R.id.pop_listview_right);

        popupWindow.setContentView(view);// 设置PopupWindow显示呈现的内容
        popupWindow.setBackgroundDrawable(new PaintDrawable());// 设置背景图片
        popupWindow.setFocusable(true);// 使其聚集
        popupWindow.setHeight(ScreenUtils.getScreenH(this) * 2 / 3);
        popupWindow.setWidth(ScreenUtils.getScreenW(this));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                darkView.startAnimation(animOut);
                darkView.setVisibility(View.GONE);
                leftLV.setSelection(0);
                rightLV.setSelection(0);
            }
        });

        /**
         * 左边数据
         */
        deptFirstAdapter = new DeptFirstAdapter(this, DeptDataSourceSearch.getInstance().getPrimaryDepts());
        leftLV.setAdapter(deptFirstAdapter);
        /**
         * 右边数据
         */
        secondDeptList = new ArrayList<Department>();
        deptSecondAdapter = new DeptSecondAdapter(this, secondDeptList);
        rightLV.setAdapter(deptSecondAdapter);

        /**
         * 左边listview的点击事件
         */
        leftLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, View view, final int position, long id) {
                //保存下点击的科室ID
                setDepartment(DeptDataSourceSearch.getInstance().getPrimaryDepts().get(position));
                /**
                 * 在后台线程加载小科室，结果交给handler更新视图
                 */
                DeptDataSourceSearch.getInstance().setCallBack(DeptDataSourceSearch.getInstance().getPrimaryDepts().get(position).id, new DeptDataSourceSearch.ContactInterface() {
                    @Override
                    public void callBackByTel(ArrayList<Department> mSecondaryDepts) {
                        secondaryDepts = mSecondaryDepts;
                        deptFirstAdapter = (DeptFirstAdapter) parent.getAdapter();
                        // Position 0 always posts; any other position posts only if it differs
                        // from the last selected one. With position 2 selected, tapping 2 again
                        // posts nothing, while tapping 0 is handled every time.
                        if (position == 0 || deptFirstAdapter.getSelectedPosition() != position)//如果点击是不限
                        {
                            // deptFirstAdapter.getSelectedPosition记录的是上次点击的位置
                            // 如果此次点击与上次的点击不同，则向数据源里重新添加数据
                            Message msg = new Message();
                            msg.arg1 = position;
                            msg.obj = mSecondaryDepts;
                            msg.what = 0;
                            handler.sendMessage(msg);
                        }
                    }
                });
                // The data source singleton is started as a Runnable on a new thread for each tap.
                new Thread(DeptDataSourceSearch.getInstance()).start();
            }
        });

        /**
         * listview2 的点击事件
         *
         */
        rightLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // A sub-department pick replaces the primary department stored earlier.
                popupWindow.dismiss();
                setDepartment(secondDeptList.get(position));
                String selectedname = secondDeptList.get(position).departmentName;
                handleResultDept(mDepartment, selectedname);
            }
        });
    }

    /**
     * 显示或关闭PopupWindow
     */
    private void tab1OnClick() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            // The popup drops down below the divider line, and -1 asks for the platform's default
            // animation style.
            popupWindow.showAsDropDown(findViewById(R.id.main_div_line));
            popupWindow.setAnimationStyle(-1);
            darkView.startAnimation(animIn);
            darkView.setVisibility(View.VISIBLE);

        }
    }

    // ====================辅助代码=======================

    private void updateSecondListView(List<Region> cities, SecondClassAdapter secondAdapter) {
        // Refilling in place keeps the adapter bound to the same list instance.
        secondRegionList.clear();
        secondRegionList.addAll(cities);
        secondAdapter.notifyDataSetChanged();
    }

    private void updateDeptSecondListView(List<Department> subDepts, DeptSecondAdapter deptSecondAdapter) {
        secondDeptList.clear();
        secondDeptList.addAll(subDepts);
        deptSecondAdapter.notifyDataSetChanged();
    }

    /**
     * Only updates the tab label; the region itself is stored separately through setRegion.
     */
    private void handleResult(Region mRegion, String selectedname) {
        mainTab1TV.setText(selectedname);
    }

    private void handleResultHospital(Hospital mHospital, String selectedname) {
        mainTab2TV.setText(selectedname);
    }

    private void handleResultDept(Department mDepartment, String selectedname) {
        mainTab3TV.setText(selectedname);
    }

    /**
     * Created as a field, so it is bound to the main thread's looper, and every view update from
     * the background loads happens here. what 0 means department sub-list in obj, with the
     * position in arg1. what 1 means hospitals in hospitalList.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    List<Department> subDepts = (List<Department>) msg.obj;
                    // With no sub-departments the popup closes: arg1 0 clears the department and
                    // resets the tab label, and any other position makes that primary department
                    // the final pick and shows its name.
                    if (subDepts == null || subDepts.size() == 0) {
                        Toast.makeText(MActivity.this, "该科室暂无小科室数据", Toast.LENGTH_SHORT).show();
                        popupWindow.dismiss();
                        if (msg.arg1 == 0)//不限科室
                        {
                            setDepartment(null);
                            mainTab3TV.setText("科室");
                        } else {
                            Department primary = DeptDataSourceSearch.getInstance().getPrimaryDepts().get(msg.arg1);
                            setDepartment(primary);
                            handleResultDept(primary, primary.departmentName);
                        }
                    } else {
                        // The selection is marked only once the sub-department list has arrived,
                        // which is what the same-position check in the callback compares against.
                        deptFirstAdapter.setSelectedPosition(msg.arg1);
                        deptFirstAdapter.notifyDataSetChanged();
                        updateDeptSecondListView(subDepts, deptSecondAdapter);
                    }
                    break;
                case 1:
                    // With no hospitals a toast is shown and the popup closes.
                    if (hospitalList == null || hospitalList.size() == 0) {
                        Toast.makeText(MActivity.this, "该城市暂无医院数据", Toast.LENGTH_SHORT).show();
                        popupWindow.dismiss();
                    } else {
                        // A new adapter and a new listener replace those of leftLV, and positions
                        // index into hospitalList, the same list the adapter shows.
                        HospitalAdapter hospitalAdapter = new HospitalAdapter(MActivity.this, hospitalList);
                        leftLV.setAdapter(hospitalAdapter);
                        leftLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                popupWindow.dismiss();
                                setHospital(hospitalList.get(position));
                                handleResultHospital(hospitalList.get(position), hospitalList.get(position).hospitalName);
                            }
                        });
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Each tab click rebuilds its popup before tab1OnClick shows it, so the popup always reflects
     * the current region and department data.
     */
    class ClickHandler implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.main_tab1:
                    initPopupTab1();
                    tab1OnClick();
                    break;
                case R.id.main_tab2:
                    // The hospital tab needs a region that is a city; a null region or a province
                    // only shows the toast.
                    if (mRegion == null) {
                        Toast.makeText(MActivity.this, "请先选择城市！", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    if (!mRegion.isCity()) {
                        Toast.makeText(MActivity.this, "请先选择城市！", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    initPopupTab2();
                    tab1OnClick();
                    break;
                case R.id.main_tab3:
                    initPopupTab3();
                    tab1OnClick();
                    break;
                case R.id.search:
                    // Hides the soft keyboard first if some view has focus and a window token.
                    InputMethodManager imm = (InputMethodManager) getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()
                            && getCurrentFocus() != null) {
                        if (getCurrentFocus().getWindowToken() != null) {
                            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                    }
                    mSearchData = new SearchData();

                    // Fills the search data from the current picks and the keyword before the
                    // empty check below.
                    mSearchData = createSearchData();
                   // The default labels mean no filter was chosen. mSearchData is cleared in that
                   // case, so a later pull-to-refresh shows the toast instead of searching.
                   if(mainTab1TV.getText().toString().equals("城市")&&
                           mainTab2TV.getText().toString().equals("医院")&&
                           mainTab3TV.getText().toString().equals("科室")&&
                           Strings.isBlank(editTextKeyWord.getText().toString())){
                       mSearchData = null;
                       Toast.makeText(MActivity.this, "请至少输入一种关键字", Toast.LENGTH_SHORT).show();
                       break;
                   }
                    // Makes the data presentation request doctors again through requestData with
                    // the new mSearchData.
                    mDataPresentation.refresh();
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Accessors for the current picks, used by the list listeners and the handler.
     */
    public void setRegion(Region mRegion) {
        this.mRegion = mRegion;
    }

    public Region getRegion() {
        return mRegion;
    }

    public Hospital getHospital() {
        return mHospital;
    }

    public void setHospital(Hospital hospital) {
        this.mHospital = hospital;
    }

    public void setDepartment(Department mDepartment) {
        this.mDepartment = mDepartment;
    }

    /**
     * Ids become strings and unset picks stay null, while the keyword is always included, even
     * when empty. With region 12 and department 5 chosen and no hospital, the result is
     * SearchData("12", null, "5", key). The arguments here are ordered region, hospital, dept,
     * key, while doSearchDoctor takes hospital before region.
     */
    private SearchData createSearchData() {
        String dept = null;
        String region = null;
        String hospital = null;
        String key;
        key = editTextKeyWord.getText().toString();
        if (mRegion != null) {
            region = String.valueOf(mRegion.regionId);
        }
        if (mHospital != null) {
            hospital = String.valueOf(mHospital.id);
        }
        if (mDepartment != null) {
            dept = String.valueOf(mDepartment.id);
        }
        return new SearchData(region, hospital, dept, key);
    }
}
