/*
 * Binds the views and click handlers of SpecialServiceDetailActivity to that activity's fields.
 * inject looks up each view by resource id, casts it to its field's type and assigns it. It wires
 * four ids (down_up, edit_special, publish and container_time_span) to the activity's single
 * OnClick method. reset clears the same view fields afterwards. The activity's fields must
 * therefore stay non-private and keep these exact names and types.
 */
package com.zenlevio.yimaidoctordoctor.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlevio.yimaidoctordoctor.R;

/**
 * Generic over the activity type so a subclass of SpecialServiceDetailActivity can be injected
 * with the same code, since every access goes through T's inherited fields.
 */
public class SpecialServiceDetailActivity$$ViewInjector<T extends com.zenlevio.yimaidoctordoctor.ui.activity.SpecialServiceDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * Runs the lookups in a fixed order, and the first missing or mistyped view stops the rest. The
   * finder resolves ids against source, which may be the activity itself or a view holding its
   * layout.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception when the id is absent from the inflated layout. The
    // quoted text names the field in that error, so keep it in step with the field name if either
    // is renamed.
    view = finder.findRequiredView(source, R.id.linearlayout_detail_special, "field 'linearLayoutDetailSpecial'");
    // castView checks the runtime class of the found view. A layout change that turns this element
    // into another widget type fails here rather than later in the activity.
    target.linearLayoutDetailSpecial = (LinearLayout) finder.castView(view, R.id.linearlayout_detail_special, "field 'linearLayoutDetailSpecial'");
    view = finder.findRequiredView(source, R.id.linearLayout_special_edit, "field 'linearLayoutSpecialEdit'");
    target.linearLayoutSpecialEdit = (LinearLayout) finder.castView(view, R.id.linearLayout_special_edit, "field 'linearLayoutSpecialEdit'");
    view = finder.findRequiredView(source, R.id.text_special_description, "field 'textViewDescription'");
    target.textViewDescription = (TextView) finder.castView(view, R.id.text_special_description, "field 'textViewDescription'");
    view = finder.findRequiredView(source, R.id.text_special_title, "field 'textViewTitle'");
    target.textViewTitle = (TextView) finder.castView(view, R.id.text_special_title, "field 'textViewTitle'");
    view = finder.findRequiredView(source, R.id.text_special_timespan, "field 'textViewTimeSpan'");
    target.textViewTimeSpan = (TextView) finder.castView(view, R.id.text_special_timespan, "field 'textViewTimeSpan'");
    view = finder.findRequiredView(source, R.id.text_special_price, "field 'textViewPrice'");
    target.textViewPrice = (TextView) finder.castView(view, R.id.text_special_price, "field 'textViewPrice'");
    view = finder.findRequiredView(source, R.id.radio_group_business_service, "field 'radioGroupBusinessService'");
    target.radioGroupBusinessService = (RadioGroup) finder.castView(view, R.id.radio_group_business_service, "field 'radioGroupBusinessService'");
    view = finder.findRequiredView(source, R.id.radio_group_business_show, "field 'radioGroupBusinessShow'");
    target.radioGroupBusinessShow = (RadioGroup) finder.castView(view, R.id.radio_group_business_show, "field 'radioGroupBusinessShow'");
    view = finder.findRequiredView(source, R.id.service_type_one, "field 'radioButtonOne'");
    target.radioButtonOne = (RadioButton) finder.castView(view, R.id.service_type_one, "field 'radioButtonOne'");
    view = finder.findRequiredView(source, R.id.service_type_two, "field 'radioButtonTwo'");
    target.radioButtonTwo = (RadioButton) finder.castView(view, R.id.service_type_two, "field 'radioButtonTwo'");
    view = finder.findRequiredView(source, R.id.service_type_three, "field 'radioButtonThree'");
    target.radioButtonThree = (RadioButton) finder.castView(view, R.id.service_type_three, "field 'radioButtonThree'");
    view = finder.findRequiredView(source, R.id.show_type_one, "field 'radioButtonShowOne'");
    target.radioButtonShowOne = (RadioButton) finder.castView(view, R.id.show_type_one, "field 'radioButtonShowOne'");
    view = finder.findRequiredView(source, R.id.show_type_two, "field 'radioButtonShowTwo'");
    target.radioButtonShowTwo = (RadioButton) finder.castView(view, R.id.show_type_two, "field 'radioButtonShowTwo'");
    view = finder.findRequiredView(source, R.id.show_type_three, "field 'radioButtonShowThree'");
    target.radioButtonShowThree = (RadioButton) finder.castView(view, R.id.show_type_three, "field 'radioButtonShowThree'");
    // This id is both stored in a field and given a click handler, so the error text names both
    // uses.
    view = finder.findRequiredView(source, R.id.down_up, "field 'buttonDU' and method 'OnClick'");
    target.buttonDU = (Button) finder.castView(view, R.id.down_up, "field 'buttonDU'");
    // The debouncing listener drops a click that follows another too quickly, so one tap on the
    // button cannot start two requests or open two dialogs.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // Every bound click goes to the same OnClick method, which tells the sources apart by
          // v.getId(). A new clickable id needs a case there as well as a binding here.
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_special_status, "field 'textViewStatus'");
    target.textViewStatus = (TextView) finder.castView(view, R.id.text_special_status, "field 'textViewStatus'");
    view = finder.findRequiredView(source, R.id.edit_special_title, "field 'editTextTitle'");
    target.editTextTitle = (EditText) finder.castView(view, R.id.edit_special_title, "field 'editTextTitle'");
    view = finder.findRequiredView(source, R.id.edit_text_special_timespan, "field 'textViewTimeSpanEdit'");
    target.textViewTimeSpanEdit = (TextView) finder.castView(view, R.id.edit_text_special_timespan, "field 'textViewTimeSpanEdit'");
    view = finder.findRequiredView(source, R.id.edit_special_price, "field 'editTextPrice'");
    target.editTextPrice = (EditText) finder.castView(view, R.id.edit_special_price, "field 'editTextPrice'");
    view = finder.findRequiredView(source, R.id.edit_special_des, "field 'editTextDes'");
    target.editTextDes = (EditText) finder.castView(view, R.id.edit_special_des, "field 'editTextDes'");
    view = finder.findRequiredView(source, R.id.edit_radio_group_business_service, "field 'radioGroupBusinessServiceEdit'");
    target.radioGroupBusinessServiceEdit = (RadioGroup) finder.castView(view, R.id.edit_radio_group_business_service, "field 'radioGroupBusinessServiceEdit'");
    view = finder.findRequiredView(source, R.id.edit_radio_group_business_show, "field 'radioGroupBusinessShowEdit'");
    target.radioGroupBusinessShowEdit = (RadioGroup) finder.castView(view, R.id.edit_radio_group_business_show, "field 'radioGroupBusinessShowEdit'");
    view = finder.findRequiredView(source, R.id.edit_service_type_one, "field 'radioButtonOneEdit'");
    target.radioButtonOneEdit = (RadioButton) finder.castView(view, R.id.edit_service_type_one, "field 'radioButtonOneEdit'");
    view = finder.findRequiredView(source, R.id.edit_service_type_two, "field 'radioButtonTwoEdit'");
    target.radioButtonTwoEdit = (RadioButton) finder.castView(view, R.id.edit_service_type_two, "field 'radioButtonTwoEdit'");
    view = finder.findRequiredView(source, R.id.edit_service_type_three, "field 'radioButtonThreeEdit'");
    target.radioButtonThreeEdit = (RadioButton) finder.castView(view, R.id.edit_service_type_three, "field 'radioButtonThreeEdit'");
    view = finder.findRequiredView(source, R.id.edit_show_type_one, "field 'radioButtonShowOneEdit'");
    target.radioButtonShowOneEdit = (RadioButton) finder.castView(view, R.id.edit_show_type_one, "field 'radioButtonShowOneEdit'");
    view = finder.findRequiredView(source, R.id.edit_show_type_two, "field 'radioButtonShowTwoEdit'");
    target.radioButtonShowTwoEdit = (RadioButton) finder.castView(view, R.id.edit_show_type_two, "field 'radioButtonShowTwoEdit'");
    view = finder.findRequiredView(source, R.id.edit_show_type_three, "field 'radioButtonShowThreeEdit'");
    target.radioButtonShowThreeEdit = (RadioButton) finder.castView(view, R.id.edit_show_type_three, "field 'radioButtonShowThreeEdit'");
    // edit_special, publish and container_time_span are bound only for clicks and have no field,
    // so the activity cannot reach these views directly.
    view = finder.findRequiredView(source, R.id.edit_special, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.publish, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    // The time-span container, not the text view inside it, receives the click that opens the
    // duration picker.
    view = finder.findRequiredView(source, R.id.container_time_span, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
  }

  /**
   * Nulls every view field set by inject so the activity no longer holds its views after
   * unbinding. The click listeners stay on the views themselves. The three click-only ids have no
   * field, so they have nothing to clear here.
   */
  @Override public void reset(T target) {
    target.linearLayoutDetailSpecial = null;
    target.linearLayoutSpecialEdit = null;
    target.textViewDescription = null;
    target.textViewTitle = null;
    target.textViewTimeSpan = null;
    target.textViewPrice = null;
    target.radioGroupBusinessService = null;
    target.radioGroupBusinessShow = null;
    target.radioButtonOne = null;
    target.radioButtonTwo = null;
    target.radioButtonThree = null;
    target.radioButtonShowOne = null;
    target.radioButtonShowTwo = null;
    target.radioButtonShowThree = null;
    target.buttonDU = null;
    target.textViewStatus = null;
    target.editTextTitle = null;
    target.textViewTimeSpanEdit = null;
    target.editTextPrice = null;
    target.editTextDes = null;
    target.radioGroupBusinessServiceEdit = null;
    target.radioGroupBusinessShowEdit = null;
    target.radioButtonOneEdit = null;
    target.radioButtonTwoEdit = null;
    target.radioButtonThreeEdit = null;
    target.radioButtonShowOneEdit = null;
    target.radioButtonShowTwoEdit = null;
    target.radioButtonShowThreeEdit = null;
  }
}
