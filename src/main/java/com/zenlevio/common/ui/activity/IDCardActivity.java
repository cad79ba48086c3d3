/*
 * Lets the user enter an identity card number once and hands it back to the calling activity.
 * onCreate shows any stored number in masked form, and onCreateOptionsMenu checks the same stored
 * value to decide whether the field can be edited and whether the save action is visible. Saving
 * validates the format with Utils.isIdCard and, when it passes, finishes with RESULT_OK and the
 * number in the result intent.
 */
package com.zenlevio.common.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.InjectView;

import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.UserService;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.Strings;
import com.zenlevio.common.utilities.UiUtilities;
import com.zenlevio.common.utilities.Utils;

public class IDCardActivity extends BaseActivity {

    @InjectView(R.id.id_card_edit)
    AppCompatEditText mIdCardEditText;
    UserService mUserService;

    String maskedIdCard;
    private String idCard;
    private String text;
    @InjectView(R.id.text_zhu_id_card)
    TextView mIdCardZhuTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_id_card);

        mUserService = ServiceUtils.getApiService().userService();

        // Masking keeps the first three and the last three characters around four asterisks; for
        // example ABCDEFGHIJKLMNOPQR becomes ABC****PQR.
        if (!Strings.isBlank(AccountManager.getCurrentUser().idCard)) {
            String storedIdCard = AccountManager.getCurrentUser().idCard;
            int length = storedIdCard.length();
            maskedIdCard = storedIdCard.substring(0, 3) + "****"
                    + storedIdCard.substring(length - 3);
        }
        // With no stored number maskedIdCard is still null, so the field shows empty.
        mIdCardEditText.setText(maskedIdCard);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_saves, menu);

        boolean menuShown = true;

        MenuItem actionSettings = menu.findItem(R.id.action_save);

        // A blank stored number means first entry, so the field is enabled and save is shown;
        // otherwise the field is locked, save is hidden and false is returned, so the menu is not
        // displayed.
        if (Strings.isBlank(AccountManager.getCurrentUser().idCard)) {
            text = "注:请填写您正确的身份证号";
            mIdCardEditText.setEnabled(true);
            actionSettings.setVisible(true);
            mIdCardZhuTextView.setText(text);
        } else {
            text = "注:身份证号不可以修改，如要修改请联系客服";
            mIdCardEditText.setEnabled(false);
            actionSettings.setVisible(false);
            mIdCardZhuTextView.setText(text);
            menuShown = false;
        }

        return menuShown;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_save:

                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(0,
                        InputMethodManager.HIDE_NOT_ALWAYS);

                // The masked value never reaches this point, because the save action is hidden
                // whenever a number is already stored.
                idCard = mIdCardEditText.getText().toString();
                AccountManager.getCurrentUser();
                // An invalid number shows a message and keeps the screen open for correction.
                if (!Utils.isIdCard(idCard)) {
                    UiUtilities.showMessage(mIdCardEditText,
                            "身份证号码格式错误，请重新输入");
                    return true;
                } else {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("idCard", idCard);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
