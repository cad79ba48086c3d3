/*
 * Payment-failure screen. init reads the amount, merchant order id, pay id, type and target id
 * from the launching Intent through Navigator and shows the amount and pay id. One button returns
 * to the main screen. The other retries payment: type 2 opens startRechargeRandom with targetId,
 * and any other type opens startRecharge with the amount. Both buttons finish this activity
 * afterwards.
 */
package com.zenlevio.common.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;

public class FailurePaymentActivity extends BaseActivity {

    @InjectView(R.id.payment_money)
    TextView mPayMoneyText;
    @InjectView(R.id.payment_number)
    TextView mPayNumberText;

    String payMoney;// 金额
    String orderId; // 商户订单号
    String payId;

    String targetId;
    /**
     * Chooses the retry path: 2 leads to startRechargeRandom, and any other value leads to
     * startRecharge.
     */
    int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_failure_payment);

        // init must come after setContentView because it writes text into the bound views.
        init();
    }

    private void init() {
        Intent mIntent = getIntent();

        payMoney = Navigator.getExtraTotalMoney(mIntent);
        orderId = Navigator.getExtraOutOrderId(mIntent);
        payId = Navigator.getExtraPayId(mIntent);
        type = Navigator.getExtraType(mIntent);
        targetId = Navigator.getTargetId(getIntent());


        mPayMoneyText.setText("支付金额：" + payMoney + "元");
        mPayNumberText.setText("订单编号：" + payId);
    }

    @OnClick({R.id.return_main, R.id.return_pay_again})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.return_main:
                Navigator.startMainActivity(this);
                finish();
                break;
            case R.id.return_pay_again:
                // Only type 2 passes targetId; the other path passes payMoney in the same position
                // instead.
                if(type == 2){
                    Navigator.startRechargeRandom(this, payId, orderId, targetId, type);
                } else {
                    Navigator.startRecharge(this, payId, orderId, payMoney, type);
                }

                // Finishing after either navigation keeps this screen from staying in the back
                // stack.
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }
}
