/*
 * Shows the result of a finished payment: the amount and the payment number, both read from the
 * launching Intent. Two buttons lead back to the main screen or on to an order detail. The
 * order-detail button is shown, and acts, only when the payment id starts with "V", and it then
 * opens the VIP order detail for orderId.
 */
package com.zenlevio.common.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;

/**
 * 支付完成界面
 */
public class CompletionPaymentActivity extends BaseActivity {
    String payMoney;
    String orderId;
    /**
     * Shown as the order number; its first character decides whether the order-detail path is
     * offered.
     */
    String payId;
    @InjectView(R.id.payment_money)
    TextView mPayMoneyText;
    @InjectView(R.id.payment_number)
    TextView mPayNumberText;
    @InjectView(R.id.return_order_detail)
    Button btnReturnOrderDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_completion_payment);
        init();
    }

    private void init() {
        Intent intent = getIntent();
        payMoney = Navigator.getExtraTotalMoney(intent);
        orderId = Navigator.getExtraOutOrderId(intent);
        payId = Navigator.getExtraPayId(intent);
        mPayMoneyText.setText("支付金额：" + payMoney + "元");
        mPayNumberText.setText("订单编号：" + payId);
        // subSequence(0, 1) is the first character, so payId must be non-empty here. Without the
        // "V" the button keeps whatever visibility the layout gives it.
        if (payId.subSequence(0, 1).toString().equals("V")) {
            btnReturnOrderDetail.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.return_order_detail, R.id.return_main})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.return_main:
                Navigator.startMainActivity(CompletionPaymentActivity.this);
                // finish drops this screen so Back does not return to the payment result.
                finish();
                break;
            case R.id.return_order_detail:
                // The prefix is checked again, so a click on a payment without "V" leaves the
                // screen open.
                if (payId.subSequence(0, 1).toString().equals("V")) {
                    Navigator.startMyVipOrderDetailActivity(CompletionPaymentActivity.this, orderId);
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.finish();
    }
}
