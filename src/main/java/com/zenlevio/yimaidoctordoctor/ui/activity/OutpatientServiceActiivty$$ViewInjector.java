/*
 * Wires OutpatientServiceActiivty to its layout. inject finds the two count labels by id, casts
 * them to TextView and stores them in the activity's fields. It also sends clicks on the two
 * setting containers to the activity's single onClick. reset clears the two label fields.
 */
package com.zenlevio.yimaidoctordoctor.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlevio.yimaidoctordoctor.R;

public class OutpatientServiceActiivty$$ViewInjector<T extends OutpatientServiceActiivty>
  implements ButterKnife.Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source)
  {
    target.mAcquText = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.text_acquaintance, "field 'mAcquText'"), R.id.text_acquaintance, "field 'mAcquText'"));
    target.mNonAcquText = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.text_non_acquaintance, "field 'mNonAcquText'"), R.id.text_non_acquaintance, "field 'mNonAcquText'"));
    ((View)finder.findRequiredView(source, R.id.container_service_info_set_acquaintance, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onClick(view);
      }
    });
    ((View)finder.findRequiredView(source, R.id.container_service_info_set_non_acquaintance, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onClick(view);
      }
    });
  }

  @Override
  public void reset(T target)
  {
    // Only the label fields are cleared; the click listeners set in inject stay attached to their
    // views.
    target.mAcquText = null;
    target.mNonAcquText = null;
  }
}
