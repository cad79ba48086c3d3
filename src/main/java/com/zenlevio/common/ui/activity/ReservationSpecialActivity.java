/*
 * Shows one reservation-topic order for the current patient and drives its follow-up actions.
 * onCreate reads the order id from the launching intent, and init fetches the order detail; its
 * callback fills the text views, caches the doctor, amount, pay id, business id and like flag in
 * fields, and sets the two buttons' labels or visibility from the order status. The single OnClick
 * handler then reads those cached fields and the score button's current label to choose between
 * like or unlike, cancel, end, rate and pay. Each action is its own request whose callback reports
 * the result in a toast or dialog. The options menu adds a dial action.
 */
package com.zenlevio.common.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.OrderService;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Doctor;
import com.zenlevio.common.models.entities.Entity;
import com.zenlevio.common.models.entities.Order;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.Strings;
import com.zenlevio.common.utilities.Utils;

import retrofit.Callback;
import retrofit.RetrofitError;

/**
 * 预约专题订单详情界面
 */
public class ReservationSpecialActivity extends BaseActivity {
	/**
	 * Kept from onCreate so that init can read the order id from it.
	 */
	Intent intent;
	/**
	 * 订单id
	 */
	String orderId;
	/**
	 * 医生名称
	 */
	@InjectView(R.id.text_doctor_name)
	TextView mNameTextView;
	/**
	 * 医生职称
	 */
	@InjectView(R.id.text_doctor_title)
	TextView textDoctorTitle;
	/**
	 *  医院
	 */
	@InjectView(R.id.text_doctor_hospital)
	TextView textDoctorHospital;
	/**
	 * 科室
	 */
	@InjectView(R.id.text_doctor_dept)
	TextView textDoctorDept;
	/**
	 * 医院级别
	 */
	@InjectView(R.id.text_doctor_hospital_level)
    TextView textViewHospitalLevel;
	/**
	 * 下单时间
	 */
	@InjectView(R.id.text_doctor_clinic_time)
	TextView textCreateTime;
	/**
	 * 医生头像
	 */
	@InjectView(R.id.imageview_avatar)
	SimpleDraweeView imageviewAvatar;
	/**
	 * 预约时间
	 */
	@InjectView(R.id.text_special_order_startTime)
	TextView textViewSpecialOrderStartTime;
	/**
	 * 预约专题
	 */
	@InjectView(R.id.text_special_title)
	TextView textViewTitle;
	/**
	 * 预约地点
	 */
	@InjectView(R.id.text_special_order_address)
	TextView textViewSpecialOrderAddress;
	/**
	 * 支付金额
	 */
	@InjectView(R.id.text_special_order_total)
	TextView textViewSpecialOrderTotal;
	/**
	 * 预约单号
	 */
	@InjectView(R.id.text_special_order_number)
	TextView textViewSpecialOrderNumber;
	/**
	 * 订单状态
	 */
	@InjectView(R.id.text_special_status)
	TextView textViewStatus;
	/**
	 * 取消预约
	 */
	@InjectView(R.id.special_end)
	Button buttonSpecialEnd;
	/**
	 * 评分、结束或立即支付
	 */
	@InjectView(R.id.special_score)
	Button buttonSpecialScore;
	/**
	 * 点赞、踩
	 */
	@InjectView(R.id.special_like)
	ImageView imageViewSpecialLike;

