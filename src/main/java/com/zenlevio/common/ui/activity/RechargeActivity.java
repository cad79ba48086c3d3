/*
 * Pays an existing order whose ids, amount and type come from the starting intent, either from the
 * in-app wallet or through WeChat Pay. onCreate hides the ways a type cannot use and picks a
 * default. onResume refreshes the pay-password state and the wallet balance. pay() then routes by
 * the selected way and the order type. Wallet payments usually go through a six-digit password
 * popup and share one result handler that maps server codes to messages, dialogs or screens. App
 * payments get a server prepay, hand it to the WeChat SDK and record this screen in sWxPaying for
 * the answer.
 */
package com.zenlevio.common.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.OrderService;
import com.zenlevio.common.api.services.RechargeService;
import com.zenlevio.common.api.services.WeekendClinicService;
import com.zenlevio.common.models.entities.Account;
import com.zenlevio.common.models.entities.Entity;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.models.entities.Version;
import com.zenlevio.common.models.entities.WXPay;
import com.zenlevio.common.ui.widget.PaymentWayItem;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.Constants;
import com.zenlevio.common.utilities.CustomDialog;
import com.zenlevio.common.utilities.PopupWindowUtil;
import com.zenlevio.common.utilities.SignUtils;
import com.zenlevio.common.utilities.UiUtilities;
import com.zenlevio.common.utilities.Utils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Pays an existing order by wallet or by WeChat Pay. Types: 1 mall, 2 outpatient fee, 3 special,
 * 4 VIP, 5 weekend clinic, 6 weekend clinic with a coupon. The outpatient fee is paid from the
 * wallet without the pay password and has no app payment; the weekend clinic has no wallet
 * payment. A paid order leads to CompletionPaymentActivity, a refused one to
 * FailurePaymentActivity.
 */
