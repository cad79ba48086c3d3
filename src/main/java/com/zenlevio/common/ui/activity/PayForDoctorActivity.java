/*
 * Lists paid doctor services in a swipe-to-refresh RecyclerView and lets the user narrow them by
 * region and keyword. onCreate connects a DataPresentation to a Data1DataSource built with this
 * activity as its DataLoader, and requestData chooses the service call for each page. Until the
 * region tab is tapped or a keyword search runs, requestData uses doRecommendBusinesses. After
 * that, count is 1 and it uses doSearchBusiness with the current key and regionId. A two-level
 * province and city popup sets mRegion and regionId, and those values are only sent on the next
 * load.
 */
package com.zenlevio.common.ui.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.PaintDrawable;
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
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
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

import butterknife.ButterKnife;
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
import com.zenlevio.common.api.services.DoctorService;
import com.zenlevio.common.datasources.Data1DataSource;
import com.zenlevio.common.datasources.DataLoader;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Region;
import com.zenlevio.common.models.entities.Special;
import com.zenlevio.common.server.RegionDataSourceSearch;
import com.zenlevio.common.twolistview.adapter.FirstClassAdapter;
import com.zenlevio.common.twolistview.adapter.SecondClassAdapter;
import com.zenlevio.common.twolistview.utils.ScreenUtils;
import com.zenlevio.common.ui.decoration.DividerItemDecoration2;
import com.zenlevio.common.ui.viewholder.PayForDoctorViewHolder;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;

