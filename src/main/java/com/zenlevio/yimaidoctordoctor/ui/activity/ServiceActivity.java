/*
 * Shows one consultation order to the doctor and lets the doctor cancel it, finish it or mark the
 * patient as absent. onCreate gets the order service and the current user, then init reads the
 * order id from the launching intent and fetches the order detail asynchronously. The success
 * callback fills the text and avatar views. It also picks which status image, relationship image
 * and controls show, based on the order's outcome and relation codes. Taps reach onClick, which
 * either navigates using the loaded order or opens a confirmation dialog. That dialog's positive
 * button calls the matching order endpoint and closes the screen when the server reports success.
 */
package com.zenlevio.yimaidoctordoctor.ui.activity;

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
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.OrderService;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Entity;
import com.zenlevio.common.models.entities.Order;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.ui.activity.BaseActivity;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.CustomDialog;
import com.zenlevio.common.utilities.Utils;
import com.zenlevio.yimaidoctordoctor.Navigator;
import com.zenlevio.yimaidoctordoctor.R;

import retrofit.Callback;
import retrofit.RetrofitError;

public class ServiceActivity extends BaseActivity {
    @InjectView(R.id.image_doctor_relationship)
    ImageView mRelationshipImage;
    @InjectView(R.id.image_doctor_status)
    ImageView mStatusImage;
    @InjectView(R.id.text_service_order_id)
    TextView mOrderIdText;
    @InjectView(R.id.text_service_clinic_time)
    TextView mServiceClinicText;
    @InjectView(R.id.text_patient_name)
    TextView mPatientNameText;
    @InjectView(R.id.text_patient_age)
    TextView mPatientAgeText;
    @InjectView(R.id.text_patient_sex)
    TextView mPatientSexText;
    @InjectView(R.id.text_order_created_at)
    TextView mOrderCreateText;
    @InjectView(R.id.imageview_avatar)
    SimpleDraweeView mAvatar;
    @InjectView(R.id.container_order_like)
    FrameLayout mOrderLikeFrame;
    @InjectView(R.id.container_order_gift_no)
    FrameLayout mOrderGiftFrame;
    @InjectView(R.id.container_order_gift_from_patient)
    Button mOrderGiftFromFrame;
    @InjectView(R.id.container_order_pay_from_patient)
    Button mOrderPayFromFrame;
    @InjectView(R.id.container_order_cancel)
    Button mOrderCancelFrame;
    @InjectView(R.id.container_order_finished)
    Button mOrderFinishFrame;
    @InjectView(R.id.container_order_not_attend)
    Button mOrderNotAttendFrame;
    @InjectView(R.id.linearLayout_finish)
    LinearLayout linearLayoutFinish;
    
    /**
     * Shared by the three action callbacks to show the server's refusal messages.
     */
    CustomDialog dialogNo= new CustomDialog(ServiceActivity.this);

    /**
     * Set in onCreate before init runs, and every network call in this class goes through it.
     */
    OrderService mOrderService;
    /**
     * Supplies the user id and token that the cancel, finish and absent requests send.
     */
    User mUser;

