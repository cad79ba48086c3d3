/*
 * Shows one account bill row. The holder inflates the bill list item layout and lets ButterKnife
 * fill its four text fields. bindView then writes a Recharge's type label, signed amount, time and
 * counterpart name into those fields.
 */
package com.zenlevio.common.ui.viewholder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralmebex.data.presentation.adapters.EasyViewHolder;
import com.zenlevio.common.R;
import com.zenlevio.common.models.entities.Recharge;

public class AccountBillViewHolder extends EasyViewHolder<Recharge> {
    @InjectView(R.id.income_account_money)
    TextView mRechargeMoneyText;

    @InjectView(R.id.income_account_type)
    TextView mRechargeTypeText;

    @InjectView(R.id.income_account_time)
    TextView mRechargeTimeText;

    @InjectView(R.id.income_account_name)
    TextView mRechargeNameText;

    /**
     * The super constructor inflates the layout, so itemView already exists when
     * ButterKnife.inject binds the fields from it.
     */
    public AccountBillViewHolder(Context context, ViewGroup container) {
        super(context, container, R.layout.list_item_account_bill);
        ButterKnife.inject(this, itemView);
    }

    @Override
    public void bindView(Recharge data) {
        // The label is cleared first so that an empty or unlisted rechargeType shows no label, not
        // one left over from a row bound earlier.
        mRechargeTypeText.setText("");
        // rechargeType must not be null, because isEmpty is called on it. A code that has no case
        // below, such as "11" or "14", leaves the label empty.
        if (!data.rechargeType.isEmpty()) {
            switch (data.rechargeType) {
                case "1":
                    mRechargeTypeText.setText("充值");
                    break;
                case "2":
                    mRechargeTypeText.setText("咨询费");
                    break;
                case "3":
                    mRechargeTypeText.setText("转账");
                    break;
                case "4":
                    mRechargeTypeText.setText("咨询费");
                    break;
                case "5":
                    mRechargeTypeText.setText("咨询费");
                    break;
                case "6":
                    mRechargeTypeText.setText("商城购物");
                    break;
                case "7":
                    mRechargeTypeText.setText("咨询费");
                    break;
                case "8":
                    mRechargeTypeText.setText("折现");
                    break;
                case "9":
                    mRechargeTypeText.setText("系统");
                    break;
                case "10":
                    mRechargeTypeText.setText("商城退款");
                    break;
                case "12":
                    mRechargeTypeText.setText("提现");
                    break;
                case "13":
                    mRechargeTypeText.setText("系统补贴");
                    // Code "13" also overwrites toUserName on the entity itself, so the name line
                    // written at the end shows the same label as the type text instead of a user
                    // name.
                    data.toUserName="系统补贴";
                    break;
                case "15":
                    mRechargeTypeText.setText("咨询费");
                    break;
                case "16":
                    mRechargeTypeText.setText("VIP服务费");
                    break;
                case "20":
                    mRechargeTypeText.setText("周末门诊");
                    break;
            }
        }
        // type "1" is income, "2" is expense
        if(data.type.toString().equals("1")){
            // For example, money 50 with type "1" shows "+50", and the same money with type "2"
            // shows "-50".
            mRechargeMoneyText.setText("+"+data.money + "");
        }else if(data.type.toString().equals("2")){
            mRechargeMoneyText.setText("-"+data.money + "");
        }

        mRechargeTimeText.setText(data.rechargeTime);

        mRechargeNameText.setText(data.toUserName);
    }


}
