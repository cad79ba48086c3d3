/*
 * Launches the app's screens and carries their arguments between them. Each start method builds an
 * explicit Intent for one screen, puts its arguments in as extras under the key constants at the
 * bottom of the class, and starts it. Callers holding an Activity go through ActivityCompat, some
 * of them for a result tagged with one of the RESULT_ request codes. Callers holding only a
 * Context add FLAG_ACTIVITY_NEW_TASK. The started screen reads its arguments back through the
 * matching get methods, which return null or a fixed default when a key is absent, so sender and
 * receiver share nothing but the key strings.
 */
package com.zenlevio.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;

import com.zenlevio.common.address.Address;
import com.zenlevio.common.models.entities.Department;
import com.zenlevio.common.models.entities.Doctor;
import com.zenlevio.common.models.entities.DoctorOutOneDay;
import com.zenlevio.common.models.entities.Goods;
import com.zenlevio.common.models.entities.Region;
import com.zenlevio.common.models.entities.SearchData;
import com.zenlevio.common.models.entities.WxUserInfo;
import com.zenlevio.common.twolistview.MActivity;
import com.zenlevio.common.ui.activity.AccountBillActivity;
import com.zenlevio.common.ui.activity.AccountDetailActivity;
import com.zenlevio.common.ui.activity.AccountDetailPatientActivity;
import com.zenlevio.common.ui.activity.AcquaintanceDoctorActivity;
import com.zenlevio.common.ui.activity.AddBankActivity;
import com.zenlevio.common.ui.activity.AddFriendActivity;
import com.zenlevio.common.ui.activity.AddFriendContactsActivity;
import com.zenlevio.common.ui.activity.AddFriendDetailActivity;
import com.zenlevio.common.ui.activity.AddressActivity;
import com.zenlevio.common.ui.activity.AddressDetailActivity;
import com.zenlevio.common.ui.activity.BanksActivity;
import com.zenlevio.common.ui.activity.BindingPhoneNumberActivity;
import com.zenlevio.common.ui.activity.CampaignActivity;
import com.zenlevio.common.ui.activity.CartActivity;
import com.zenlevio.common.ui.activity.CellPhoneContactListActivity;
import com.zenlevio.common.ui.activity.ChangePayPasswordActivity;
import com.zenlevio.common.ui.activity.CityActivity;
import com.zenlevio.common.ui.activity.ClassificationActivity;
import com.zenlevio.common.ui.activity.ClassifiedSearchActivity;
import com.zenlevio.common.ui.activity.ComLinkActivity;
import com.zenlevio.common.ui.activity.CommonFriendsListActivity;
import com.zenlevio.common.ui.activity.CompletionPaymentActivity;
import com.zenlevio.common.ui.activity.ConnectionContactsActivity;
import com.zenlevio.common.ui.activity.ConnectionContactsNewActivity;
import com.zenlevio.common.ui.activity.ContactsActivity;
import com.zenlevio.common.ui.activity.DeliveryTimeActivity;
import com.zenlevio.common.ui.activity.DeptActivity;
import com.zenlevio.common.ui.activity.DeptZActivity;
import com.zenlevio.common.ui.activity.DistributionActivity;
import com.zenlevio.common.ui.activity.DoctorActivity;
import com.zenlevio.common.ui.activity.DoctorIntroductionActivity;
import com.zenlevio.common.ui.activity.DoctorNoActivity;
import com.zenlevio.common.ui.activity.DoctorUnknowAddFriendActivity;
import com.zenlevio.common.ui.activity.DoctorZmOrderActivity;
import com.zenlevio.common.ui.activity.DoctorsActivity;
import com.zenlevio.common.ui.activity.EvaluationScoreActivity;
import com.zenlevio.common.ui.activity.FailurePaymentActivity;
import com.zenlevio.common.ui.activity.FollowingDiseaseActivity;
import com.zenlevio.common.ui.activity.FollowingDoctorActivity;
import com.zenlevio.common.ui.activity.ForgetPasswordActivity;
import com.zenlevio.common.ui.activity.FriendDetailDocActivity;
import com.zenlevio.common.ui.activity.GiftsActivity;
import com.zenlevio.common.ui.activity.GiftsDetailActivity;
import com.zenlevio.common.ui.activity.GoodDetailActivity;
import com.zenlevio.common.ui.activity.HelpFeedbackActivity;
import com.zenlevio.common.ui.activity.HospitalActivity;
import com.zenlevio.common.ui.activity.HospitalAndDeptActivity;
import com.zenlevio.common.ui.activity.HospitalSelectActivity;
import com.zenlevio.common.ui.activity.HospitalZActivity;
import com.zenlevio.common.ui.activity.IDCardActivity;
import com.zenlevio.common.ui.activity.InputActivity;
import com.zenlevio.common.ui.activity.InputUserInfoActivity;
import com.zenlevio.common.ui.activity.InviteFriendsActivity;
import com.zenlevio.common.ui.activity.LicensingAndServiceAgreementsActivty;
import com.zenlevio.common.ui.activity.LoginActivity;
import com.zenlevio.common.ui.activity.MCouponsActivity;
import com.zenlevio.common.ui.activity.MarkManActivity;
import com.zenlevio.common.ui.activity.MedicalLicensingActivity;
import com.zenlevio.common.ui.activity.MyAddressActivity;
import com.zenlevio.common.ui.activity.MyDoctorGroupListActivity;
import com.zenlevio.common.ui.activity.MyIntroductionMessageActivity;
import com.zenlevio.common.ui.activity.MyMallActivity;
import com.zenlevio.common.ui.activity.MyMallOrderActivity;
import com.zenlevio.common.ui.activity.MyOrderActivity;
import com.zenlevio.common.ui.activity.MyOutpatientActivity;
import com.zenlevio.common.ui.activity.MyOutpatientOrderActivity;
import com.zenlevio.common.ui.activity.MyReservationSpecialActivity;
import com.zenlevio.common.ui.activity.MyVipOrderActivity;
import com.zenlevio.common.ui.activity.MyVipOrderDetailActivity;
import com.zenlevio.common.ui.activity.NewFriendDoctorActivity;
import com.zenlevio.common.ui.activity.NewFriendListActivity;
import com.zenlevio.common.ui.activity.NewFriendPatientActivity;
import com.zenlevio.common.ui.activity.OrderDoctorActivity;
import com.zenlevio.common.ui.activity.OrderDoctorSetTimeActivity;
import com.zenlevio.common.ui.activity.OrderMallGenerationActivity;
import com.zenlevio.common.ui.activity.PatientProfileActivity;
import com.zenlevio.common.ui.activity.PatientZmOrderActivity;
import com.zenlevio.common.ui.activity.PayBookingActivity;
import com.zenlevio.common.ui.activity.PayForDoctorActivity;
import com.zenlevio.common.ui.activity.PayForDoctorDetailActivity;
import com.zenlevio.common.ui.activity.PresentRecordActivity;
import com.zenlevio.common.ui.activity.PresentRuleActivity;
import com.zenlevio.common.ui.activity.PresentSuccessActivity;
import com.zenlevio.common.ui.activity.RechargeActivity;
import com.zenlevio.common.ui.activity.RechargeRandomActivity;
import com.zenlevio.common.ui.activity.RegionActivity;
import com.zenlevio.common.ui.activity.RegionZActivity;
import com.zenlevio.common.ui.activity.RegisterActivity;
import com.zenlevio.common.ui.activity.ReservationSpecialActivity;
import com.zenlevio.common.ui.activity.SearchActivity;
import com.zenlevio.common.ui.activity.SeeContactsActivity;
import com.zenlevio.common.ui.activity.SeeDoctorSpecialListActivity;
import com.zenlevio.common.ui.activity.SendIntroMessageActivity;
import com.zenlevio.common.ui.activity.SetOutPatientFirstActivity;
import com.zenlevio.common.ui.activity.SetOutpatientActivity;
import com.zenlevio.common.ui.activity.SetOutpatientShowActivity;
import com.zenlevio.common.ui.activity.SetOutpatientTimeActivity;
import com.zenlevio.common.ui.activity.SetPasswordActivity;
import com.zenlevio.common.ui.activity.SetPayPasswordActivity;
import com.zenlevio.common.ui.activity.SettingNotifyActivity;
import com.zenlevio.common.ui.activity.SettingPrivacyActivity;
import com.zenlevio.common.ui.activity.SettingsActivity;
import com.zenlevio.common.ui.activity.SocialInformationActivity;
import com.zenlevio.common.ui.activity.SpecialRecommendationAllActivity;
import com.zenlevio.common.ui.activity.TagsActivity;
import com.zenlevio.common.ui.activity.ThanksActivity;
import com.zenlevio.common.ui.activity.UpdatePasswordActivity;
import com.zenlevio.common.ui.activity.UseGuideActivity;
import com.zenlevio.common.ui.activity.WaitForPaymentActivity;
import com.zenlevio.common.ui.activity.WalletActivity;
import com.zenlevio.common.ui.activity.WeekendClinicOrderDetailActivity;
import com.zenlevio.common.ui.activity.WelcomeActivity;
import com.zenlevio.common.ui.activity.WithdrawActivity;
import com.zenlevio.common.ui.webview.AdvertisementActivity;
import com.zenlevio.common.ui.webview.PatientInfoActivity;
import com.zenlevio.common.ui.webview.SanDuDoctorActivity;
import com.zenlevio.common.ui.webview.VipServiceDetailActivity;
import com.zenlevio.common.ui.webview.VipServiceListActivity;
import com.zenlevio.common.ui.webview.ZmServiceActivity;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.ui.activity.MainActivity;
import com.zenlevio.yimaidoctordoctor.ui.activity.ServiceInfoActivty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import welralio.model.CalendarDay;

/**
 * Holds no instance state: every member is static, and the keys and request codes are compile-time
 * constants. The only contract between a screen that starts another and the screen it starts is
 * which key each argument goes under.
 */
public final class Navigator {

