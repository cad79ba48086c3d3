/*
 * Binds the one TextView field of GoodsViewHolder to the view with id cart_goods_detail under the
 * given root. The bind fails if that view is missing or is not a TextView, and reset clears the
 * field.
 */
package com.zenlevio.common.ui.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenlevio.common.R;

public class GoodsViewHolder$$ViewInjector<T extends GoodsViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cart_goods_detail, "field 'mContactName'");
    target.mContactName = finder.castView(view, R.id.cart_goods_detail, "field 'mContactName'");
  }

  @Override public void reset(T target) {
    target.mContactName = null;
  }
}