	User mUser;
	/**
	 * Created in onCreate before init runs, since the detail request and every click action go
	 * through it.
	 */
	OrderService mOrderService;
	/**
	 * Cached from the detail response so the rate action can pass it to the evaluation screen.
	 */
	Doctor doctor;
	/**
	 * Copied from the detail response; money goes to the payment screen and busID to the like and
	 * unlike requests, and both stay null until the response arrives.
	 */
	String money,busID;
	String payId;
	/**
	 * Like flag from the detail response; OnClick chooses like or unlike by it, and the like
	 * requests flip it between 0 and 1.
	 */
	int hasLike;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reservation_sepcial);
		mOrderService = ServiceUtils.getApiService().orderService();
        mUser = AccountManager.getCurrentUser();
        intent = this.getIntent();
		// The progress indicator shown here is dismissed on every path of init's callback,
		// success, empty response or failure.
		showProgress("加载中...", false);
		// init reads mOrderService and intent, so it must run after the lines above assign them.
		init();
	}

	/**
	 * Requests the order detail by id; a usable response fills the screen, while anything else
	 * closes the activity, so the screen is never left with empty fields after a failed load.
	 */
	private void init() {
		orderId = Navigator.getExtraOrderId(intent);
		mOrderService.doPatientBusinessOrderDetail(orderId,
				new Callback<Response<Order>>() {

					@Override
					public void success(Response<Order> response,
							retrofit.client.Response response2) {
						// Both the success flag and a non-null payload are required; either one
						// missing takes the else branch and closes the screen.
						if (response.isSuccessed() && response.mData != null) {
							Order orderDetail = response.mData;
							doctor=orderDetail.doctor;
							// These copies outlive the response, because OnClick and the payment,
							// like and unlike paths read them later.
							money=orderDetail.order.total;
							payId=((Order)orderDetail.order).payId;
							busID=orderDetail.order.busId;
							hasLike=orderDetail.hasLike;
							textViewSpecialOrderNumber.setText("订单号："+ orderDetail.order.orderNumber);
							textCreateTime.setText(Utils.subString(orderDetail.order.startTime));
							mNameTextView.setText(orderDetail.doctor.userName);
							textDoctorTitle.setText(orderDetail.doctor.occupationName);
							textDoctorHospital.setText(orderDetail.doctor.hospitalName);
							textDoctorDept.setText(orderDetail.doctor.departmentName);
							// The fixed host prefix is joined straight to the doctor's photo path
							// with no separator added between them.
							imageviewAvatar.setImageURI(Uri
									.parse("http://image.example" + orderDetail.doctor.photoPath));
							textViewTitle.setText("预约专题：" + orderDetail.order.title);
							// A blank service time or address, as Strings.isBlank judges it, shows
							// 待定 in its place.
							textViewSpecialOrderStartTime.setText("预约时间：" + (Strings.isBlank(orderDetail.order.serviceTime) ? "待定"
											: orderDetail.order.serviceTime));
							textViewSpecialOrderAddress.setText("预约地点："+ (Strings.isBlank(orderDetail.order.address) ? "待定": orderDetail.order.address));
							textViewSpecialOrderTotal.setText("支付金额："+ orderDetail.order.total);
							textViewStatus.setText(Utils.changeOrderStatus(orderDetail.order.orderStatus));
							textViewHospitalLevel.setText(Utils.changeHospitalLevel(orderDetail.doctor.hospitalLevel));
							// A null status skips the switch, and so does any status not listed,
							// leaving both buttons as the layout defines them.
							if (orderDetail.order.orderStatus != null) {
		// The label set here is what OnClick later compares, so these strings and the ones checked
		// there must match exactly. For example, "1" labels the score button 立即支付 and a tap opens
		// the recharge screen; "4", "8" and "9" give 评分, which opens the evaluation screen; "3"
		// gives 已结束, which calls specialEnd.
		switch (orderDetail.order.orderStatus) {
			case "1":
				buttonSpecialEnd.setText("取消预约");
				buttonSpecialScore.setText("立即支付");
				break;
			case "2":
				buttonSpecialEnd.setText("取消预约");
				// Status "2" leaves only the cancel button; INVISIBLE keeps the hidden button's
				// space in the layout.
				buttonSpecialScore.setVisibility(View.INVISIBLE);
				break;
			case "3":
				buttonSpecialEnd.setText("取消预约");
				buttonSpecialScore.setText("已结束");
				break;
			case "4":
				buttonSpecialEnd.setVisibility(View.INVISIBLE);
				buttonSpecialScore.setText("评分");
				break;
			// Statuses "5", "6", "7" and "10" hide both buttons, so no order action can be started
			// from this screen.
			case "5":
				buttonSpecialEnd.setVisibility(View.INVISIBLE);
				buttonSpecialScore.setVisibility(View.INVISIBLE);
				break;
			case "6":
				buttonSpecialEnd.setVisibility(View.INVISIBLE);
				buttonSpecialScore.setVisibility(View.INVISIBLE);
				break;
			case "7":
				buttonSpecialEnd.setVisibility(View.INVISIBLE);
				buttonSpecialScore.setVisibility(View.INVISIBLE);
				break;
			case "8":
				buttonSpecialEnd.setVisibility(View.INVISIBLE);
				buttonSpecialScore.setText("评分");
				break;
			case "9":
				buttonSpecialEnd.setVisibility(View.INVISIBLE);
				buttonSpecialScore.setText("评分");
				break;
			case "10":
				buttonSpecialEnd.setVisibility(View.INVISIBLE);
				buttonSpecialScore.setVisibility(View.INVISIBLE);
				break;

			default:
				break;
		}
							}
							// Only 0 and 1 change the icon; any other value keeps the layout's
							// drawable.
							switch (orderDetail.hasLike){
                                case 0:
                                    imageViewSpecialLike.setImageResource(R.drawable.not_like);
                                    break;
                                case 1:
                                    imageViewSpecialLike.setImageResource(R.drawable.like);
                                    break;
							}
							ReservationSpecialActivity.this.dismissProgress();
						} else {
							ReservationSpecialActivity.this.dismissProgress();
							ReservationSpecialActivity.this.finish();
						}
					}

					// A network or conversion failure also closes the screen after hiding the
					// progress indicator.
					@Override
					public void failure(RetrofitError error) {
						ReservationSpecialActivity.this.dismissProgress();
						ReservationSpecialActivity.this.finish();
					}
				});
	}

	/**
	 * The injector routes clicks on all three bound views here; the view id selects the action.
	 */
	@OnClick({R.id.special_like,R.id.special_end, R.id.special_score })
	void OnClick(View v) {
		switch (v.getId()) {
		case R.id.special_like:
            // Uses the same values as the icon switch in init: 0 sends a like, 1 sends an unlike,
            // and any other value does nothing.
            switch (hasLike){
                case 0:
                    specialLike();
                    break;
                case 1:
                    specialNotLike();
                    break;
            }
			break;
		case R.id.special_end:
            // Cancelling takes two steps: this pre-check request runs first, and only a successful
            // result reaches specialCancel, whose confirmation dialog sends the actual cancel.
            mOrderService.doCancelBusinessOrderPre(orderId, new Callback<Entity>() {
                @Override
                public void success(Entity entity, retrofit.client.Response response) {
                    if (entity.isSuccess()){
                        specialCancel(entity.message);
                    }
                    // Recode 999 shows the server message in a dialog with a single confirm
                    // button; other failures show it as a toast.
                    if (entity.recode==999){
                        new AlertDialog.Builder(ReservationSpecialActivity.this)
                                .setMessage(entity.message).setPositiveButton(
                                R.string.common_dialog_sure, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();

                                    }
                                })
                                .show();
                    }
                    if (!entity.isSuccess() && entity.recode!=999){
                        Toast.makeText(ReservationSpecialActivity.this,
                                entity.message, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    Toast.makeText(ReservationSpecialActivity.this,
                            "操作失败", Toast.LENGTH_SHORT).show();
                }
            });

			break;
		case R.id.special_score:
			// Dispatches on the label init chose from the order status; a hidden button cannot be
			// tapped, and a label not matched here does nothing.
			if (buttonSpecialScore.getText().toString().equals("评分")) {
				Navigator.startEvaluationScoreActivity(this, orderId, doctor);
			} else if (buttonSpecialScore.getText().toString()
					.equals("已结束")) {
				specialEnd();
			}else if (buttonSpecialScore.getText().toString()
					.equals("立即支付")) {
				// Passes the pay id and amount cached from the detail response, with the constant
				// 3 as the last argument.
				Navigator.startRecharge(this,payId,orderId,money,3);
			}
			break;
		}
	}

	/**
	 * 取消预约专题
	 */
	public void specialCancel(final String msg) {
		// The dialog shows the message returned by the pre-check; only the confirm button sends
		// doCancelBusinessOrder, reading token and userId from AccountManager at that moment,
		// while the negative button just closes the dialog.
		new AlertDialog.Builder(ReservationSpecialActivity.this)
				.setMessage(msg).setPositiveButton(
						R.string.common_dialog_sure,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								mOrderService.doCancelBusinessOrder(
										AccountManager.getCurrentUser().token,
										AccountManager.getCurrentUser().userId,
										orderId,
										new Callback<Entity>() {
											@Override
											public void success(Entity entity,
													retrofit.client.Response response) {
												if (entity.isSuccess()) {
													Toast.makeText(
															ReservationSpecialActivity.this,
															"操作成功",
															Toast.LENGTH_SHORT)
															.show();
													// A confirmed cancel closes the detail screen; a
													// refused one keeps it open and shows the server
													// message.
													ReservationSpecialActivity.this
															.finish();
												} else {
													Toast.makeText(
															ReservationSpecialActivity.this,
															entity.message,
															Toast.LENGTH_SHORT)
															.show();
												}
											}

											@Override
											public void failure(
													RetrofitError error) {
												Toast.makeText(
														ReservationSpecialActivity.this,
														"操作失败",
														Toast.LENGTH_SHORT)
														.show();
											}
										});
								
							}
						})
				.setNegativeButton(R.string.common_dialog_cancel,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						}).show();
	}

	/**
	 * 预约专题结束
	 */
	public void specialEnd() {
		// The arguments run userId then token, the reverse of doCancelBusinessOrder; on success
		// only a toast appears, and the status and buttons stay as first loaded.
		mOrderService.doSpecialPatientEnd(
				AccountManager.getCurrentUser().userId,
				AccountManager.getCurrentUser().token, orderId,
				new Callback<Entity>() {

					@Override
					public void success(Entity entity,
							retrofit.client.Response response) {
						if (entity.isSuccess()) {
							Toast.makeText(ReservationSpecialActivity.this,
									"操作成功", Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(ReservationSpecialActivity.this,
									entity.message, Toast.LENGTH_SHORT)
							.show();
						}
					}

					@Override
					public void failure(RetrofitError error) {
						Toast.makeText(ReservationSpecialActivity.this,
								"操作失败", Toast.LENGTH_SHORT).show();
					}

				});
	}
    /*
     * 点赞
     * */
    public void specialLike(){
        // The icon and hasLike change only after the server confirms, so a rejected request leaves
        // both as they were.
        mOrderService.doBusinessLike(AccountManager.getCurrentUser().userId,
                busID,new Callback<Entity>() {

                    @Override
                    public void success(Entity entity,
                                        retrofit.client.Response response) {
                        if (entity.isSuccess()) {
                            imageViewSpecialLike.setImageResource(R.drawable.like);
                            Toast.makeText(ReservationSpecialActivity.this,
                                    "操作成功", Toast.LENGTH_SHORT).show();
                          hasLike=1;
                        } else {
                            Toast.makeText(ReservationSpecialActivity.this,
                                    entity.message, Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {

                    }

                });
    }
    /*
     * 踩
     * */
    public void specialNotLike(){
        // This mirrors specialLike: on success it sets the icon back and resets hasLike to 0.
        mOrderService.doBusinessNotLike(AccountManager.getCurrentUser().userId,
                busID,new Callback<Entity>() {

                    @Override
                    public void success(Entity entity,
                                        retrofit.client.Response response) {
                        if (entity.isSuccess()) {
                            imageViewSpecialLike.setImageResource(R.drawable.not_like);
                            Toast.makeText(ReservationSpecialActivity.this,
                                    "操作成功", Toast.LENGTH_SHORT).show();
                            hasLike=0;
                        } else {
                            Toast.makeText(ReservationSpecialActivity.this,
                                    entity.message, Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {

                    }

                });
    }
    /*
    * 客服电话菜单
    *
    * */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the customer-service menu, then lets the superclass add its own items and
        // supply the return value.
        getMenuInflater().inflate(R.menu.menu_kefu, menu);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.action_kefu:
                // This local variable shadows the intent field, which still holds the launching
                // intent; ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:400-000-0000"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                return true;
            default:
                // Items other than the customer-service action go to the superclass.
                return super.onOptionsItemSelected(item);
        }
    }
}
