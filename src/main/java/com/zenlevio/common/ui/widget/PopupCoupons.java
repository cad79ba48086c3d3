/*
 * A popup that applies a discount to an order, either from one of the user's coupons or from a
 * typed deduction code. The constructor builds the whole window: it requests the coupons usable
 * for the given total and fills the list when they arrive, wires the taps, and sets size, focus,
 * background and animation. A picked coupon is sent with type "2" and a typed code with type "3",
 * both through doZmBusinessUpdateCouponsInDetail for the given order. A reply with recode 200 is
 * announced by a local broadcast carrying the new total in "totalPrice". The popup dismisses
 * before each request, so results reach the user only as broadcasts, toasts or navigation.
 */
package com.zenlevio.common.ui.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.WeekendClinicService;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Coupons;
import com.zenlevio.common.models.entities.Order;
import com.zenlevio.common.ui.adapter.PopupCouponsAdapter;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.Strings;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;

/**
 * @description: 优惠券选择弹框
 */
@SuppressWarnings("deprecation")
public class PopupCoupons extends PopupWindow {

    private ListView listView;
    private View view;
    private TextView cancleText;
    private TextView deductionCodeTextView;
    private LinearLayout deductionCodeLayout;
    private Button btnUseCouponsNow;
    private EditText couponsNumber;
    private Context mContext;
    /**
     * Last coupon id or code sent; both the list and the code button overwrite it before their
     * request.
     */
    private String couponsId;

    /**
     * False while the coupon list is shown, true while the code entry is shown; the label always
     * names the mode a tap switches to.
     */
    private Boolean turn = false;
    
    /**
     * orderId names the order each update request changes, and total is sent with the user id to
     * choose which coupons are listed.
     */
    public PopupCoupons(final Context mContext, View.OnClickListener itemsOnClick, final String orderId, String total) {// 根据订单金额获得所属可用优惠券列表
        // Inflated without a parent, so the root's layout params from the XML are not applied; the
        // window size is set explicitly below.
        view = LayoutInflater.from(mContext).inflate(R.layout.popup_coupons_layout, null);

        listView = (ListView) view.findViewById(R.id.pop_listview_left);
        cancleText = (TextView) view.findViewById(R.id.cancel);
        deductionCodeTextView = (TextView) view.findViewById(R.id.deduction_code);
        deductionCodeLayout = (LinearLayout) view.findViewById(R.id.deduction_code_layout);
        btnUseCouponsNow = (Button) view.findViewById(R.id.btn_save_bank_card);
        couponsNumber = (EditText) view.findViewById(R.id.coupons_number);
        deductionCodeTextView.setText("抵扣码");
        final WeekendClinicService weekendClinicService = ServiceUtils.getApiService().weekendClinicService();
        // Asynchronous: the list stays empty until the reply arrives, and on failure it stays
        // empty with a toast.
        weekendClinicService.doCouponsUseList(AccountManager.getCurrentUser().userId, total, new Callback<Response<List<Coupons>>>() {
            @Override
            public void success(Response<List<Coupons>> listResponse, retrofit.client.Response response) {
            	List<Coupons> list = listResponse.mData;
        		PopupCouponsAdapter popupCouponsAdapter = new PopupCouponsAdapter(mContext,list);
                listView.setAdapter(popupCouponsAdapter);
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(mContext, "获取优惠券失败", Toast.LENGTH_SHORT).show();
            }

        });
        
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
            	// The adapter's item for the tapped row is a Coupons, and its id is what gets
            	// sent.
            	Coupons coupons = (Coupons)parent.getItemAtPosition(position);
                couponsId = coupons.couponsId;
                // The popup closes right away, and the outcome is reported only by the broadcast
                // or the failure toast.
                dismiss();
                //下单--优惠券
                weekendClinicService.doZmBusinessUpdateCouponsInDetail(orderId, couponsId, "2", new Callback<Order>() {
                	@Override
                	public void success(Order order, retrofit.client.Response response) {
                		// Only recode 200 broadcasts, and any other code ends silently here.
                		// Receivers of "action.usecoupons" read the new total from the
                		// "totalPrice" extra.
                		if (order.recode == 200) {
                			Log.v("LCB", "下单成功");
                			Intent intent = new Intent();
							intent.putExtra("totalPrice", order.total);
							intent.setAction("action.usecoupons");
							LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                		}
                	}

					@Override
					public void failure(RetrofitError error) {
						Toast.makeText(mContext, "使用优惠券失败", Toast.LENGTH_SHORT).show();
						
					}
                });
            }
        });
        cancleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        deductionCodeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	// Each tap flips turn and swaps which of the list and the code entry is visible.
            	if(turn) {
            		deductionCodeTextView.setText("抵扣码");
                    deductionCodeLayout.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    turn = false;
            	} else {
            		deductionCodeTextView.setText("使用优惠券");
                    deductionCodeLayout.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                    turn = true;
            	}
                
            }
        });
        
        btnUseCouponsNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	couponsId = couponsNumber.getText().toString();
            	// Blank input keeps the popup open with a toast, so the user can type the code
            	// again.
            	if (Strings.isBlank(couponsId)){
	                Toast.makeText(mContext, "请输入正确的抵扣码",Toast.LENGTH_SHORT).show();
            	} else {
            		dismiss();
	                //下单--抵扣码
	                weekendClinicService.doZmBusinessUpdateCouponsInDetail(orderId, couponsId, "3", new Callback<Order>() {
	                	@Override
	                	public void success(Order order, retrofit.client.Response response) {
	                		if (order.recode == 200) {
	                			Log.v("LCB", "下单成功");
	                			Intent intent = new Intent();
	        					intent.putExtra("totalPrice", order.total);
	        					// This action differs from the coupon case, so a receiver can tell
	        					// a typed code from a picked coupon.
	        					intent.setAction("action.usecouponsnumber");
	        					LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
	                		} else if(order.recode == 300) {
	                			// recode 300 opens the order detail screen for this order instead;
	                			// the cast requires the popup to be built with an Activity
	                			// context.
	                			Navigator.startWeekendClinicOrderDetailActivity((Activity)mContext, orderId);
	                		}
	                	}

						@Override
						public void failure(RetrofitError error) {
							Toast.makeText(mContext, "使用抵扣码失败", Toast.LENGTH_SHORT).show();
							
						}
	                });
            	}
               
            }
        });
        
        // 设置外部可点击
        this.setOutsideTouchable(true);
        /* 设置弹出窗口特征 */
        // 设置视图
        this.setContentView(this.view);
        // 设置弹出窗体的高和宽
        this.setHeight(800);
        // The width fills the parent, while the height set just before is a fixed 800 pixels, so
        // the share of the screen it covers changes with density.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置软键盘模式
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        // Adjust-resize lets the content resize when the keyboard opens for the code field.
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 设置弹出窗体的背景
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        // 0xB0000000 is black at alpha 0xB0, which is 176 of 255 or about 69 percent opaque.
        this.setBackgroundDrawable(dw);
        // 设置弹出窗体显示时的动画
        this.setAnimationStyle(R.style.take_photo_anim);
        // Children receive touches first, so this listener sees only those none of them claimed,
        // and returning true marks them handled.
        view.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 消费所有触摸事件
                return true;
            }
        });
    }

    
}