public class RechargeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Indices into mWays and values for mWay; onCreate builds the array in this same order. Any
     * way other than WAY_WALLET is routed to payByApp.
     */
    protected static final int WAY_WALLET = 0;
    protected static final int WAY_WX = 1;
    protected static final int WAY_SECOND = 2;

    /**
     * The screen whose WeChat payment awaits the chat app's answer, which WXPayEntryActivity hands
     * to it.
     */
    public static RechargeActivity sWxPaying;

    protected String mPayId;
    protected String mOrderId;
    protected String mMoney;
    protected String mTargetId;
    protected int mType;
    /**
     * Starts at the wallet; onCreate switches it to WX for types 5 and 6.
     */
    protected int mWay = WAY_WALLET;
    /**
     * Read once in onCreate; its userId, and its token where sent, go with the requests made here.
     */
    protected User mUser;

    TextView mMoneyText;
    PaymentWayItem[] mWays;

    /**
     * "1" once the user has a pay password.
     */
    private String mIsPassword;
    /**
     * Built lazily by the first showPasswordWindow and reused afterwards. A non-null value also
     * tells onWalletResult that there is a popup to clear.
     */
    private PopupWindow mPopupWindow;
    private EditText mPasswordText;
    private TextView mPopupMoneyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        mUser = AccountManager.getCurrentUser();
        Intent intent = getIntent();
        mPayId = Navigator.getExtraPayId(intent);
        mOrderId = Navigator.getExtraOrderId(intent);
        mMoney = Navigator.getExtraPayMoney(intent);
        mType = Navigator.getExtraType(intent);

        mMoneyText = (TextView) findViewById(R.id.text_recharge_money);
        mMoneyText.setText("支付金额：" + mMoney + "元");
        // Indexed by the WAY_* constants.
        mWays = new PaymentWayItem[]{(PaymentWayItem) findViewById(R.id.way_wallet),
                (PaymentWayItem) findViewById(R.id.way_wx), (PaymentWayItem) findViewById(R.id.way_second)};
        for (PaymentWayItem way : mWays) {
            way.setOnClickListener(this);
        }
        findViewById(R.id.btn_recharge_pay).setOnClickListener(this);
        // The outpatient fee has no app payment, so the WX row is hidden and the wallet stays the
        // default.
        if (mType == 2) {
            mWays[WAY_WX].setVisibility(View.GONE);
        }
        // Weekend clinic types cannot use the wallet, so its row is hidden and WX is preselected,
        // which keeps pay() away from the wallet branch.
        if (mType == 5 || mType == 6) {
            mWays[WAY_WALLET].setVisibility(View.GONE);
            mWay = WAY_WX;
        }
        // Puts the red dot on the default row.
        selectWay(mWay);
    }

    /**
     * The password may have been set and the balance changed while another screen was on top.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // mIsPassword stays null until the first reply, and askPassword does nothing while it is
        // null. A wallet tap on pay before that reply therefore has no effect.
        ServiceUtils.getApiService().payPasswordService().isSetPayPassword(mUser.userId, new Callback<Version>() {
            @Override
            public void success(Version version, Response response) {
                // A reply that is not a success keeps the previous value.
                if (version.isSuccess()) {
                    mIsPassword = version.result;
                }
            }

            @Override
            public void failure(RetrofitError error) {
                UiUtilities.showMessage(mMoneyText, R.string.message_network_error);
            }
        });
        ServiceUtils.getApiService().accountService().doAccount(mUser.userId,
                new Callback<com.zenlevio.common.datasources.Response<Account>>() {
                    @Override
                    public void success(com.zenlevio.common.datasources.Response<Account> accountResponse, Response response) {
                        if (accountResponse.isSuccessed()) {
                            // The balance appears as the wallet row's second line; a failed
                            // request is silent and leaves the row unchanged.
                            mWays[WAY_WALLET].setText2("余额：" + accountResponse.mData.money + "元");
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.way_wallet:
                selectWay(WAY_WALLET);
                break;
            case R.id.way_wx:
                selectWay(WAY_WX);
                break;
            case R.id.way_second:
                selectWay(WAY_SECOND);
                break;
            case R.id.btn_recharge_pay:
                pay();
                break;
        }
    }

    private void selectWay(int way) {
        mWay = way;
        // Only the chosen row gets the red dot; passing null removes it from the others.
        for (int i = 0; i < mWays.length; i++) {
            mWays[i].setIcon2(i == way ? getResources().getDrawable(R.drawable.red_point) : null);
        }
    }

    protected void pay() {
        // Example routes: type 2 with the wallet calls payByWallet(null) with no password; type 1
        // with the wallet calls askPassword; any type with another way calls payByApp.
        if (mWay != WAY_WALLET) {
            payByApp();
        } else if (mType == 2) {
            payByWallet(null);
        } else {
            askPassword();
        }
    }

    /**
     * Shows the password window, or leads to setting a pay password first.
     */
    protected void askPassword() {
        // "1" means a password exists. Any other non-null reply sends the user to set one, and
        // onResume reads the state again when they return.
        if ("1".equals(mIsPassword)) {
            showPasswordWindow();
        } else if (mIsPassword != null) {
            Navigator.startSetPayPasswordActivity(this);
        }
    }

    /**
     * password is the md5 of the pay password; the outpatient fee sends none.
     */
    protected void payByWallet(String password) {
        RechargeService rechargeService = ServiceUtils.getApiService().rechargeService();
        // Shop and outpatient calls send both the pay id and the order id, while special and VIP
        // send only the order id. Types 5 and 6 have no case because their wallet row is hidden.
        switch (mType) {
            case 1:
                rechargeService.doPayWalletShop(mUser.userId, mUser.token, mPayId, mOrderId, mMoney, password,
                        this.<Version>walletCallback());
                break;
            case 2:
                rechargeService.doPayWalletOutpatient(mUser.userId, mUser.token, mPayId, mOrderId, mMoney,
                        this.<Entity>walletCallback());
                break;
            case 3:
                rechargeService.doPayWalletSpecial(mUser.userId, mUser.token, mOrderId, mMoney, password,
                        this.<Version>walletCallback());
                break;
            case 4:
                rechargeService.doPayWalletVip(mUser.userId, mUser.token, mOrderId, mMoney, password,
                        this.<Version>walletCallback());
                break;
        }
    }

    /**
     * Asks the server to prepare the WeChat payment of this order.
     */
    protected void payByApp() {
        OrderService orderService = ServiceUtils.getApiService().orderService();
        WeekendClinicService weekendClinicService = ServiceUtils.getApiService().weekendClinicService();
        // Type 2 has no case, which matches its hidden WX row; any other unlisted type sends
        // nothing.
        switch (mType) {
            case 1:
                orderService.doPrepay(mOrderId, mMoney, client(), wxCallback());
                break;
            case 3:
                orderService.doPrepaySpecial(client(), mOrderId, mMoney, wxCallback());
                break;
            case 4:
                orderService.doPrepayVIP(mOrderId, mMoney, client(), wxCallback());
                break;
            case 5:
                weekendClinicService.doPrepayZm(client(), mOrderId, mMoney, null, wxCallback());
                break;
            case 6:
                weekendClinicService.doPrepayZmCoupons(client(), mOrderId, mMoney, null, wxCallback());
                break;
        }
    }

    protected String client() {
        // Tells the server which app flavor is asking for the prepay.
        return Utils.isDoctorFlavor() ? "doctor" : "patient";
    }

    /**
     * Generic, so calls typed as Version and as plain Entity share one handler that ends in
     * onWalletResult. A network failure only shows a message and keeps the screen open for another
     * try.
     */
    protected <T extends Entity> Callback<T> walletCallback() {
        return new Callback<T>() {
            @Override
            public void success(T entity, Response response) {
                onWalletResult(entity);
            }

            @Override
            public void failure(RetrofitError error) {
                UiUtilities.showMessage(mMoneyText, R.string.message_network_error);
            }
        };
    }

    private void onWalletResult(Entity entity) {
        // The popup exists only after a password attempt; clearing the field first means the next
        // opening starts empty.
        if (mPopupWindow != null) {
            mPasswordText.setText("");
            mPopupWindow.dismiss();
        }
        // Codes: success opens the completion screen; 1021 shows an insufficient-balance message;
        // 2000 is a wrong password; 2002 leads to setting a password; 2003 means locked. For 2000,
        // result counts the wrong tries so far, so "1" gives 3 - 1 = 2 tries left in the dialog.
        if (entity.isSuccess()) {
            paid();
        } else if (entity.recode == 1021) {
            UiUtilities.showMessage(mMoneyText, "钱包余额不足，请选择其他支付方式");
        } else if (entity.recode == 2000) {
            // result holds the wrong attempts so far; the third locks the wallet.
            new AlertDialog.Builder(this)
                    .setMessage("密码输入错误，您还可以尝试" + (3 - Integer.parseInt(((Version) entity).result))
                            + "次，密码输错3次，账户会暂时被锁定，需1小时后才能重试")
                    .setPositiveButton(R.string.common_dialog_sure, null).show();
        } else if (entity.recode == 2002) {
            Navigator.startSetPayPasswordActivity(this);
        } else if (entity.recode == 2003) {
            new CustomDialog(this).createDialogNo("确定", "", "你的密码因连续输入错误已被锁定，请稍候（1小时后）重试");
        } else {
            // Any other code counts as a refused payment and opens the failure screen.
            failed();
        }
    }

    protected Callback<WXPay> wxCallback() {
        return new Callback<WXPay>() {
            @Override
            public void success(WXPay wxPay, Response response) {
                // A success flag without result data is also treated as a failure, since sendWxPay
                // needs every prepay field.
                if (wxPay.isSuccess() && wxPay.result != null) {
                    sendWxPay(wxPay.result);
                } else {
                    failed();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Only a message is shown, so the user can press pay again.
                UiUtilities.showMessage(mMoneyText, R.string.message_network_error);
            }
        };
    }

    /**
     * Hands the prepared payment to the chat app, which reports the outcome through
     * WXPayEntryActivity; a request it refuses is a failed payment.
     */
    private void sendWxPay(WXPay.result prepay) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, Constants.getAppID());
        api.registerApp(Constants.getAppID());
        PayReq req = new PayReq();
        req.appId = prepay.appid;
        req.partnerId = prepay.partnerid;
        req.prepayId = prepay.prepayid;
        // The package value is the fixed string used for app payments; every other field is copied
        // unchanged from the server's prepay, including its signature.
        req.packageValue = "Sign=WXPay";
        req.nonceStr = prepay.noncestr;
        req.timeStamp = prepay.timestamp;
        req.sign = prepay.sign;
        // sendReq returns false when the request could not be handed to the chat app, and that
        // goes straight to the failure screen.
        if (api.sendReq(req)) {
            // Set only after a successful hand-off. It is static so that WXPayEntryActivity, a
            // separate activity, can call paid() or failed() on this screen.
            sWxPaying = this;
            UiUtilities.showMessage(mMoneyText, R.string.recharge_wx_sent);
        } else {
            failed();
        }
    }

    /**
     * Public so that WXPayEntryActivity can end a WeChat payment here; finish() keeps back
     * navigation from returning to the pay screen.
     */
    public void paid() {
        Navigator.startCompletionPaymentActivity(this, mMoney, mOrderId, mPayId);
        finish();
    }

    public void failed() {
        // Also passes the type and the target id; only the subclass sets mTargetId.
        Navigator.startFailurePaymentActivity(this, mMoney, mOrderId, mPayId, mType, mTargetId);
        finish();
    }

    private void showPasswordWindow() {
        // Built once; the listeners below work on these same fields on every later opening.
        if (mPopupWindow == null) {
            View view = getLayoutInflater().inflate(R.layout.pop_edit_pwd, null);
            mPasswordText = (EditText) view.findViewById(R.id.password_text);
            mPopupMoneyText = (TextView) view.findViewById(R.id.tv_money_vlaue);
            View.OnClickListener close = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPasswordText.setText("");
                    mPopupWindow.dismiss();
                }
            };
            view.findViewById(R.id.image_cancel).setOnClickListener(close);
            // Both the cancel icon and the surrounding area close the popup and clear the typed
            // password.
            view.findViewById(R.id.ly_all).setOnClickListener(close);
            view.findViewById(R.id.set_password_text).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new CustomDialog(RechargeActivity.this).createDialogNo("确定", "",
                            "如果您忘记了支付密码，可以拨打安康客服：400-555-0100");
                }
            });
            view.findViewById(R.id.change_password_text).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopupWindow.dismiss();
                    Navigator.startChangePayPasswordActivity(RechargeActivity.this);
                }
            });
            view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String password = mPasswordText.getText().toString();
                    // Only the length is checked: exactly six characters continue, and the md5 of
                    // them is sent instead of the text. The popup stays open until onWalletResult
                    // closes it.
                    if (password.length() == 6) {
                        payByWallet(SignUtils.md5Encode(password));
                    } else {
                        UiUtilities.showMessage(mPasswordText, "请输入6位支付密码");
                    }
                }
            });
            // Built with the application context, and anchored on mMoneyText when shown.
            mPopupWindow = PopupWindowUtil.getPopupWindow(getApplicationContext(), view);
        }
        // Set on every opening, because the subclass replaces mMoney with the typed amount before
        // each payment.
        mPopupMoneyText.setText("支付金额：" + mMoney + "元");
        mPopupWindow.showAtLocation(mMoneyText, Gravity.CENTER, 0, 0);
    }
}
