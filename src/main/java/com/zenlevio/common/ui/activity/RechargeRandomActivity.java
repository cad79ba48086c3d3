/*
 * Reuses the parent's screen and result handling, but takes the amount from an edit field and pays
 * the target from the intent. pay() checks the amount and, on first use, gets an order id and pay
 * id from the server. It then goes to the password popup for the wallet, or to payByApp. WX uses
 * an account prepay, while the second way is a single call whose answer leads to paid() or
 * failed().
 */
package com.zenlevio.common.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.OrderService;
import com.zenlevio.common.models.entities.Entity;
import com.zenlevio.common.models.entities.Version;
import com.zenlevio.common.utilities.Strings;
import com.zenlevio.common.utilities.UiUtilities;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Pays a doctor (the target) an amount the user types: from the wallet with the pay password, by
 * WeChat Pay or by the second wallet. Started without a payment, it asks for one first.
 */
public class RechargeRandomActivity extends RechargeActivity {

    EditText mMoneyEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate has already read the intent and applied the type rules; the lines below
        // replace the fixed amount and show the WX and second rows again.
        super.onCreate(savedInstanceState);
        mTargetId = Navigator.getTargetId(getIntent());
        // The fixed amount label gives way to the editable field.
        mMoneyText.setVisibility(View.GONE);
        mMoneyEdit = (EditText) findViewById(R.id.edit_recharge_money);
        mMoneyEdit.setVisibility(View.VISIBLE);
        mWays[WAY_WX].setVisibility(View.VISIBLE);
        mWays[WAY_SECOND].setVisibility(View.VISIBLE);
    }

    @Override
    protected void pay() {
        // Overwrites mMoney, which the popup, the payment requests and the outcome screens all
        // read.
        mMoney = mMoneyEdit.getText().toString();
        int amount;
        // Anything that is not a whole number within int range becomes 0. Example: "12.5" gives 0
        // and is rejected, while "50" continues.
        try {
            amount = Integer.parseInt(mMoney);
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (Strings.isBlank(mMoney) || amount == 0) {
            UiUtilities.showMessage(mMoneyEdit, "请输入正确的金额");
            return;
        }
        // An order id that already exists, from the intent or an earlier tap, is reused instead of
        // requesting a new one.
        if (mOrderId != null) {
            payForOrder();
            return;
        }
        ServiceUtils.getApiService().orderService().doGetOrderId(mUser.userId, mUser.token, mTargetId,
                new Callback<Entity>() {
                    @Override
                    public void success(Entity entity, Response response) {
                        if (entity.isSuccess()) {
                            // Stored before continuing, so later taps go straight to payForOrder.
                            mPayId = entity.payId;
                            mOrderId = entity.orderId;
                            payForOrder();
                        } else {
                            UiUtilities.showMessage(mMoneyEdit, entity.message);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        UiUtilities.showMessage(mMoneyEdit, R.string.message_network_error);
                    }
                });
    }

    private void payForOrder() {
        // The wallet needs the pay password first; every other way goes to the server through
        // payByApp.
        if (mWay == WAY_WALLET) {
            askPassword();
        } else {
            payByApp();
        }
    }

    @Override
    protected void payByWallet(String password) {
        // Sends the target and the type with the md5 password; the reply reaches the shared
        // onWalletResult handling.
        ServiceUtils.getApiService().rechargeService().doPayNal(mUser.token, mMoney, mUser.userId, mTargetId,
                mOrderId, mType, password, this.<Version>walletCallback());
    }

    @Override
    protected void payByApp() {
        OrderService orderService = ServiceUtils.getApiService().orderService();
        // pay() has already parsed mMoney as an int, so this conversion yields the same value.
        if (mWay == WAY_WX) {
            orderService.doPrepayAccount(mUser.userId, mUser.token, mTargetId, client(), Integer.valueOf(mMoney),
                    wxCallback());
        } else {
            // The server settles this way directly, with no SDK step: success opens the completion
            // screen and anything else the failure screen.
            orderService.doZhifubao(mUser.userId, mUser.token, mTargetId, mMoney, new Callback<Entity>() {
                @Override
                public void success(Entity entity, Response response) {
                    if (entity.isSuccess()) {
                        paid();
                    } else {
                        failed();
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    // A network failure only shows a message, so the user can try again.
                    UiUtilities.showMessage(mMoneyEdit, R.string.message_network_error);
                }
            });
        }
    }
}
