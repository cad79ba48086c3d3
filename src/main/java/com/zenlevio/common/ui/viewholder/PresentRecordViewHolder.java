/*
 * Shows one Account as a list row. The constructor inflates the row layout and injects the five
 * text fields. bindView then fills in the money, bank and time values, a masked form of rankName,
 * and a status text picked from pStatus.
 */
package com.zenlevio.common.ui.viewholder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralmebex.data.presentation.adapters.EasyViewHolder;
import com.zenlevio.common.R;
import com.zenlevio.common.models.entities.Account;

public class PresentRecordViewHolder extends EasyViewHolder<Account> {
    @InjectView(R.id.income_account_money)
    TextView mRechargeMoneyText;
    
    @InjectView(R.id.income_account_bank)
    TextView mRechargeBankText;
    
    @InjectView(R.id.income_account_time)
    TextView mRechargeTimeText;
    
    @InjectView(R.id.income_account_card)
    TextView mRechargeCardText;
    
    @InjectView(R.id.income_account_status)
    TextView mRechargeStatusText;

    public PresentRecordViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.list_item_present_record);
        ButterKnife.inject(this, itemView);
    }

    @Override
    public void bindView(Account data) {
        // Mask the middle of the account, keeping the first and last three characters
        String strCard = data.rankName;
        // rankName must be non-null and at least three characters long, or substring throws. For
        // example, 6222021234 (length 10) gives 622, then ****, then 234. With length 3 or 4 the
        // two ends overlap, so abcd gives abc****bcd.
        int len = strCard.length();
        String pre = strCard.substring(0, 3);
        String phat = strCard.substring(len - 3);
        String newCard = pre + "****" + phat;
        System.out.println(newCard);
        mRechargeMoneyText.setText(data.money);
        mRechargeBankText.setText(data.cardNumber);
        mRechargeCardText.setText(newCard);
        mRechargeTimeText.setText(data.applyTime);
        // pStatus is compared by its string form. Values other than "1" and "2" clear the status
        // text.
        if (data.pStatus.toString().equals("1")) {
            mRechargeStatusText.setText("已完成");
        } else if(data.pStatus.toString().equals("2")) {
            mRechargeStatusText.setText("处理中");
        } else {
            mRechargeStatusText.setText("");
        }
        
    }

}
