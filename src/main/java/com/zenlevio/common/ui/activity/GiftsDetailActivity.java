/*
 * Shows one gift order and lets the user return, accept or cash out the gift. onCreate sets the
 * layout, prepares the goods list and the user and gift services, then calls init. init reads the
 * order id and number, time, avatar, other user, source, total, status and goods list from the
 * launching intent and fills the header. The status decides whether linearLayoutGiftDetail is
 * shown. onClick routes the four taps: return and cash-out confirm in a dialog and call the gift
 * service, accept opens the distribution screen, and the avatar loads a profile to choose which
 * screen to open.
 */
package com.zenlevio.common.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.GiftService;
import com.zenlevio.common.api.services.GoodService;
import com.zenlevio.common.api.services.UserService;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Entity;
import com.zenlevio.common.models.entities.Goods;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.utilities.AccountManager;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.HashMap;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;

public class GiftsDetailActivity extends BaseActivity{

    @InjectView(R.id.text_gift_source)TextView mGiftSourceText;
    @InjectView(R.id.text_gift_price)TextView mGiftPriceText;
    @InjectView(R.id.text_gift_status)TextView mGiftStatusText;
    @InjectView(R.id.text_gift_order_Id)TextView mGiftOrderIdText;//订单编号
    @InjectView(R.id.imageview_avatar) SimpleDraweeView mAvatar;//头像
    @InjectView(R.id.text_gift_clinic_time)TextView mUpdateTimeText;//领取礼物时间
    @InjectView(R.id.recyclerView) RecyclerView recyclerView;//礼物详情列表
    @InjectView(R.id.linearLayout_gift_detail) LinearLayout linearLayoutGiftDetail;
    @InjectView(R.id.container_gift_accept)Button mGiftAcceptButton;//一键领取按钮
    @InjectView(R.id.container_gift_return)Button mGiftReturnButton;//退回按钮
    @InjectView(R.id.container_gift_realization)Button mGiftRealizationButton;//一键变现按钮

    /**
     * onBindViewHolder sets this to the goods being bound, and each successful detail fetch in
     * bind replaces it. It therefore holds whichever of those happened last.
     */
    Goods mGoods;
    /**
     * Read from the intent in init. It is sent with both gift-service calls and passed to the
     * distribution screen.
     */
    String mOrderId;//订单编号
    String mOrderNumber;//订单号
    /**
     * The user whose profile is fetched, and whose screen is opened, when the avatar is tapped.
     */
    String mTargetId;//目标用户id
    GiftService mGiftService;
    UserService mUserService;

    /**
     * Assigned from the intent at the end of init. The adapter reads this field for its item count
     * and for each bound position.
     */
    List<Goods> goods;
    CartAdapter cartAdapter;

