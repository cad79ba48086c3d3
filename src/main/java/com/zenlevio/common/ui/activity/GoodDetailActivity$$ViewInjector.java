/*
 * Binds GoodDetailActivity's view fields to the views found by id in source and sends four views'
 * clicks to one handler. inject looks up each required view and casts it into the matching target
 * field. For the add-cart container, the increase and decrease buttons and the cart container, it
 * attaches a DebouncingOnClickListener that calls target.OnClick with the clicked view. reset
 * nulls the same ten fields that inject fills.
 */
package com.zenlevio.common.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlevio.common.R;

public class GoodDetailActivity$$ViewInjector<T extends GoodDetailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so
    // every id here must exist in the layout the target uses; castView casts to the field's
    // declared type.
    view = finder.findRequiredView(source, R.id.good_detail_numbers, "field 'mGoodsNum'");
    target.mGoodsNum = finder.castView(view, R.id.good_detail_numbers, "field 'mGoodsNum'");
    view = finder.findRequiredView(source, R.id.goodName, "field 'mGoodsName'");
    target.mGoodsName = finder.castView(view, R.id.goodName, "field 'mGoodsName'");
    view = finder.findRequiredView(source, R.id.goodPrice, "field 'mGoodsPrice'");
    target.mGoodsPrice = finder.castView(view, R.id.goodPrice, "field 'mGoodsPrice'");
    view = finder.findRequiredView(source, R.id.goodStock, "field 'mGoodsStock'");
    target.mGoodsStock = finder.castView(view, R.id.goodStock, "field 'mGoodsStock'");
    view = finder.findRequiredView(source, R.id.good_detail, "field 'mGoodsDetail'");
    target.mGoodsDetail = finder.castView(view, R.id.good_detail, "field 'mGoodsDetail'");
    view = finder.findRequiredView(source, R.id.cart_number, "field 'mCartNumberText'");
    target.mCartNumberText = finder.castView(view, R.id.cart_number, "field 'mCartNumberText'");
    // This view is both stored and clickable, so one lookup serves the field and the listener, and
    // its description names both uses.
    view = finder.findRequiredView(source, R.id.container_add_cart, "field 'frameLayoutAddCart' and method 'OnClick'");
    target.frameLayoutAddCart = finder.castView(view, R.id.container_add_cart, "field 'frameLayoutAddCart'");
    // The debouncing listener ignores a click that comes right after one it has just handled, so a
    // quick double tap does not reach OnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_cart_linear, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.add_cart_linear, "field 'linearLayout'");
    view = finder.findRequiredView(source, R.id.goods_number_linear, "field 'linearLayoutGoodsNumber'");
    target.linearLayoutGoodsNumber = finder.castView(view, R.id.goods_number_linear, "field 'linearLayoutGoodsNumber'");
    view = finder.findRequiredView(source, R.id.scrollView_goods_detail, "field 'scrollViewGoodsDetail'");
    target.scrollViewGoodsDetail = finder.castView(view, R.id.scrollView_goods_detail, "field 'scrollViewGoodsDetail'");
    // The increase, decrease and cart views are not kept in fields; they only get listeners, and
    // target.OnClick tells them apart by view id.
    view = finder.findRequiredView(source, R.id.good_detail_add, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.good_detail_reduce, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.container_cart, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override public void reset(T target) {
    target.mGoodsNum = null;
    target.mGoodsName = null;
    target.mGoodsPrice = null;
    target.mGoodsStock = null;
    target.mGoodsDetail = null;
    target.mCartNumberText = null;
    target.frameLayoutAddCart = null;
    target.linearLayout = null;
    target.linearLayoutGoodsNumber = null;
    target.scrollViewGoodsDetail = null;
  }
}
