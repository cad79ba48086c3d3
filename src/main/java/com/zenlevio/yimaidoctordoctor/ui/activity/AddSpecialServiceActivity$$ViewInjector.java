/*
 * Binds the add-special form into the target: twelve fields for the text inputs, the duration
 * label, the two radio groups and their six buttons, plus click handlers on three views. Each
 * required lookup throws, naming the field or method, when its id is absent from the source. All
 * three click listeners call the same target.OnClick, which tells the views apart by id. reset
 * clears only the fields and leaves the listeners attached to the views.
 */
package com.zenlevio.yimaidoctordoctor.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlevio.yimaidoctordoctor.R;

public class AddSpecialServiceActivity$$ViewInjector<T extends com.zenlevio.yimaidoctordoctor.ui.activity.AddSpecialServiceActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.edit_special_title, "field 'editTextTitle'");
        target.editTextTitle = finder.castView(view, R.id.edit_special_title, "field 'editTextTitle'");
        view = finder.findRequiredView(source, R.id.text_special_timespan, "field 'textViewTimeSpan'");
        target.textViewTimeSpan = finder.castView(view, R.id.text_special_timespan, "field 'textViewTimeSpan'");
        view = finder.findRequiredView(source, R.id.edit_special_price, "field 'editTextPrice'");
        target.editTextPrice = finder.castView(view, R.id.edit_special_price, "field 'editTextPrice'");
        view = finder.findRequiredView(source, R.id.edit_special_des, "field 'editTextDes'");
        target.editTextDes = finder.castView(view, R.id.edit_special_des, "field 'editTextDes'");
        view = finder.findRequiredView(source, R.id.radio_group_business_service, "field 'radioGroupBusinessService'");
        target.radioGroupBusinessService = finder.castView(view, R.id.radio_group_business_service, "field 'radioGroupBusinessService'");
        view = finder.findRequiredView(source, R.id.radio_group_business_show, "field 'radioGroupBusinessShow'");
        target.radioGroupBusinessShow = finder.castView(view, R.id.radio_group_business_show, "field 'radioGroupBusinessShow'");
        // The six buttons are bound one by one so the activity's radio listeners can compare each
        // button's id with the checked id and map it to a type code.
        view = finder.findRequiredView(source, R.id.service_type_one, "field 'radioButtonOne'");
        target.radioButtonOne = finder.castView(view, R.id.service_type_one, "field 'radioButtonOne'");
        view = finder.findRequiredView(source, R.id.service_type_two, "field 'radioButtonTwo'");
        target.radioButtonTwo = finder.castView(view, R.id.service_type_two, "field 'radioButtonTwo'");
        view = finder.findRequiredView(source, R.id.service_type_three, "field 'radioButtonThree'");
        target.radioButtonThree = finder.castView(view, R.id.service_type_three, "field 'radioButtonThree'");
        view = finder.findRequiredView(source, R.id.show_type_one, "field 'radioButtonShowOne'");
        target.radioButtonShowOne = finder.castView(view, R.id.show_type_one, "field 'radioButtonShowOne'");
        view = finder.findRequiredView(source, R.id.show_type_two, "field 'radioButtonShowTwo'");
        target.radioButtonShowTwo = finder.castView(view, R.id.show_type_two, "field 'radioButtonShowTwo'");
        view = finder.findRequiredView(source, R.id.show_type_three, "field 'radioButtonShowThree'");
        target.radioButtonShowThree = finder.castView(view, R.id.show_type_three, "field 'radioButtonShowThree'");
        // The publish button, the duration row and the publish-later button share one handler.
        // DebouncingOnClickListener ignores further clicks posted in the same frame as one already
        // accepted, so a fast double tap on publish does not send the form twice.
        view = finder.findRequiredView(source, R.id.publish, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.OnClick(p0);
            }
        });
        // Tapping the duration row opens the wheel dialog instead of letting the user edit the
        // label directly.
        view = finder.findRequiredView(source, R.id.container_time_span, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.OnClick(p0);
            }
        });
        // Publish-later goes through the same handler, and the activity passes it a different
        // status code than publish.
        view = finder.findRequiredView(source, R.id.publish_later, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.OnClick(p0);
            }
        });
    }

    /**
     * Nulling the fields drops the view references, but the views keep their click listeners,
     * which still point at the target.
     */
    @Override public void reset(T target) {
        target.editTextTitle = null;
        target.textViewTimeSpan = null;
        target.editTextPrice = null;
        target.editTextDes = null;
        target.radioGroupBusinessService = null;
        target.radioGroupBusinessShow = null;
        target.radioButtonOne = null;
        target.radioButtonTwo = null;
        target.radioButtonThree = null;
        target.radioButtonShowOne = null;
        target.radioButtonShowTwo = null;
        target.radioButtonShowThree = null;
    }
}
