/*
 * Form for attaching a bank card to the current user. The card holder is filled with the logged-in
 * user's name. Tapping the bank field opens a wheel picker inside a dialog, and the wheel writes
 * its current choice straight into that field. Saving checks the inputs in a fixed order, stores
 * the card through MedicalDbAdapter, broadcasts a refresh and opens WithdrawActivity, then closes
 * this screen.
 */
package com.zenlevio.common.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatEditText;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.zenlevio.common.R;
import com.zenlevio.common.database.MedicalDbAdapter;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.Strings;
import com.zenlevio.common.utilities.UiUtilities;
import com.zenlevio.common.utilities.Utils;
import com.zenlevio.common.utilities.WheelView;

import java.util.Arrays;

public class AddBankActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.edit_bank_card_name)
    TextView mBankCardNameText;
    @InjectView(R.id.edit_bank_card_number)
    AppCompatEditText mBankCardNumberEdit;
    @InjectView(R.id.text_bank_card_user_name)
    TextView mBankCardUserText;
    /**
     * The order here is the order the wheel shows, so the initial selection index 2 lands on
     * "中国农业银行".
     */
    private final static String[] BANK_NAMES = new String[]{
            "中国农业发展银行", "中国工商银行", "中国农业银行", "中国银行", "中国建设银行"
            , "交通银行", "中信银行", "中国光大银行", "华夏银行", "中国民生银行"
            , "招商银行", "兴业银行", "广发银行", "平安银行", "上海浦东发展银行"
            , "中国邮政储蓄银行"};
    MedicalDbAdapter adapter;
    String bankCardUserName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank);
        adapter = new MedicalDbAdapter(this);
        // The holder name comes from the logged-in account and is only displayed; it is not passed
        // to doSaveBankCard.
        bankCardUserName = AccountManager.getCurrentUser().userName;
        mBankCardUserText.setText(bankCardUserName);
    }

    @Override
    @OnClick({R.id.btn_save_bank_card, R.id.edit_bank_card_name})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save_bank_card:
                String bankCardName = mBankCardNameText.getText().toString();
                String bankCardNumber = mBankCardNumberEdit.getText().toString();
                // The checks run in order: bank name, then blank card number, then
                // Utils.checkBankCard. The first one to fail shows its message and returns, so
                // nothing is saved.
                if (Strings.isBlank(bankCardName)) {
                    UiUtilities.showMessage(v, "请填写银行");
                    return;
                } else if (Strings.isBlank(bankCardNumber)) {
                    UiUtilities.showMessage(v, "请填写银行卡号");
                    return;
                } else if (!Utils.checkBankCard(bankCardNumber)) {
                    UiUtilities.showMessage(v, "请填写正确的银行卡号");
                    return;
                } else {
                    doSaveBankCard(bankCardNumber, bankCardName);
                }
                break;
            case R.id.edit_bank_card_name:
                LayoutInflater inflater = LayoutInflater.from(this);
                View outerView = inflater.inflate(R.layout.wheel_view, null);
                WheelView wv = (WheelView) outerView.findViewById(R.id.wheel_view_wv);
                wv.setOffset(2);
                wv.setItems(Arrays.asList(BANK_NAMES));
                wv.setSeletion(2);
                // The preselected bank is written into the field before the dialog opens, so
                // closing the dialog without scrolling still leaves a bank filled in.
                mBankCardNameText.setText(wv.getSeletedItem().toString());
                wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                    @Override
                    public void onSelected(int selectedIndex, String item) {
                        // Each wheel selection overwrites the field right away, so the dialog
                        // needs no result handling.
                        mBankCardNameText.setText(item);
                    }
                });
                // A null listener on OK only dismisses the dialog, because the field already holds
                // the choice.
                new AlertDialog.Builder(this)
                        .setView(outerView)
                        .setPositiveButton("OK", null)
                        .show();
                break;
            default:
                break;
        }
    }

    public static class OnWheelViewListener {
        public void onSelected(int selectedIndex, String item) {
        }
    }

    private void doSaveBankCard(String bankNumber, String bankName) {
        // The numeric userId is turned into a String by appending "", because the database call
        // takes it in that form.
        adapter.changeBank(AccountManager.getCurrentUser().userId+"", bankNumber, bankName);
        Intent intent = new Intent(this, WithdrawActivity.class);
        // A separate intent without a component is broadcast with action "action.refreshCard", and
        // this intent starts WithdrawActivity. finish then drops this form from the back stack.
        intent.setAction("action.refreshCard");
        sendBroadcast(new Intent("action.refreshCard"));
        startActivity(intent);
        finish();
    }
}
