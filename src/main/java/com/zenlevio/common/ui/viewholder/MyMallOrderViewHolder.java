/*
 * Fills one row of the mall order list with the order number, the total, up to three goods
 * thumbnails, and a detail panel for single-item orders. A status label's text, colour and icons
 * are chosen from the pair of pay and order status codes. The constructor captures the status
 * text's default colours, the order service and the current user once, and bindView reuses them on
 * every recycled binding. Tapping mDeleteImage cancels the order through OrderService, and the
 * result is only logged.
 */
package com.zenlevio.common.ui.viewholder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralmebex.data.presentation.adapters.EasyViewHolder;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.OrderService;
import com.zenlevio.common.models.entities.Entity;
import com.zenlevio.common.models.entities.GoodsOrder;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.utilities.AccountManager;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MyMallOrderViewHolder extends EasyViewHolder<GoodsOrder> {

    @InjectView(R.id.text_mall_order_order_id)
    TextView mOrderIdText;
    @InjectView(R.id.text_mall_order_apply_time)
    TextView mApplyTimeText;
    @InjectView(R.id.text_mall_order_total_money)
    TextView mTotalMoney;
    @InjectView(R.id.imageview_avatar1)
    SimpleDraweeView mAvatarImage1;
    @InjectView(R.id.imageview_avatar2)
    SimpleDraweeView mAvatarImage2;
    @InjectView(R.id.imageview_avatar3)
    SimpleDraweeView mAvatarImage3;
    @InjectView(R.id.linearLayout_goods)
    LinearLayout linearLayoutGoods1;
    @InjectView(R.id.image_mall_order_status)
    ImageView mDeleteImage;
    @InjectView(R.id.text_mall_order_status)
    TextView mOrderStatusText;
    @InjectView(R.id.image_order_status)
    ImageView mOrderStatusImage;
    @InjectView(R.id.goods_name)
    TextView goodsName;
    @InjectView(R.id.goods_price)
    TextView goodsPrice;
    @InjectView(R.id.goods_number)
    TextView goodsNumber;

    OrderService mOrderService;
    User mUser;
    /**
     * Captured from the layout before any binding, so each bind can restore the colour after a red
     * status.
     */
    private final ColorStateList mDefaultStatusColors;

    public MyMallOrderViewHolder(final Context context, ViewGroup parent) {
        super(context, parent, R.layout.list_item_mall_order);
        ButterKnife.inject(this, itemView);
        mDefaultStatusColors = mOrderStatusText.getTextColors();
        // The service and user are read once per holder, so a holder keeps using the account that
        // was current when it was created.
        mOrderService = ServiceUtils.getApiService().orderService();
        mUser = AccountManager.getCurrentUser();
    }

    public void doCancelOrder(String orderId){
        // Arguments go as user id, token, order id. Both outcomes are only logged, so the row does
        // not change with the result.
        mOrderService.cancelOrder(mUser.userId, mUser.token, orderId, new Callback<Entity>() {
            @Override
            public void success(Entity entity, Response response) {
                Log.v("APP","未完成取消订单成功");
            }

            @Override
            public void failure(RetrofitError error) {
                Log.v("APP","未完成取消订单失败:"+error.toString());
            }
        });
    }

    @Override
    public void bindView(final GoodsOrder data) {
        // The listener is replaced on every bind, so it cancels the current order's id.
        // postInvalidate only schedules a redraw of the existing views; the shown status changes
        // only when the row is bound again with new data.
        mDeleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //调用取消订单接口
                doCancelOrder(data.orderId);
                //刷新界面
                itemView.postInvalidate();
            }
        });
        mOrderIdText.setText("订单编号：" + data.orderNumber);
        // Concatenation prints totalMoney as it is, with no formatting or rounding.
        mTotalMoney.setText("总价：¥" + data.totalMoney);
        // Hidden thumbnails are set INVISIBLE rather than GONE, so they still take their place in
        // the layout.
        mAvatarImage1.setVisibility(View.INVISIBLE);
        mAvatarImage2.setVisibility(View.INVISIBLE);
        mAvatarImage3.setVisibility(View.INVISIBLE);
        // No items: no thumbnails and no detail panel.
        if (data.goodsList.isEmpty()){
            linearLayoutGoods1.setVisibility(View.GONE);
        }
        // One item also fills the detail panel from goodsList.get(0). The price line shows
        // goodTotalMoney after the label text.
        if (data.goodsList.size() == 1){
            mAvatarImage1.setVisibility(View.VISIBLE);
            linearLayoutGoods1.setVisibility(View.VISIBLE);
            mAvatarImage1.setImageURI(Uri.parse("http://api.medapp.example/shop/image/goods/byId/" + data.goodsList.get(0).goodsImageShow));
            goodsName.setText(data.goodsList.get(0).goodsName);
            goodsPrice.setText("商品价格:¥ "+data.goodsList.get(0).goodTotalMoney);
            goodsNumber.setText("商品数量:"+ data.goodsList.get(0).goodsNum);
        }
        // Each thumbnail URI is the fixed image endpoint prefix plus that item's goodsImageShow.
        if (data.goodsList.size() == 2) {
            mAvatarImage1.setVisibility(View.VISIBLE);
            mAvatarImage2.setVisibility(View.VISIBLE);
            linearLayoutGoods1.setVisibility(View.GONE);
            mAvatarImage1.setImageURI(Uri.parse("http://api.medapp.example/shop/image/goods/byId/" + data.goodsList.get(0).goodsImageShow));
            mAvatarImage2.setImageURI(Uri.parse("http://api.medapp.example/shop/image/goods/byId/" + data.goodsList.get(1).goodsImageShow));
        }
        // Only the first three items get thumbnails. With five items, entries 0, 1 and 2 show and
        // the other two have no view.
        if (data.goodsList.size() > 2){
            linearLayoutGoods1.setVisibility(View.GONE);
            mAvatarImage1.setVisibility(View.VISIBLE);
            mAvatarImage2.setVisibility(View.VISIBLE);
            mAvatarImage3.setVisibility(View.VISIBLE);
            mAvatarImage1.setImageURI(Uri.parse("http://api.medapp.example/shop/image/goods/byId/" + data.goodsList.get(0).goodsImageShow));
            mAvatarImage2.setImageURI(Uri.parse("http://api.medapp.example/shop/image/goods/byId/" + data.goodsList.get(1).goodsImageShow));
            mAvatarImage3.setImageURI(Uri.parse("http://api.medapp.example/shop/image/goods/byId/" + data.goodsList.get(2).goodsImageShow));
        }
        // Status codes are strings, and only the listed pairs change anything. The text colour and
        // the visibility of mDeleteImage and mOrderStatusImage are reset first; other views a
        // branch does not touch keep whatever an earlier binding left.
        mOrderStatusText.setTextColor(mDefaultStatusColors);
        mDeleteImage.setVisibility(View.VISIBLE);
        mOrderStatusImage.setVisibility(View.VISIBLE);
        // A null payStatus or orderstatus makes its String switch throw NullPointerException. An
        // unlisted code leaves the label text from the previous binding.
        switch (data.payStatus) {
            case "1":
                switch (data.orderstatus) {
                    // The red-text cases (10 here, and 21, 23 and 24 under pay status 2) also hide
                    // both images.
                    case "10":
                        mOrderStatusText.setTextColor(Color.RED);
                        mOrderStatusText.setText("待支付");
                        mDeleteImage.setVisibility(View.GONE);
                        mOrderStatusText.setVisibility(View.VISIBLE);
                        mOrderStatusImage.setVisibility(View.GONE);
                        break;
                    // Codes 22 and 24 here hide both images but keep the default text colour.
                    case "22":
                        mOrderStatusText.setText("已发货");
                        mDeleteImage.setVisibility(View.GONE);
                        mOrderStatusText.setVisibility(View.VISIBLE);
                        mOrderStatusImage.setVisibility(View.GONE);
                        break;
                    case "24":
                        mOrderStatusText.setText("被拒绝");
                        mDeleteImage.setVisibility(View.GONE);
                        mOrderStatusText.setVisibility(View.VISIBLE);
                        mOrderStatusImage.setVisibility(View.GONE);
                        break;
                    // Unlike 22 and 24, this case leaves both images visible and sets the cancel
                    // drawable, so the mDeleteImage tap target stays on screen.
                    case "30":
                        mOrderStatusText.setText("已取消");
                        mOrderStatusText.setVisibility(View.VISIBLE);
                        mOrderStatusImage.setImageResource(R.drawable.has_cancel);
                        break;
                }
                break;
            case "2":
                switch (data.orderstatus) {
                    // Codes 20, 25, 26, 27 and 28 keep both images visible and set the finish
                    // drawable; 26 and 27 show the same text.
                    case "20":
                        mOrderStatusImage.setImageResource(R.drawable.has_finish);
                        mOrderStatusText.setText("已支付");
                        mOrderStatusText.setVisibility(View.VISIBLE);
                        break;
                    case "21":
                        mOrderStatusText.setTextColor(Color.RED);
                        mOrderStatusText.setText("待收货");
                        mDeleteImage.setVisibility(View.GONE);
                        mOrderStatusText.setVisibility(View.VISIBLE);
                        mOrderStatusImage.setVisibility(View.GONE);
                        break;
                    case "23":
                        mOrderStatusText.setTextColor(Color.RED);
                        mOrderStatusText.setText("订单确认中");
                        mDeleteImage.setVisibility(View.GONE);
                        mOrderStatusText.setVisibility(View.VISIBLE);
                        mOrderStatusImage.setVisibility(View.GONE);
                        break;
                    case "24":
                        mOrderStatusText.setTextColor(Color.RED);
                        mOrderStatusText.setText("退回待修改");
                        mDeleteImage.setVisibility(View.GONE);
                        mOrderStatusText.setVisibility(View.VISIBLE);
                        mOrderStatusImage.setVisibility(View.GONE);
                        break;
                    case "25":
                        mOrderStatusImage.setImageResource(R.drawable.has_finish);
                        mOrderStatusText.setText("已接受");
                        mOrderStatusText.setVisibility(View.VISIBLE);
                        break;
                    case "26":
                        mOrderStatusImage.setImageResource(R.drawable.has_finish);
                        mOrderStatusText.setText("已接收");
                        mOrderStatusText.setVisibility(View.VISIBLE);
                        break;
                    case "27":
                        mOrderStatusImage.setImageResource(R.drawable.has_finish);
                        mOrderStatusText.setText("已接收");
                        mOrderStatusText.setVisibility(View.VISIBLE);
                        break;
                    case "28":
                        mOrderStatusImage.setImageResource(R.drawable.has_finish);
                        mOrderStatusText.setText("已退款");
                        mOrderStatusText.setVisibility(View.VISIBLE);
                        break;
                }
                break;
            case "3":
                // Set before the inner switch, so every order status under pay status 3 gets the
                // cancel drawable, but only 30 sets the text.
                mOrderStatusImage.setImageResource(R.drawable.has_cancel);
                switch (data.orderstatus) {
                    case "30":
                        mOrderStatusText.setText("已取消");
                        mOrderStatusText.setVisibility(View.VISIBLE);
                        break;
                }
                break;
        }
    }
}
