/*
 * Base screen for a list shown under a banner header. onCreate asks the remote service for the
 * banner list, sizes the banner flipper to one third of the screen width, and wires a RecyclerView
 * to a swipe-refresh data presentation whose view holders subclasses register through
 * bindViewHolders. The banner request answers asynchronously: its success callback makes one
 * indicator dot and one image page per banner. The flip listener then paints red the dot that
 * matches the shown page. onResume refreshes while mAutoRefresh is set, and onDestroy releases the
 * views and the presentation.
 */
package com.zenlevio.common.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bartoszlipinski.recyclerviewheader.RecyclerViewHeader;
import com.ralmebex.data.presentation.AsyncDataSwipeRefresh;
import com.ralmebex.data.presentation.DataPresentation;
import com.ralmebex.data.presentation.adapters.Data1Adapter;
import com.ralmebex.data.presentation.adapters.EasyRecyclerAdapter;
import com.ralmebex.data.presentation.adapters.EasyViewHolder;
import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.GoodService;
import com.zenlevio.common.datasources.Data1DataSource;
import com.zenlevio.common.datasources.DataLoader;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.BannerPath;
import com.zenlevio.common.utilities.NormalLoadPicture;
import com.zenlevio.common.utilities.NotifiableViewFlipper;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;

public abstract class BaseGridActivity<E> extends BaseActivity implements DataLoader<E>, EasyViewHolder.OnItemClickListener, EasyViewHolder.OnItemLongClickListener, View.OnTouchListener {
    @InjectView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @InjectView(R.id.header)
    RecyclerViewHeader mRecyclerViewHeader;
    @InjectView(R.id.my_cart)
    FrameLayout cartF;
    @InjectView(R.id.my_order)
    FrameLayout orderF;
    @InjectView(android.R.id.icon1)
    ImageView icon1;

    /**
     * Checked on every onResume; subclasses can set it false to stop the automatic reload.
     */
    protected boolean mAutoRefresh = true;
    /**
     * Holds the data source and adapter; assigned in onCreate and nulled in onDestroy, so it is
     * usable only between the two.
     */
    protected DataPresentation<List<E>> mDataPresentation;

    private Data1Adapter<E> adapter;

