/*
 * Shows one payment record: its total amount and the list of entries that make it up. onCreate
 * sets the layout, gets the recharge service, gives the RecyclerView a vertical linear layout with
 * dividers, reads an id from the intent and calls init. init fetches the record; on success
 * loadUpdate writes the total and, when entries exist, attaches a CartAdapter. Each row shows the
 * amount, the time and a label chosen from the entry's type code.
 */
package com.zenlevio.yimaidoctordoctor.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.RechargeService;
import com.zenlevio.common.models.entities.Recharge;
import com.zenlevio.common.models.entities.RechargeFrom;
import com.zenlevio.common.ui.activity.BaseActivity;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.yimaidoctordoctor.Navigator;
import com.zenlevio.yimaidoctordoctor.R;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class RechargeFromActivity extends BaseActivity {

    @InjectView(R.id.total_money)
    TextView mTotalMoney;

    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;

    CartAdapter cartAdapter;

    RechargeService mRechargeService;

    /**
     * Holds the last record received from the service; it is set just before loadUpdate draws it.
     */
    RechargeFrom mRechargeFrom;

    Recharge mRecharge;

    /**
     * Entries of the loaded record. CartAdapter.getItemCount reads its size from this field, so
     * loadUpdate assigns it before attaching the adapter.
     */
    List<Recharge> result;

    String formId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_from);

        mRechargeService = ServiceUtils.getApiService().rechargeService();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).build());

        // The id is read with the patient-id extra helper and is then sent to rechargeFrom as the
        // record id, together with the current user id.
        formId = Navigator.getExtraPatientId(getIntent());
        init();
    }

    private void init() {

        // A failed request is only logged, so the total and the list are left as they were.
        mRechargeService.rechargeFrom(formId, AccountManager.getCurrentUser().userId, new retrofit.Callback<RechargeFrom>() {
            @Override
            public void success(RechargeFrom rechargeFrom, Response response) {
                Log.v("LCB", "成功");
                mRechargeFrom = rechargeFrom;
                loadUpdate(mRechargeFrom);
            }

            @Override
            public void failure(RetrofitError error) {
                Log.v("LCB", "失败");

            }
        });
    }

    private void loadUpdate(RechargeFrom entity) {
        // A total of 120 shows as "总支付120元".
        mTotalMoney.setText("总支付" + entity.total + "元");
        // With a null entry list no adapter is attached and no rows appear. An empty list attaches
        // an adapter with zero rows.
        if (entity.result != null) {
            result = entity.result;
            Log.v("LCB", "result:" + result.size());
            recyclerView.setAdapter(cartAdapter = new CartAdapter(result));
        }
    }

    /**
     * Callback a row can use to notify its adapter; CartAdapter's implementation redraws every row
     * with notifyDataSetChanged.
     */
    public interface IMyViewHolderClicks {
        public void onItemClick();
    }

    /**
     * Adapter over the record's entries. Each row is inflated from list_item_recharge_from without
     * attaching it to the parent, then filled by MyViewHolder.bind.
     */
    public class CartAdapter extends RecyclerView.Adapter<CartAdapter.MyViewHolder> {

        private List<Recharge> data;

        public CartAdapter(List<Recharge> result) {
            this.data = result;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(RechargeFromActivity.this).inflate(R.layout.list_item_recharge_from, parent, false);
            MyViewHolder holder = new MyViewHolder(view, new IMyViewHolderClicks() {
                @Override
                public void onItemClick() {
                    notifyDataSetChanged();
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // mRecharge is an activity field that is overwritten on every bind, so it holds the
            // most recently bound row, not a selected one.
            mRecharge = data.get(position);
            holder.bind(mRecharge, position);
        }

        @Override
        public int getItemCount() {
            // The count comes from the activity's result field. loadUpdate sets that field to the
            // same list it passes in as data.
            return result.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {

            /**
             * Field initializers run after super(view) has set itemView, so these lookups search
             * the inflated row.
             */
            TextView mRechargeMoneyText = (TextView) itemView.findViewById(R.id.recharge_money);
            TextView mRechargeTypeText = (TextView) itemView.findViewById(R.id.recharge_type);
            TextView mRechargeTimeText = (TextView) itemView.findViewById(R.id.recharge_time);

            IMyViewHolderClicks mListener;

            public MyViewHolder(View view, IMyViewHolderClicks listener) {
                super(view);
                mListener = listener;

            }

            public void bind(Recharge result, int position) {
                // rechargeType must not be null. An empty or unlisted code leaves the type label
                // blank.
                mRechargeTypeText.setText("");
                if (!result.rechargeType.isEmpty())
                    switch (result.rechargeType) {
                        case "2":
                            mRechargeTypeText.setText("咨询费");
                            break;
                        case "3":
                            mRechargeTypeText.setText("转账");
                            break;
                        case "4":
                            mRechargeTypeText.setText("服务费");
                            break;
                        case "5":
                            mRechargeTypeText.setText("门诊费");
                            break;
                        default:
                            break;
                    }

                // Amount and time are shown exactly as received, with no formatting.
                mRechargeMoneyText.setText(result.money);
                mRechargeTimeText.setText(result.rechargeTime);
            }
        }
    }
}
