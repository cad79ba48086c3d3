/*
 * Shows one Gift order as a list row: its update time, total, sender, up to three goods
 * thumbnails, a detail block for a single item, and a status image. The constructor has
 * EasyViewHolder inflate list_item_gift_new, then injects the views from itemView. bindView
 * rewrites each part on every call, and starts the thumbnail section by hiding all three slots. As
 * a result, a reused row shows only the images that the current gift's goods list sets.
 */
package com.zenlevio.common.ui.viewholder;

import android.content.Context;
import android.net.Uri;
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
import com.zenlevio.common.models.entities.Gift;

public class GiftsViewHolder extends EasyViewHolder<Gift> {


    @InjectView(R.id.image_gift_status)
    ImageView mGiftStatus;
    @InjectView(R.id.imageview_avatar1)
    SimpleDraweeView mAvatarImage1;
    @InjectView(R.id.imageview_avatar2)
    SimpleDraweeView mAvatarImage2;
    @InjectView(R.id.imageview_avatar3)
    SimpleDraweeView mAvatarImage3;
    @InjectView(R.id.text_mall_order_total_money)
    TextView mTotalMoney;
    @InjectView(R.id.text_mall_order_apply_time)
    TextView mApplyTimeText;
    @InjectView(R.id.text_gift_send_name)
    TextView mSendNameText;
    @InjectView(R.id.linearLayout_goods)
    LinearLayout linearLayoutGoods1;
    @InjectView(R.id.goods_name)
    TextView goodsName;
    @InjectView(R.id.goods_price)
    TextView goodsPrice;
    @InjectView(R.id.goods_number)
    TextView goodsNumber;

    public GiftsViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.list_item_gift_new);
        ButterKnife.inject(this, itemView);
    }

    @Override
    public void bindView(Gift data) {
        mApplyTimeText.setText(data.updateTime);
        // total is appended exactly as it comes after the currency sign and a space, with no
        // rounding or formatting.
        mTotalMoney.setText("¥ " + data.total);
        // sourceName must not be null. An empty name clears the sender text.
        if(!(data.sourceName.isEmpty())){
            // The sender line is a fixed label prefix followed by sourceName.
            mSendNameText.setText("来自:" + data.sourceName);
        }else{
            mSendNameText.setText("");
        }
        // Using INVISIBLE rather than GONE keeps all three thumbnail slots in place, while still
        // clearing any image shown by an earlier bind.
        mAvatarImage1.setVisibility(View.INVISIBLE);
        mAvatarImage2.setVisibility(View.INVISIBLE);
        mAvatarImage3.setVisibility(View.INVISIBLE);

        // One item shows its thumbnail plus the detail block, and two items show two thumbnails.
        // An empty list shows no thumbnails. Any other count takes the last branch, which reads
        // indexes 0 to 2 and so needs at least three goods.
        if(data.goodsList.size() == 1) {
            // The detail labels join fixed prefixes to goodsName, goodsPrice and goodsNum of the
            // first entry, and each value is appended unformatted.
            mAvatarImage1.setVisibility(View.VISIBLE);
            linearLayoutGoods1.setVisibility(View.VISIBLE);
            // Each thumbnail URI is a fixed goods-image endpoint followed by that entry's
            // goodsImage value.
            mAvatarImage1.setImageURI(Uri.parse("http://api.clinic-app.example/app/image/goods/byId/" + data.goodsList.get(0).goodsImage));
            goodsName.setText(data.goodsList.get(0).goodsName);
            goodsPrice.setText("商品价格:¥ " + data.goodsList.get(0).goodsPrice);
            goodsNumber.setText("商品数量:" + data.goodsList.get(0).goodsNum);
        }else if(data.goodsList.size() == 2){
            mAvatarImage1.setVisibility(View.VISIBLE);
            mAvatarImage2.setVisibility(View.VISIBLE);
            linearLayoutGoods1.setVisibility(View.GONE);
            linearLayoutGoods1.setVisibility(View.GONE);
            mAvatarImage1.setImageURI(Uri.parse("http://api.clinic-app.example/app/image/goods/byId/" + data.goodsList.get(0).goodsImage));
            mAvatarImage2.setImageURI(Uri.parse("http://api.clinic-app.example/app/image/goods/byId/" + data.goodsList.get(1).goodsImage));
        }else if(data.goodsList.isEmpty()){
            linearLayoutGoods1.setVisibility(View.GONE);
        }else{
            linearLayoutGoods1.setVisibility(View.GONE);
            mAvatarImage1.setVisibility(View.VISIBLE);
            mAvatarImage2.setVisibility(View.VISIBLE);
            mAvatarImage3.setVisibility(View.VISIBLE);
            mAvatarImage1.setImageURI(Uri.parse("http://api.clinic-app.example/app/image/goods/byId/" + data.goodsList.get(0).goodsImage));
            mAvatarImage2.setImageURI(Uri.parse("http://api.clinic-app.example/app/image/goods/byId/" + data.goodsList.get(1).goodsImage));
            mAvatarImage3.setImageURI(Uri.parse("http://api.clinic-app.example/app/image/goods/byId/" + data.goodsList.get(2).goodsImage));
        }

        // A switch on a string needs giftStatus to be non-null. The values "1" to "4" each select
        // one status drawable; for example, "3" shows has_returned. Any other value leaves
        // whatever image the view already holds.
        switch (data.giftStatus){
            case "1":
                mGiftStatus.setImageResource(R.drawable.has_pending);
                break;
            case "2":
                mGiftStatus.setImageResource(R.drawable.has_finish);
                break;
            case "3":
                mGiftStatus.setImageResource(R.drawable.has_returned);
                break;
            case "4":
                mGiftStatus.setImageResource(R.drawable.zhe);
                break;
        }
    }
}