    // ad手势探测器
    private GestureDetector mGestureDetector;
    // ad的RadioButton定位点
    private RadioButton adPointRadioButton0, adPointRadioButton1,
            adPointRadioButton2, adPointRadioButton3;
    // ad的RadioGroup集合
    private RadioGroup adPointRadioGroup;
    // 广告的View Flipper定义
    private NotifiableViewFlipper adViewFlipper;
    private ImageView[] adFlipperImageViews;
    /**
     * Static, so one banner count is shared by every instance of this class and its subclasses; it
     * is set from the size of the last successful banner response.
     */
    private static int AD_FLIPPER_COUNT; //广告的个数
    private static int[] adIds = new int[]{1001, 1002};
    /**
     * Replaced by the response list on success; entry i feeds page i and dot i.
     */
    private List<BannerPath> listBanner = new ArrayList<>();
    /**
     * Dots kept in the same order as the flipper pages, so a displayed-child index picks its dot
     * directly.
     */
    private List<RadioButton> radioButtonList = new ArrayList<>();
    GoodService goodService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.mark_banner_header);
        goodService = ServiceUtils
                .getApiService()
                .goodService();
        // 初始化View Flipper
        adViewFlipper = (NotifiableViewFlipper) findViewById(R.id.viewFlipper_AD);
        adPointRadioGroup = (RadioGroup) findViewById(R.id.radioGroup_flipperPoints);
        // Asynchronous: the flipper and dot group stay empty until success arrives, and a failure
        // leaves them empty with no retry.
        goodService.getMallBanner(new Callback<Response<List<BannerPath>>>() {
            @Override
            public void success(Response<List<BannerPath>> listResponse, retrofit.client.Response response) {
                // With three banners, AD_FLIPPER_COUNT becomes 3, and the loop and
                // addAdFlipperImageViews add three dots and three pages.
                listBanner=listResponse.mData;
                AD_FLIPPER_COUNT=listBanner.size();
                // The flip listener is attached only once the banners are known, because it
                // indexes radioButtonList by the displayed child.
                adViewFlipper.setOnFlipListener(adFlipListener);
                for (int i = 0; i < AD_FLIPPER_COUNT; i++) {
                    RadioButton tempButton = new RadioButton(BaseGridActivity.this);
                    tempButton.setButtonDrawable(R.drawable.grey_point);
                    // -2 is WRAP_CONTENT for both width and height.
                    adPointRadioGroup.addView(tempButton, -2, -2);
                    radioButtonList.add(tempButton);
                }
                // 动态增加View Flipper的imageView
                addAdFlipperImageViews();
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
        // onTouch below returns false, so touches on the flipper are not consumed by this
        // activity.
        adViewFlipper.setOnTouchListener(this);
        adViewFlipper.setLongClickable(true);
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
         /*调整ViewFlipper的宽高完全根据屏幕进行调整*/
        WindowManager wm = this.getWindowManager();
        // Height is the width divided by 3 in whole pixels: a 1080-pixel-wide display gives a 1080
        // by 360 banner.
        int adWidth = wm.getDefaultDisplay().getWidth();
        int adHeight = adWidth / 3;
        RelativeLayout.LayoutParams adLayoutParams = new RelativeLayout.LayoutParams(
                adWidth, adHeight);
        adViewFlipper.setLayoutParams(adLayoutParams);

        // Attached after the layout manager is set, because the header places itself according to
        // the RecyclerView's layout manager.
        mRecyclerViewHeader.attachTo(mRecyclerView, true);
        mRecyclerView.setHasFixedSize(true);
        // The presentation joins the swipe layout, the data source and the adapter; the data
        // source gets this activity as its DataLoader, so subclasses supply the loading.
        mDataPresentation = new AsyncDataSwipeRefresh<>(swipeRefreshLayout);
        mDataPresentation.setDataSource(new Data1DataSource<E>(this));
        adapter = new Data1Adapter<>(this);
        // Subclasses register their view holders before the listeners are set and before the
        // adapter reaches the presentation, so item types are known before any data arrives.
        bindViewHolders(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
        mDataPresentation.setDataAdapter(adapter);
    }

    @OnClick({R.id.my_cart, R.id.my_order})
    public void onClick(View view) {
        // Dispatches by view id; any id other than the two listed does nothing.
        switch (view.getId()) {
            case R.id.my_cart:
                Navigator.startCartActivity(this);
                break;
            case R.id.my_order:
                Navigator.startMyMallOrderActivity(this);
                break;
        }
    }

    /**
     * Called once from onCreate with the new adapter; implementations register a view holder for
     * each item type they show.
     */
    public abstract void bindViewHolders(EasyRecyclerAdapter adapter);

    private void addAdFlipperImageViews() {
        // The array and page count come from AD_FLIPPER_COUNT, so this runs only after the success
        // callback has set it from listBanner.
        adFlipperImageViews = new ImageView[AD_FLIPPER_COUNT];
        for (int i = 0; i < AD_FLIPPER_COUNT; i++) {
            ImageView itemImageView = makeAdFlipperImageView();
            NormalLoadPicture normalLoadPicture=new NormalLoadPicture();
            // Each page shows the default goods image until the picture for this banner's path,
            // put after a fixed host prefix, is loaded into it.
            normalLoadPicture.getPicture("http://image.example"+listBanner.get(i).path,itemImageView);
            adFlipperImageViews[i] = itemImageView;
            // 添加显示到ADFlipper
            adViewFlipper.addView(itemImageView);
        }
    }

    /**
     * 生成一个flipper的个体
     */
    private ImageView makeAdFlipperImageView() {
         /*调整ViewFlipper的宽高完全根据屏幕进行调整*/
        WindowManager wm = this.getWindowManager();
        // Uses the same one-third ratio as the flipper, so each page fills it exactly.
        int adWidth = wm.getDefaultDisplay().getWidth();
        int adHeight = adWidth / 3;
        ImageView imageView = new ImageView(this);
        imageView.setBackgroundColor(Color.BLACK);
        // FIT_XY stretches each picture to the 3:1 box, whatever its own aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                adWidth, adHeight);
        imageView.setLayoutParams(layoutParams);
        imageView.setImageResource(R.drawable.goods_default);
        return imageView;

    }

    private View.OnClickListener adFlipperImageViewListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    public E getItemData(int position) {
        // Reads straight from the adapter, so the position is an adapter position.
        return adapter.get(position);
    }

    private NotifiableViewFlipper.OnFlipListener adFlipListener = new NotifiableViewFlipper.OnFlipListener() {

        @Override
        public void onShowPrevious(NotifiableViewFlipper view) {
            // Checks the group child at the shown page index, which assumes the group's children
            // are the dots in page order.
            adPointRadioGroup.check(adPointRadioGroup.getChildAt(
                    view.getDisplayedChild()).getId());
            radioButtonList.get(view.getDisplayedChild()).setChecked(true);
            // The current dot turns red and the loop turns every other dot grey: with three
            // banners and page 1 shown, dot 1 is red and dots 0 and 2 are grey.
            radioButtonList.get(view.getDisplayedChild())
                    .setButtonDrawable(R.drawable.red_point);
            for (int i = 0; i < AD_FLIPPER_COUNT; i++) {
                if (i != view.getDisplayedChild())
                    radioButtonList.get(i).setButtonDrawable(
                            R.drawable.grey_point);
            }
            Log.v("LCB", "显示");
        }

        @Override
        public void onShowNext(NotifiableViewFlipper view) {
            // Same update as onShowPrevious, so the dot state depends only on the page now shown,
            // not on the flip direction.
            adPointRadioGroup.check(adPointRadioGroup.getChildAt(
                    view.getDisplayedChild()).getId());
            radioButtonList.get(view.getDisplayedChild()).setChecked(true);
            radioButtonList.get(view.getDisplayedChild())
                    .setButtonDrawable(R.drawable.red_point);
            for (int i = 0; i < AD_FLIPPER_COUNT; i++) {
                if (i != view.getDisplayedChild())
                    radioButtonList.get(i).setButtonDrawable(
                            R.drawable.grey_point);
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Nothing in this class clears mAutoRefresh, so every resume, including the first one
        // after onCreate, reloads the data.
        if (mAutoRefresh) {
            mDataPresentation.refresh();
        }
    }

    @Override
    public void onItemClick(int position, View view) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the injected view fields before the presentation is torn down.
        ButterKnife.reset(this);
        mDataPresentation.onDestroy();
        // Nulled after its own onDestroy, so any later use of the presentation throws a
        // NullPointerException instead of reaching a destroyed object.
        mDataPresentation = null;
    }

    @Override
    public boolean onLongItemClicked(int position, View view) {
        // Returning false leaves the long click unconsumed.
        return false;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false lets the flipper handle the touch itself.
        return false;
    }
}
