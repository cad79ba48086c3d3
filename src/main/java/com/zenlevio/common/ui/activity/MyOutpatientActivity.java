/*
 * Shows the details of one outpatient order for the current patient and lets them pay, cancel,
 * rebook, like the doctor or open other screens. onCreate shows a progress indicator and obtains
 * the user service, the order service and the current user. It then calls init, which requests the
 * order by the id carried in the launching intent. On success, loadData fills the views and picks
 * the status label and the action button text from outResult and relation. onClick later reads
 * those same labels and the stored order to decide what a tap does. All requests are asynchronous
 * Retrofit callbacks.
 */
package com.zenlevio.common.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.OrderService;
import com.zenlevio.common.api.services.UserService;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Doctor;
import com.zenlevio.common.models.entities.Entity;
import com.zenlevio.common.models.entities.Order;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.UiUtilities;
import com.zenlevio.common.utilities.Utils;

import retrofit.Callback;
import retrofit.RetrofitError;

public class MyOutpatientActivity extends BaseActivity{

	@InjectView(R.id.text_doctor_name)
	TextView mDoctorNameText;

	@InjectView(R.id.text_doctor_hospital)
	TextView mDoctorHospitalText;

	@InjectView(R.id.text_doctor_dept)
	TextView mDoctorDeptText;

	@InjectView(R.id.text_order_created_at)
	TextView mOrderCreateText;

	@InjectView(R.id.imageview_avatar)
	SimpleDraweeView mAvatar;

	@InjectView(R.id.text_doctor_clinic_time)
	TextView mDoctorClinicTimeText;

	@InjectView(R.id.image_doctor_relationship)
	ImageView mRelationShipImage;

	@InjectView(R.id.image_doctor_status)
	ImageView mStatusImage;

	@InjectView(R.id.text_button)
	Button mButtonText;

	@InjectView(R.id.container_order_gift)
	FrameLayout send;

	@InjectView(R.id.container_order_pay)
	FrameLayout pay;

	@InjectView(R.id.text_doctor_relationship)
	TextView mRelationShipText;

	@InjectView(R.id.text_order_like)
	TextView mOrderLikeText;

	@InjectView(R.id.text_patient_paid)
	TextView mOrderPayText;

	@InjectView(R.id.linear_no_friends_no_pay)
	LinearLayout linearLayoutNoFriendsNoPay;

	@InjectView(R.id.friends_outpatient_text)
	TextView mFriendsOutpatientText;

	@InjectView(R.id.no_friends_outpatient_text)
	TextView mNoFriendsOutpatientText;

	@InjectView(R.id.container_order_pay_from_patient_cancle)
	FrameLayout mCancelFragmentLayout;

	/**
	 * Set only by init's success branch. loadData, doLike, doGetDoctorInfo and most branches of
	 * onClick read relation, docId, payId or outOrderId from it.
	 */
	private Order mOrder;

	/**
	 * The account captured in onCreate. Its userId and token are sent with the pay-order and
	 * cancel requests.
	 */
	User mUser;

	private UserService mUserService;

	/**
	 * The order id from the launching intent. It is used both to fetch the details and, in
	 * doCancel, as the id to cancel.
	 */
	private String outOrderId;

