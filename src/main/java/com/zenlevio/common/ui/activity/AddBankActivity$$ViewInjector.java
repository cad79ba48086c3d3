/*
 * ButterKnife binder for AddBankActivity. inject looks up each required view in the source, casts
 * it into the target's field, and routes the clicks of the bank-name field and the save button to
 * target.onClick. reset clears the three view fields.
 */
package com.zenlevio.common.ui.activity;

import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlevio.common.R;

public class AddBankActivity$$ViewInjector<T extends com.zenlevio.common.ui.activity.AddBankActivity>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is missing from the layout. The quoted text names the
        // field and method for that error message.
        view = finder.findRequiredView(source, R.id.edit_bank_card_name,
                "field 'mBankCardNameText' and method 'onClick'");
        target.mBankCardNameText = finder.castView(view, R.id.edit_bank_card_name,
                "field 'mBankCardNameText'");
        // The bank-name view is clickable as well as bound, so tapping it reaches onClick and
        // opens the bank picker. DebouncingOnClickListener suppresses rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The card-number field is bound only and gets no listener.
        view = finder.findRequiredView(source, R.id.edit_bank_card_number,
                "field 'mBankCardNumberEdit'");
        target.mBankCardNumberEdit = finder.castView(view,
                R.id.edit_bank_card_number, "field 'mBankCardNumberEdit'");


        view = finder.findRequiredView(source, R.id.text_bank_card_user_name,
                "field 'mBankCardUserText'");
        target.mBankCardUserText = finder.castView(view,
                R.id.text_bank_card_user_name, "field 'mBankCardUserText'");


        // The save button has no field; it is looked up only so its click can be sent to onClick.
        view = finder
                .findRequiredView(source, R.id.btn_save_bank_card, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void reset(T target) {
        // Only the field references are nulled; the listeners set in inject stay on the views.
        target.mBankCardNameText = null;
        target.mBankCardNumberEdit = null;
        target.mBankCardUserText = null;
    }
}
