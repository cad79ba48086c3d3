/*
 * Wires RechargeFromActivity to its layout. inject finds the RecyclerView and the total label by
 * id, casts each one and stores it in the matching field. reset sets both fields back to null.
 */
package com.zenlevio.yimaidoctordoctor.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenlevio.yimaidoctordoctor.R;

public class RechargeFromActivity$$ViewInjector<T extends RechargeFromActivity>
  implements ButterKnife.Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source)
  {
    target.recyclerView = ((RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'"));
    target.mTotalMoney = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.total_money, "field 'mTotalMoney'"), R.id.total_money, "field 'mTotalMoney'"));
  }

  @Override
  public void reset(T target)
  {
    target.recyclerView = null;
    target.mTotalMoney = null;
  }
}
