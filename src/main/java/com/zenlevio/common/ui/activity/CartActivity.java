/*
 * Feeds a paged list from the local database instead of the network. requestData builds the
 * Response by hand and answers the callback at once, and it also rewrites the total. A plus or
 * minus click writes the new number through changeNumber and refreshes the list, which runs
 * requestData again. Checkout opens the order screen only when at least one goods has flag "1".
 */
package com.zenlevio.common.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralmebex.data.presentation.adapters.EasyRecyclerAdapter;
import com.ralmebex.data.presentation.adapters.EasyViewHolder;
import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.database.MedicalDbAdapter;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Goods;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.UiUtilities;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;

/**
 * The cart kept on the device: one row per goods with its number, the total above the list and
 * checkout in the action bar. OrderMallGenerationActivity reads the same rows again.
 */
public class CartActivity extends BaseCartListActivity<Goods> {

    /**
     * Id of the single menu item this screen adds.
     */
    private static final int MENU_CHECKOUT = 1;

    MedicalDbAdapter mDbAdapter;
    TextView mTotalMoneyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDbAdapter = new MedicalDbAdapter(this);
        // Written by every requestData, so the total follows each change of number.
        mTotalMoneyText = (TextView) findViewById(R.id.total_money);
    }

    @Override
    public void bindViewHolders(EasyRecyclerAdapter adapter) {
        // Every Goods row is drawn by CartGoodsViewHolder, which is built with this activity as
        // its context.
        adapter.bindViewHolder(Goods.class, CartGoodsViewHolder.class);
    }

    /**
     * The cart is local: the first page holds every goods still in it (flag "1"), later pages are
     * empty.
     */
    @Override
    public void requestData(Long page, Long pageSize, Callback<Response<List<Goods>>> callback) {
        // Only mData is filled; the code and paging fields keep their defaults.
        Response<List<Goods>> response = new Response<>();
        response.mData = new ArrayList<>();
        // page is unboxed here, so a null page throws; any page other than 0 gets an empty list,
        // which ends paging.
        if (page == 0) {
            for (Goods goods : mDbAdapter.selectCart()) {
                // selectCart also returns rows with flag "0" (number 0), and these are left out.
                if ("1".equals(goods.flag)) {
                    response.mData.add(goods);
                }
            }
        }
        // Example: rows priced "12.5" with number "3" and "4.99" with number "2" give 37.5 + 9.98
        // = 47.48, shown as 47.
        mTotalMoneyText.setText("合计：¥ " + mDbAdapter.total_money());
        // Called on the same thread before requestData returns; no raw HTTP response exists, so
        // null is passed.
        callback.success(response, null);
    }

    /**
     * Stores the row's new number; at 0 the goods leaves the cart.
     */
    void changeNumber(Goods goods, int number) {
        // Example: minus at number "1" gives 0 and flag "0", so the row stays in the table but
        // leaves the list, the total and cartNumber.
        mDbAdapter.changeCart("" + AccountManager.getCurrentUser().userId, goods.goodsId, goods.goodsName,
                goods.goodsImageShow, goods.goodsPrice, "" + number, number > 0 ? "1" : "0");
        // The refresh reloads through requestData, so the list and the total both reflect this
        // write.
        mDataPresentation.refresh();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Shown as a button in the action bar, not in the overflow menu.
        menu.add(Menu.NONE, MENU_CHECKOUT, Menu.NONE, R.string.cart_checkout)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_CHECKOUT) {
            // cartNumber counts only rows with flag "1", the same rows the list shows.
            if (mDbAdapter.cartNumber() == 0) {
                UiUtilities.showMessage(mRecyclerView, R.string.cart_empty);
            } else {
                Navigator.startOrderMallGenerationActivity(this);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * One cart row: name, price and the number between its minus and plus buttons.
     */
    public static class CartGoodsViewHolder extends EasyViewHolder<Goods> {
        TextView mNameText;
        TextView mPriceText;
        TextView mNumberText;
        /**
         * Set in bindView; the click listeners read it at click time, so a recycled holder acts on
         * the goods now bound to it.
         */
        Goods mGoods;

        public CartGoodsViewHolder(Context context, ViewGroup parent) {
            super(context, parent, R.layout.list_item_cart);
            mNameText = (TextView) itemView.findViewById(R.id.text_cart_goods_name);
            mPriceText = (TextView) itemView.findViewById(R.id.text_cart_goods_price);
            mNumberText = (TextView) itemView.findViewById(R.id.text_cart_goods_number);
            // The adapter is created with the cart screen as its context.
            final CartActivity cart = (CartActivity) context;
            itemView.findViewById(R.id.btn_cart_minus).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // goodsNum is stored as text and parsed here, so "2" becomes 1. Rows at 0 are
                    // not listed, so the number does not go below 0.
                    cart.changeNumber(mGoods, Integer.parseInt(mGoods.goodsNum) - 1);
                }
            });
            itemView.findViewById(R.id.btn_cart_plus).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No upper limit is checked before writing.
                    cart.changeNumber(mGoods, Integer.parseInt(mGoods.goodsNum) + 1);
                }
            });
        }

        @Override
        public void bindView(Goods goods) {
            mGoods = goods;
            mNameText.setText(goods.goodsName);
            // The price is shown as the stored text, with no formatting.
            mPriceText.setText("¥ " + goods.goodsPrice);
            mNumberText.setText(goods.goodsNum);
        }
    }
}