    /**
     * Null until the detail request succeeds, so every handler that reads it checks for null
     * first.
     */
    Order mOrder;
    /**
     * Taken from the intent in init. The action requests use it directly, so they still work when
     * the detail load failed.
     */
    String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_order_detail_cancle_no);
        // The service and user are obtained before init, because init sends the detail request
        // through mOrderService at once.
        mOrderService = ServiceUtils.getApiService().orderService();
        mUser = AccountManager.getCurrentUser();
        init();
    }

    private void init() {
        orderId = Navigator.getExtraOutOrderId(getIntent());
        // The request runs asynchronously. Retrofit 1 delivers success and failure on the Android
        // main thread, which is why the callbacks update views directly.
        mOrderService.doctorOrdersDetail(orderId, new Callback<Response<Order>>() {
            @Override
            public void success(Response<Order> orderResponse, retrofit.client.Response response) {
                // A response that arrives but is not marked successful is ignored without any
                // message, so the layout keeps its default contents.
                if (orderResponse.isSuccessed()) {
                    mOrder = orderResponse.mData;
                    mOrderIdText.setText(mOrder.orderNumber);
                    mServiceClinicText.setText("下单时间:" + mOrder.applyTime);
                    // The avatar URI is a fixed host prefix joined to photoPath with no separator
                    // added, so photoPath must carry its own leading slash to form a valid path.
                    mAvatar.setImageURI(Uri.parse("http://image.example" + mOrder.photoPath));
                    mPatientNameText.setText(mOrder.userName);
                    mPatientSexText.setText("性别："+ Utils.changeSex(Integer.valueOf(mOrder.sex)));
                    mPatientAgeText.setText("年龄："+Utils.changeAge(mOrder.birthday));
                    mOrderCreateText.setText("预约时间:"+ Utils.changeString(mOrder.outTime));

                    // outResult: 2 = in progress, 3 = finished, 4 = cancelled; relation: 1 = friend, 2 = not a friend
                    switch (mOrder.outResult) {
                        // For an order in progress, the finish bar is shown and the status image
                        // is hidden, since no final stamp applies yet.
                        case 2:
                            linearLayoutFinish.setVisibility(View.VISIBLE);
                            mStatusImage.setVisibility(View.INVISIBLE);
                            switch (mOrder.relation) {
                                // A friend hides the gift-no frame and keeps the gift-from-patient
                                // button; a non-friend does the reverse. An unknown relation
                                // leaves both controls and the relationship image unchanged.
                                case 1:
                                    mRelationshipImage.setImageResource(R.drawable.yesfriend);
                                    mOrderGiftFrame.setVisibility(View.INVISIBLE);
                                    break;
                                case 2:
                                    mRelationshipImage.setImageResource(R.drawable.nofriend);
                                    mOrderGiftFromFrame.setVisibility(View.INVISIBLE);
                                    break;
                                default:
                                    break;
                            }
                            break;
                        // Finished and cancelled orders differ only in the stamp. Both hide the
                        // finish bar, but only when the relation is 1 or 2, so any other relation
                        // leaves the bar as the layout sets it.
                        case 3:
                            mStatusImage.setImageResource(R.drawable.has_finish);
                            switch (mOrder.relation) {
                                case 1:
                                    mRelationshipImage.setImageResource(R.drawable.yesfriend);
                                    mOrderGiftFrame.setVisibility(View.INVISIBLE);
                                    linearLayoutFinish.setVisibility(View.INVISIBLE);
                                    break;
                                case 2:
                                    mRelationshipImage.setImageResource(R.drawable.nofriend);
                                    mOrderGiftFromFrame.setVisibility(View.INVISIBLE);
                                    linearLayoutFinish.setVisibility(View.INVISIBLE);
                                    break;
                                default:
                                    break;
                            }
                            break;
                        case 4:
                            mStatusImage.setImageResource(R.drawable.has_cancel);
                            switch (mOrder.relation) {
                                case 1:
                                    mRelationshipImage.setImageResource(R.drawable.yesfriend);
                                    mOrderGiftFrame.setVisibility(View.INVISIBLE);
                                    linearLayoutFinish.setVisibility(View.INVISIBLE);
                                    break;
                                case 2:
                                    mRelationshipImage.setImageResource(R.drawable.nofriend);
                                    mOrderGiftFromFrame.setVisibility(View.INVISIBLE);
                                    linearLayoutFinish.setVisibility(View.INVISIBLE);
                                    break;
                                default:
                                    break;
                            }
                            break;
                        default:
                            break;
                    }
                }
            }

            // Errors show a toast, and the screen stays in its layout state and mOrder stays null.
            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(ServiceActivity.this, "加载失败", Toast.LENGTH_LONG).show();
            }
        });
    }

    private void loadDate(Order order) {

    }

    /**
     * Receives every bound click, and the annotation lists the same eight ids the injector wires.
     * Branches that need order data stop early while mOrder is null, so taps made before the load
     * completes, or after it fails, do nothing.
     */
    @OnClick({R.id.imageview_avatar, R.id.container_order_like, R.id.container_order_gift_no, R.id.container_order_pay_from_patient, R.id.container_order_cancel, R.id.container_order_finished, R.id.container_order_not_attend, R.id.container_order_gift_from_patient})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageview_avatar:
                if (mOrder == null) break;
                // The target screen depends on both relation and userType. In either relation,
                // userType "1" opens the friend detail with 0. userType "2" opens startDoctor for
                // a friend (relation 1) and startDoctorNo with 0 for a non-friend (relation 2).
                // For example, relation 2 with userType "2" calls startDoctorNo(this, patientId,
                // 0), and any other codes do nothing.
                switch (mOrder.relation) {
                    case 1:
                        switch (mOrder.userType) {
                            case "1":
                                com.zenlevio.common.Navigator.startFriendDetailDoc(this,mOrder.patientId,0);
                                break;
                            case "2":
                                com.zenlevio.common.Navigator.startDoctor(this,mOrder.patientId);
                                break;
                            default:
                                break;
                        }
                        break;
                    case 2:
                        switch (mOrder.userType) {
                            case "1":
                                com.zenlevio.common.Navigator.startFriendDetailDoc(this,mOrder.patientId,0);
                                break;
                            case "2":
                                com.zenlevio.common.Navigator.startDoctorNo(this,mOrder.patientId,0);
                                break;
                            default:
                                break;
                        }
                        break;
                    default:
                        break;
                }
                break;
            // The like and gift-no frames are clickable but take no action.
            case R.id.container_order_like:
                break;
            case R.id.container_order_gift_no:
                break;
            case R.id.container_order_pay_from_patient:
                if (mOrder == null) break;
                Navigator.startRechargeFromActivity(this, mOrder.patientId);
                break;
            // These three need only orderId and mUser, so they run without the loaded order.
            case R.id.container_order_cancel:
                doCancelOrder();
                break;
            case R.id.container_order_finished:
                doFinishedOrder();
                break;
            case R.id.container_order_not_attend:
                doNoCome();
                break;
            case R.id.container_order_gift_from_patient:
                if (mOrder == null) break;
                Navigator.startGiftFromActivity(this, mOrder.patientId);
                break;
        }
    }

    /**
     * Asks for confirmation, then reports the patient as absent. Code 200 closes the screen, and
     * 1230 shows the not-yet-ended message in dialogNo. Any other code, or a network failure,
     * leaves the screen open with no feedback.
     */
    private void doNoCome() {
        new AlertDialog.Builder(ServiceActivity.this).setMessage("确定要对该咨询进行操作吗?")
                .setPositiveButton(R.string.common_dialog_sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Sent only from the positive button, so dismissing the dialog makes no
                        // request.
                        mOrderService.doctorNoComeOrder(mUser.userId, mUser.token, orderId, new Callback<Entity>() {
                            @Override
                            public void success(Entity entity, retrofit.client.Response response) {
                            	if(entity.recode==200){
                                    finish();
                            	}else if(entity.recode==1230){
                            		dialogNo.createDialogNo("确定", null,"未到咨询结束时间");

                            	}
                            }

                            @Override
                            public void failure(RetrofitError error) {
                            }
                        });

                    }
                }).setNegativeButton(R.string.common_dialog_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        }).show();
    }

    /**
     * Follows the same confirmation flow to end the consultation. Code 200 shows a toast and
     * closes the screen, 1230 shows the too-early message, and a network failure is only logged.
     */
    private void doFinishedOrder() {
        new AlertDialog.Builder(ServiceActivity.this).setMessage("确定要结束该咨询吗？")
                .setPositiveButton(R.string.common_dialog_sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        mOrderService.doctorFinishedOrder(mUser.userId, mUser.token, orderId, new Callback<Entity>(){

                            @Override
                            public void success(Entity entity, retrofit.client.Response response) {
                            	// Logs the user id under the LCB tag, not the response.
                            	Log.v("LCB", "完成 entity:"+ mUser.userId);
                            	if(entity.recode==200){
                                	Toast.makeText(ServiceActivity.this, "发送成功", Toast.LENGTH_LONG).show();
                                	finish();
                            	}else if(entity.recode==1230){
                            		dialogNo.createDialogNo("确定", null,"未到预约的咨询时间，不可点击");
                            	}
                                
                            }

							@Override
							public void failure(RetrofitError error) {
								Log.v("LCB", "error:"+error.toString());
							}
                        });
                    }
                }).setNegativeButton(R.string.common_dialog_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        }).show();
    }

    /**
     * Follows the same flow to cancel the booking, but the refusal code is 1202 instead of 1230.
     * The two checks are separate ifs rather than else-if; since 200 and 1202 differ, at most one
     * branch runs.
     */
    private void doCancelOrder() {
        new AlertDialog.Builder(ServiceActivity.this).setMessage("确认取消本次预约？")
                .setPositiveButton(R.string.common_dialog_sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        mOrderService.doctorCancelOrder(mUser.userId, mUser.token, orderId, new Callback<Entity>(){
							@Override
							public void success(Entity entity,
									retrofit.client.Response response) {
								Log.v("LCB", "取消 entity:"+ mUser.userId);
								if(entity.recode==200){
									Toast.makeText(ServiceActivity.this, "取消成功", Toast.LENGTH_LONG).show();
                                finish();
								} 
								if(entity.recode==1202){
                                	dialogNo.createDialogNo("确定", null,"对不起,已过取消时间");
                                }
							}

							@Override
							public void failure(RetrofitError error) {
								// Failures are only logged and the user sees no message, because
								// the dialog already closed when its button was pressed.
								Log.v("LCB", "error:"+error.toString());
								
							}
                        });
                    }
                }).setNegativeButton(R.string.common_dialog_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        }).show();
    }
}
