/*
 * Shows one VIP service order with its package, status and doctor, and lets the user pay, cancel,
 * call a hotline or open related profiles. onCreate gathers the order service, the current user
 * and the launching intent, then init requests the order by id. On success the order is kept in
 * the order field, and loadDate fills the views and chooses the visible areas from order status
 * and VIP type. OnClick reads that field, so it relies on the request having completed. Cancelling
 * runs a pre-check request, then a confirmation dialog in doVipCancel, then the cancel request,
 * which finishes the activity on success.
 */
package com.zenlevio.common.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.FriendService;
import com.zenlevio.common.api.services.OrderService;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Entity;
import com.zenlevio.common.models.entities.Order;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.Constants;
import com.zenlevio.common.utilities.Strings;
import com.zenlevio.common.utilities.Utils;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import retrofit.Callback;
import retrofit.RetrofitError;

public class MyVipOrderDetailActivity extends BaseActivity {


    /**
     * The view injector in this package assigns these fields by name, so they stay package-private
     * and any rename must be made in both places.
     */
    @InjectView(R.id.text_vip_title)TextView textViewVipTitle;
    @InjectView(R.id.text_number)TextView textViewVipNumber;
    @InjectView(R.id.text_vip_price)TextView textViewVipPrice;
    @InjectView(R.id.text_vip_order_status)TextView textViewVipStatus;
    @InjectView(R.id.text_vip_order_content)TextView textViewVipContent;
    @InjectView(R.id.text_vip_order_clinic_time)TextView textCreateTime;

    //医生部分
    @InjectView(R.id.text_doctor_name)
    TextView mNameTextView;      //名字
    @InjectView(R.id.imageview_avatar_doctor)SimpleDraweeView imageviewAvatar;
    @InjectView(R.id.text_doctor_title)TextView textDoctorTitle;    //职称
    @InjectView(R.id.text_doctor_hospital)TextView textDoctorHospital;  //医院
    @InjectView(R.id.text_doctor_dept)TextView textDoctorDept;          //科室
    //添加图片
    @InjectView(R.id.imageview_avatar) SimpleDraweeView mAvatarImage;

    /**
     * Typed LinearLayout although named relative, so the view at this id has to be a LinearLayout
     * for the injector's cast to succeed.
     */
    @InjectView(R.id.container_vip_doctor_info)
    LinearLayout relativeLayoutContainerDoctorInfo;   //第二区域区域；

    @InjectView(R.id.container_vip_doctor_info_travel)
    LinearLayout linearLayoutContainerDoctorVipInfoTravel;  //超人陪诊

    @InjectView(R.id.container_vip_doctor_info_not_travel)
    RelativeLayout linearLayoutContainerDoctorVipInfoNotTravel;

    @InjectView(R.id.text_special_order_startTime)TextView textViewSpecialOrderStartTime;
    @InjectView(R.id.text_vip_order_startTime)TextView textViewVipOrderStartTime;
    @InjectView(R.id.text_special_order_address)TextView textViewSpecialOrderAddress;
    @InjectView(R.id.container_vip_btn)LinearLayout linearLayoutContainerVipBtn;    //其他的按钮；
    @InjectView(R.id.container_vip_btn_travel)LinearLayout linearLayoutContainerVipBtnTravel;    //同行的按钮；

