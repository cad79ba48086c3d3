/*
 * Lists bank cards with the bank name and a masked card number, and highlights the one row picked
 * through setSelectedPosition. Rows are recycled through a ViewHolder stored as the view tag. The
 * selection lives only in selectedPosition, which starts at -1 so that no row is highlighted until
 * a caller sets it and refreshes the list.
 */
package com.zenlevio.common.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlevio.common.R;
import com.zenlevio.common.models.entities.Bank;

import java.util.HashMap;
import java.util.List;

public class ListViewBankAdapter extends BaseAdapter {
    private Context context;
    private List<Bank> beans;
    ViewHolder holder;
    public HashMap<String, Boolean> states = new HashMap<String, Boolean>();
    private int selectedPosition = -1;


    public ListViewBankAdapter(Context context, List<Bank> beans) {
        this.beans = beans;
        this.context = context;
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Despite the names, bean holds the bank name and beanImage holds the card number.
        final String bean = beans.get(position).bankName  ;
        final String beanImage = beans.get(position).bankCartNumber;
        LayoutInflater inflater = LayoutInflater.from(context);
        if (convertView == null) {
            //加载布局
            convertView = inflater.inflate(R.layout.list_item_bank, null);
            holder = new ViewHolder();
            holder.bankItem = (LinearLayout) convertView.findViewById(R.id.get_bank);
            holder.mBankNameText = (TextView) convertView.findViewById(R.id.text_bank_name);
            holder.mBankNumberText = (TextView) convertView.findViewById(R.id.text_bank_no);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String bankAccount = beanImage;



//将银行卡号设置成 XXX****XX
        int length = bankAccount.length();		//银行卡长度
        // Keeps the first three and last two characters with four stars between them, so
        // "1234567890" becomes "123****90".
        bankAccount = bankAccount.substring(0,3) + "****" + bankAccount.substring(length-2);

        holder.mBankNameText.setText(bean);
        holder.mBankNumberText.setText(bankAccount);


        //判断正在选中的是哪个Item
        if (selectedPosition == position){
            //如果当前位置等于选中的位置,那么设置他的状态和颜色
            // 改变背景颜色
            holder.bankItem.setSelected(true);
            // The selected row gets selected, pressed and a yellow background. The else branch
            // resets all three, because a recycled row may still carry an earlier highlight.
            holder.bankItem.setPressed(true);
            holder.bankItem.setBackgroundColor(Color.YELLOW);

        } else {
            //其他情况返回正常
            holder.bankItem.setSelected(false);
            holder.bankItem.setPressed(false);
            holder.bankItem.setBackgroundColor(Color.TRANSPARENT);
        }
        return convertView;
    }

    /**
     * Only stores the index. The caller must call notifyDataSetChanged for the highlight to move.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    class ViewHolder {


        LinearLayout bankItem;
        TextView mBankNameText;
        TextView mBankNumberText;
    }
}