public class PayForDoctorActivity extends BaseActivity implements DataLoader<Special>, EasyViewHolder.OnItemClickListener, EasyViewHolder.OnItemLongClickListener {
    @InjectView(R.id.recyclerView)RecyclerView mRecyclerView;
    @InjectView(R.id.swipeRefreshLayout)SwipeRefreshLayout swipeRefreshLayout;
    @InjectView(R.id.main_tab1) TextView mainTab1TV;
    @InjectView(R.id.text_keywords) EditText editTextKeyWords;
    @InjectView(R.id.classified_search) TextView classifiedSearchTextView;
    @InjectView(R.id.classified_search_jianbian)ImageView classifiedSearchImageView;
    /**
     * Owns loading and display of the list: it is given the data source and the adapter, and
     * refresh() starts a load.
     */
    protected DataPresentation<List<Special>> mDataPresentation;
    private Data1DataSource<Special> mDataSource;
    private Data1Adapter<Special> adapter;
    private PopupWindow popupWindow;
    private ListView leftLV;
    private ListView rightLV;
    /**
     * This is the same list object the right-hand SecondClassAdapter holds, so it is refilled in
     * place rather than replaced.
     */
    private List<Region> secondRegionList;
    /**
     * A dimming overlay that fades in when the popup opens and fades out when it is dismissed.
     */
    private View darkView;
    private Animation animIn;
    private Animation animOut;
    DoctorService mDoctorService;
    /**
     * Stays null when no region has been chosen or when the first province entry was picked, and
     * it is passed to doSearchBusiness as it is.
     */
    Integer regionId ;// 城市搜索
    /**
     * Null until the first keyword search, and an empty string if the search ran with an empty
     * box.
     */
    String key;// 关键词搜索
    Region mRegion;
    /**
     * A value of 0 selects the recommendation call in requestData. The region tab and the keyword
     * search both set it to 1, and nothing in this class sets it back, so every later load uses
     * the search call.
     */
    int  count =0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_dor_soctor_list);
        ButterKnife.inject(this);

        // The service has to be set before the refresh below can reach requestData.
        mDoctorService = ServiceUtils.getApiService().doctorService();
        // 设置divider
        mRecyclerView.addItemDecoration(new DividerItemDecoration2(
                new ColorDrawable(getResources().getColor(R.color.windowBackground)),
                getResources().getDimensionPixelOffset(R.dimen.default_ev_border_radius), 0));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        mDataPresentation = new AsyncDataSwipeRefresh<List<Special>>(
                swipeRefreshLayout,
                getLoadView(),
                new DefaultLoadViewFactory.LoadMoreHelper(), null);
        // The data source and the adapter are both attached before refresh, so the first load has
        // a place to deliver its rows.
        mDataSource = new Data1DataSource<>(this);
        mDataPresentation.setDataSource(mDataSource);
        adapter = new Data1Adapter<>(this);
        bindViewHolders(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
        mDataPresentation.setDataAdapter(adapter);
        // The first load runs with count at 0, so it shows recommendations.
        mDataPresentation.refresh();

        // The overlay is looked up directly because it is not an injected field, and the two
        // animations are loaded once and reused each time the popup opens or closes.
        darkView = findViewById(R.id.main_darkview);
        animIn = AnimationUtils.loadAnimation(this, R.anim.fade_in_anim);
        animOut = AnimationUtils.loadAnimation(this, R.anim.fade_out_anim);
    }

    /**
     * Maps Special items to PayForDoctorViewHolder, so every row in the list is drawn by that
     * holder.
     */
    public void bindViewHolders(EasyRecyclerAdapter adapter) {
        adapter.bindViewHolder(Special.class, PayForDoctorViewHolder.class);
    }

    /**
     * page and pageSize are passed through unchanged. For example, after a search for "x" with no
     * region chosen, this calls doSearchBusiness(page, pageSize, "x", null, null, null, userId,
     * callback).
     */
    @Override
    public void requestData(Long page, Long pageSize, Callback<Response<List<Special>>> callback) {
        if(count ==1){

            mDoctorService.doSearchBusiness(page, pageSize, key, regionId, null,null,AccountManager.getCurrentUser().userId,callback);
        }else{
            mDoctorService.doRecommendBusinesses(page, pageSize, AccountManager.getCurrentUser().userId,"", callback);
        }

    }

    @Override
    public void onItemClick(int position, View view) {
        // Looks up the tapped row's Special in the adapter and opens its detail screen by id.
        Navigator.startPayForDoctorDetailActivity(this,getItemData(position).id);

    }

    @Override
    public boolean onLongItemClicked(int position, View view) {
        // Returning false reports the long press as not handled.
        return false;
    }

    /**
     * Supplies the load view helper, whose showEmpty replaces the list with a message that
     * contains a tappable link to the VIP service list.
     */
    public ILoadViewFactory.ILoadView getLoadView() {
        return new DefaultLoadViewFactory.LoadViewHelper() {
            @Override
            public void showEmpty() {
                // The classified-search controls are hidden while the list is empty, and a keyword
                // search makes them visible again.
                classifiedSearchTextView.setVisibility(View.GONE);
                classifiedSearchImageView.setVisibility(View.GONE);

                View layout = helper.inflate(R.layout.empty_common);
                TextView textView = (TextView) layout.findViewById(R.id.empty_text);
                StringBuilder emptyMessage = new StringBuilder();
                emptyMessage.append("选择城市，输入科室/专题关键字，搜索付费预约服务，<br>"+"         "+"也可以使用<font color=\"#ff0000\">\"VIP服务\"</font>,指定医生进行预约");
                // Html.fromHtml turns the br tag into a line break and removes the font tag,
                // leaving its red colour as a span. The offsets below therefore count characters
                // of the parsed text, not of the HTML source.
                SpannableString spannableMessage = new SpannableString(Html.fromHtml(emptyMessage.toString()));
                spannableMessage.setSpan(new ClickableSpan(){
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // The clickable part is drawn red and underlined.
                        ds.setColor(Color.RED);
                        ds.setUnderlineText(true);
                    }

                    @Override
                    public void onClick(View widget) {
                        Navigator.startVipServiceListActivity(PayForDoctorActivity.this);
                    }
                }, 32, 37, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(spannableMessage);
                // Without LinkMovementMethod, the TextView would not pass taps to the
                // ClickableSpan.
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                helper.showLayout(layout);
            }
        };
    }

    @OnClick({R.id.main_tab1,
            R.id.pay_for_doctor_search, R.id.classified_search})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.main_tab1:
                // A new popup and new region lists are built on each tap before tab1OnClick shows
                // them.
                initPopupTab1();
                tab1OnClick();
                // This switches to the search call before any region is picked, but nothing is
                // reloaded here, so the list only changes on the next load.
                count =1;
                break;
            case R.id.pay_for_doctor_search://关键字搜索
                InputMethodManager imm = (InputMethodManager) getSystemService(
                        INPUT_METHOD_SERVICE);
                // The keyboard is hidden only when the input method is active and the focused view
                // has a window token.
                if (imm.isActive() && getCurrentFocus() != null) {
                    if (getCurrentFocus().getWindowToken() != null) {
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);

                    }
                }
                count =1;
                // The text is taken as typed and sent together with whatever regionId the popup
                // last set.
                key = editTextKeyWords.getText().toString();
                classifiedSearchTextView.setVisibility(View.VISIBLE);
                classifiedSearchImageView.setVisibility(View.VISIBLE);
                // Reloads the list so requestData runs again, now with count at 1.
                mDataPresentation.refresh();
                break;
            case R.id.classified_search://分类搜索
                // A chosen region is passed on so the classified search starts from it.
                if (mRegion != null) {
                    Navigator.startClassifiedSearchActivity(this, mRegion);
                } else {
                    Navigator.startClassifiedSearchActivity(this);
                }
                break;
        }
    }

    private void initPopupTab1() {
        popupWindow = new PopupWindow(this);
        View view = LayoutInflater.from(this).inflate(R.layout.popup_layout, null);

        leftLV = (ListView) view.findViewById(R.id.pop_listview_left);
        rightLV = (ListView) view.findViewById(R.id.pop_listview_right);

        popupWindow.setContentView(view);
        popupWindow.setBackgroundDrawable(new PaintDrawable());// 必须设置背景,否则返回键无效
        popupWindow.setFocusable(true);// 这个东西要设置为true,否则listview点击无效
        // The popup takes two thirds of the screen height, so a 1920 px screen gives 1280 px.
        popupWindow.setHeight(ScreenUtils.getScreenH(this) * 2 / 3);
        popupWindow.setWidth(ScreenUtils.getScreenW(this));
        // On dismissal the overlay fades out and both lists scroll back to their first row.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                darkView.startAnimation(animOut);
                darkView.setVisibility(View.GONE);
                leftLV.setSelection(0);
                rightLV.setSelection(0);
            }
        });

        // The left list shows provinces from the shared RegionDataSourceSearch instance.
        final FirstClassAdapter firstAdapter = new FirstClassAdapter(this, RegionDataSourceSearch.getInstance().getProvinces());
        leftLV.setAdapter(firstAdapter);

        // The right list starts empty and is filled only when a province that has cities is
        // picked.
        secondRegionList = new ArrayList<Region>();
        final SecondClassAdapter secondAdapter = new SecondClassAdapter(this, secondRegionList);
        rightLV.setAdapter(secondAdapter);

        leftLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // mRegion is set to the province before its cities are checked, so a province with
                // no cities becomes the final choice by itself.
                setRegion(RegionDataSourceSearch.getInstance().getProvinces().get(position));
                List<Region> cities = RegionDataSourceSearch.getInstance().getCities(mRegion);

                if (cities == null || cities.size() == 0) {
                    popupWindow.dismiss();

                    // A province with no cities closes the popup. Position 0 clears mRegion and
                    // regionId and resets the tab label, and any other position uses that
                    // province's name and id.
                    if (position == 0) {
                        setRegion(null);
                        handleResult(mRegion, "城市");
                        regionId =null;
                    } else {
                        String selectedName = RegionDataSourceSearch.getInstance().getProvinces().get(position).localName;
                        handleResult(mRegion, selectedName);
                        regionId = mRegion.regionId;
                    }
                } else {
                    // When the province has cities, regionId is left unchanged until a city is
                    // picked, even though mRegion already holds the province.
                    FirstClassAdapter adapter = (FirstClassAdapter) parent.getAdapter();

                    // Tapping the province that is already selected does not reload the city list.
                    if (adapter.getSelectedPosition() != position) {
                        adapter.setSelectedPosition(position);
                        adapter.notifyDataSetChanged();

                        updateSecondListView(cities, secondAdapter);
                    }
                }
            }
        });
        rightLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popupWindow.dismiss();
                // The picked city replaces the province in both mRegion and regionId.
                setRegion(secondRegionList.get(position));
                String selectedName = secondRegionList.get(position).localName;
                handleResult(mRegion, selectedName);
            regionId   = mRegion.regionId;
            }
        });
    }

    private void updateSecondListView(List<Region> cities, SecondClassAdapter secondAdapter) {
        // Clearing and refilling the shared list, then notifying, lets the adapter show the new
        // cities without a new adapter.
        secondRegionList.clear();
        secondRegionList.addAll(cities);
        secondAdapter.notifyDataSetChanged();
    }

    /**
     * Closes the popup if it is open. Otherwise it drops the popup below main_div_line and fades
     * in the dark overlay.
     */
    private void tab1OnClick() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        else {
            popupWindow.showAsDropDown(findViewById(R.id.main_div_line));
            popupWindow.setAnimationStyle(-1);// -1 使用默认动画效果,0 则没有动画效果

            darkView.startAnimation(animIn);
            darkView.setVisibility(View.VISIBLE);
        }
    }

    public void setRegion(Region region) {
        mRegion = region;
    }

    /**
     * Only the tab label changes, and the list is not reloaded.
     */
    private void handleResult(Region region, String selectedName) {

        mainTab1TV.setText(selectedName);
    }
    /**
     * Rows are read from the adapter, so position must be within its current data.
     */
    public Special getItemData(int position) {
        return adapter.get(position);
    }
    /**
     * Doctor builds return false, so no menu is shown; other builds get the VIP service item.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (Utils.isDoctorFlavor()) {
            return false;
        } else {
            getMenuInflater().inflate(R.menu.menu_vip_service, menu);
            menu.findItem(R.id.action_vip_service);
            return true;

        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.action_vip_service:
                Navigator.startVipServiceListActivity(this);
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

}