    @InjectView(R.id.btn_vip_call_consultation)Button btnVipCallConsultaion;//立即拨打咨询电话
    @InjectView(R.id.btn_vip_pay_now)Button btnVipPayNow; //立即支付
    /**
     * Kept from onCreate so that init can read the order id from it through Navigator.getId.
     */
    Intent intent;
    OrderService mOrderService;
    User mUser;
    /**
     * Set only in init's success callback. It holds the response object whose order, vip and
     * doctor parts loadDate and OnClick read.
     */
    Order order;
    /**
     * Reused by the pay, cancel-check and cancel requests after the initial load.
     */
    String orderId;
    private IWXAPI api; //微信分享sdk


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_order_detail);
        // These three assignments must come before init, which reads all of them.
        mOrderService= ServiceUtils.getApiService().orderService();
        mUser= AccountManager.getCurrentUser();
        intent=getIntent();

        init();
    }


    /**
     * Loads the order for the id carried by the intent and for the signed-in user. mUser is read
     * without a check, so a user must be logged in. The progress shown here is dismissed at the
     * end of loadDate, or when the request fails.
     */
    private void init() {
        showProgress("加载中...",false);

        orderId= Navigator.getId(intent);

        mOrderService.doVipOrderDetail(orderId,mUser.userId, new Callback<Response<Order>>() {
            @Override
            public void success(Response<Order> orderResponse, retrofit.client.Response response) {
                // Stored in the field before loadDate is called, so that later clicks in OnClick
                // can read it. mData is used without a null check.
                order=orderResponse.mData;
                loadDate(order);
            }

            @Override
            public void failure(RetrofitError error) {
                // This is the only place the progress is dismissed on failure; on success,
                // loadDate dismisses it as its last step.
                dismissProgress();
                Toast.makeText(MyVipOrderDetailActivity.this, "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Fills every view from a loaded order and decides which areas show. The parameter shadows the
     * field and holds the same object. order.order, order.vip, order.doctor and orderStatus are
     * dereferenced without checks.
     */
    private void loadDate(Order order) {


        textCreateTime.setText(Utils.subString(order.order.createTime));   //创建时间
        textViewVipTitle.setText(order.vip.title);
        // The price is followed by the yuan sign, so a price of 199 is shown as 199元.
        textViewVipPrice.setText(order.vip.price+ "元");

        // imagePath is appended directly to a fixed host prefix to form the image address given to
        // the drawee view.
        mAvatarImage.setImageURI(Uri.parse("http://image.clinic.example"+order.vip.imagePath));

        textViewVipContent.setText(order.vip.content);
        textViewVipNumber.setText(order.order.orderNumber);

        textViewVipStatus.setText(Utils.changeOrderStatus(order.order.orderStatus));

        // The doctor area is shown only for statuses 3, 4, 8 and 9. These are compared as strings,
        // so the field's type only needs a matching toString. Within that area, VIP type 2 shows
        // the travel block and hides the other; for any other type, both blocks keep their layout
        // visibility.
        if(order.order.orderStatus.toString().equals("3")||order.order.orderStatus.toString().equals("4")||
                order.order.orderStatus.toString().equals("8")||order.order.orderStatus.toString().equals("9")){
            relativeLayoutContainerDoctorInfo.setVisibility(View.VISIBLE);
            if (order.vip.vipType.toString().equals("2")){
                linearLayoutContainerDoctorVipInfoTravel.setVisibility(View.VISIBLE);
                linearLayoutContainerDoctorVipInfoNotTravel.setVisibility(View.GONE);
            }
        }

        // Picks the button row by status. Status 1 shows the default row with pay now, status 2
        // shows it without pay now, and status 3 depends on VIP type. For example, status 3 with
        // type 2 hides the default row and shows the travel row, while status 3 with type 5
        // behaves like status 2. Any other status leaves the layout's own visibility.
        switch (order.order.orderStatus.toString()){
            case "1":
                linearLayoutContainerVipBtn.setVisibility(View.VISIBLE);  //立即支付
                break;
            case "2":
                linearLayoutContainerVipBtn.setVisibility(View.VISIBLE);
                btnVipPayNow.setVisibility(View.GONE);
                break;
            case "3":
                switch (order.vip.vipType.toString()){
                    case "2":
                        linearLayoutContainerVipBtn.setVisibility(View.GONE);
                        linearLayoutContainerVipBtnTravel.setVisibility(View.VISIBLE);
                        break;
                    default:
                        linearLayoutContainerVipBtn.setVisibility(View.VISIBLE);
                        btnVipPayNow.setVisibility(View.GONE);
                        break;
                }
                break;
            default:
                break;
        }


        //设置第三区域的内容
        //名字
        mNameTextView.setText(order.doctor.userName);
        //职务
        textDoctorTitle.setText(order.doctor.occupationName);
        //医院
        textDoctorHospital.setText(order.doctor.hospitalName);
        //科室
        textDoctorDept.setText(order.doctor.departmentName);
        //照片
        imageviewAvatar.setImageURI(Uri.parse("http://image.clinic.example"+order.doctor.photoPath));


        // Both start-time views get the same text, prefixed with the booking-time label. A blank
        // serviceTime leaves both as laid out.
        if(!Strings.isBlank(order.order.serviceTime)){
            textViewVipOrderStartTime.setText("预约时间："+order.order.serviceTime);
            textViewSpecialOrderStartTime.setText("预约时间："+order.order.serviceTime);
        }

        // The address view is likewise written only when the address is not blank.
        if(!Strings.isBlank(order.order.address)){
            textViewSpecialOrderAddress.setText("预约地点："+order.order.address);
        }

        dismissProgress();
    }



    /**
     * One handler for the six ids bound by the injector, dispatched on view.getId(). The avatar,
     * doctor-avatar and pay-now branches read the order field; the cancel-check branch reads only
     * orderId.
     */
    @OnClick({R.id.imageview_avatar, R.id.imageview_avatar_doctor, R.id.btn_vip_call_consultation,
                R.id.btn_vip_pay_now,R.id.btn_vip_pay_cancel,
                R.id.btn_vip_call_cancel})
    void OnClick(View view){
        switch (view.getId()) {
            case R.id.imageview_avatar:   //头像跳转到VipDetail
                String url = "http://api.clinic.example/service//vip/detail/vip-" + order.vip.vipId + ".html";
                Navigator.startAdvertisementActivity(this,url);
                break;
            case R.id.imageview_avatar_doctor:   //医生头像
                // Nothing happens when the doctor's userId is blank. Otherwise a friendship check
                // decides which Navigator call is made.
                if(!Strings.isBlank(order.doctor.userId)){

                     FriendService mFriendService = ServiceUtils.getApiService().friendService();
                     // The current user's id is passed as an int. isFriend equal to 1 leads to
                     // Navigator.startDoctor, and any other value leads to startDoctorNo with 0 as
                     // its last argument. A failed check only logs and shows a toast.
                     mFriendService.isFriend(AccountManager.getCurrentUser().userId.intValue(),order.doctor.userId, new Callback<User>() {
                         @Override
                         public void success(User user, retrofit.client.Response response) {
                             if(user.isFriend==1){  //是好友，直接跳
                                 Navigator.startDoctor(MyVipOrderDetailActivity.this,order.doctor.userId);
                             }else {
                                 Navigator.startDoctorNo(MyVipOrderDetailActivity.this,order.doctor.userId,0);
                             }
                         }

                         @Override
                         public void failure(RetrofitError error) {
                            Log.v("LCB","他的人脉的详细信息访问失败："+error.toString());
                            Toast.makeText(MyVipOrderDetailActivity.this, "网络请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
                         }
                     });
                }
                break;
            case R.id.btn_vip_pay_now:
                // Hands payId, the order id, the VIP price and the constant 4 to
                // Navigator.startRecharge.
                Navigator.startRecharge(this, ((Order) order.order).payId, orderId, order.vip.price, 4);
                break;

            case R.id.btn_vip_pay_cancel:    //取消订单
                // Cancelling starts with a pre-check. A success result passes the server's message
                // to doVipCancel as the confirmation text. Recode 999 shows that message in a
                // dialog with only a confirm button and stops there. Any other result shows the
                // message as a toast.
                mOrderService.doVipServiceCancelPre(orderId, new Callback<Entity>() {
                    @Override
                    public void success(Entity entity, retrofit.client.Response response) {
                        if (entity.isSuccess()){
                            doVipCancel(entity.message);
                        } else if (entity.recode==999){
                            new AlertDialog.Builder(MyVipOrderDetailActivity.this).setMessage(entity.message).
                                    setPositiveButton(R.string.common_dialog_sure, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).show();
                        } else{
                            Toast.makeText(MyVipOrderDetailActivity.this, entity.message, Toast.LENGTH_SHORT).show();
                        }
                    }


                    @Override
                    public void failure(RetrofitError error) {
                        Toast.makeText(MyVipOrderDetailActivity.this, "网络请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                });
                break;

            case R.id.btn_vip_call_consultation:    //拨打咨询电话
                // The array serves both as the action sheet's items and as the numbers to dial, so
                // item position equals array index.
                final String[] telephones={"4001234567","00861012345678","008613800000000"};
                new AlertView("立即拨打咨询电话",null, "取消", null, telephones, this,
                        AlertView.Style.ActionSheet, new OnItemClickListener(){

                    public void onItemClick(Object o,int position) {
                        api = WXAPIFactory.createWXAPI(MyVipOrderDetailActivity.this, Constants.getAppID());
                        api.registerApp(Constants.getAppID());

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = "text" + System.currentTimeMillis(); //构造事务ID

                        Paint paint = new Paint();
                        Bitmap bMark = BitmapFactory.decodeResource(getResources(), R.drawable.share_logo);

                        Bitmap newb = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
                        Canvas cv = new Canvas(newb);
                        // Positions 0 to 2 select the matching entry of telephones. ACTION_DIAL
                        // opens the dialer with the number filled in but does not place the call
                        // itself.
                        switch (position){
                            case 0:
                                Intent intentOne=new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+telephones[0]));
                                intentOne.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intentOne);
                                break;
                            case 1:
                                Intent intentTwo=new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+telephones[1]));
                                intentTwo.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intentTwo);
                                break;
                            case 2:
                                Intent intentThree=new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+telephones[2]));
                                intentThree.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intentThree);
                                break;
                        }
                    }
                }).show();

                break;
            // The confirm button of this dialog opens the dialer with the first hotline number.
            // The negative button only closes the dialog, and this branch sends no order request.
            case R.id.btn_vip_call_cancel:

                new AlertDialog.Builder(MyVipOrderDetailActivity.this).
                        setMessage("您确定取消订单吗?").setPositiveButton(R.string.common_dialog_sure_vip, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                        Intent intentOne=new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4001234567"));
                        intentOne.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intentOne);
                    }
                }).setNegativeButton(R.string.common_dialog_cancel_vip, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
                 break;

        }
    }

    /**
     * Asks for confirmation using the text from the pre-check. Confirming sends the cancel request
     * with the user id and token. On success a toast is shown and finish closes this screen;
     * otherwise the server's message is shown as a toast. The negative button only dismisses the
     * dialog.
     */
    private void doVipCancel(String message) {
        new AlertDialog.Builder(this).setMessage(message).
                setPositiveButton(R.string.common_dialog_sure_vip, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        mOrderService.doVipServiceCancel(orderId, mUser.userId,mUser.token, new Callback<Entity>() {
                            @Override
                            public void success(Entity entity, retrofit.client.Response response) {
                                if (entity.isSuccess()) {
                                    Toast.makeText(MyVipOrderDetailActivity.this, "操作成功", Toast.LENGTH_SHORT).show();
                                    finish();
                                } else {
                                    Toast.makeText(MyVipOrderDetailActivity.this, entity.message, Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                Toast.makeText(MyVipOrderDetailActivity.this, "取消订单失败，请稍后重试", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }).setNegativeButton(R.string.common_dialog_cancel_vip, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }


    /**
     * Returns the text of tv with line breaks inserted so that no line is wider than the view's
     * content width. Continuation lines are prefixed with spaces as wide as indent. It measures
     * with the view's own Paint and width, so tv must already be laid out, and the view's text
     * itself is not changed.
     */
    private String autoSplitText(TextView tv,String indent) {
        final String rawText = tv.getText().toString(); //原始文本
        final Paint tvPaint = tv.getPaint(); //paint，包含字体等信息
        final float tvWidth = tv.getWidth() - tv.getPaddingLeft() - tv.getPaddingRight(); //控件可用宽度，可根据实际情况看是否减去内间距

        String indentSpace=""; //缩进
        float indentWidth=0;  //缩进的宽度
        // When indent is non-empty and narrower than the available width, spaces are added until
        // they are at least as wide as indent, and indentWidth ends as the width of those spaces.
        // For example, if indent measures 30 and a space measures 10, indentSpace becomes three
        // spaces and indentWidth is 30. Otherwise indentSpace stays empty and indentWidth stays 0.
        if(!TextUtils.isEmpty(indent)){  //缩进不为空时
            float rawIndentWidth=tvPaint.measureText(indent); //缩进的宽度
            if(rawIndentWidth<tvWidth){
                while((indentWidth=tvPaint.measureText(indentSpace))<rawIndentWidth){
                    indentSpace+=" ";
                }
            }
        }
        //将原始文本按行拆分
        String [] rawTextLines =rawText.replaceAll("\r","").split("\n");
        StringBuilder sbNewText=new StringBuilder();
        for(String rawTextLine :rawTextLines){
            if(tvPaint.measureText(rawTextLine) <= tvWidth){
                //如果整行宽度在控件可用宽度之内，就不处理了
                sbNewText.append(rawTextLine);
            }else{
                //如果整行宽度超过控件可用宽度，则按字符测量，在超过可用宽度前加入回车符并且为下一行添加缩进，回车符和缩进
                float lineWidth=0;
                for (int cnt=0;cnt!=rawTextLine.length();++cnt){
                    char ch=rawTextLine.charAt(cnt);
                    // lineWidth is near zero only right after a break has been inserted, and cnt
                    // is then non-zero. So this adds the indent at the start of each continuation
                    // line but never before the first character.
                    if(lineWidth < 0.1f&&cnt!=0){  //加入缩进
                        sbNewText.append(indentSpace);
                        lineWidth+=indentWidth;
                    }

                    lineWidth+=tvPaint.measureText(String.valueOf(ch));
                    // A character that would push the line past the width is not appended. Instead
                    // a newline is emitted, the width is reset, and the index steps back so that
                    // the loop's increment retries the same character on the new line after the
                    // indent.
                    if(lineWidth <= tvWidth){
                        sbNewText.append(ch);
                    }else{
                        sbNewText.append("\n");
                        lineWidth = 0;
                        --cnt;
                    }
                }
            }

            // Every source line, whether it fit or was wrapped, is ended with a newline here.
            sbNewText.append("\n");
        }
        //把结尾多余的\n去掉
        if(!rawText.endsWith("\n")){
           sbNewText.deleteCharAt(sbNewText.length()-1);
        }
        return sbNewText.toString();
    }
}
