/*
 * Builds explicit intents that start this app's screens and reads their extras back on the
 * receiving side. Each start method creates an intent for one activity class, optionally stores an
 * id or type under a private key, and launches it through ActivityCompat with no options bundle.
 * The matching getExtra method reads the same key from the receiving activity's intent, so both
 * sides must go through this class for the keys to agree. Every getter except getExtraType returns
 * null when its key is absent.
 */
package com.zenlevio.yimaidoctordoctor;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;

import com.zenlevio.common.models.entities.Goods;
import com.zenlevio.common.ui.activity.DistributionActivity;
import com.zenlevio.common.ui.activity.SetOutpatientActivity;
import com.zenlevio.yimaidoctordoctor.ui.activity.AcquaintanceServiceActivity;
import com.zenlevio.yimaidoctordoctor.ui.activity.AddSpecialServiceActivity;
import com.zenlevio.yimaidoctordoctor.ui.activity.ChargeServiceActivity;
import com.zenlevio.yimaidoctordoctor.ui.activity.GiftFromActivity;
import com.zenlevio.yimaidoctordoctor.ui.activity.OutpatientServiceActiivty;
import com.zenlevio.yimaidoctordoctor.ui.activity.RechargeFromActivity;
import com.zenlevio.yimaidoctordoctor.ui.activity.ServiceActivity;
import com.zenlevio.yimaidoctordoctor.ui.activity.ServiceInfoActivty;
import com.zenlevio.yimaidoctordoctor.ui.activity.SpecialReservationServiceActivity;
import com.zenlevio.yimaidoctordoctor.ui.activity.SpecialServiceDetailActivity;
import com.zenlevio.yimaidoctordoctor.ui.activity.TariffManagementActivity;
import com.zenlevio.yimaidoctordoctor.ui.activity.VipServiceActivity;
import com.zenlevio.yimaidoctordoctor.ui.activity.VipServiceOrderDetailActivity;

import java.util.List;

/**
 * Use this class to navigate to other pages.
 *
 */
public class Navigator {

    /**
     * Keys for intent extras; being private, only this class's start and get methods can write or
     * read them. The out-order id key is shared by the distribution, service and VIP order detail
     * screens.
     */
    private static final String EXTRA_OUT_ORDER_ID = "extra_out_order_id";
    private static final String EXTRA_UPDATE_TIME = "extra_update_time";
    private static final String EXTRA_PHOTO_ID = "extra_photo_id";
    private static final String EXTRA_SOURCE_NAME = "extra_source_name";
    private static final String EXTRA_GIFT_STATUS = "extra_gift_status";
    private static final String EXTRA_TOTAL = "extra_total";
    private static final String EXTRA_GOODS_LIST = "extra_goods_list";
    private static final String EXTRA_TYPE = "extra_type";
    private static final String EXTRA_PATIENT_ID = "extra_patient_id";
    private static final String EXTRA_TARGET_ID = "extra_target_id";

    /**
     * Passes the patient id to GiftFromActivity, which can read it with getExtraPatientId.
     */
    public static void startGiftFromActivity(Activity from, String id) {
        Intent intent = new Intent(from, GiftFromActivity.class);
        intent.putExtra(EXTRA_PATIENT_ID, id);
        ActivityCompat.startActivity(from, intent, null);
    }
    /**
     * Uses the same patient id key as the gift screen, so the recharge screen also reads it with
     * getExtraPatientId.
     */
    public static void startRechargeFromActivity(Activity from, String id) {
        Intent intent = new Intent(from, RechargeFromActivity.class);
        intent.putExtra(EXTRA_PATIENT_ID, id);
        ActivityCompat.startActivity(from, intent, null);
    }
    /**
     * Stores the order id and an int type; getExtraType turns a missing type into 1.
     */
    public static void startDistributionActivity(Activity from, String id,int type) {
        Intent intent = new Intent(from, DistributionActivity.class);
        intent.putExtra(EXTRA_OUT_ORDER_ID, id);
        intent.putExtra(EXTRA_TYPE, type);
        ActivityCompat.startActivity(from, intent, null);
    }
    public static void startServiceActivity(Activity from, String id) {
        Intent intent = new Intent(from, ServiceActivity.class);
        intent.putExtra(EXTRA_OUT_ORDER_ID, id);
        ActivityCompat.startActivity(from, intent, null);
    }
    public static void startServiceInfoActivty(Activity from) {
        Intent intent = new Intent(from, ServiceInfoActivty.class);
        ActivityCompat.startActivity(from, intent, null);
    }
    /**
     * Opens ServiceInfoActivty, the same class as startServiceInfoActivty, with no extras.
     */
    public static void startOutpatientManagementActivity(Activity from) {
        Intent intent = new Intent(from, ServiceInfoActivty.class);
        ActivityCompat.startActivity(from, intent, null);
    }
    public static void startTariffManagementActivity(Activity from) {
        Intent intent = new Intent(from, TariffManagementActivity.class);
        ActivityCompat.startActivity(from, intent, null);
    }


