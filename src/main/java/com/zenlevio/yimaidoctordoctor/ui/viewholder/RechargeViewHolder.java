/*
 * Draws one Recharge as a list row showing its type label, amount and time.
 */
package com.zenlevio.yimaidoctordoctor.ui.viewholder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralmebex.data.presentation.adapters.EasyViewHolder;
import com.zenlevio.common.models.entities.Recharge;
import com.zenlevio.yimaidoctordoctor.R;

public class RechargeViewHolder extends EasyViewHolder<Recharge> {

    @InjectView(R.id.recharge_type)
    TextView mRechargeTypeText;
    @InjectView(R.id.recharge_time)
    TextView mRechargeTimeText;
    @InjectView(R.id.recharge_money)
    TextView mRechargeMoneyText;

    /**
     * The layoutResId argument is not used. The row always inflates list_item_recharge_from, and
     * the views are injected right after super inflates it.
     */
    public RechargeViewHolder(Context context, ViewGroup parent, int layoutResId) {
        super(context, parent, R.layout.list_item_recharge_from);
        ButterKnife.inject(this, itemView);
    }

    @Override
    public void bindView(Recharge recharge) {
        // An empty recharge type is shown as the service-fee label. Any other type clears the type
        // text.
        if (recharge.rechargeType.isEmpty()) {
            mRechargeTypeText.setText("服务费");
        } else {
            mRechargeTypeText.setText("");
        }
        // Amount and time are shown as received, with no formatting.
        mRechargeMoneyText.setText(recharge.money);
        mRechargeTimeText.setText(recharge.rechargeTime);
    }
}
