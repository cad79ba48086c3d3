/*
 * Loads one business order by the id carried in the launching intent, fills the screen with its
 * patient and order fields, and sends one of three order actions when a button is tapped. onCreate
 * reads the current user and the extra type, disables the action buttons unless type is 1, shows
 * progress and calls init. init's callback decides button visibility from the order status and
 * closes the screen on any failure. The action methods use orderId from init and user from
 * onCreate, so they depend on that order of calls. A menu item opens the phone dialer.
 */
package com.zenlevio.common.ui.activity;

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
import com.zenlevio.common.models.entities.Entity;
import com.zenlevio.common.models.entities.Order;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.Strings;
import com.zenlevio.common.utilities.Utils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MyReservationSpecialActivity extends BaseActivity {
	/**
	 * Set in init from the intent and reused by each action request.
	 */
	String orderId;
	/**
	 * Holds the current account set in onCreate; the action methods read its userId and token.
	 * mUser receives the same value and is not read in this class.
	 */
	User user;
	@InjectView(R.id.text_doctor_clinic_time)
	TextView textCreateTime;
	@InjectView(R.id.text_doctor_name)
	TextView mNameTextView;
	@InjectView(R.id.imageview_avatar)
	SimpleDraweeView imageviewAvatar;

	@InjectView(R.id.text_doctor_age)
	TextView textDoctorAge;
	@InjectView(R.id.text_doctor_sex)
	TextView textDoctorSex;
	@InjectView(R.id.text_special_order_startTime)
	TextView textViewSpecialOrderStartTime;
	@InjectView(R.id.text_special_title)
	TextView textViewTitle;
	@InjectView(R.id.text_special_order_address)
	TextView textViewSpecialOrderAddress;
	@InjectView(R.id.text_special_order_total)
	TextView textViewSpecialOrderTotal;
	@InjectView(R.id.text_special_order_number)
	TextView textViewSpecialOrderNumber;
	@InjectView(R.id.text_special_status)
	TextView textViewStatus;
	@InjectView(R.id.relationship_image_view)
	ImageView imageViewRelationship;
	@InjectView(R.id.special_end)
	Button buttonSpecialEnd;
	@InjectView(R.id.special_not_to_examine)
	Button buttonSpecialNotToExamine;
	@InjectView(R.id.special_cancel)
	Button buttonSpecialCancel;
	OrderService mOrderService;
	User mUser;
	Intent intent;
	/**
	 * Launch type from the intent. Any value other than 1 leaves all three action buttons disabled
	 * for the life of the screen, since nothing here enables them again.
	 */
	int type;
	String busID;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_reservation_special);

		mOrderService = ServiceUtils.getApiService().orderService();

		mUser = AccountManager.getCurrentUser();
		user = AccountManager.getCurrentUser();
		intent = getIntent();
		type = Navigator.getExtraType(intent);
		// Disabling happens before the order loads, so init may later make a button visible that
		// still ignores taps.
		if (type != 1) {
			buttonSpecialNotToExamine.setBackgroundColor(0xffd0efc6);
			buttonSpecialNotToExamine.setEnabled(false);

			buttonSpecialEnd.setBackgroundColor(0xffd0efc6);
			buttonSpecialEnd.setEnabled(false);

			buttonSpecialCancel.setBackgroundColor(0xffd0efc6);
			buttonSpecialCancel.setEnabled(false);
		}

		showProgress("加载中...", false);
		init();
	}

	private void init() {
		orderId = Navigator.getExtraOrderId(intent);
		// The request is asynchronous; the Retrofit callback runs later on the main thread, where
		// the views are filled in and the progress display is dismissed on every path.
		mOrderService.doDoctorBusinessOrderDetail(orderId,
				new Callback<Order>() {
					@Override
					public void success(Order order, Response response) {
						// An unsuccessful result closes the screen just as a network failure does,
						// so a half-filled page is never left showing.
						if (order.isSuccess()) {
							// 设置按钮可见
							if (order.order.orderStatus != null) {
								// Status 3 shows all three buttons and status 2 shows only cancel.
								// Status 1, any unlisted value and a null status leave the buttons
								// as the layout sets them.
								switch (order.order.orderStatus) {
									case "1":
										break;
									case "2":
										buttonSpecialCancel.setVisibility(View.VISIBLE);
										buttonSpecialNotToExamine.setVisibility(View.INVISIBLE);
										buttonSpecialEnd.setVisibility(View.INVISIBLE);
										break;
									case "3":
										buttonSpecialCancel.setVisibility(View.VISIBLE);
										buttonSpecialNotToExamine.setVisibility(View.VISIBLE);
										buttonSpecialEnd.setVisibility(View.VISIBLE);
										break;
								}
							}

							// Hidden first so that an isFriend value other than 0 or 1 shows no
							// icon; 0 and 1 each select their own image.
							imageViewRelationship.setVisibility(View.GONE);
							textDoctorSex.setText(Utils
									.changeSex(order.patient.sex));
							if (order.isFriend == 0) {
								imageViewRelationship.setVisibility(View.VISIBLE);
								imageViewRelationship
										.setImageResource(R.drawable.nofriend);
							} else if (order.isFriend == 1) {
								imageViewRelationship.setVisibility(View.VISIBLE);
								imageViewRelationship
										.setImageResource(R.drawable.yesfriend);
							}
							textDoctorAge.setText(Utils
									.changeAge(order.patient.birthday) + "岁");
							textViewSpecialOrderNumber
									.setText("订单号：" + order.order.orderNumber);
							textCreateTime.setText(Utils.subString(order.order.startTime));
							mNameTextView.setText(order.patient.userName);
							imageviewAvatar.setImageURI(Uri.parse(
									"http://image.clinic.example"
											+ order.patient.photoPath));
							textViewTitle.setText("预约专题：" + order.order.title);
							// A service time or address that Strings.isBlank reports as blank is
							// shown as placeholder text rather than an empty value.
							textViewSpecialOrderStartTime.setText("预约时间："
									+ (Strings.isBlank(order.order.serviceTime) ? "待定"
											: order.order.serviceTime));
							textViewSpecialOrderAddress.setText("预约地点："
									+ (Strings.isBlank(order.order.address) ? "待定"
											: order.order.address));
							textViewSpecialOrderTotal.setText("支付金额："
									+ order.order.total);
							textViewStatus.setText(Utils
									.changeOrderStatus(order.order.orderStatus));
							dismissProgress();
						} else {
							dismissProgress();
							finish();
						}
					}

					@Override
					public void failure(RetrofitError error) {
						dismissProgress();
						finish();
					}


				});
	}

	/**
	 * All three buttons arrive here and are dispatched by view id; an id not listed does nothing.
	 */
	@OnClick({ R.id.special_end, R.id.special_cancel,
			R.id.special_not_to_examine })
	void OnClick(View view) {
		switch (view.getId()) {
			case R.id.special_not_to_examine:
				doSpecialNotToExamine();
				break;
			case R.id.special_cancel:
				doSpecialCancel();
				break;
			case R.id.special_end:
				doSpecialEnd();
				break;
		}
	}

	/**
	 * Sends the end action for the loaded order and only reports the result in a toast; the screen
	 * stays open and its fields are not reloaded.
	 */
	public void doSpecialEnd() {
		mOrderService.doSpecialDoctorEnd(user.userId, user.token, orderId,
				new Callback<Entity>() {
					@Override
					public void success(Entity entity, Response response) {
						if (entity.isSuccess()) {
							Toast.makeText(MyReservationSpecialActivity.this,
									"操作成功", Toast.LENGTH_SHORT).show();

						} else {
							Toast.makeText(MyReservationSpecialActivity.this,
									entity.message, Toast.LENGTH_SHORT)
									.show();
						}
					}

					@Override
					public void failure(RetrofitError error) {
						Toast.makeText(MyReservationSpecialActivity.this,
								"操作失败", Toast.LENGTH_SHORT).show();
					}

				});
	}

	public void doSpecialCancel() {
		// Arguments go in token, userId order here, the reverse of doSpecialEnd; keep each call
		// matched to its own service method.
		mOrderService.doDoctorCancelBusinessOrder(user.token, user.userId, orderId,
				new Callback<Entity>() {
					@Override
					public void success(Entity entity, Response response) {
						if (entity.isSuccess()) {
							Toast.makeText(MyReservationSpecialActivity.this,
									"操作成功", Toast.LENGTH_SHORT).show();
							// Only a successful cancel closes the screen; a rejected request shows
							// the server's message and stays.
							finish();
						} else {
							Toast.makeText(MyReservationSpecialActivity.this,
									entity.message, Toast.LENGTH_SHORT)
									.show();
						}
					}

					@Override
					public void failure(RetrofitError error) {
						Toast.makeText(MyReservationSpecialActivity.this,
								"操作失败", Toast.LENGTH_SHORT).show();
					}
				});
	}

	public void doSpecialNotToExamine() {
		// As in doSpecialEnd, success only shows a toast and leaves the displayed status
		// unchanged.
		mOrderService.doUnComeBusinessOrder(user.token, user.userId, orderId,
				new Callback<Entity>() {
					@Override
					public void success(Entity entity, Response response) {
						if (entity.isSuccess()) {
							Toast.makeText(MyReservationSpecialActivity.this, "操作成功",
									Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(MyReservationSpecialActivity.this, entity.message,
									Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void failure(RetrofitError error) {
						Toast.makeText(MyReservationSpecialActivity.this, "操作失败",
								Toast.LENGTH_SHORT).show();
					}

				});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_kefu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;
		switch (item.getItemId()) {
		case R.id.action_kefu:
			// ACTION_DIAL opens the dialer with the number filled in but does not place the call,
			// so no call permission is needed.
			Intent intent = new Intent(Intent.ACTION_DIAL,
					Uri.parse("tel:400-000-0000"));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			result = true;
			break;
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}
		return result;
	}
}
