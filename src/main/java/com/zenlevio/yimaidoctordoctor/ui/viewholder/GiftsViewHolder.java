/*
 * Draws one Gift as a list row showing its update time, total, sender, up to three goods images
 * and a status icon. The number of goods chooses the layout. With one good, a single image plus a
 * name, price and quantity block is shown. With two goods, two images are shown. Otherwise three
 * images come from the first three entries. Every branch sets the visibility of all four goods
 * views, so a reused row never keeps the layout of the gift it showed before.
 */
package com.zenlevio.yimaidoctordoctor.ui.viewholder;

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
import com.zenlevio.common.models.entities.Gift;
import com.zenlevio.yimaidoctordoctor.R;

public class GiftsViewHolder extends EasyViewHolder<Gift> {

    @InjectView(R.id.text_mall_order_apply_time)
    TextView mApplyTimeText;
    @InjectView(R.id.text_gift_send_name)
    TextView mSendNameText;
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

    @InjectView(R.id.image_gift_status)
    ImageView mGiftStatus;

    @InjectView(R.id.goods_name)
    TextView goodsName;

    @InjectView(R.id.goods_price)
    TextView goodsPrice;

    @InjectView(R.id.goods_number)
    TextView goodsNumber;


    public GiftsViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.list_item_gift_new);
        // Views are injected right after super inflates list_item_gift_new, so every field is
        // filled before bindView is first called.
        ButterKnife.inject(this, itemView);
    }

    @Override
    public void bindView(Gift gift) {
        mApplyTimeText.setText(gift.updateTime);
        // The total is shown after a yuan sign and a space, so a total of 25 shows as "¥ 25".
        mTotalMoney.setText("¥ " + gift.total);

        // With an empty sender name the sender line is cleared.
        if (!gift.sourceName.isEmpty()) {
            mSendNameText.setText("来自:" + gift.sourceName);
        } else {
            mSendNameText.setText("");
        }
        //只有一个商品时，只显示一个
        if (gift.goodsList.size() == 1) {
            // Only the one-good layout shows the name, price and quantity block, filled from the
            // first entry.
            mAvatarImage1.setVisibility(View.VISIBLE);
            linearLayoutGoods1.setVisibility(View.VISIBLE);
            mAvatarImage2.setVisibility(View.GONE);
            mAvatarImage3.setVisibility(View.GONE);
            // Each image URI is the fixed goods image path with the good's goodsImage appended.
            mAvatarImage1.setImageURI(Uri.parse("http://api.medapp.example/yimai/image/goods/byId/" + gift.goodsList.get(0).goodsImage));
            goodsName.setText(gift.goodsList.get(0).goodsName);
            goodsPrice.setText("商品价格:¥ " + gift.goodsList.get(0).goodsPrice);
            goodsNumber.setText("商品数量:" + gift.goodsList.get(0).goodsNum);
        } else if (gift.goodsList.size() == 2) {
            //只有2个商品时，显示前两个
            mAvatarImage1.setVisibility(View.VISIBLE);
            mAvatarImage2.setVisibility(View.VISIBLE);
            // With two goods the detail block is hidden and only two images appear.
            linearLayoutGoods1.setVisibility(View.GONE);
            mAvatarImage3.setVisibility(View.GONE);
            mAvatarImage1.setImageURI(Uri.parse("http://api.medapp.example/yimai/image/goods/byId/" + gift.goodsList.get(0).goodsImage));
            mAvatarImage2.setImageURI(Uri.parse("http://api.medapp.example/yimai/image/goods/byId/" + gift.goodsList.get(1).goodsImage));
        } else {
            // This branch reads entries 0, 1 and 2 of goodsList.
            linearLayoutGoods1.setVisibility(View.GONE);
            mAvatarImage1.setVisibility(View.VISIBLE);
            mAvatarImage2.setVisibility(View.VISIBLE);
            mAvatarImage3.setVisibility(View.VISIBLE);
            mAvatarImage1.setImageURI(Uri.parse("http://api.medapp.example/yimai/image/goods/byId/" + gift.goodsList.get(0).goodsImage));
            mAvatarImage2.setImageURI(Uri.parse("http://api.medapp.example/yimai/image/goods/byId/" + gift.goodsList.get(1).goodsImage));
            mAvatarImage3.setImageURI(Uri.parse("http://api.medapp.example/yimai/image/goods/byId/" + gift.goodsList.get(2).goodsImage));
        }

        // Codes "1" to "4" each pick a drawable. Any other value sets no icon, so a reused row
        // keeps the icon of the gift it showed before.
        switch (gift.giftStatus) {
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