	private OrderService mOrderService;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The progress indicator is dismissed at the end of loadData or when the order fails to load.
		showProgress("正在加载...");
		setContentView(R.layout.activity_my_outpatient);
		mUserService = ServiceUtils.getApiService().userService();
		mUser = AccountManager.getCurrentUser();
		mOrderService = ServiceUtils.getApiService().orderService();
		// init comes after the service assignments because it calls mOrderService at once.
		init();

	}

	/**
	 * Fetches the order detail. On success it stores the order, fills the views through loadData,
	 * which also dismisses the progress indicator, and reveals one of two relation texts. On an
	 * unsuccessful response or a network failure it hides the progress indicator itself and shows
	 * a load-failed message anchored to the action button.
	 */
	public void init(){
		outOrderId = Navigator.getId(getIntent());

		mOrderService.patientOrdersDetail(outOrderId, new Callback<Response<Order>>() {
			@Override
			public void success(Response<Order> orderResponse, retrofit.client.Response response) {
				if(orderResponse.isSuccessed()){
					mOrder = orderResponse.mData;
					loadData(mOrder);
					// relation 1 shows the friends text; any other value, including 2, shows the
					// non-friends text.
					if(mOrder.relation == 1) {
						mFriendsOutpatientText.setVisibility(View.VISIBLE);
					}else {
						mNoFriendsOutpatientText.setVisibility(View.VISIBLE);
					}

				}else {
					dismissProgress();
					UiUtilities.showMessage(mButtonText, "订单加载失败");
				}
			}

			@Override
			public void failure(RetrofitError error) {
				Log.v("LCB", "我的门诊订单详细页访问成功"+error.toString());
				dismissProgress();
				UiUtilities.showMessage(mButtonText, "订单加载失败");
			}
		});

	}

	@OnClick(value = {
			R.id.text_button_cancel, R.id.container_order_like, R.id.imageview_avatar, R.id.text_button,
			R.id.container_order_pay, R.id.container_order_gift
	})
	public void onClick(View view){
		// Dispatches on the tapped view's id. The avatar, like, action-button and pay branches
		// read mOrder, so they need the detail request to have succeeded.
		switch (view.getId()){
			case R.id.imageview_avatar:
				// relation 1 opens startDoctor and relation 2 opens startDoctorNo with 0; any
				// other value does nothing.
				switch (mOrder.relation){
					case 1:
						Navigator.startDoctor(this, mOrder.docId);
						break;
					case 2:
						Navigator.startDoctorNo(this, mOrder.docId, 0);
						break;
				}
				break;
			case R.id.container_order_like:

					// The like text doubles as the liked state. doLike sets it to "已赞" after a
					// successful request, so a later tap only shows the already-liked message
					// instead of sending the request again.
					if(mOrderLikeText.getText().toString().equals("已赞")){
						UiUtilities.showMessage(mOrderLikeText, "您已经对该医生点过赞喽！");
					}else {
						doLike();
					}

					break;
			case R.id.text_button:
				// The action follows the label that loadData chose from outResult. For example,
				// outResult 1 sets "立即支付", so a tap calls doGetDoctorInfo. outResult 2 sets
				// "取消预约", which leads to doCancel. outResult 3 to 5 set "再次预约", which reopens the
				// doctor page according to relation. Any other label does nothing.
				if(mButtonText.getText().equals("取消预约")){
					doCancel();
				}else if(mButtonText.getText().equals("再次预约") ){
					if(mOrder.relation == 1) {
						Navigator.startDoctor(this, mOrder.docId);
					}else if(mOrder.relation == 2){
						Navigator.startDoctorNo(this, mOrder.docId, 0);
					}
				}else if(mButtonText.getText().equals("立即支付")){
					doGetDoctorInfo();
				}
				break;
			// Leads to the same confirmation dialog as the cancel label on the main button.
			case R.id.text_button_cancel:
				doCancel();
				break;
			case R.id.container_order_gift:
				Navigator.startMarkMainActivity(this);
				break;
			case R.id.container_order_pay:
				// Asks the server for a new pay id and order id for this doctor. The recharge
				// screen opens only when recode is 200; any other code or a failure is told.
				mOrderService.doGetOrderId(
						mUser.userId, mUser.token, mOrder.docId,
						new Callback<Entity>() {
							@Override
							public void success(Entity entity, retrofit.client.Response response) {
								if(entity.recode == 200){
									Navigator.startRechargeRandom(MyOutpatientActivity.this, entity.payId, entity.orderId, mOrder.docId,
											2);
								} else {
									Toast.makeText(MyOutpatientActivity.this, "订单创建失败，请稍后重试", Toast.LENGTH_LONG).show();
								}
							}

							@Override
							public void failure(RetrofitError error) {
								Toast.makeText(MyOutpatientActivity.this, "订单创建失败，请稍后重试", Toast.LENGTH_LONG).show();
							}
						}
				);
				break;

			default:
				break;
		}
	}

	/**
	 * Payment for a pending order. The amount passed on is the doctor's noFriendOutMoney (5 when
	 * unset, as at booking) as a string, while payId and outOrderId come from the loaded order.
	 */
	private void doGetDoctorInfo() {
		mUserService.doctorDetail(AccountManager.getCurrentUser().userId, mOrder.docId, new Callback<Response<Doctor>>() {
			@Override
			public void success(Response<Doctor> doctorResponse, retrofit.client.Response response) {
				Doctor mDoctor = doctorResponse.mData;
				// A response without doctor data gets the same message as a network failure, and
				// no screen is opened.
				if(mDoctor == null){
					UiUtilities.showMessage(mButtonText, "获取医生信息失败");
					return;
				}
				if (mDoctor.noFriendOutMoney == null) {
					mDoctor.noFriendOutMoney = 5;
				}
				Navigator.startRecharge(MyOutpatientActivity.this, mOrder.payId, mOrder.outOrderId, String.valueOf(mDoctor.noFriendOutMoney), 2);
			}

			@Override
			public void failure(RetrofitError error) {
				UiUtilities.showMessage(mButtonText, "获取医生信息失败");
			}
		});
	}

	private void doLike(){
		mOrderService.doPraise(mOrder.docId, new Callback<Entity>() {
			@Override
			public void success(Entity entity, retrofit.client.Response response) {
				// Any recode other than 200 leaves the label unchanged and shows no message.
				if(entity.recode == 200){
					UiUtilities.showMessage(mOrderLikeText,"点赞成功！");
					mOrderLikeText.setText("已赞");
				}
			}

			@Override
			public void failure(RetrofitError error) {
				UiUtilities.showMessage(mOrderLikeText, "点赞失败，请稍后重试");
			}
		});
	}

	/**
	 * Fills the order header, then lays out the status and actions from outResult, with relation
	 * choosing between two variants in cases 2 to 5. It ends by dismissing the progress indicator
	 * shown in onCreate.
	 */
	private void loadData(final Order order){
		mDoctorNameText.setText(order.userName);
		mDoctorHospitalText.setText(order.hospitalName);
		mDoctorDeptText.setText(order.departmentName);
		mOrderCreateText.setText("预约时间"+ Utils.changeString(order.outTime));
		// photoPath is appended to the host string as it is, with no separator added.
		mAvatar.setImageURI(Uri.parse("http://image.clinic.example" + order.photoPath));
		mDoctorClinicTimeText.setText("下单时间:" + order.applyTime);

		// An outResult outside 1 to 5 leaves the layout's default visibility and button text
		// untouched. So does a relation other than 1 or 2 in cases 2 to 5, for those views that
		// the relation branch would set.
		switch (order.outResult){

			// Unpaid: the pay and gift containers are hidden, the no-friends-no-pay row and the
			// cancel container are shown, and the button reads "立即支付".
			case 1:
				mRelationShipText.setVisibility(View.VISIBLE);
				mRelationShipText.setText("待付费");
				mStatusImage.setVisibility(View.INVISIBLE);
				mButtonText.setText("立即支付");
				send.setVisibility(View.INVISIBLE);
				pay.setVisibility(View.INVISIBLE);
				linearLayoutNoFriendsNoPay.setVisibility(View.VISIBLE);
				mCancelFragmentLayout.setVisibility(View.VISIBLE);
				break;
			// Awaiting the visit: the button reads "取消预约". relation 2 also hides the gift
			// container and sets the paid text.
			case 2:
				mRelationShipText.setVisibility(View.VISIBLE);
				mRelationShipText.setText("待就诊");
				mStatusImage.setVisibility(View.INVISIBLE);
				switch (order.relation){
					case 1:
						mButtonText.setText("取消预约");
						break;
					case 2:
						send.setVisibility(View.INVISIBLE);
						mOrderPayText.setText("已付费");
						mButtonText.setText("取消预约");
						break;
				}
				break;
			// Finished: shows the finished image and offers rebooking. relation 2 also hides both
			// the gift and pay containers.
			case 3:
				mStatusImage.setImageResource(R.drawable.has_finish);
				switch (order.relation){
					case 1:
						mButtonText.setText("再次预约");
						break;
					case 2:
						send.setVisibility(View.INVISIBLE);
						pay.setVisibility(View.INVISIBLE);
						mButtonText.setText("再次预约");
						break;
				}
				break;
			// Cases 4 and 5 are laid out identically: the cancel image and a rebooking button,
			// with the gift and pay containers hidden for relation 2.
			case 4:
				mStatusImage.setImageResource(R.drawable.has_cancel);
				switch (order.relation){
					case 1:
						mButtonText.setText("再次预约");
						break;
					case 2:
						send.setVisibility(View.INVISIBLE);
						pay.setVisibility(View.INVISIBLE);
						mButtonText.setText("再次预约");
						break;
				}
				break;	case 5:
				mStatusImage.setImageResource(R.drawable.has_cancel);
				switch (order.relation){
					case 1:
						mButtonText.setText("再次预约");
						break;
					case 2:
						send.setVisibility(View.INVISIBLE);
						pay.setVisibility(View.INVISIBLE);
						mButtonText.setText("再次预约");
						break;
				}
				break;
		}


		dismissProgress();

	}

	/**
	 * Asks for confirmation before sending patientCancelOrder with outOrderId and the current
	 * user's token and id. recode 200 shows a toast and closes the screen. recode 1202 shows a
	 * dialog saying a same-day booking cannot be cancelled and that a 10% service fee is charged
	 * if the patient does not attend. Other codes show nothing, and a failure is only logged.
	 */
	public void doCancel(){
		AlertDialog alert = new AlertDialog.Builder(this)
		.setTitle("提示")
				.setMessage("确定要取消订单吗？")
				.setPositiveButton("确定",new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						mOrderService.patientCancelOrder(
								outOrderId,
								mUser.token,
								mUser.userId,
								new Callback<Entity>() {
									@Override
									public void success(Entity entity, retrofit.client.Response response) {
										if(entity.recode == 200){
											Toast.makeText(MyOutpatientActivity.this, "订单取消成功",
													Toast.LENGTH_LONG)
													.show();

											MyOutpatientActivity.this.finish();
										}

										if(entity.recode == 1202){
											Utils.dialogShow(MyOutpatientActivity.this, "当天预约不能取消，若您未去就诊，将会扣除10%服务费");
										}

									}

									@Override
									public void failure(RetrofitError error) {
										Log.v("LCB", "患者取消门诊访问失败："+error.toString());
									}
								}
						);
					}
				})
				.setNegativeButton("取消",new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Dismisses the dialog without sending any request.
						dialog.cancel();
					}
				}).create();
		alert.show();
	}

}