    public static void startOutpatientServiceActiivty(Activity from) {
        Intent intent = new Intent(from, OutpatientServiceActiivty.class);
        ActivityCompat.startActivity(from, intent, null);
    }
    public static void startOutpatientTimeActiivty(Activity from) {
        Intent intent = new Intent(from, SetOutpatientActivity.class);
        ActivityCompat.startActivity(from, intent, null);
    }
    public static void startChargeServiceActivity(Activity from) {
        Intent intent = new Intent(from, ChargeServiceActivity.class);
        ActivityCompat.startActivity(from, intent, null);
    }
    public static void startAddSpecialServiceActivity(Activity from) {
        Intent intent = new Intent(from, AddSpecialServiceActivity.class);
        ActivityCompat.startActivity(from, intent, null);
    }
    /**
     * The id goes under the target-id key and is read back with getExtraTargetId.
     */
    public static void startSpecialServiceDetailActivity(Activity from, String id) {
        Intent intent = new Intent(from, SpecialServiceDetailActivity.class);
        intent.putExtra(EXTRA_TARGET_ID, id);
        ActivityCompat.startActivity(from, intent, null);
    }

    public static void startAcquaintanceServiceActivity(Activity from) {
        Intent intent = new Intent(from, AcquaintanceServiceActivity.class);
        ActivityCompat.startActivity(from, intent, null);
    }
    public static void startSpecialReservationServiceActivity(Activity from) {
        Intent intent = new Intent(from, SpecialReservationServiceActivity.class);
        ActivityCompat.startActivity(from, intent, null);
    }
    public static void startVipServiceActivity(Activity from) {
        Intent intent = new Intent(from, VipServiceActivity.class);
        ActivityCompat.startActivity(from, intent, null);
    }
    /**
     * Launches SpecialReservationServiceActivity, the same class as
     * startSpecialReservationServiceActivity.
     */
    public static void startPayBookingAllActivity(Activity from) {
        Intent intent = new Intent(from, SpecialReservationServiceActivity.class);
        ActivityCompat.startActivity(from, intent, null);
    }
    public static void startVipServiceOrderDetailActivity(Activity from, String id) {
        Intent intent = new Intent(from, VipServiceOrderDetailActivity.class);
        intent.putExtra(EXTRA_OUT_ORDER_ID, id);
        ActivityCompat.startActivity(from, intent, null);
    }
    /**
     * Returns the string stored under the out-order key, or null when the key is absent; a value
     * stored under that key as another type also yields null from getStringExtra. A null intent
     * throws NullPointerException at hasExtra.
     */
    public static String getExtraOutOrderId(Intent intent) {
        String outOrderId = null;
        if (intent.hasExtra(EXTRA_OUT_ORDER_ID)) {
            outOrderId = intent.getStringExtra(EXTRA_OUT_ORDER_ID);
        }
        return outOrderId;
    }
    /**
     * Null unless a string was stored under the update-time key.
     */
    public static String getExtraUpdateTime(Intent intent) {
        String updateTime = null;
        if (intent.hasExtra(EXTRA_UPDATE_TIME)) {
            updateTime = intent.getStringExtra(EXTRA_UPDATE_TIME);
        }
        return updateTime;
    }
    /**
     * Null unless a photo id string was stored.
     */
    public static String getExtraPhotoId(Intent intent) {
        String photoId = null;
        if (intent.hasExtra(EXTRA_PHOTO_ID)) {
            photoId = intent.getStringExtra(EXTRA_PHOTO_ID);
        }
        return photoId;
    }
    /**
     * Null unless a source name string was stored.
     */
    public static String getExtraSourceName(Intent intent) {
        String sourceName = null;
        if (intent.hasExtra(EXTRA_SOURCE_NAME)) {
            sourceName = intent.getStringExtra(EXTRA_SOURCE_NAME);
        }
        return sourceName;
    }

    /**
     * Returns the gift status as a string, or null when absent.
     */
    public static String getExtraGiftStatus(Intent intent) {
        String status = null;
        if (intent.hasExtra(EXTRA_GIFT_STATUS)) {
            status = intent.getStringExtra(EXTRA_GIFT_STATUS);
        }
        return status;
    }

    /**
     * The total is read as a string, so a numeric value stored under this key yields null, not a
     * number.
     */
    public static String getExtraTotal(Intent intent) {
        String total = null;
        if (intent.hasExtra(EXTRA_TOTAL)) {
            total = intent.getStringExtra(EXTRA_TOTAL);
        }
        return total;
    }

    /**
     * Casts the serializable extra to a list of Goods without checking element types; a mismatch
     * surfaces only when elements are used as Goods, as a ClassCastException. Returns null when
     * absent.
     */
    public static List<Goods> getExtraGoodsList(Intent intent) {
        List<Goods> list = null;
        if (intent.hasExtra(EXTRA_GOODS_LIST)) {
            list = (List<Goods>) intent.getSerializableExtra(EXTRA_GOODS_LIST);
        }
        return list;
    }

    /**
     * Defaults to 1 both when the key is missing and, through getIntExtra's default, when the
     * value is not an int; for example startDistributionActivity(from, id, 3) reads back 3, while
     * an intent with no type reads back 1.
     */
    public static int getExtraType(Intent intent) {
        int type=1;
        if (intent.hasExtra(EXTRA_TYPE)) {
            type = intent.getIntExtra(EXTRA_TYPE,1);
        }
        return type;
    }
    /**
     * Reads the patient id written by startGiftFromActivity or startRechargeFromActivity; null
     * when absent.
     */
    public static String getExtraPatientId(Intent intent) {
        String id = null;
        if (intent.hasExtra(EXTRA_PATIENT_ID)) {
            id = intent.getStringExtra(EXTRA_PATIENT_ID);
        }
        return id;
    }

    /**
     * Reads the id written by startSpecialServiceDetailActivity; null when absent.
     */
    public static String getExtraTargetId(Intent intent) {
        String id = null;
        if (intent.hasExtra(EXTRA_TARGET_ID)) {
            id = intent.getStringExtra(EXTRA_TARGET_ID);
        }
        return id;
    }
}
