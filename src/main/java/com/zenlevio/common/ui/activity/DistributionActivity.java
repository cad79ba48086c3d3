package com.zenlevio.common.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.models.entities.Entity;
import com.zenlevio.common.models.entities.Goods;
import com.zenlevio.common.models.entities.OrderGoods;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.UiUtilities;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Delivery of goods: pick an address and a delivery time, then confirm. Type 0 sends a returned
 * mall order out again with its goods; any other type is the gift status handed to
 * GiftService.managetGift (2 = accept the gift).
 */
public class DistributionActivity extends BaseActivity implements View.OnClickListener {

    String mOrderId;
    int mType;
    String mMoney;
    List<Goods> mGoodsList;
    String mAddressId;
    String mDistributionTime;

    TextView mAddressText;
    TextView mTimeText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distribution);
        Intent intent = getIntent();
        mOrderId = Navigator.getExtraOutOrderId(intent);
        mType = Navigator.getExtraType(intent);
        mMoney = Navigator.getExtraTotalMoney(intent);
        mGoodsList = Navigator.getExtraGoodsList(intent);

        mAddressText = (TextView) findViewById(R.id.text_distribution_address);
        mTimeText = (TextView) findViewById(R.id.text_distribution_time);
        if (mMoney != null) {
            TextView moneyText = (TextView) findViewById(R.id.text_distribution_money);
            moneyText.setText("订单金额：¥ " + mMoney);
            moneyText.setVisibility(View.VISIBLE);
        }
        mAddressText.setOnClickListener(this);
        mTimeText.setOnClickListener(this);
        findViewById(R.id.btn_distribution_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_distribution_address:
                Navigator.startMyAddress(this);
                break;
            case R.id.text_distribution_time:
                Navigator.startDeliveryTimeActivity(this);
                break;
            case R.id.btn_distribution_submit:
                submit();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == Navigator.RESULT_ADDRESS) {
            mAddressId = data.getStringExtra("addressId");
            mAddressText.setText(data.getStringExtra("result") + "\n" + data.getStringExtra("addressName")
                    + "  " + data.getStringExtra("addressPhone"));
        } else if (requestCode == Navigator.RESULT_DISTRIBUTION_TIME) {
            // "result" is the value the server takes, "time" its text.
            mDistributionTime = data.getStringExtra("result");
            mTimeText.setText(data.getStringExtra("time"));
        }
    }

    private void submit() {
        if (mAddressId == null) {
            UiUtilities.showMessage(mAddressText, "请选择地址");
            return;
        }
        if (mDistributionTime == null) {
            UiUtilities.showMessage(mAddressText, "请选择配送时间");
            return;
        }
        User user = AccountManager.getCurrentUser();
        Callback<Entity> callback = new Callback<Entity>() {
            @Override
            public void success(Entity entity, Response response) {
                if (entity.isSuccess()) {
                    Toast.makeText(DistributionActivity.this, R.string.common_submit_success, Toast.LENGTH_LONG).show();
                    finish();
                } else {
                    UiUtilities.showMessage(mAddressText, entity.message);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                UiUtilities.showMessage(mAddressText, R.string.message_network_error);
            }
        };
        if (mType == 0) {
            List<OrderGoods> orderGoodsList = new ArrayList<>();
            for (Goods goods : mGoodsList) {
                OrderGoods orderGoods = new OrderGoods();
                orderGoods.setGoodsId(goods.goodsId);
                orderGoods.setGoodsNum(goods.goodsNum);
                orderGoods.setGoodsPrice(goods.goodsPrice);
                orderGoodsList.add(orderGoods);
            }
            ServiceUtils.getApiService().orderService().submitOrderMall(user.userId, user.token, mOrderId,
                    String.valueOf(user.userId), mAddressId, mMoney, mDistributionTime,
                    new Gson().toJson(orderGoodsList), callback);
        } else {
            ServiceUtils.getApiService().giftService().managetGift(user.userId, mOrderId, mDistributionTime,
                    user.token, mType, mAddressId, callback);
        }
    }
}
