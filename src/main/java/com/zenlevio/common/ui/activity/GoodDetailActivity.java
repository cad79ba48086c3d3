/*
 * Shows one goods item passed in the launching intent and lets the user pick a quantity and add it
 * to a local cart. onCreate reads the goods and a type value from the intent, fills the name,
 * price, stock and HTML detail views, and turns the item's image id list into flipper images
 * requested over HTTP. It also sets a badge on the cart number from the adapter's cart count.
 * OnClick keeps the chosen quantity in index, writes it to the cart through MedicalDbAdapter and
 * then refreshes the badge.
 */
package com.zenlevio.common.ui.activity;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.jauker.widget.BadgeView;
import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.database.MedicalDbAdapter;
import com.zenlevio.common.models.entities.Goods;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.NormalLoadPicture;
import com.zenlevio.common.utilities.NotifiableViewFlipper;

import java.util.ArrayList;
import java.util.List;

public class GoodDetailActivity extends BaseActivity {

    @InjectView(R.id.good_detail_numbers)
    TextView mGoodsNum;
    @InjectView(R.id.goodName)
    TextView mGoodsName;
    @InjectView(R.id.goodPrice)
    TextView mGoodsPrice;
    @InjectView(R.id.goodStock)
    TextView mGoodsStock;
    @InjectView(R.id.good_detail)
    WebView mGoodsDetail;
    @InjectView(R.id.cart_number)
    TextView mCartNumberText;

    private Goods mGoods;
    private static SQLiteDatabase database;
    MedicalDbAdapter medicalDbAdapter;
    public int type;
    @InjectView(R.id.container_add_cart)
    FrameLayout frameLayoutAddCart;
    @InjectView(R.id.add_cart_linear)
    LinearLayout linearLayout;
    @InjectView(R.id.goods_number_linear)
    LinearLayout linearLayoutGoodsNumber;
    @InjectView(R.id.scrollView_goods_detail)
    ScrollView scrollViewGoodsDetail;


    private NotifiableViewFlipper adViewFlipper;
    private ImageView[] adFlipperImageViews;
    private int[] adIds;
    /**
     * Filled from mGoods.imageIds in updateData; its size decides how many flipper images
     * addAdFlipperImageViews builds.
     */
    List<Integer> goodsAdList = new ArrayList<>();

    private BadgeView mCartBadge;

    String imageIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before findViewById. parseIntentData must run before
        // updateData, which reads mGoods, and updateData must run before addAdFlipperImageViews,
        // which reads goodsAdList.
        setContentView(R.layout.activity_good_detail);
        adViewFlipper = (NotifiableViewFlipper) findViewById(R.id.viewFlipper_AD);
        adViewFlipper.setOnFlipListener(adFlipListener);
        parseIntentData();
        updateData();
        addAdFlipperImageViews();