    /**
     * Indexed per action: showCancel sends type[0], which is 1; accepting passes type[1], which is
     * 2; showDiscount sends type[2], which is 3.
     */
    int[] type = new int[] {1, 2, 3};//管理礼物状态 1退回 2领取 3变现
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_detail);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(cartAdapter = new CartAdapter(goods));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).build());
        mGiftService = ServiceUtils.getApiService().giftService();
        mUserService = ServiceUtils.getApiService().userService();
        // init runs after both services exist and fills the header views straight from the intent.
        init();
    }


    /**
     * Lists the goods in the order, one row per entry of the activity's goods list.
     */
    public class CartAdapter extends RecyclerView.Adapter<CartAdapter.MyViewHolder> {

        /**
         * Stays 0 until a row's pre-draw listener fires and sets it.
         */
        private int itemHeight;
        public int getItemHeight(){
            return itemHeight;
        }
        private List<Goods> datas;

        private HashMap<Integer, Boolean> mIsSelected;

        public HashMap<Integer, Boolean> getIsSelected() {
            return mIsSelected;
        }

        public void setIsSelected(HashMap<Integer, Boolean> isSelected) {
            this.mIsSelected = isSelected;
        }

        public CartAdapter(List<Goods> goods) {
            this.datas= goods;
        }
        @Override
        public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            // Passing false for attachToRoot lets the RecyclerView add the row itself while the
            // parent's layout params still apply.
            final View view = LayoutInflater.from(GiftsDetailActivity.this).inflate(R.layout.list_item_gift_detail, parent, false);
            view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // The listener removes itself, so this runs before the first draw only.
                    // Returning true lets the draw go ahead.
                    view.getViewTreeObserver().removeOnPreDrawListener(this);
                    // Records the RecyclerView's measured height, not the row's. Each newly
                    // created holder overwrites the value.
                    itemHeight = parent.getMeasuredHeight();
                    return true;
                }
            });
            // The click callback refreshes every row. Since bind starts a detail request, each
            // refresh issues one request per row that is bound again.
            return new MyViewHolder(view,new IMyViewHolderClicks() {
                @Override
                public void onItemClick() {
                    notifyDataSetChanged();
                }
            });
        }
        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // The activity-wide mGoods is overwritten on every bind, so it follows scrolling as
            // well as fetches.
            mGoods = goods.get(position);
            holder.bind(mGoods,position);
        }
        @Override
        public int getItemCount() {
            // Counts the same activity list that onBindViewHolder indexes, so the count and the
            // positions stay consistent.
            return goods.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            SimpleDraweeView imageView;
            TextView mGoodsName;
            TextView mGoodsDetail;
            TextView mGoodsPlace;
            LinearLayout linearLayoutGiftDetail;
            IMyViewHolderClicks mListener;

            public MyViewHolder(View v,IMyViewHolderClicks listener) {
                super(v);
                // Row views are looked up once per holder, so that bind only updates their
                // contents.
                linearLayoutGiftDetail = (LinearLayout) v.findViewById(R.id.linearLayout_gift_detail);
                imageView = (SimpleDraweeView) v.findViewById(R.id.cart_image_view);
                mGoodsName = (TextView) v.findViewById(R.id.cart_text_goods_name);
                mGoodsDetail = (TextView) v.findViewById(R.id.cart_text_goods_detail);
                mGoodsPlace = (TextView) v.findViewById(R.id.cart_text_goods_place);
                this.mListener=listener;
            }
            /**
             * Fills the row at once from the passed goods. The detail request runs alongside it
             * and does not change the text or image already shown.
             */
            public void bind(final Goods goods, final int position) {

                GoodService mGoodService = ServiceUtils.getApiService().goodService();
                mGoodService.getGoodsDetail(goods.goodsId, new Callback<Response<Goods>>() {
                    @Override
                    public void success(Response<Goods> goodsResponse, retrofit.client.Response response) {
                        // On a successful response, the fetched imageIds are copied onto the bound
                        // goods object and the fetched goods becomes mGoods. A failed call or an
                        // unsuccessful response changes nothing.
                        if (goodsResponse.isSuccessed())
                        {
                            mGoods = goodsResponse.mData;
                            goods.setImageIds(mGoods.imageIds);
                        }
                    }
                    @Override
                    public void failure(RetrofitError error) {

                    }
                });
                // The image address is a fixed base with goodsImage appended directly.
                imageView.setImageURI(Uri.parse("http://api.giftapp.example/yimai/image/goods/byId/"  + goods.goodsImage));
                mGoodsName.setText(goods.goodsName);
                // The price is shown as the yuan sign and a space followed by the raw goodsPrice
                // value.
                mGoodsDetail.setText("¥ " + goods.goodsPrice);
                Log.v("LCB","数量：" + goods.goodsNum + "  价格  " + goods.goodsPrice+ "  图片id" + goods.imageId);
                linearLayoutGiftDetail.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {

                    }
                });

            }
        }

    }

    /**
     * These four ids match the listeners the injector attaches. Any id not handled by a case is
     * ignored.
     */
    @OnClick({R.id.imageview_avatar, R.id.container_gift_accept, R.id.container_gift_return, R.id.container_gift_realization})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.container_gift_return://退回
                showCancel();
                break;
            case R.id.container_gift_accept://领取
                // Accepting sends no request from this screen. It opens the distribution screen
                // with the order id and type[1], which is 2.
                Navigator.startDistributionActivity(this, mOrderId, type[1], null, null);
                break;
            case R.id.container_gift_realization://变现
                showDiscount();
                break;
            case R.id.imageview_avatar://跳转
                // Fetches the other user's profile as seen by the current user, then picks a
                // screen from the result.
                mUserService.userDetail(AccountManager.getCurrentUser().userId, mTargetId,  new Callback<Response<User>>() {
                    @Override
                    public void success(Response<User> userResponse, retrofit.client.Response response) {
                        User user = userResponse.mData;
                        // A userType of "1" opens the friend detail screen, with 0 as its last
                        // argument.
                        if (user.userType.toString().equals("1"))
                        {

                            Navigator.startFriendDetailDoc(GiftsDetailActivity.this, mTargetId,0);
                        }
                        // For userType "2", isFriend picks the screen: 1 opens startDoctor and 0
                        // opens startDoctorNo. Any other isFriend value, or any other userType,
                        // opens nothing.
                        if (user.userType.toString().equals("2"))
                        {

                            if(user.isFriend == 1)
                                Navigator.startDoctor(GiftsDetailActivity.this, mTargetId);
                            else if(user.isFriend == 0)
                                Navigator.startDoctorNo(GiftsDetailActivity.this, mTargetId,0);
                        }
                    }
                    @Override
                    public void failure(RetrofitError error) {

                    }
                });
                break;
        }
    }

    /**
     * 变现弹窗
     */
    public void showDiscount() {
        // The dialog warns that 10% of the gift's total value is charged as a fee and the
        // remaining 90% goes to the user's virtual account. Only the positive button sends the
        // request.
        new AlertDialog.Builder(this).setMessage("您确定要折现吗？折现将扣除礼物总价值的10%的费用，剩余90%将存入您的虚拟账户")
                .setPositiveButton(R.string.common_dialog_sure, new DialogInterface.OnClickListener() {
                    /* 确定 */
                    public void onClick(DialogInterface dialog, int which) {
                        // Sends the user id, token, order id and type[2] (3), with empty strings
                        // for the two other text arguments. Here the token comes before the order
                        // id, the reverse of managerCancelGift. Only a recode of 200 shows the
                        // cashed-out toast and closes the screen.
                        mGiftService.managerDiscountGift(AccountManager.getCurrentUser().userId, AccountManager.getCurrentUser().token, mOrderId, "", type[2], "", new Callback<Entity>() {
                            @Override
                            public void success(Entity t, retrofit.client.Response response) {
                                if (t.recode == 200)
                                {
                                    Toast.makeText(GiftsDetailActivity.this, "礼物已折现",Toast.LENGTH_LONG).show();
                                    finish();
                                }
                                else
                                    Toast.makeText(GiftsDetailActivity.this, "礼物折现失败",Toast.LENGTH_LONG).show();

                            }

                            @Override
                            public void failure(RetrofitError error) {
                                // A network failure shows the same message as a non-200 recode.
                                Toast.makeText(GiftsDetailActivity.this, "礼物折现失败",Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                }).setNegativeButton(R.string.common_dialog_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        }).show();
    }

    /**
     * 退回弹窗
     */
    public void showCancel() {
        // Asks the user to confirm returning the gift. The negative button only closes the dialog.
        new AlertDialog.Builder(this).setMessage("您确定要退回礼物吗？")
                .setPositiveButton(R.string.common_dialog_sure, new DialogInterface.OnClickListener() {
                    /* 确定 */
                    public void onClick(DialogInterface dialog, int which) {
                        final int mType = type[0];
                        // Sends type[0] (1), with the order id before the token. A recode of 200
                        // toasts and finishes the activity; any other code, or a network failure,
                        // toasts the failure message.
                        mGiftService.managerCancelGift(AccountManager.getCurrentUser().userId, mOrderId, AccountManager.getCurrentUser().token, mType, new Callback<Entity>() {
                            @Override
                            public void success(Entity t, retrofit.client.Response response) {
                                if (t.recode  == 200) {
                                    Toast.makeText(GiftsDetailActivity.this,"礼物已退还",Toast.LENGTH_LONG).show();
                                    finish();
                                }
                                else
                                    Toast.makeText(GiftsDetailActivity.this,"礼物退还失败",Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                // Only this failure path logs, and it logs the error's text.
                                Log.v("LCB","失败：" + error.toString());
                                Toast.makeText(GiftsDetailActivity.this,"礼物退还失败",Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                }).setNegativeButton(R.string.common_dialog_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        }).show();
    }

    /**
     * Must run after the views are bound, because it sets their text and visibility immediately.
     */
    private void init() {

        mOrderId = Navigator.getExtraOutOrderId(getIntent());//获取传入的订单id
        mOrderNumber = Navigator.getExtraOutOrderNumber(getIntent());//获取传入的订单编号
        mGiftOrderIdText.setText(mOrderNumber);

        String updateTime = Navigator.getExtraUpdateTime(getIntent());//获取传过来的发送时间
        mUpdateTimeText.setText(updateTime);

        String mPhotoId = Navigator.getExtraPhotoId(getIntent());//获取传过来的头像id
        mTargetId = Navigator.getTargetId(getIntent());//目标用户id
        // The avatar address is a fixed host followed directly by the photo id; no separator is
        // added here.
        mAvatar.setImageURI(Uri.parse("http://image.giftapp.example" + mPhotoId));

        String mSourceName = Navigator.getExtraSourceName(getIntent());
        mGiftSourceText.setText("礼物来源:"  + mSourceName);
        String mTotal = Navigator.getExtraTotal(getIntent());//获取传过来的总值
        mGiftPriceText.setText("礼物总价:" + mTotal);

        String status = Navigator.getExtraGiftStatus(getIntent());
        // Status "1" means unhandled: the label gets its own color and linearLayoutGiftDetail is
        // shown.
        if (status.toString().equals("1")) {
            String mGiftStatus = "未处理";//礼物状态：未处理，退回，已领取已变现
            mGiftStatusText.setText("礼物状态:" + mGiftStatus);
            mGiftStatusText.setTextColor(Color.rgb(100, 100, 0));
            linearLayoutGiftDetail.setVisibility(View.VISIBLE);
        } else if (status.toString().equals("2") || status.toString().equals("4") || status.toString().equals("3")) {
            String mGiftStatus = "已处理";
            mGiftStatusText.setText("礼物状态:" + mGiftStatus);
            linearLayoutGiftDetail.setVisibility(View.GONE);
        }

        // The goods list is read last. The adapter reads this field on each count and bind, not
        // the list it was given in onCreate.
        goods = Navigator.getExtraGoodsList(getIntent());
    }

    /**
     * Lets a row holder report a click to its adapter. The listener created in onCreateViewHolder
     * answers by refreshing all rows.
     */
    public interface IMyViewHolderClicks {
        void onItemClick();
    }



}