    /**
     * FLAG_ACTIVITY_CLEAR_TASK only takes effect together with FLAG_ACTIVITY_NEW_TASK, and the
     * pair makes MainActivity the root of a fresh task in place of everything the current task
     * held. type travels under EXTRA_MESSAGE, so the main screen reads it with getMessage, which
     * gives null when the key is absent or type was null.
     */
    public static void startMainActivity(Activity activity, String type) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(EXTRA_MESSAGE, type);
        // ActivityCompat.startActivity with a null options bundle starts the screen with no
        // transition options, the same as a plain startActivity call.
        ActivityCompat.startActivity(activity, intent, null);
    }

    /**
     * Same task reset as the overload above but with no EXTRA_MESSAGE, so getMessage on the
     * started intent returns null.
     */
    public static void startMainActivity(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        ActivityCompat.startActivity(activity, intent, null);
    }

    /**
     * Builds the same intent as startMainActivity(Activity): same target, same two flags, no
     * extras.
     */
    public static void startMainActivityPatient(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        ActivityCompat.startActivity(activity, intent, null);
    }

    /**
     * Starts for a result under request code RESULT_CONTACTS (2008), and the reply reaches
     * activity.onActivityResult with that code. The Context overload below cannot do this, because
     * only an Activity can receive a result.
     */
    public static void startContactsActivity(Activity activity) {
        Intent intent = new Intent(activity, ContactsActivity.class);
        ActivityCompat.startActivityForResult(activity, intent, RESULT_CONTACTS, null);
    }

    /**
     * A plain Context has no task to put the new screen in, so startActivity from it needs
     * FLAG_ACTIVITY_NEW_TASK. setFlags replaces all flags, which on a freshly built intent is the
     * same as adding this one.
     */
    public static void startContactsActivity(Context context) {
        context.startActivity(new Intent(context,
                ContactsActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void startWelcomeActivity(Activity activity) {
        Intent intent = new Intent(activity, WelcomeActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    public static void startLoginActivity(Activity activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    /**
     * The number goes under EXTRA_TELEPHONE, the key that startInputUserInfoActivity,
     * startForgetPasswordActivity and startClearUserToLoginActivity also use.
     */
    public static void startSetPasswordActivity(Activity activity, String telephone) {
        Intent intent = new Intent(activity, SetPasswordActivity.class);
        intent.putExtra(EXTRA_TELEPHONE, telephone);
        ActivityCompat.startActivity(activity, intent, null);
    }

    /**
     * The intent is built first, but AccountManager.logout() is called and returns before
     * LoginActivity is started. The clear-task flags then drop the current back stack, so the
     * login screen becomes the root of a new task and receives the phone number under
     * EXTRA_TELEPHONE.
     */
    public static void startClearUserToLoginActivity(Activity activity, String phone) {
        Intent intent = new Intent(activity, LoginActivity.class);
        AccountManager.logout();
        intent.putExtra(EXTRA_TELEPHONE, phone);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        ActivityCompat.startActivity(activity, intent, null);

    }

    public static void startConnectionContacts(Activity activity) {
        Intent intent = new Intent(activity, ConnectionContactsActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    public static void startConnectionContactsNew(Activity activity) {
        Intent intent = new Intent(activity, ConnectionContactsNewActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }


    public static void startAcquaintanceDoctorActivity(Activity activity) {
        Intent intent = new Intent(activity, AcquaintanceDoctorActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    public static void startPayForDoctorActivity(Activity activity) {
        Intent intent = new Intent(activity, PayForDoctorActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    public static void startSpecialRecommendationAllActivity(Activity activity) {
        Intent intent = new Intent(activity, SpecialRecommendationAllActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    /**
     * targetId goes under EXTRA_TARGETID and comes back through getTargetId, which returns null
     * when the key is missing.
     */
    public static void startSeeDoctorSpecialListActivity(Activity activity, String targetId) {
        Intent intent = new Intent(activity, SeeDoctorSpecialListActivity.class);
        intent.putExtra(EXTRA_TARGETID, targetId);
        ActivityCompat.startActivity(activity, intent, null);
    }

    /**
     * deptId is an int under EXTRA_OBJECT_ID. getObjectId reads it as a boxed Integer, so an
     * absent key gives null rather than 0. region goes under the private EXTRA_REGION key, so only
     * getRegion can read it; a null region still creates the key, and getRegion then returns null.
     */
    public static void startClassificationActivity(Activity activity, int deptId, Region region) {
        Intent intent = new Intent(activity, ClassificationActivity.class);
        intent.putExtra(EXTRA_OBJECT_ID, deptId);
        intent.putExtra(EXTRA_REGION, region);
        ActivityCompat.startActivity(activity, intent, null);
    }

    /**
     * Builds the same intent as startMyCouponsActivity: MCouponsActivity with no extras.
     */
    public static void startCouponsActivity(Activity activity) {
        Intent intent = new Intent(activity, MCouponsActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    public static void startMyCouponsActivity(Activity activity) {
        Intent intent = new Intent(activity, MCouponsActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    public static void startPayBookingActivity(Activity activity) {
        Intent intent = new Intent(activity, PayBookingActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    /**
     * id is stored under EXTRA_ID and read with getId.
     */
    public static void startPayForDoctorDetailActivity(Activity activity, String id) {
        Intent intent = new Intent(activity, PayForDoctorDetailActivity.class);
        intent.putExtra(EXTRA_ID, id);
        ActivityCompat.startActivity(activity, intent, null);
    }

    /**
     * orderId is stored under EXTRA_ORDER_ID and read with getExtraOrderId, null when absent.
     */
    public static void startReservationSpecialActivity(Activity activity, String orderId) {
        Intent intent = new Intent(activity, ReservationSpecialActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        ActivityCompat.startActivity(activity, intent, null);
    }

    /**
     * type is a boxed Integer, so Java picks the putExtra(String, Serializable) overload; the
     * value stored is still an Integer, and getExtraType reads it with getIntExtra. A null type
     * still creates the key with a null value, and getExtraType then returns its default 1, not
     * null.
     */
    public static void startMyReservationSpecialActivity(Activity activity, String orderId, Integer type) {
        Intent intent = new Intent(activity, MyReservationSpecialActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        intent.putExtra(EXTRA_TYPE, type);
        ActivityCompat.startActivity(activity, intent, null);
    }

    /**
     * The order id goes under EXTRA_ID, not EXTRA_ORDER_ID, so the receiving screen reads it with
     * getId; getExtraOrderId would return null for this intent. The doctor travels under the
     * public EXTRA_DOCTOR key.
     */
    public static void startEvaluationScoreActivity(Activity activity, String orderId, Doctor doctor) {
        Intent intent = new Intent(activity, EvaluationScoreActivity.class);
        intent.putExtra(EXTRA_ID, orderId);
        intent.putExtra(EXTRA_DOCTOR, doctor);
        ActivityCompat.startActivity(activity, intent, null);
    }

    public static void startRegisterActivity(Activity activity) {
        Intent intent = new Intent(activity, RegisterActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    /**
     * Stored under EXTRA_WX_USERINFO and read back by getWxUserInfo, which casts
     * getSerializableExtra to WxUserInfo and returns null when the key is missing.
     */
    public static void startBindingPhoneNumberActivity(Activity activity, WxUserInfo userInfo) {
        Intent intent = new Intent(activity, BindingPhoneNumberActivity.class);
        intent.putExtra(EXTRA_WX_USERINFO, userInfo);
        ActivityCompat.startActivity(activity, intent, null);
    }

    /**
     * The number goes under EXTRA_TELEPHONE, the same key startSetPasswordActivity and
     * startForgetPasswordActivity use.
     */
    public static void startInputUserInfoActivity(Activity activity, String telephone) {
        Intent intent = new Intent(activity, InputUserInfoActivity.class);
        intent.putExtra(EXTRA_TELEPHONE, telephone);
        ActivityCompat.startActivity(activity, intent, null);
    }

    public static void startForgetPasswordActivity(Activity activity, String telephone) {
        Intent intent = new Intent(activity, ForgetPasswordActivity.class);
        intent.putExtra(EXTRA_TELEPHONE, telephone);
        ActivityCompat.startActivity(activity, intent, null);
    }

    /**
     * Opens MyOutpatientOrderActivity with the same intent as startMyOutpatientOrderActivity.
     */
    public static void startOrderClinicActivity(Activity activity) {
        Intent intent = new Intent(activity, MyOutpatientOrderActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    /**
     * The doctor goes under the public EXTRA_DOCTOR key, the one startEvaluationScoreActivity,
     * startSetOutpatientShow and startOrderDoctorSetTimeActivity also use for a Doctor.
     */
    public static void startOrderDoctorActivity(Activity activity, Doctor doctor) {
        Intent intent = new Intent(activity, OrderDoctorActivity.class);
        intent.putExtra(EXTRA_DOCTOR, doctor);
        ActivityCompat.startActivity(activity, intent, null);
    }

    /**
     * id goes under EXTRA_ID, read by getId. The Context overload below sends the same extra but
     * starts in a new task.
     */
    public static void startDoctorUnknowAddFriendActivity(Activity activity, String id) {
        Intent intent = new Intent(activity, DoctorUnknowAddFriendActivity.class);
        intent.putExtra(EXTRA_ID, id);
        ActivityCompat.startActivity(activity, intent, null);
    }

    public static void startDoctorUnknowAddFriendActivity(Context context, String id) {
        Intent intent = new Intent(context, DoctorUnknowAddFriendActivity.class);
        intent.putExtra(EXTRA_ID, id);
        context.startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * The two ids go under different keys: id under EXTRA_ID, read by getId, and targetId under
     * EXTRA_TARGETID, read by getTargetId. Both are Strings, so if a caller swaps the arguments
     * the compiler cannot catch it and the receiver sees them the wrong way round.
     */
    public static void startSendIntroMessageActivity(Activity activity, String id, String targetId) {
        Intent intent = new Intent(activity, SendIntroMessageActivity.class);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_TARGETID, targetId);
        ActivityCompat.startActivity(activity, intent, null);
    }

    /**
     * key is an int under EXTRA_KEY. getKey returns it, or 0 when the key is absent, so a real key
     * of 0 cannot be told apart from a missing one.
     */
    public static void startCommonFriendsListActivity(Activity activity, String id, int key) {
        Intent intent = new Intent(activity, CommonFriendsListActivity.class);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_KEY, key);
        ActivityCompat.startActivity(activity, intent, null);
    }

    /**
     * goods goes under EXTRA_GOODS and comes back through getGoods. type goes under the private
     * EXTRA_TYPE, readable only through getExtraType, which falls back to 1.
     */
    public static void startGoodDetailActivity(Activity activity, Goods goods, int type) {
        Intent intent = new Intent(activity, GoodDetailActivity.class);
        intent.putExtra(EXTRA_GOODS, goods);
        intent.putExtra(EXTRA_TYPE, type);
        ActivityCompat.startActivity(activity, intent, null);
    }

    /**
     * Same two extras as the Activity overload above, started in a new task because a plain
     * Context has none of its own.
     */
    public static void startGoodDetailActivity(Context context, Goods goods, int type) {
        Intent intent = new Intent(context, GoodDetailActivity.class);
        intent.putExtra(EXTRA_GOODS, goods);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void startCartActivity(Activity activity) {
        Intent intent = new Intent(activity, CartActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    /**
     * The cast to Serializable is checked at run time. An ArrayList passes it; a List whose class
     * is not Serializable throws ClassCastException here, before any screen starts. A null list
     * passes the cast, and getExtraGoodsList then returns null.
     */
    public static void startCartActivity(Activity activity, List<Goods> goodsList) {
        Intent intent = new Intent(activity, CartActivity.class);
        intent.putExtra(EXTRA_GOODS_LIST, (Serializable) goodsList);
        ActivityCompat.startActivity(activity, intent, null);
    }

    public static void startMyOrderActivity(Activity activity) {
        Intent intent = new Intent(activity, MyOrderActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    public static void startMyOutpatientOrderActivity(Activity activity) {
        Intent intent = new Intent(activity, MyOutpatientOrderActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    public static void startMyMallOrderActivity(Activity activity) {
        Intent intent = new Intent(activity, MyMallOrderActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    public static void startMyVipOrderActivity(Activity activity) {
        Intent intent = new Intent(activity, MyVipOrderActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }


    public static void startOrderMallGenerationActivity(Activity activity) {
        Intent intent = new Intent(activity, OrderMallGenerationActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    /**
     * Packs twelve order fields into extras, each under its own key with a matching getter:
     * getExtraOrderType, getExtraTotalMoney, getExtraTime, getExtraAddressOrder,
     * getExtraDistributionTime, getExtraOrderTime, getExtraPayId, getExtraOrderId, getExtraName,
     * getExtraGoodsList, getExtraUserName and getExtraPhone. Eleven of them are Strings passed by
     * position, so only the argument order at the call site keeps them apart.
     */
    public static void startWaitForPaymentActivity(Activity activity, String orderType, String totalMoney, String time,
                                                   String address, String distributionTime, String orderTime,
                                                   String payId, String orderId, String name, List<Goods> goodsList
            , String userName, String phone) {
        Intent intent = new Intent(activity, WaitForPaymentActivity.class);
        intent.putExtra(EXTRA_ORDER_TYPE, orderType);
        intent.putExtra(EXTRA_TOTAL_MONEY, totalMoney);
        intent.putExtra(EXTRA_TIME, time);
        intent.putExtra(EXTRA_ADDRESS_ORDER, address);
        intent.putExtra(EXTRA_DISTRIBUTION_TIME, distributionTime);
        intent.putExtra(EXTRA_ORDER_TIME, orderTime);
        intent.putExtra(EXTRA_PAY_ID, payId);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        intent.putExtra(EXTRA_NAME, name);
        // Same run-time Serializable cast as in startCartActivity. A null list is stored as a null
        // value, and getExtraGoodsList then returns null.
        intent.putExtra(EXTRA_GOODS_LIST, (Serializable) goodsList);
        intent.putExtra(EXTRA_USER_NAME, userName);
        intent.putExtra(EXTRA_PHONE, phone);
        ActivityCompat.startActivity(activity, intent, null);
    }

    public static void startOrderMallGenerationActivity(Activity activity, String address) {
        Intent intent = new Intent(activity, OrderMallGenerationActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    /**
     * payMoney is stored under EXTRA_TOTAL_MONEY and orderId under the private EXTRA_OUT_ORDER_ID,
     * so the receiver reads them with getExtraTotalMoney and getExtraOutOrderId, not
     * getExtraPayMoney or getExtraOrderId. payId goes under EXTRA_PAY_ID, read by getExtraPayId.
     */
    public static void startCompletionPaymentActivity(Activity activity, String payMoney, String orderId, String payId) {
        Intent intent = new Intent(activity, CompletionPaymentActivity.class);
        intent.putExtra(EXTRA_TOTAL_MONEY, payMoney);
        intent.putExtra(EXTRA_OUT_ORDER_ID, orderId);
        intent.putExtra(EXTRA_PAY_ID, payId);
        ActivityCompat.startActivity(activity, intent, null);
    }

    /**
     * Uses the same money, order and pay keys as startCompletionPaymentActivity, and adds the int
     * type, read by getExtraType with default 1, and targetId, read by getTargetId.
     */
    public static void startFailurePaymentActivity(Activity activity, String payMoney, String orderId, String payId,
                                                   int type, String targetId) {
        Intent intent = new Intent(activity, FailurePaymentActivity.class);
        intent.putExtra(EXTRA_TOTAL_MONEY, payMoney);
        intent.putExtra(EXTRA_OUT_ORDER_ID, orderId);
        intent.putExtra(EXTRA_PAY_ID, payId);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_TARGETID, targetId);
        ActivityCompat.startActivity(activity, intent, null);
    }

    /**
     * Started in a new task because a plain Context has no task; the Activity overload below stays
     * in the caller's task.
     */
    public static void startGiftsActivity(Context context) {
        context.startActivity(new Intent(context,
                GiftsActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void startGiftsActivity(Activity activity) {
        Intent intent = new Intent(activity, GiftsActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    /**
     * Each argument lands under a key whose name differs from the parameter's: name under
     * EXTRA_SOURCE_NAME, total under EXTRA_TOTAL, the String type under EXTRA_GIFT_STATUS, number
     * under EXTRA_OUT_ORDER_NUMBER and orderId under EXTRA_OUT_ORDER_ID. These keys are private,
     * so getExtraSourceName, getExtraTotal, getExtraGiftStatus, getExtraOutOrderNumber and
     * getExtraOutOrderId are the only way to read them.
     */
    public static void startGiftsDetailActivity(Activity activity, String orderId, String updateTime,
                                                String photoId,
                                                String name, String total, String type, List<Goods> goodsList
            , String targetId, String number) {
        Intent intent = new Intent(activity, GiftsDetailActivity.class);
        intent.putExtra(EXTRA_OUT_ORDER_ID, orderId);
        intent.putExtra(EXTRA_UPDATE_TIME, updateTime);
        intent.putExtra(EXTRA_PHOTO_ID, photoId);
        intent.putExtra(EXTRA_SOURCE_NAME, name);
        intent.putExtra(EXTRA_TOTAL, total);
        intent.putExtra(EXTRA_GIFT_STATUS, type);
        intent.putExtra(EXTRA_GOODS_LIST, (Serializable) goodsList);
        intent.putExtra(EXTRA_TARGETID, targetId);
        intent.putExtra(EXTRA_OUT_ORDER_NUMBER, number);
        ActivityCompat.startActivity(activity, intent, null);
    }

    /**
     * type here is an int under EXTRA_TYPE, money goes under EXTRA_TOTAL_MONEY and orderId under
     * EXTRA_OUT_ORDER_ID, matching the keys the payment screens use. The goods list is cast to
     * Serializable as in startCartActivity.
     */
    public static void startDistributionActivity(Activity activity, String orderId, int type
            , String money, List<Goods> goodsList) {
        Intent intent = new Intent(activity, DistributionActivity.class);
        intent.putExtra(EXTRA_OUT_ORDER_ID, orderId);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_TOTAL_MONEY, money);
        intent.putExtra(EXTRA_GOODS_LIST, (Serializable) goodsList);
        ActivityCompat.startActivity(activity, intent, null);
    }

    /**
     * Both objects travel as extras.
     */
    public static void startOrderDoctorSetTimeActivity(Activity activity, DoctorOutOneDay doctorOutOneDay,
                                                       Doctor doctor) {
        Intent intent = new Intent(activity, OrderDoctorSetTimeActivity.class);
        intent.putExtra(EXTRA_DOCTOR, doctor);
        intent.putExtra(EXTRA_OUT_ONE_DAY, doctorOutOneDay);
        ActivityCompat.startActivity(activity, intent, null);
    }

    public static void startUpdatePasswordActivity(Activity activity) {
        Intent intent = new Intent(activity, UpdatePasswordActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    public static void startFollowingDoctor(Activity activity) {
        Intent intent = new Intent(activity, FollowingDoctorActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    public static void startMyDoctorGroupListActivity(Activity activity) {
        Intent intent = new Intent(activity, MyDoctorGroupListActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    public static void startFollowingDisease(Activity activity) {
        Intent intent = new Intent(activity, FollowingDiseaseActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    /**
     * searchData goes under the public EXTRA_SEARCH_DATA key.
     */
    public static void startDoctors(Activity activity, SearchData searchData) {
        Intent intent = new Intent(activity, DoctorsActivity.class);
        intent.putExtra(EXTRA_SEARCH_DATA, searchData);
        ActivityCompat.startActivity(activity, intent, null);
    }

    /**
     * id goes under EXTRA_TARGETID, not EXTRA_ID, so DoctorActivity reads it with getTargetId;
     * getId would return null for this intent.
     */
    public static void startDoctor(Activity activity, String id) {
        Intent intent = new Intent(activity, DoctorActivity.class);
        intent.putExtra(EXTRA_TARGETID, id);
        ActivityCompat.startActivity(activity, intent, null);
    }

    public static void startDoctor(Context context, String id) {
        Intent intent = new Intent(context, DoctorActivity.class);
        intent.putExtra(EXTRA_TARGETID, id);
        context.startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * The id goes under EXTRA_TARGETID and the int type under EXTRA_TYPE, so the receiver gets
     * them from getTargetId and from getExtraType, which defaults to 1.
     */
    public static void startDoctorNo(Activity activity, String id, int type) {
        Intent intent = new Intent(activity, DoctorNoActivity.class);
        intent.putExtra(EXTRA_TARGETID, id);
        intent.putExtra(EXTRA_TYPE, type);
        ActivityCompat.startActivity(activity, intent, null);
    }

    public static void startDoctorNo(Context context, String id, int type) {
        Intent intent = new Intent(context, DoctorNoActivity.class);
        intent.putExtra(EXTRA_TARGETID, id);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * relationId goes under the shared EXTRA_STRING key and comes back through getExtraString. The
     * two shorter overloads leave that key out, so getExtraString returns null for them.
     */
    public static void startDoctorNo(Context context, String id, int type, String relationId) {
        Intent intent = new Intent(context, DoctorNoActivity.class);
        intent.putExtra(EXTRA_TARGETID, id);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_STRING, relationId);
        context.startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }


    public static void startSettingPrivacy(Activity activity) {
        Intent intent = new Intent(activity, SettingPrivacyActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    public static void startSettingNotify(Activity activity) {
        Intent intent = new Intent(activity, SettingNotifyActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    public static void startTagsActivity(Activity activity) {
        Intent intent = new Intent(activity, TagsActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    public static void startNewFriendList(Activity activity) {
        Intent intent = new Intent(activity, NewFriendListActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    /**
     * Started in a new task because a plain Context cannot host the new screen in a task of its
     * own.
     */
    public static void startNewFriendList(Context context) {
        context.startActivity(new Intent(context, NewFriendListActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void startPresentRuleActivity(Activity activity) {
        Intent intent = new Intent(activity, PresentRuleActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    /**
     * result and type are boxed Integers stored through the Serializable overload. A null result
     * still creates the key, so getExtraResult returns 1 rather than null; a null type likewise
     * makes getExtraType return 1, and only a missing key makes getExtraResult return null. The
     * friend id goes under EXTRA_TARGETID.
     */
    public static void startNewFriendDoctorActivity(Activity activity, String id, String message,
                                                    Integer result, Integer type) {
        Intent intent = new Intent(activity, NewFriendDoctorActivity.class);
        intent.putExtra(EXTRA_TARGETID, id);
        intent.putExtra(EXTRA_MESSAGE, message);
        intent.putExtra(EXTRA_RESULT, result);
        intent.putExtra(EXTRA_TYPE, type);
        ActivityCompat.startActivity(activity, intent, null);
    }

    /**
     * Unlike startNewFriendDoctorActivity, the id goes under EXTRA_ID, read by getId. userType is
     * a String under EXTRA_USER_TYPE, read by getUserType. result and type follow the same
     * null-to-1 rule as in that method.
     */
    public static void startNewFriendPatientActivity(Activity activity, String id, String userType,
                                                     String message, Integer result, Integer type) {
        Intent intent = new Intent(activity, NewFriendPatientActivity.class);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_USER_TYPE, userType);
        intent.putExtra(EXTRA_MESSAGE, message);
        intent.putExtra(EXTRA_RESULT, result);
        intent.putExtra(EXTRA_TYPE, type);
        ActivityCompat.startActivity(activity, intent, null);
    }

    /**
     * money goes under EXTRA_TOTAL_MONEY. The overload below leaves it out, so getExtraTotalMoney
     * on that intent returns null.
     */
    public static void startWallet(Activity activity, String money) {
        Intent intent = new Intent(activity, WalletActivity.class);
        intent.putExtra(EXTRA_TOTAL_MONEY, money);
        ActivityCompat.startActivity(activity, intent, null);
    }

    public static void startWallet(Activity activity) {
        Intent intent = new Intent(activity, WalletActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }


    /**
     * Puts payId, orderId and targetId under EXTRA_PAY_ID, EXTRA_ORDER_ID and EXTRA_TARGETID, and
     * type as an int under EXTRA_TYPE. The Context overload below sends the same four extras but
     * starts in a new task.
     */
    public static void startRechargeRandom(Activity activity, String payId, String orderId,
                                           String targetId, int type) {
        Intent intent = new Intent(activity, RechargeRandomActivity.class);
        intent.putExtra(EXTRA_PAY_ID, payId);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        intent.putExtra(EXTRA_TARGETID, targetId);
        intent.putExtra(EXTRA_TYPE, type);
        ActivityCompat.startActivity(activity, intent, null);
    }

    public static void startRechargeRandom(Context context, String payId, String orderId,
                                           String targetId, int type) {
        Intent intent = new Intent(context, RechargeRandomActivity.class);
        intent.putExtra(EXTRA_PAY_ID, payId);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        intent.putExtra(EXTRA_TARGETID, targetId);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Sets only EXTRA_TARGETID. On the receiving side getExtraPayId and getExtraOrderId then
     * return null, and getExtraType returns its default 1.
     */
    public static void startRechargeRandom(Context context, String targetId) {
        Intent intent = new Intent(context, RechargeRandomActivity.class);
        intent.putExtra(EXTRA_TARGETID, targetId);
        context.startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * money goes under EXTRA_PAY_MONEY, read by getExtraPayMoney, unlike the payment screens,
     * which put amounts under EXTRA_TOTAL_MONEY.
     */
    public static void startRecharge(Activity activity, String payId, String orderId, String money, int type) {
        Intent intent = new Intent(activity, RechargeActivity.class);
        intent.putExtra(EXTRA_PAY_ID, payId);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        intent.putExtra(EXTRA_PAY_MONEY, money);
        intent.putExtra(EXTRA_TYPE, type);
        ActivityCompat.startActivity(activity, intent, null);
    }

    /**
     * type is an int under EXTRA_TYPE, so the bill screen reads it with getExtraType.
     */
    public static void startAccountBill(Activity activity, int type) {
        Intent intent = new Intent(activity, AccountBillActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        ActivityCompat.startActivity(activity, intent, null);
    }

    public static void startPresentRecordActivity(Activity activity) {
        Intent intent = new Intent(activity, PresentRecordActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    /**
     * Builds the same intent as startWallet(Activity): WalletActivity with no extras.
     */
    public static void startMyWalletActivity(Activity activity) {
        Intent intent = new Intent(activity, WalletActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }


    public static void startAddBankActivity(Activity activity) {
        Intent intent = new Intent(activity, AddBankActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    public static void startHelpFeedbackActivity(Activity activity) {
        Intent intent = new Intent(activity, HelpFeedbackActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    public static void startSettingsActivity(Activity activity) {
        Intent intent = new Intent(activity, SettingsActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    /**
     * The amount goes under EXTRA_TOTAL_MONEY, read by getExtraTotalMoney.
     */
    public static void startWithdraw(Activity activity, String money) {
        Intent intent = new Intent(activity, WithdrawActivity.class);
        intent.putExtra(EXTRA_TOTAL_MONEY, money);
        ActivityCompat.startActivity(activity, intent, null);
    }

    /**
     * money goes under EXTRA_TOTAL_MONEY and name under EXTRA_BANK_NAME, read by
     * getExtraTotalMoney and getExtraBankName.
     */
    public static void startPresentSuccessActivity(Activity activity, String money, String name) {
        Intent intent = new Intent(activity, PresentSuccessActivity.class);
        intent.putExtra(EXTRA_TOTAL_MONEY, money);
        intent.putExtra(EXTRA_BANK_NAME, name);
        ActivityCompat.startActivity(activity, intent, null);
    }

    public static void startBanksActivity(Activity activity) {
        Intent intent = new Intent(activity, BanksActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    /**
     * type is an int under EXTRA_TYPE, read by getExtraType, which defaults to 1.
     */
    public static void startSetOutpatient(Activity activity, int type) {
        Intent intent = new Intent(activity, SetOutpatientActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        ActivityCompat.startActivity(activity, intent, null);
    }

    public static void startSetOutpatientShow(Activity activity, Doctor doctor) {
        Intent intent = new Intent(activity, SetOutpatientShowActivity.class);
        intent.putExtra(EXTRA_DOCTOR, doctor);
        ActivityCompat.startActivity(activity, intent, null);
    }

    /**
     * Starts for a result under RESULT_SET_OUT_FIRST (2004). The overload below uses the same
     * code, so the caller's onActivityResult gets both replies under one code.
     */
    public static void startSetOutpatientFirst(Activity activity) {
        Intent intent = new Intent(activity, SetOutPatientFirstActivity.class);
        ActivityCompat.startActivityForResult(activity, intent, RESULT_SET_OUT_FIRST, null);
    }

    /**
     * The list is stored through the Serializable overload under the private EXTRA_STRING_LIST key
     * and returned by getExtraStringList. With the overload above, which sends no list, that
     * getter returns null.
     */
    public static void startSetOutpatientFirst(Activity activity, ArrayList<String> arrayList) {
        Intent intent = new Intent(activity, SetOutPatientFirstActivity.class);
        intent.putExtra(EXTRA_STRING_LIST, arrayList);
        ActivityCompat.startActivityForResult(activity, intent, RESULT_SET_OUT_FIRST, null);
    }

    /**
     * Opens the same screen as startSetOutpatientTimeDoc, with the day of doctorOutOneDay.outDate
     * ("yyyy-MM-dd") as the CalendarDay that screen reads.
     */
    public static void startSetOutpatientTime(Activity activity, DoctorOutOneDay doctorOutOneDay) {
        Log.v("LCB", "门诊时间设置3");
        Intent intent = new Intent(activity, SetOutpatientTimeActivity.class);
        // java.sql.Date.valueOf accepts only the yyyy-[m]m-[d]d form and throws
        // IllegalArgumentException for other text or for null, so a malformed outDate fails here,
        // before the screen starts. getTime then gives the milliseconds since the epoch at local
        // midnight of that day.
        intent.putExtra(EXTRA_CALENDAR_DAY, new CalendarDay(java.sql.Date.valueOf(doctorOutOneDay.outDate).getTime()));
        ActivityCompat.startActivity(activity, intent, null);
    }

    /**
     * Sends the CalendarDay under EXTRA_CALENDAR_DAY. No getter for this key exists here.
     */
    public static void startSetOutpatientTimeDoc(Activity activity, CalendarDay calendarDay) {
        Log.v("LCB", "门诊时间设置4");
        Intent intent = new Intent(activity, SetOutpatientTimeActivity.class);
        intent.putExtra(EXTRA_CALENDAR_DAY, calendarDay);
        ActivityCompat.startActivity(activity, intent, null);
    }

    public static void startAccountDetail(Activity activity) {
        Intent intent = new Intent(activity, AccountDetailActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    public static void startAccountDetailPatient(Activity activity) {
        Intent intent = new Intent(activity, AccountDetailPatientActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    public static void startPatientProfileActivity(Activity activity) {
        Intent intent = new Intent(activity, PatientProfileActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    public static void startAddFriend(Activity activity) {
        Intent intent = new Intent(activity, AddFriendActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    public static void startLicensingAndServiceAgreementsActivty(Activity activity) {
        Intent intent = new Intent(activity, LicensingAndServiceAgreementsActivty.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    public static void startSocialInformationActivity(Activity activity) {
        Intent intent = new Intent(activity, SocialInformationActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }


    /**
     * The url goes under the shared EXTRA_STRING key, read by getExtraString. The overload below
     * adds an id under EXTRA_ID, so with this one getId returns null.
     */
    public static void startVipServiceDetailActivity(Activity activity, String url) {
        Intent intent = new Intent(activity, VipServiceDetailActivity.class);
        intent.putExtra(EXTRA_STRING, url);
        ActivityCompat.startActivity(activity, intent, null);
    }

    public static void startVipServiceDetailActivity(Activity activity, String url, String id) {
        Intent intent = new Intent(activity, VipServiceDetailActivity.class);
        intent.putExtra(EXTRA_STRING, url);
        intent.putExtra(EXTRA_ID, id);
        ActivityCompat.startActivity(activity, intent, null);
    }

    public static void startVipServiceListActivity(Activity activity) {
        Intent intent = new Intent(activity, VipServiceListActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    public static void startZmServiceActivity(Activity activity) {
        Intent intent = new Intent(activity, ZmServiceActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    public static void startPatientInfoActivity(Activity activity) {
        Intent intent = new Intent(activity, PatientInfoActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    /**
     * The url goes under EXTRA_STRING, the same key the VIP detail screen uses for its url.
     */
    public static void startAdvertisementActivity(Activity activity, String url) {
        Intent intent = new Intent(activity, AdvertisementActivity.class);
        intent.putExtra(EXTRA_STRING, url);

        ActivityCompat.startActivity(activity, intent, null);
    }

    /**
     * targetId goes under EXTRA_TARGETID and relationId under EXTRA_STRING, the same pair the
     * four-argument startDoctorNo sends.
     */
    public static void startSanDuDoctorActivity(Activity activity, String targetId, String relationId) {
        Intent intent = new Intent(activity, SanDuDoctorActivity.class);
        intent.putExtra(EXTRA_TARGETID, targetId);
        intent.putExtra(EXTRA_STRING, relationId);
        ActivityCompat.startActivity(activity, intent, null);
    }

    public static void startAddFriendContacts(Activity activity) {
        Intent intent = new Intent(activity, AddFriendContactsActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    public static void startSearchActivity(Activity activity) {
        Intent intent = new Intent(activity, SearchActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    /**
     * Builds the same intent as startSearchActivity, so the intent gives the search screen no way
     * to tell which entry point was used.
     */
    public static void startSearchFriendsActivity(Activity activity) {
        Intent intent = new Intent(activity, SearchActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    /**
     * The id goes under EXTRA_ID, read by getId, while startMyMallActivity puts its outOrderId
     * under EXTRA_ORDER_ID.
     */
    public static void startMyOutpatientActivity(Activity activity, String outOrderId) {
        Intent intent = new Intent(activity, MyOutpatientActivity.class);
        intent.putExtra(EXTRA_ID, outOrderId);
        ActivityCompat.startActivity(activity, intent, null);
    }

    /**
     * orderId goes under EXTRA_ID, so the detail screen reads it with getId, not getExtraOrderId.
     */
    public static void startMyVipOrderDetailActivity(Activity activity, String orderId) {
        Intent intent = new Intent(activity, MyVipOrderDetailActivity.class);
        intent.putExtra(EXTRA_ID, orderId);
        ActivityCompat.startActivity(activity, intent, null);
    }

    public static void startMyMallActivity(Activity activity, String outOrderId) {
        Intent intent = new Intent(activity, MyMallActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, outOrderId);
        ActivityCompat.startActivity(activity, intent, null);
    }

    /**
     * isFromNew is a boolean under EXTRA_FROM_NEW, and the isFromNew getter reads it with default
     * false. id and the String userType are read by getId and getUserType.
     */
    public static void startAddFriendDetail(Activity activity, String id, String userType, boolean isFromNew) {
        Intent intent = new Intent(activity, AddFriendDetailActivity.class);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_USER_TYPE, userType);
        intent.putExtra(EXTRA_FROM_NEW, isFromNew);
        ActivityCompat.startActivity(activity, intent, null);
    }


    /**
     * applyName, docName and introMessage go under EXTRA_APPLY_NAME, EXTRA_DOCTOR_NAME and
     * EXTRA_MESSAGE, read by getApplyName, getDoctorName and getMessage. userType is stored as an
     * int.
     */
    public static void startMyIntroductionMessage(Activity activity, int userType, String applyName,
                                                  String docName, String introMessage) {
        Intent intent = new Intent(activity, MyIntroductionMessageActivity.class);
        intent.putExtra(EXTRA_USER_TYPE, userType);
        intent.putExtra(EXTRA_APPLY_NAME, applyName);
        intent.putExtra(EXTRA_DOCTOR_NAME, docName);
        intent.putExtra(EXTRA_MESSAGE, introMessage);
        ActivityCompat.startActivity(activity, intent, null);
    }


    /**
     * Adds introName under EXTRA_INTRO_NAME, read by getIntroName. Starts in a new task because it
     * is given only a Context.
     */
    public static void startMyIntroductionMessage(Context context, int userType, String applyName,
                                                  String docName, String introMessage,
                                                  String introName) {
        Intent intent = new Intent(context, MyIntroductionMessageActivity.class);
        intent.putExtra(EXTRA_USER_TYPE, userType);
        intent.putExtra(EXTRA_APPLY_NAME, applyName);
        intent.putExtra(EXTRA_DOCTOR_NAME, docName);
        intent.putExtra(EXTRA_MESSAGE, introMessage);
        intent.putExtra(EXTRA_INTRO_NAME, introName);
        context.startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Sends no extras, so every getter for this screen's keys returns null on the started intent.
     */
    public static void startMyIntroductionMessage(Context context) {
        context.startActivity(new Intent(context,
                MyIntroductionMessageActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Starts for a result under RESULT_ID_CARD (2009), which the caller's onActivityResult
     * receives back.
     */
    public static void startIdCardActivity(Activity activity) {
        Intent intent = new Intent(activity, IDCardActivity.class);
        ActivityCompat.startActivityForResult(activity, intent, RESULT_ID_CARD, null);
    }

    /**
     * Starts for a result under RESULT_COM_LINK (2010).
     */
    public static void startComLinkActivity(Activity activity) {
        Intent intent = new Intent(activity, ComLinkActivity.class);
        ActivityCompat.startActivityForResult(activity, intent, RESULT_COM_LINK, null);
    }

    /**
     * The invite value goes under EXTRA_ID, read by getId.
     */
    public static void startInviteFriendsActivity(Activity activity, String invite) {
        Intent intent = new Intent(activity, InviteFriendsActivity.class);
        intent.putExtra(EXTRA_ID, invite);
        ActivityCompat.startActivity(activity, intent, null);
    }

    /**
     * id under EXTRA_ID and the int type under EXTRA_TYPE, read by getId and getExtraType.
     */
    public static void startDoctorIntroductionActivity(Activity activity, String id, int type) {
        Intent intent = new Intent(activity, DoctorIntroductionActivity.class);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_TYPE, type);
        ActivityCompat.startActivity(activity, intent, null);
    }

    public static void startMedicalLicensingActivity(Activity activity) {
        Intent intent = new Intent(activity, MedicalLicensingActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    public static void startCellPhoneContactsListActivity(Activity activity) {
        Intent intent = new Intent(activity, CellPhoneContactListActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    /**
     * Despite the name, both overloads start MarkManActivity; the Context one adds
     * FLAG_ACTIVITY_NEW_TASK.
     */
    public static void startMarkMainActivity(Activity activity) {
        Intent intent = new Intent(activity, MarkManActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    public static void startMarkMainActivity(Context context) {
        context.startActivity(new Intent(context, MarkManActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * targetId goes under EXTRA_TARGETID. The screen starts in a new task because only a Context
     * is given.
     */
    public static void startThanksActivity(Context context, String targetId) {
        Intent intent = new Intent(context, ThanksActivity.class);
        intent.putExtra(EXTRA_TARGETID, targetId);
        context.startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * id under EXTRA_ID and type under EXTRA_TYPE. The Context overload below sends the same pair
     * in a new task.
     */
    public static void startFriendDetailDoc(Activity activity, String id, int type) {
        Intent intent = new Intent(activity, FriendDetailDocActivity.class);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_TYPE, type);
        ActivityCompat.startActivity(activity, intent, null);
    }

    public static void startFriendDetailDoc(Context context, String id, int type) {
        Intent intent = new Intent(context, FriendDetailDocActivity.class);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * The id goes under EXTRA_TARGETID, not EXTRA_ID, so the screen reads it with getTargetId.
     */
    public static void startSeeContactsActivity(Activity activity, String id) {
        Intent intent = new Intent(activity, SeeContactsActivity.class);
        intent.putExtra(EXTRA_TARGETID, id);
        ActivityCompat.startActivity(activity, intent, null);
    }

    /**
     * Starts for a result under RESULT_ADDRESS (2005), the same code as
     * startAddressDetailForResult, so replies from both screens reach onActivityResult with 2005.
     */
    public static void startMyAddress(Activity activity) {
        Intent intent = new Intent(activity, MyAddressActivity.class);
        ActivityCompat.startActivityForResult(activity, intent, RESULT_ADDRESS, null);
    }

    public static void startMyAddress(Context context) {
        Log.v("LCB", "跳转");
        context.startActivity(new Intent(context, MyAddressActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void startAddressDetail(Activity activity) {
        Intent intent = new Intent(activity, AddressDetailActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    /**
     * Opens the detail screen for a result with RESULT_ADDRESS. startAddressDetail(Activity) above
     * opens the same screen without asking for a result.
     */
    public static void startAddressDetailForResult(Activity activity) {
        Intent intent = new Intent(activity, AddressDetailActivity.class);
        ActivityCompat.startActivityForResult(activity, intent, RESULT_ADDRESS, null);
    }

    /**
     * The five strings map to EXTRA_ADDRESS_ID, EXTRA_NAME, EXTRA_PHONE, EXTRA_ADDRESS_DETAIL and
     * EXTRA_ADDRESS_TYPE, read by getExtraAddressId, getExtraName, getExtraPhone,
     * getExtraAddressDetail and getExtraAddressType.
     */
    public static void startAddressDetail(Context context, String addressId, String name,
                                          String phone, String detail, String type) {
        Intent intent = new Intent(context, AddressDetailActivity.class);
        intent.putExtra(EXTRA_ADDRESS_ID, addressId);
        intent.putExtra(EXTRA_NAME, name);
        intent.putExtra(EXTRA_PHONE, phone);
        intent.putExtra(EXTRA_ADDRESS_DETAIL, detail);
        intent.putExtra(EXTRA_ADDRESS_TYPE, type);
        context.startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void startAddressDetail(Context context) {
        Log.v("LCB", "跳转");
        context.startActivity(new Intent(context, AddressDetailActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }


    public static void startSetPayPasswordActivity(Activity activity) {
        Intent intent = new Intent(activity, SetPayPasswordActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    public static void startChangePayPasswordActivity(Activity activity) {
        Intent intent = new Intent(activity, ChangePayPasswordActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    public static void startAddress(Activity activity) {
        Intent intent = new Intent(activity, AddressActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    public static void startUseGuideActivity(Activity activity) {
        Intent intent = new Intent(activity, UseGuideActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    public static void startCampaignActivity(Activity activity) {
        Intent intent = new Intent(activity, CampaignActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    /**
     * The address is put only when non-null, so on the receiving side getAddress returns null when
     * no address was given.
     */
    public static void startAddress(Activity activity, Address address) {
        Intent intent = new Intent(activity, AddressActivity.class);
        if (address != null)
            intent.putExtra(EXTRA_ADDRESS, address);
        ActivityCompat.startActivity(activity, intent, null);
    }

    /**
     * name is written only inside the address check, so a null address drops the name too, and
     * getExtraName then returns null even when a name was passed.
     */
    public static void startAddress(Activity activity, Address address, String name) {
        Intent intent = new Intent(activity, AddressActivity.class);
        if (address != null) {
            intent.putExtra(EXTRA_ADDRESS, address);
            intent.putExtra(EXTRA_NAME, name);
        }

        ActivityCompat.startActivity(activity, intent, null);
    }

    /**
     * Starts for a result under RESULT_DISTRIBUTION_TIME (2006).
     */
    public static void startDeliveryTimeActivity(Activity activity) {
        Intent intent = new Intent(activity, DeliveryTimeActivity.class);
        ActivityCompat.startActivityForResult(activity, intent, RESULT_DISTRIBUTION_TIME, null);
    }

    /**
     * The three Strings are positional: the toolbar text, the content title and the hint go under
     * EXTRA_TITLE, EXTRA_TEXT_TITLE and EXTRA_TEXT_HINT in that order.
     */
    public static void startInputActivity(Activity activity, String toolbar, String title, String hint) {
        Intent intent = new Intent(activity, InputActivity.class);
        intent.putExtra(EXTRA_TITLE, toolbar);
        intent.putExtra(EXTRA_TEXT_TITLE, title);
        intent.putExtra(EXTRA_TEXT_HINT, hint);
        ActivityCompat.startActivity(activity, intent, null);
    }


    /**
     * Delegates with no parent class and both selection flags false, so the region screen gets
     * false for EXTRA_SELECT_PROVINCE and EXTRA_SELECT_CITY and no EXTRA_PARENT_CLAZZ.
     */
    public static void startRegion(Activity activity, Region region) {
        startRegion(activity, region, null, false, false);
    }

    /**
     * region is added only when non-null and parentClazz only when TextUtils.isEmpty finds it
     * neither null nor zero-length; the two booleans are always written. A receiver therefore sees
     * false, never a missing key, for a level that cannot be selected.
     */
    public static void startRegion(Activity activity, Region region, String parentClazz,
                                   boolean isSelectProvince, boolean isSelectCity) {
        Intent intent = new Intent(activity, RegionActivity.class);
        if (region != null)
            intent.putExtra(EXTRA_REGION, region);
        intent.putExtra(EXTRA_SELECT_PROVINCE, isSelectProvince);
        intent.putExtra(EXTRA_SELECT_CITY, isSelectCity);
        if (!TextUtils.isEmpty(parentClazz))
            intent.putExtra(EXTRA_PARENT_CLAZZ, parentClazz);

        ActivityCompat.startActivity(activity, intent, null);
    }


    public static void startMActivity(Activity activity) {
        Intent intent = new Intent(activity, MActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }


    public static void startClassifiedSearchActivity(Activity activity) {
        Intent intent = new Intent(activity, ClassifiedSearchActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    /**
     * region is put even when null; the key then exists and getRegion returns null.
     */
    public static void startClassifiedSearchActivity(Activity activity, Region region) {
        Intent intent = new Intent(activity, ClassifiedSearchActivity.class);
        intent.putExtra(EXTRA_REGION, region);
        ActivityCompat.startActivity(activity, intent, null);
    }


    public static void startHospitalAndDeptActivity(Activity activity) {
        Intent intent = new Intent(activity, HospitalAndDeptActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    /**
     * region goes under the private EXTRA_REGION key, so the hospital selection screen reads it
     * with getRegion.
     */
    public static void startHospitalSelectActivity(Activity activity, Region region) {
        Intent intent = new Intent(activity, HospitalSelectActivity.class);
        intent.putExtra(EXTRA_REGION, region);
        ActivityCompat.startActivity(activity, intent, null);
    }


    /**
     * Sends the same extras under the same rules as startRegion, to RegionZActivity instead.
     */
    public static void startRegionZ(Activity activity, Region region, String parentClazz,
                                    boolean isSelectProvince, boolean isSelectCity) {
        Intent intent = new Intent(activity, RegionZActivity.class);
        if (region != null)
            intent.putExtra(EXTRA_REGION, region);
        intent.putExtra(EXTRA_SELECT_PROVINCE, isSelectProvince);
        intent.putExtra(EXTRA_SELECT_CITY, isSelectCity);
        if (!TextUtils.isEmpty(parentClazz))
            intent.putExtra(EXTRA_PARENT_CLAZZ, parentClazz);

        ActivityCompat.startActivity(activity, intent, null);
    }

    /**
     * Works like startRegion but carries an Address and a third flag, EXTRA_SELECT_AREA. All three
     * booleans are always written, while the address and parentClazz are added only when present.
     */
    public static void startAddress(Activity activity, Address address, String parentClazz,
                                    boolean isSelectProvince, boolean isSelectCity,
                                    boolean isSelectArea) {
        Intent intent = new Intent(activity, AddressActivity.class);
        if (address != null)
            intent.putExtra(EXTRA_ADDRESS, address);
        intent.putExtra(EXTRA_SELECT_PROVINCE, isSelectProvince);
        intent.putExtra(EXTRA_SELECT_CITY, isSelectCity);
        intent.putExtra(EXTRA_SELECT_AREA, isSelectArea);
        if (!TextUtils.isEmpty(parentClazz))
            intent.putExtra(EXTRA_PARENT_CLAZZ, parentClazz);
        ActivityCompat.startActivity(activity, intent, null);
    }


    /**
     * region is put even when null, in which case getRegion on the city screen returns null.
     */
    public static void startCityActivty(Activity activity, Region region) {
        Intent intent = new Intent(activity, CityActivity.class);
        intent.putExtra(EXTRA_REGION, region);
        ActivityCompat.startActivity(activity, intent, null);
    }

    public static void startServiceSetting(Activity activity) {
        Intent intent = new Intent(activity, ServiceInfoActivty.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    /**
     * The flag goes under EXTRA_FROM_REGISTER. The overload above leaves that key absent, so a
     * boolean read with default false gives false there.
     */
    public static void startServiceSetting(Activity activity, boolean isFromRegister) {
        Intent intent = new Intent(activity, ServiceInfoActivty.class);
        intent.putExtra(EXTRA_FROM_REGISTER, isFromRegister);
        ActivityCompat.startActivity(activity, intent, null);
    }


    /**
     * region is always put, even when null, so hasExtra(EXTRA_REGION) is true and getRegion
     * returns null in that case. parentClazz is added only when it is non-empty.
     */
    public static void startHospital(Activity activity, String parentClazz, Region region) {
        Intent intent = new Intent(activity, HospitalActivity.class);
        intent.putExtra(EXTRA_REGION, region);
        if (!TextUtils.isEmpty(parentClazz))
            intent.putExtra(EXTRA_PARENT_CLAZZ, parentClazz);
        ActivityCompat.startActivity(activity, intent, null);
    }


    /**
     * Same extras and rules as startHospital, sent to HospitalZActivity.
     */
    public static void startHospitalZ(Activity activity, String parentClazz, Region region) {
        Intent intent = new Intent(activity, HospitalZActivity.class);
        intent.putExtra(EXTRA_REGION, region);
        if (!TextUtils.isEmpty(parentClazz))
            intent.putExtra(EXTRA_PARENT_CLAZZ, parentClazz);
        ActivityCompat.startActivity(activity, intent, null);
    }

    /**
     * department is added only when non-null and read back with getDept; parentClazz only when
     * non-empty.
     */
    public static void startDept(Activity activity, String parentClazz, Department department) {
        Intent intent = new Intent(activity, DeptActivity.class);
        if (department != null)
            intent.putExtra(EXTRA_DEPT, department);
        if (!TextUtils.isEmpty(parentClazz))
            intent.putExtra(EXTRA_PARENT_CLAZZ, parentClazz);
        ActivityCompat.startActivity(activity, intent, null);
    }

    /**
     * Same extras and rules as startDept, sent to DeptZActivity.
     */
    public static void startDeptZ(Activity activity, String parentClazz, Department department) {
        Intent intent = new Intent(activity, DeptZActivity.class);
        if (department != null)
            intent.putExtra(EXTRA_DEPT, department);
        if (!TextUtils.isEmpty(parentClazz))
            intent.putExtra(EXTRA_PARENT_CLAZZ, parentClazz);
        ActivityCompat.startActivity(activity, intent, null);
    }

    /**
     * orderId goes under EXTRA_ORDER_ID, read by getExtraOrderId.
     */
    public static void startWeekendClinicOrderDetailActivity(Activity activity, String orderId) {
        Intent intent = new Intent(activity, WeekendClinicOrderDetailActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        ActivityCompat.startActivity(activity, intent, null);
    }


    /**
     * Returns null when EXTRA_ADDRESS is absent or stored as null. Otherwise it casts the
     * serialized value, so a value of another type under this key throws ClassCastException here.
     */
    public static Address getAddress(Intent intent) {
        return intent.hasExtra(EXTRA_ADDRESS) ? (Address) intent.getSerializableExtra(EXTRA_ADDRESS) : null;
    }

    /**
     * Returns null both when no region was sent and when a null region was put, as startHospital
     * and startCityActivty may do.
     */
    public static Region getRegion(Intent intent) {
        return intent.hasExtra(EXTRA_REGION) ? (Region) intent.getSerializableExtra(EXTRA_REGION) : null;
    }

    /**
     * Written only by startDept and startDeptZ, and only when their department is non-null.
     */
    public static Department getDept(Intent intent) {
        return intent.hasExtra(EXTRA_DEPT) ? (Department) intent.getSerializableExtra(EXTRA_DEPT) : null;
    }

    /**
     * Reads the Goods that both startGoodDetailActivity overloads put under EXTRA_GOODS.
     */
    public static Goods getGoods(Intent intent) {
        return intent.hasExtra(EXTRA_GOODS) ? (Goods) intent.getSerializableExtra(EXTRA_GOODS) : null;
    }

    public static WxUserInfo getWxUserInfo(Intent intent) {
        return intent.hasExtra(EXTRA_WX_USERINFO) ? (WxUserInfo) intent.getSerializableExtra(EXTRA_WX_USERINFO) : null;
    }

    /**
     * Returns 0 when EXTRA_KEY is absent and also when it holds a non-int, because getIntExtra
     * falls back to its default in that case.
     */
    public static int getKey(Intent intent) {
        return intent.hasExtra(EXTRA_KEY) ? intent.getIntExtra(EXTRA_KEY, 0) : 0;
    }

    /**
     * getStringExtra gives null for a non-String value as well, so only a String stored under
     * EXTRA_ID comes back.
     */
    public static String getId(Intent intent) {
        return intent.hasExtra(EXTRA_ID) ? intent.getStringExtra(EXTRA_ID) : null;
    }

    /**
     * The result is boxed: null when EXTRA_OBJECT_ID is missing, 0 when it is present but not an
     * int, and otherwise the deptId sent by startClassificationActivity.
     */
    public static Integer getObjectId(Intent intent) {
        return intent.hasExtra(EXTRA_OBJECT_ID) ? intent.getIntExtra(EXTRA_OBJECT_ID, 0) : null;
    }

    /**
     * Returns 0 when EXTRA_FRIEND is absent or not an int.
     */
    public static int getIsFriend(Intent intent) {
        return intent.hasExtra(EXTRA_FRIEND) ? intent.getIntExtra(EXTRA_FRIEND, 0) : 0;
    }

    public static String getExtraToken(Intent intent) {
        return intent.hasExtra(EXTRA_TOKEN) ? intent.getStringExtra(EXTRA_TOKEN) : null;
    }

    /**
     * No hasExtra check is needed, because getBooleanExtra's default of false already covers a
     * missing key. startAddFriendDetail writes the value.
     */
    public static boolean isFromNew(Intent intent) {
        return intent.getBooleanExtra(EXTRA_FROM_NEW, false);
    }

    /**
     * Written as a String by startNewFriendPatientActivity and startAddFriendDetail;
     * getStringExtra returns null for a value of any other type.
     */
    public static String getUserType(Intent intent) {
        return intent.hasExtra(EXTRA_USER_TYPE) ? intent.getStringExtra(EXTRA_USER_TYPE) : null;
    }

    /**
     * Holds the id that startDoctor, startDoctorNo, startSeeContactsActivity,
     * startNewFriendDoctorActivity and several payment launchers put under EXTRA_TARGETID.
     */
    public static String getTargetId(Intent intent) {
        return intent.hasExtra(EXTRA_TARGETID) ? intent.getStringExtra(EXTRA_TARGETID) : null;
    }

    /**
     * Returns the type sent by startMainActivity, or the message sent by the new-friend and
     * introduction launchers, all of which use EXTRA_MESSAGE.
     */
    public static String getMessage(Intent intent) {
        return intent.hasExtra(EXTRA_MESSAGE) ? intent.getStringExtra(EXTRA_MESSAGE) : null;
    }

    public static String getIntroId(Intent intent) {
        return intent.hasExtra(EXTRA_INTROID) ? intent.getStringExtra(EXTRA_INTROID) : null;
    }

    /**
     * Only the Context overload of startMyIntroductionMessage sets this key; after the Activity
     * overload it returns null.
     */
    public static String getIntroName(Intent intent) {
        return intent.hasExtra(EXTRA_INTRO_NAME) ? intent.getStringExtra(EXTRA_INTRO_NAME) : null;
    }

    public static String getApplyName(Intent intent) {
        return intent.hasExtra(EXTRA_APPLY_NAME) ? intent.getStringExtra(EXTRA_APPLY_NAME) : null;
    }

    public static String getDoctorName(Intent intent) {
        return intent.hasExtra(EXTRA_DOCTOR_NAME) ? intent.getStringExtra(EXTRA_DOCTOR_NAME) : null;
    }

    public static String getReceiverTypeType(Intent intent) {
        return intent.hasExtra(EXTRA_RECEIVER_TYPE) ? intent.getStringExtra(EXTRA_RECEIVER_TYPE) : null;
    }


    public static String getExtraProvince(Intent intent) {
        return intent.hasExtra(EXTRA_PROVINCE) ? intent.getStringExtra(EXTRA_PROVINCE) : null;
    }

    public static String getExtraName(Intent intent) {
        return intent.hasExtra(EXTRA_NAME) ? intent.getStringExtra(EXTRA_NAME) : null;
    }

    public static String getExtraUserName(Intent intent) {
        return intent.hasExtra(EXTRA_USER_NAME) ? intent.getStringExtra(EXTRA_USER_NAME) : null;
    }

    public static String getExtraPhone(Intent intent) {
        return intent.hasExtra(EXTRA_PHONE) ? intent.getStringExtra(EXTRA_PHONE) : null;
    }

    public static String getExtraPassword(Intent intent) {
        return intent.hasExtra(EXTRA_PASSWORD) ? intent.getStringExtra(EXTRA_PASSWORD) : null;
    }

    /**
     * EXTRA_STRING carries different things depending on the screen: a url for the VIP detail and
     * advertisement screens, and a relationId for startDoctorNo and startSanDuDoctorActivity.
     */
    public static String getExtraString(Intent intent) {
        return intent.hasExtra(EXTRA_STRING) ? intent.getStringExtra(EXTRA_STRING) : null;
    }

    /**
     * Opens PatientZmOrderActivity with the same intent as startPatientZmOrderActivity.
     */
    public static void startWeekendClinicOrderListActivity(Activity activity) {
        Intent intent = new Intent(activity, PatientZmOrderActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    public static void startDoctorZmOrderActivity(Activity activity) {
        Intent intent = new Intent(activity, DoctorZmOrderActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    public static void startPatientZmOrderActivity(Activity activity) {
        Intent intent = new Intent(activity, PatientZmOrderActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }


    public static String getExtraPayId(Intent intent) {
        return intent.hasExtra(EXTRA_PAY_ID) ? intent.getStringExtra(EXTRA_PAY_ID) : null;
    }

    /**
     * Only startRecharge writes EXTRA_PAY_MONEY; the payment-result screens carry their amount
     * under EXTRA_TOTAL_MONEY.
     */
    public static String getExtraPayMoney(Intent intent) {
        return intent.hasExtra(EXTRA_PAY_MONEY) ? intent.getStringExtra(EXTRA_PAY_MONEY) : null;
    }

    public static String getExtraAddressDetail(Intent intent) {
        return intent.hasExtra(EXTRA_ADDRESS_DETAIL) ? intent.getStringExtra(EXTRA_ADDRESS_DETAIL) : null;
    }

    public static String getExtraAddressType(Intent intent) {
        return intent.hasExtra(EXTRA_ADDRESS_TYPE) ? intent.getStringExtra(EXTRA_ADDRESS_TYPE) : null;
    }

    public static String getExtraAddressId(Intent intent) {
        return intent.hasExtra(EXTRA_ADDRESS_ID) ? intent.getStringExtra(EXTRA_ADDRESS_ID) : null;
    }

    public static String getExtraOrderType(Intent intent) {
        return intent.hasExtra(EXTRA_ORDER_TYPE) ? intent.getStringExtra(EXTRA_ORDER_TYPE) : null;
    }

    /**
     * EXTRA_TOTAL_MONEY is written by the wait, completion, failure and distribution payment
     * launchers and by startWallet, startWithdraw and startPresentSuccessActivity.
     */
    public static String getExtraTotalMoney(Intent intent) {
        return intent.hasExtra(EXTRA_TOTAL_MONEY) ? intent.getStringExtra(EXTRA_TOTAL_MONEY) : null;
    }

    public static String getExtraTime(Intent intent) {
        return intent.hasExtra(EXTRA_TIME) ? intent.getStringExtra(EXTRA_TIME) : null;
    }

    public static String getExtraAddressOrder(Intent intent) {
        return intent.hasExtra(EXTRA_ADDRESS_ORDER) ? intent.getStringExtra(EXTRA_ADDRESS_ORDER) : null;
    }


    public static String getExtraDistributionTime(Intent intent) {
        return intent.hasExtra(EXTRA_DISTRIBUTION_TIME) ? intent.getStringExtra(EXTRA_DISTRIBUTION_TIME) : null;
    }

    public static String getExtraOrderTime(Intent intent) {
        return intent.hasExtra(EXTRA_ORDER_TIME) ? intent.getStringExtra(EXTRA_ORDER_TIME) : null;
    }

    /**
     * Reads the id sent by startReservationSpecialActivity, startMyMallActivity,
     * startWaitForPaymentActivity, startRechargeRandom, startRecharge and
     * startWeekendClinicOrderDetailActivity. startEvaluationScoreActivity and
     * startMyVipOrderDetailActivity send their order id under EXTRA_ID instead.
     */
    public static String getExtraOrderId(Intent intent) {
        return intent.hasExtra(EXTRA_ORDER_ID) ? intent.getStringExtra(EXTRA_ORDER_ID) : null;
    }

    /**
     * The cast to List is checked at run time but its element type is not, so a list holding
     * something other than Goods fails with ClassCastException only when an element is read as
     * Goods.
     */
    public static List<Goods> getExtraGoodsList(Intent intent) {
        return intent.hasExtra(EXTRA_GOODS_LIST) ? (List<Goods>) intent.getSerializableExtra(EXTRA_GOODS_LIST) : null;
    }

    /**
     * Same unchecked element cast as getExtraGoodsList. It returns the ArrayList sent by
     * startSetOutpatientFirst, or null when the list-less overload was used.
     */
    public static List<String> getExtraStringList(Intent intent) {
        return intent.hasExtra(EXTRA_STRING_LIST) ? (List<String>) intent.getSerializableExtra(EXTRA_STRING_LIST) : null;

    }

    /**
     * Written by the completion, failure, gift detail and distribution launchers; the key is
     * private, so this getter is the only way to read it.
     */
    public static String getExtraOutOrderId(Intent intent) {
        return intent.hasExtra(EXTRA_OUT_ORDER_ID) ? intent.getStringExtra(EXTRA_OUT_ORDER_ID) : null;
    }

    public static String getExtraOutOrderNumber(Intent intent) {
        return intent.hasExtra(EXTRA_OUT_ORDER_NUMBER) ? intent.getStringExtra(EXTRA_OUT_ORDER_NUMBER) : null;
    }

    public static String getExtraUpdateTime(Intent intent) {
        return intent.hasExtra(EXTRA_UPDATE_TIME) ? intent.getStringExtra(EXTRA_UPDATE_TIME) : null;
    }

    public static String getExtraPhotoId(Intent intent) {
        return intent.hasExtra(EXTRA_PHOTO_ID) ? intent.getStringExtra(EXTRA_PHOTO_ID) : null;
    }

    public static String getExtraSourceName(Intent intent) {
        return intent.hasExtra(EXTRA_SOURCE_NAME) ? intent.getStringExtra(EXTRA_SOURCE_NAME) : null;
    }

    /**
     * Reads the String type argument of startGiftsDetailActivity, which that method stores under
     * this key.
     */
    public static String getExtraGiftStatus(Intent intent) {
        return intent.hasExtra(EXTRA_GIFT_STATUS) ? intent.getStringExtra(EXTRA_GIFT_STATUS) : null;
    }

    public static String getExtraTotal(Intent intent) {
        return intent.hasExtra(EXTRA_TOTAL) ? intent.getStringExtra(EXTRA_TOTAL) : null;
    }

    /**
     * The default is 1, not 0, so the receiver sees 1 when EXTRA_TYPE is absent, null, or not an
     * int. For example, startRechargeRandom(Context, String) sends no type and its screen reads 1.
     */
    public static int getExtraType(Intent intent) {
        return intent.hasExtra(EXTRA_TYPE) ? intent.getIntExtra(EXTRA_TYPE, 1) : 1;
    }

    /**
     * Gives null only when EXTRA_RESULT is missing. A key that is present with a null Integer or a
     * non-int gives 1.
     */
    public static Integer getExtraResult(Intent intent) {
        return intent.hasExtra(EXTRA_RESULT) ? intent.getIntExtra(EXTRA_RESULT, 1) : null;
    }


    /**
     * Gives null when EXTRA_REGION_ID is missing, and 2 when the key holds null or a non-int.
     */
    public static Integer getExtraRegionId(Intent intent) {
        return intent.hasExtra(EXTRA_REGION_ID) ? intent.getIntExtra(EXTRA_REGION_ID, 2) : null;
    }

    public static String getExtraPatientId(Intent intent) {
        return intent.hasExtra(EXTRA_PATIENT_ID) ? intent.getStringExtra(EXTRA_PATIENT_ID) : null;
    }

    public static String getExtraCANSHUONE(Intent intent) {
        return intent.hasExtra(EXTRA_CANSHU_ONE) ? intent.getStringExtra(EXTRA_CANSHU_ONE) : null;
    }

    public static String getExtraCANSHUTWO(Intent intent) {
        return intent.hasExtra(EXTRA_CANSHU_TWO) ? intent.getStringExtra(EXTRA_CANSHU_TWO) : null;
    }


    public static String getExtraCANSHUTHREE(Intent intent) {
        return intent.hasExtra(EXTRA_CANSHU_THREE) ? intent.getStringExtra(EXTRA_CANSHU_THREE) : null;
    }

    public static String getExtraBankName(Intent intent) {
        return intent.hasExtra(EXTRA_BANK_NAME) ? intent.getStringExtra(EXTRA_BANK_NAME) : null;
    }


    public static final int COMMON_MILLIS = 500;
    /**
     * Private keys such as this one, EXTRA_REGION, EXTRA_DEPT, EXTRA_TYPE, EXTRA_GOODS_LIST,
     * EXTRA_STRING_LIST, EXTRA_PATIENT_ID and the out-order and gift keys can be read from other
     * classes only through this class's getters; public keys can also be read directly. Each key
     * string must stay different from all the others, or two arguments would overwrite each other
     * in the same intent.
     */
    private static final String EXTRA_ADDRESS = "extra_address";
    public static final String EXTRA_PROVINCE = "extra_province";
    private static final String EXTRA_REGION = "extra_region";
    /**
     * Written only when the caller's parentClazz is non-empty, so a receiver cannot tell an empty
     * class name from no class name.
     */
    public static final String EXTRA_PARENT_CLAZZ = "extra_parent_clazz";
    /**
     * Together with EXTRA_SELECT_CITY and EXTRA_SELECT_AREA, always written by the region and
     * address launchers, so a receiver reads false rather than finding the key absent.
     */
    public static final String EXTRA_SELECT_PROVINCE = "extra_select_province";
    public static final String EXTRA_SELECT_CITY = "extra_select_city";
    public static final String EXTRA_SELECT_AREA = "extra_select_area";
    private static final String EXTRA_DEPT = "extra_dept";
    public static final String EXTRA_KEY = "extra_key";
    public static final String EXTRA_ID = "extra_id";
    public static final String EXTRA_OBJECT_ID = "extra_oject_id";
    public static final String EXTRA_FRIEND = "extra_friend";
    public static final String EXTRA_FROM_NEW = "extra_from_new";
    public static final String EXTRA_TOKEN = "extra_token";

    public static final String EXTRA_WX_USERINFO = "extra_wx_userinfo";

    public static final String EXTRA_TELEPHONE = "extra_telephone";
    public static final String EXTRA_NAME = "extra_name";
    public static final String EXTRA_PASSWORD = "extra_password";

    public static final String EXTRA_INTROID = "extra_introid";

    public static final String EXTRA_TARGETID = "extra_targetid";

    public static final String EXTRA_USER_TYPE = "extra_user_type";

    public static final String EXTRA_MESSAGE = "extra_message";

    public static final String EXTRA_RESULT = "extra_result";


    public static final String EXTRA_TITLE = "extra_title";
    public static final String EXTRA_TEXT_TITLE = "extra_text_title";
    public static final String EXTRA_TEXT_HINT = "extra_text_hint";

    /**
     * Shared by many screens, each giving its own meaning to the int; getExtraType is its only
     * reader and defaults to 1.
     */
    private static final String EXTRA_TYPE = "extra_type";

    public static final String EXTRA_GOODS = "extra_goods";

    private static final String EXTRA_GOODS_LIST = "extra_goods_list";

    public static final String EXTRA_ORDER_ID = "extra_order_id";

    public static final String EXTRA_ORDER_TYPE = "extra_order_type";
    public static final String EXTRA_TOTAL_MONEY = "extra_total_money";
    public static final String EXTRA_TIME = "extra_time";

    public static final String EXTRA_USER_NAME = "extra_user_name";
    public static final String EXTRA_PHONE = "extra_phone";
    public static final String EXTRA_BANK_NAME = "extar_bank_name";

    public static final String EXTRA_ADDRESS_ORDER = "extra_address_order";

    public static final String EXTRA_DISTRIBUTION_TIME = "extra_distribution_time";
    public static final String EXTRA_ORDER_TIME = "extra_order_time";
    public static final String EXTRA_PAY_ID = "extra_pay_id";

    private static final String EXTRA_STRING_LIST = "extra_string_list";

    private static final String EXTRA_OUT_ORDER_ID = "extra_out_order_id";
    private static final String EXTRA_OUT_ORDER_NUMBER = "extra_out_order_number";
    private static final String EXTRA_UPDATE_TIME = "extra_update_time";
    private static final String EXTRA_PHOTO_ID = "extra_photo_id";
    private static final String EXTRA_SOURCE_NAME = "extra_source_name";
    private static final String EXTRA_GIFT_STATUS = "extra_gift_status";
    private static final String EXTRA_TOTAL = "extra_total";


    public static final String EXTRA_RECEIVER_TYPE = "extra_receiver_type";
    public static final String EXTRA_APPLY_NAME = "extra_apply_name";
    public static final String EXTRA_INTRO_NAME = "extra_intro_name";
    public static final String EXTRA_DOCTOR_NAME = "extra_doctor_name";

    /**
     * The meaning of the value depends on the screen: a url for some, a relationId for others.
     */
    public static final String EXTRA_STRING = "extra_string";

    public static final String EXTRA_SEARCH_DATA = "extra_search_data";
    public static final String EXTRA_REGION_ID = "extra_region_id";

    /**
     * Shared by startOrderDoctorActivity, startEvaluationScoreActivity, startSetOutpatientShow and
     * startOrderDoctorSetTimeActivity, so a Doctor always travels under this one key.
     */
    public static final String EXTRA_DOCTOR = "extra_doctor";
    public static final String EXTRA_OUT_ONE_DAY = "extra_out_one_day";

    public static final String EXTRA_PAY_MONEY = "extra_pay_money";

    public static final String EXTRA_ADDRESS_DETAIL = "extra_address_detail";
    public static final String EXTRA_ADDRESS_ID = "extra_address_id";
    public static final String EXTRA_ADDRESS_TYPE = "extra_address_type";

    public static final String EXTRA_CALENDAR_DAY = "extra_calendar_day";

    public static final String EXTRA_PHOTO_URL = "extra_photo_url";

    private static final String EXTRA_PATIENT_ID = "extra_patient_id";

    public static final String EXTRA_CANSHU_ONE = "extra_canshu_one";
    public static final String EXTRA_CANSHU_TWO = "extra_canshu_two";
    public static final String EXTRA_CANSHU_THREE = "extra_canshu_three";


    /**
     * Request codes for startActivityForResult. onActivityResult gets the same number back, so
     * codes used from one Activity must differ from each other, which all twelve here do. Each is
     * below 65536, which FragmentActivity requires of request codes.
     */
    public static final int RESULT_SELECT_PHOTO = 2001;
    public static final int RESULT_TAKE_PHOTO = 2003;
    public static final int RESULT_CROP_PHOTO = 1999;
    public static final int RESULT_SELECT_PHOTO_MEDICAL_LICENSING = 2011;
    public static final int RESULT_TAKE_PHOTO_MEDICAL_LICENSING = 2012;
    public static final int RESULT_SET_OUT_FIRST = 2004;
    public static final int RESULT_CONTACTS = 2008;
    /**
     * Shared by startMyAddress(Activity) and startAddressDetailForResult, so both screens reply
     * under 2005.
     */
    public static final int RESULT_ADDRESS = 2005;
    public static final int RESULT_DISTRIBUTION_TIME = 2006;
    public static final int RESULT_ORDER_INFO = 2007;
    public static final int RESULT_ID_CARD = 2009;
    public static final int RESULT_COM_LINK = 2010;


    /**
     * Written only by the two-argument startServiceSetting; the one-argument overload leaves it
     * absent.
     */
    public static final String EXTRA_FROM_REGISTER = "extra_from_register";
}