        medicalDbAdapter = new MedicalDbAdapter(this);
        int i = medicalDbAdapter.cartNumber();
        BadgeView badge = new BadgeView(this);
        // The badge count comes from the adapter's cartNumber; OnClick sets it again after each
        // add-to-cart click.
        badge.setTargetView(mCartNumberText);
        badge.setBadgeCount(i);
        mCartBadge = badge;
        // Type 2 hides both the add-to-cart row and the quantity row, so the goods are shown
        // without those controls.
        if (type == 2) {
            linearLayout.setVisibility(View.GONE);
            linearLayoutGoodsNumber.setVisibility(View.GONE);
        }
    }

    private View.OnClickListener adFlipperImageViewListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    private void parseIntentData() {
        mGoods = Navigator.getGoods(getIntent());
        type = Navigator.getExtraType(getIntent());
    }

    private void updateData() {
        mGoodsName.setText(mGoods.goodsName);
        // The price is shown after a yen sign and a space; for example, 25 shows as ¥ 25.
        mGoodsPrice.setText("¥ " + mGoods.goodsPrice);
        mGoodsStock.setText(mGoods.goodsStoreNum);
        mGoodsDetail.getSettings().setDefaultTextEncodingName("UTF-8");
        // The detail is an HTML string loaded as data with a UTF-8 charset, so non-ASCII text in
        // it decodes as UTF-8.
        mGoodsDetail.loadData(mGoods.goodsDetail, "text/html;charset=UTF-8", "UTF-8");
        // imageIds is a comma-separated list of integers. For example, "12,40" adds 12 then 40 to
        // goodsAdList. Empty entries are skipped; a non-numeric entry makes Integer.parseInt throw
        // NumberFormatException. When imageIds is null, the list stays empty and the flipper gets
        // no images.
        if (mGoods.imageIds != null) {
            imageIds = mGoods.imageIds;
            String[] imagesArray = imageIds.split(",");
            int[] adIds = new int[imagesArray.length];
            for (int i = 0; i < imagesArray.length; i++) {
                if (imagesArray[i].length() == 0) {
                    continue;
                }
                adIds[i] = Integer.parseInt(imagesArray[i]);
                goodsAdList.add(adIds[i]);
            }
        }
    }

    private NotifiableViewFlipper.OnFlipListener adFlipListener = new NotifiableViewFlipper.OnFlipListener() {

        @Override
        public void onShowPrevious(NotifiableViewFlipper adViewFlipper) {
        }

        @Override
        public void onShowNext(NotifiableViewFlipper adViewFlipper) {
        }
    };

    /**
     * Builds one ImageView for each id in goodsAdList, in list order. It hands NormalLoadPicture
     * the image URL with that id appended and adds the view to the flipper. With an empty list,
     * the flipper gets no views.
     */
    private void addAdFlipperImageViews() {
        adFlipperImageViews = new ImageView[goodsAdList.size()];
        for (int i = 0; i < goodsAdList.size(); ++i) {
            ImageView adFlipperImageView = makeAdFlipperImageView();
            new NormalLoadPicture().getPicture("http://api.shop.example/app/image/goods/byId/" + String.valueOf(goodsAdList.get(i)), adFlipperImageView);
            adFlipperImageView.setOnClickListener(adFlipperImageViewListener);
            adFlipperImageViews[i] = adFlipperImageView;
            adViewFlipper.addView(adFlipperImageView);
        }
    }

    /**
     * Sizes each image to the full display width at a 4:3 aspect. Integer math truncates: a width
     * of 1081 gives 1081 * 3 / 4 = 810. The goods_default drawable is set as the view's starting
     * image.
     */
    private ImageView makeAdFlipperImageView() {
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        int width = display.getWidth();
        int picHeight = width * 3 / 4;
        ImageView flipperImage = new ImageView(this);
        flipperImage.setBackgroundColor(0xff000000);
        flipperImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        flipperImage.setLayoutParams(new FrameLayout.LayoutParams(width, picHeight));
        flipperImage.setImageResource(R.drawable.goods_default);
        return flipperImage;
    }

    /**
     * The chosen quantity, starting at 1. The add and reduce buttons change it, and the
     * add-to-cart click sends it as a string.
     */
    public int index = 1;

    @OnClick({R.id.good_detail_add, R.id.container_cart, R.id.container_add_cart, R.id.good_detail_reduce})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.container_cart:
                Navigator.startCartActivity(GoodDetailActivity.this);
                break;
            case R.id.good_detail_add:
                index++;
                mGoodsNum.setText("" + index);
                break;
            case R.id.good_detail_reduce:
                // The test passes for any index of 1 or more, so reducing from 1 gives 0 and a
                // further tap leaves it at 0; this branch never takes index below 0.
                if (index > 1 || index == 1) {
                    index--;
                    mGoodsNum.setText("" + index);
                }
                break;
            case R.id.container_add_cart:
                // The last argument is "1" when the quantity is positive and "0" when it is 0; the
                // user id and quantity are passed as strings.
                if (index > 0) {
                    medicalDbAdapter.changeCart("" + AccountManager.getCurrentUser().userId, mGoods.goodsId, mGoods.goodsName, mGoods.imageId, mGoods.goodsPrice, "" + index, "1");
                } else {
                    medicalDbAdapter.changeCart("" + AccountManager.getCurrentUser().userId, mGoods.goodsId, mGoods.goodsName, mGoods.imageId, mGoods.goodsPrice, "" + index, "0");
                }
                // Reads the cart count again after the change, so the badge shows the count the
                // adapter now reports.
                mCartBadge.setBadgeCount(medicalDbAdapter.cartNumber());
                break;
            default:
                break;
        }
    }

}
