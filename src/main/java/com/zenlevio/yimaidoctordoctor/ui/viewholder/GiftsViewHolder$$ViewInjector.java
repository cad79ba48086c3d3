/*
 * Connects GiftsViewHolder's eleven view fields to views in a gift row layout and disconnects them
 * again. For each field, inject first requires the view with the matching id, then casts it to the
 * field's type. The view types are TextView, SimpleDraweeView, LinearLayout and ImageView. The
 * quoted field name is passed along to label any lookup or cast error. reset sets every field back
 * to null.
 */
package com.zenlevio.yimaidoctordoctor.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlevio.yimaidoctordoctor.R;

public class GiftsViewHolder$$ViewInjector<T extends com.zenlevio.yimaidoctordoctor.ui.viewholder.GiftsViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Must run before GiftsViewHolder.bindView, which reads every field set here.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_mall_order_apply_time, "field 'mApplyTimeText'");
    target.mApplyTimeText = finder.castView(view, R.id.text_mall_order_apply_time, "field 'mApplyTimeText'");
    view = finder.findRequiredView(source, R.id.text_mall_order_total_money, "field 'mTotalMoney'");
    target.mTotalMoney = finder.castView(view, R.id.text_mall_order_total_money, "field 'mTotalMoney'");
    // The three image slots are SimpleDraweeView fields, so casting fails if a layout gives one of
    // these ids a different view type.
    view = finder.findRequiredView(source, R.id.imageview_avatar1, "field 'mAvatarImage1'");
    target.mAvatarImage1 = finder.castView(view, R.id.imageview_avatar1, "field 'mAvatarImage1'");
    view = finder.findRequiredView(source, R.id.imageview_avatar2, "field 'mAvatarImage2'");
    target.mAvatarImage2 = finder.castView(view, R.id.imageview_avatar2, "field 'mAvatarImage2'");
    view = finder.findRequiredView(source, R.id.imageview_avatar3, "field 'mAvatarImage3'");
    target.mAvatarImage3 = finder.castView(view, R.id.imageview_avatar3, "field 'mAvatarImage3'");
    // The field name linearLayoutGoods1 is bound to the id linearLayout_goods. The names differ,
    // so a search by one will not find the other.
    view = finder.findRequiredView(source, R.id.linearLayout_goods, "field 'linearLayoutGoods1'");
    target.linearLayoutGoods1 = finder.castView(view, R.id.linearLayout_goods, "field 'linearLayoutGoods1'");
    view = finder.findRequiredView(source, R.id.goods_name, "field 'goodsName'");
    target.goodsName = finder.castView(view, R.id.goods_name, "field 'goodsName'");
    view = finder.findRequiredView(source, R.id.goods_price, "field 'goodsPrice'");
    target.goodsPrice = finder.castView(view, R.id.goods_price, "field 'goodsPrice'");
    view = finder.findRequiredView(source, R.id.goods_number, "field 'goodsNumber'");
    target.goodsNumber = finder.castView(view, R.id.goods_number, "field 'goodsNumber'");
    // The status icon is a plain ImageView, so this cast needs the image_gift_status view to be an
    // ImageView.
    view = finder.findRequiredView(source, R.id.image_gift_status, "field 'mGiftStatus'");
    target.mGiftStatus = finder.castView(view, R.id.image_gift_status, "field 'mGiftStatus'");
    view = finder.findRequiredView(source, R.id.text_gift_send_name, "field 'mSendNameText'");
    target.mSendNameText = finder.castView(view, R.id.text_gift_send_name, "field 'mSendNameText'");
  }

  /**
   * Clears all eleven fields, including the three image slots and the goods block.
   */
  @Override public void reset(T target) {
    target.mApplyTimeText = null;
    target.mTotalMoney = null;
    target.mAvatarImage1 = null;
    target.mAvatarImage2 = null;
    target.mAvatarImage3 = null;
    target.linearLayoutGoods1 = null;
    target.goodsName = null;
    target.goodsPrice = null;
    target.goodsNumber = null;
    target.mGiftStatus = null;
    target.mSendNameText = null;
  }
}
