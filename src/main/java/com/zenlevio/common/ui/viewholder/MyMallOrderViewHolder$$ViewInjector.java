/*
 * Connects the thirteen views of a mall order row to MyMallOrderViewHolder's fields. inject
 * fetches each id with findRequiredView, which fails naming the quoted field if the layout lacks
 * it. castView then converts the view to the field's declared type, so an id bound to a view of
 * another type fails at the cast. reset nulls every field so the holder stops referencing its
 * views.
 */
package com.zenlevio.common.ui.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.zenlevio.common.R;

public class MyMallOrderViewHolder$$ViewInjector<T extends MyMallOrderViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_mall_order_order_id, "field 'mOrderIdText'");
    target.mOrderIdText = finder.castView(view, R.id.text_mall_order_order_id, "field 'mOrderIdText'");
    view = finder.findRequiredView(source, R.id.text_mall_order_apply_time, "field 'mApplyTimeText'");
    target.mApplyTimeText = finder.castView(view, R.id.text_mall_order_apply_time, "field 'mApplyTimeText'");
    view = finder.findRequiredView(source, R.id.text_mall_order_total_money, "field 'mTotalMoney'");
    target.mTotalMoney = finder.castView(view, R.id.text_mall_order_total_money, "field 'mTotalMoney'");
    // All three thumbnail views are required here, even though bindView may leave some of them
    // invisible.
    view = finder.findRequiredView(source, R.id.imageview_avatar1, "field 'mAvatarImage1'");
    target.mAvatarImage1 = finder.castView(view, R.id.imageview_avatar1, "field 'mAvatarImage1'");
    view = finder.findRequiredView(source, R.id.imageview_avatar2, "field 'mAvatarImage2'");
    target.mAvatarImage2 = finder.castView(view, R.id.imageview_avatar2, "field 'mAvatarImage2'");
    view = finder.findRequiredView(source, R.id.imageview_avatar3, "field 'mAvatarImage3'");
    target.mAvatarImage3 = finder.castView(view, R.id.imageview_avatar3, "field 'mAvatarImage3'");
    view = finder.findRequiredView(source, R.id.linearLayout_goods, "field 'linearLayoutGoods1'");
    target.linearLayoutGoods1 = finder.castView(view, R.id.linearLayout_goods, "field 'linearLayoutGoods1'");
    // Field names and ids differ here: mDeleteImage takes R.id.image_mall_order_status, while
    // mOrderStatusImage takes R.id.image_order_status.
    view = finder.findRequiredView(source, R.id.image_mall_order_status, "field 'mDeleteImage'");
    target.mDeleteImage = finder.castView(view, R.id.image_mall_order_status, "field 'mDeleteImage'");
    view = finder.findRequiredView(source, R.id.text_mall_order_status, "field 'mOrderStatusText'");
    target.mOrderStatusText = finder.castView(view, R.id.text_mall_order_status, "field 'mOrderStatusText'");
    view = finder.findRequiredView(source, R.id.image_order_status, "field 'mOrderStatusImage'");
    target.mOrderStatusImage = finder.castView(view, R.id.image_order_status, "field 'mOrderStatusImage'");
    view = finder.findRequiredView(source, R.id.goods_name, "field 'goodsName'");
    target.goodsName = finder.castView(view, R.id.goods_name, "field 'goodsName'");
    view = finder.findRequiredView(source, R.id.goods_price, "field 'goodsPrice'");
    target.goodsPrice = finder.castView(view, R.id.goods_price, "field 'goodsPrice'");
    view = finder.findRequiredView(source, R.id.goods_number, "field 'goodsNumber'");
    target.goodsNumber = finder.castView(view, R.id.goods_number, "field 'goodsNumber'");
  }

  /**
   * Each field is cleared on its own, so the order of these assignments has no effect.
   */
  @Override public void reset(T target) {
    target.mOrderIdText = null;
    target.mApplyTimeText = null;
    target.mTotalMoney = null;
    target.mAvatarImage1 = null;
    target.mAvatarImage2 = null;
    target.mAvatarImage3 = null;
    target.linearLayoutGoods1 = null;
    target.mDeleteImage = null;
    target.mOrderStatusText = null;
    target.mOrderStatusImage = null;
    target.goodsName = null;
    target.goodsPrice = null;
    target.goodsNumber = null;
  }
}
