/*
 * Shows the user's cash balance and sends taps on the four wallet entries to record, withdraw or
 * bill screens. onResume fetches the account each time the screen returns to the foreground,
 * stores the balance string in money and shows it. The withdraw entry passes that cached money
 * along, so its value depends on a fetch having already succeeded.
 */
package com.zenlevio.common.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.AccountService;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Account;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.UiUtilities;

import retrofit.Callback;
import retrofit.RetrofitError;

public class WalletActivity extends BaseActivity {
    @InjectView(R.id.text_account_cash_balance)
    TextView mAccountCashBalanceText;
    /**
     * Null until the first successful account fetch, so tapping withdraw before then passes null
     * to the withdraw screen.
     */
    String money;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);

        // The action bar can be absent depending on the theme, so elevation is set only when it
        // exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setElevation(0);
        }
    }

    /**
     * One handler serves all four containers; the id decides the action.
     */
    @OnClick({R.id.container_wallet_account_cash, R.id.container_wallet_recharge,R.id.container_wallet_withdraw,R.id.container_wallet_account_bill})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.container_wallet_account_cash:
                Navigator.startPresentRecordActivity(WalletActivity.this);
                break;
            case R.id.container_wallet_recharge:
                // Recharge opens no screen; it only shows a message anchored to the balance view.
                UiUtilities.showMessage(mAccountCashBalanceText, "暂未开通,敬请期待");
                break;
            case R.id.container_wallet_withdraw:
                Navigator.startWithdraw(WalletActivity.this, money);
                break;
            case R.id.container_wallet_account_bill:
                Navigator.startAccountBill(WalletActivity.this, 2);
                break;
        }
    }

    /**
     * Fetching here rather than in onCreate refreshes the balance after returning from withdraw or
     * any other screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        AccountService mAccountService = ServiceUtils.getApiService().accountService();
        mAccountService.doAccount(AccountManager.getCurrentUser().userId, new Callback<Response<Account>>() {
            @Override
            public void success(Response<Account> accountResponse, retrofit.client.Response response) {
                // Both a null body and an unsuccessful flag leave the previous balance text and
                // money unchanged.
                if (accountResponse != null && accountResponse.isSuccessed()) {
                    money = accountResponse.mData.money;
                    mAccountCashBalanceText.setText(money);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Failure is only logged; the screen keeps whatever balance it showed before.
                Log.v("LCB", "个人账户访问失败");
            }
        });
    }
}
