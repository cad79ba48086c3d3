/*
 * Binds VIPRecommendationViewHolder's title, price, content and avatar views to their ids, and
 * clears them again. inject uses the finder to find each required view in the source and casts it
 * to the field type; it fails with the field name if an id is absent. reset nulls the same four
 * fields.
 */
package com.zenlevio.common.ui.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.zenlevio.common.R;

public class VIPRecommendationViewHolder$$ViewInjector<T extends com.zenlevio.common.ui.viewholder.VIPRecommendationViewHolder> implements ButterKnife.Injector<T>{

  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.text_vip_title, "field 'textVipTitle'");
    target.textVipTitle = finder.castView(view, R.id.text_vip_title, "field 'textVipTitle'");
    view = (View) finder.findRequiredView(source, R.id.text_vip_price, "field 'textVipPrice'");
    target.textVipPrice = finder.castView(view, R.id.text_vip_price, "field 'textVipPrice'");
    view = (View) finder.findRequiredView(source, R.id.text_vip_content, "field 'textVipContent'");
    target.textVipContent = finder.castView(view, R.id.text_vip_content, "field 'textVipContent'");
    view = (View) finder.findRequiredView(source, R.id.imageview_avatar, "field 'imageviewAvatar'");
    target.imageviewAvatar = finder.castView(view, R.id.imageview_avatar, "field 'imageviewAvatar'");
  }

  @Override public void reset(T target) {
    target.textVipTitle = null;
    target.textVipPrice = null;
    target.textVipContent = null;
    target.imageviewAvatar = null;
  }
}
