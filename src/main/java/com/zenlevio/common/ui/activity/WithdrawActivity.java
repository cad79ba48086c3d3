/*
 * Lets the signed-in user withdraw wallet money to a bank card stored on the device. onCreate sets
 * up the amount field and a refresh broadcast receiver; each onResume asks the server whether a
 * pay password is set and calls init, which loads stored cards from the local database, shows
 * either the card list or the add-card panel, and fetches the available balance. Tapping withdraw
 * checks the amount and, when a password exists, opens a popup whose password field submits the
 * request as soon as six characters are typed. doWithdrawCash sends the selected card, amount and
 * hashed password, then turns the server's result code into navigation, a dialog or a toast.
 */
package com.zenlevio.common.ui.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.AccountService;
import com.zenlevio.common.api.services.PayPasswordService;
import com.zenlevio.common.database.MedicalDbAdapter;
import com.zenlevio.common.models.entities.Account;
import com.zenlevio.common.models.entities.Bank;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.models.entities.Version;
import com.zenlevio.common.ui.adapter.ListViewBankAdapter;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.CustomDialog;
import com.zenlevio.common.utilities.ListViewHeightUtil;
import com.zenlevio.common.utilities.PopupWindowUtil;
import com.zenlevio.common.utilities.SignUtils;
import com.zenlevio.common.utilities.Strings;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class WithdrawActivity extends BaseActivity {
    //---------------------------数据库
    MedicalDbAdapter adapter;
    //获取银行卡数据
    List<Bank> bankList;
    /**
     * Read once in onCreate; its userId and token are used by every request on this screen.
     */
    User mUser;

    //---------------------------银行卡
    @InjectView(R.id.yes)
    LinearLayout linearLayoutYes;
    @InjectView(R.id.no)
    LinearLayout linearLayoutNO;
    @InjectView(R.id.recyclerView)
    ListView mListView;

    //----------------------提现
    AccountService mAccountService;
    @InjectView(R.id.text_withdraw_amount)
    AppCompatEditText mWithdrawAmountEdit;
    @InjectView(R.id.btn_withdraw_cash)
    Button mBtnWithdrawCash;
    @InjectView(R.id.text_available_balance)
    TextView mAvailableBalanceTextView;
    /**
     * cardNumber and bankName are filled from the selected card just before the request, and
     * bankName is also handed to the success screen.
     */
    String cardNumber;
    String bankName;
    /**
     * Raw text of the amount field captured at the withdraw click; it is sent as text and parsed
     * as an integer only when the reply arrives.
     */
    private String money;

    /**
     * Created lazily on the first showPopWindow and reused afterwards; password_text,
     * tv_money_vlaue and btn_ok belong to its layout, so they stay null until then.
     */
    private PopupWindow popupwindow;
    private EditText password_text;
    private Button btn_ok;
    ListViewBankAdapter bankAdapter;
    private TextView tv_money_vlaue;
    /**
     * Null until the pay-password check succeeds; the value "1" opens the password popup, and any
     * other non-blank value sends the user to set a password.
     */
    String isPassword;
    /**
     * Index into bankList of the last tapped card; it starts at 0, so the first card is used if
     * none is tapped, and it is not reset when the list reloads.
     */
    private int positionBank;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        mAccountService = ServiceUtils.getApiService().accountService();
        mUser = AccountManager.getCurrentUser();
        adapter = new MedicalDbAdapter(this);
        // The Done key hides the soft keyboard and reports the action handled; other editor
        // actions return false and get default handling.
        mWithdrawAmountEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    handled = true;
                }
                return handled;
            }
        });
        mWithdrawAmountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any text containing a decimal point clears the whole field, so only whole
                // amounts can stay, e.g. typing 12. empties it; the setText call re-enters this
                // watcher with empty text, which has no point, so it stops there.
                if (s.toString().contains(".")) {
                    mWithdrawAmountEdit.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Registered in onCreate and unregistered in onDestroy, so refreshes are received for the
        // activity's whole lifetime, including while it is in the background.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action.refreshCard");
        registerReceiver(mRefreshBroadcastReceiver, intentFilter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume so a password set on another screen is picked up; the reply is
        // asynchronous, so isPassword can still be null or old when the user taps withdraw.
        PayPasswordService payPasswordService = ServiceUtils.getApiService().payPasswordService();
        payPasswordService.isSetPayPassword(AccountManager.getCurrentUser().userId, new Callback<Version>() {
            @Override
            public void success(Version version, Response response) {
                // Only a successful reply updates isPassword; otherwise the earlier value is kept.
                if (version.isSuccess()) {
                    isPassword = version.result;
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(WithdrawActivity.this, "网络异常，请稍后重试", Toast.LENGTH_LONG).show();
            }
        });
        // init runs right after the request is sent, not after the reply.
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mRefreshBroadcastReceiver);
    }

    private void init() {
        // Reloads cards from the local database; this runs on each resume, on each refresh
        // broadcast and after clearing cards.
        bankList = adapter.selectBank();
        // With no cards only the add-card panel is shown and the balance is not requested.
        if (bankList.isEmpty()) {
            linearLayoutYes.setVisibility(View.GONE);
            linearLayoutNO.setVisibility(View.VISIBLE);
        } else {
            linearLayoutNO.setVisibility(View.GONE);
            linearLayoutYes.setVisibility(View.VISIBLE);
            // A new adapter is built on every reload, so the highlighted row is lost while
            // positionBank keeps its old index.
            bankAdapter = new ListViewBankAdapter(this, bankList);
            mListView.setAdapter(bankAdapter);
            ListViewHeightUtil utill = new ListViewHeightUtil();
            utill.setListViewHeightBasedOnChildren(mListView);
            mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The tap is recorded twice: in the adapter for the highlight and in
                    // positionBank for the withdrawal; invalidating the data set redraws the rows.
                    bankAdapter.setSelectedPosition(position);
                    positionBank = position;
                    bankAdapter.notifyDataSetInvalidated();
                }
            });
            // Only a successful reply updates the balance label; a failure is just logged and the
            // label keeps its previous text.
            mAccountService.doAccount(mUser.userId, new Callback<com.zenlevio.common.datasources.Response<Account>>() {
                @Override
                public void success(com.zenlevio.common.datasources.Response<Account> accountResponse, Response response) {
                    Log.v("LCB", "个人账户访问成功");
                    if (accountResponse.isSuccessed()) {
                        // The label shows the balance in yuan plus a note that withdrawals must be
                        // whole numbers.
                        mAvailableBalanceTextView.setText("可转出余额:" + accountResponse.mData.money+"元（提现金额需为整数）" );
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    Log.v("LCB", "个人账户访问失败");
                }
            });
        }
    }

    /**
     * One handler serves four buttons and dispatches on the clicked view's id.
     */
    @OnClick({R.id.btn_add_bank_card, R.id.btn_withdraw_cash, R.id.btn_add_bank_card_list, R.id.btn_clear_bank_card})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add_bank_card:
                Navigator.startAddBankActivity(this);
                // Adding from the empty panel closes this screen, while adding from the list keeps
                // it open and relies on onResume or the refresh broadcast to reload.
                this.finish();
                break;
            case R.id.btn_withdraw_cash:
                money = mWithdrawAmountEdit.getText().toString();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                // Empty text and the exact text 0 each show a toast; any other text goes on to the
                // password step.
                if (!money.isEmpty()) {
                    if (money.toString().equals("0")) {
                        Toast.makeText(this, "请输入正确的提现金额", Toast.LENGTH_LONG).show();
                    } else {
                        // A blank isPassword, when the status has not arrived or its request
                        // failed, makes the click do nothing more.
                        if (!Strings.isBlank(isPassword)) {
                            //已设置密码
                            if (isPassword.toString().equals("1")) {
                                showPopWindow(v);
                            }
                            //未设置密码
                            else {
                                Navigator.startSetPayPasswordActivity(WithdrawActivity.this);
                            }
                        }
                    }
                } else {
                    Toast.makeText(this, "请输入提现金额", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.btn_add_bank_card_list:
                Navigator.startAddBankActivity(this);
                break;
            case R.id.btn_clear_bank_card:
                // Deletes every stored card, then init reloads the now empty list and shows the
                // add-card panel.
                adapter.clearBank();
                init();
                break;
        }
    }

    /**
     * Same lookup as getItemData but typed as Object.
     */
    public Object get(int position) {
        return bankList.get(position);
    }

    private void doWithdrawCash(String password) {
        // The card comes from positionBank, so it is whichever row was last tapped, or the first
        // row.
        cardNumber = getItemData(positionBank).bankCartNumber;
        bankName = getItemData(positionBank).bankName;
        // The password is MD5-hashed through SignUtils before sending, while the amount goes as
        // the raw field text.
        mAccountService.doPromt(mUser.token, mUser.userId, cardNumber, bankName, money, SignUtils.md5Encode(password), new Callback<Version>() {
            @Override
            public void success(Version entity, Response response) {
                Log.v("LCB", "提现申请访问成共" + entity.recode);
                // Success needs both code 200 and an amount that parses to non-zero; for example
                // the text 00 with code 200 matches no branch and ends in the failure toast, and
                // text that is not an integer makes parseInt throw.
                if (entity.recode == 200 && Integer.parseInt(money) != 0) {
                    Navigator.startPresentSuccessActivity(WithdrawActivity.this, money, bankName);
                    WithdrawActivity.this.finish();
                } else if (entity.recode == 1021) {
                    Toast.makeText(WithdrawActivity.this, "钱包余额不足，无法提现", Toast.LENGTH_LONG).show();
                } else if (entity.recode == 2000) {
                    // The result field of this reply is passed on as the count of wrong attempts.
                    passwordError(entity.result);
                } else if (entity.recode == 2002) {
                    Navigator.startSetPayPasswordActivity(WithdrawActivity.this);
                } else if (entity.recode == 2003) {
                    // The popup is dismissed before the lock dialog is shown.
                    CustomDialog customDialog = new CustomDialog(WithdrawActivity.this);
                    popupwindow.dismiss();
                    customDialog.createDialogNo("确定", "", "你的密码因连续输入错误已被锁定，请稍候（1小时后）重试");
                } else {
                    // Unknown codes only toast; the popup stays open with the typed password still
                    // in it.
                    Toast.makeText(WithdrawActivity.this, "提现失败", Toast.LENGTH_LONG).show();
                }
            }
            @Override
            public void failure(RetrofitError error) {
                Log.v("LCB", "提现申请访问失败：" + error.toString());
                Toast.makeText(WithdrawActivity.this, "提现失败", Toast.LENGTH_LONG).show();
                // Clearing the field lets the user retype; the watcher sees length 0 and does not
                // submit again.
                password_text.setText("");
            }
        });
    }

    /**
     * s is parsed as the number of failed attempts and the remaining count is 3 minus it, e.g. "1"
     * gives 2; confirming clears the password and closes the popup.
     */
    public void passwordError(String s) {
        new AlertDialog.Builder(this)
                .setMessage("密码输入错误，您还可以尝试" + (3 - Integer.parseInt(s)) + "次，密码输错3次，账户会暂时被锁定，需1小时后才能重试")
                .setPositiveButton(R.string.common_dialog_sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        password_text.setText("");
                        popupwindow.dismiss();
                    }
                }).show();
    }

    /**
     * 查询银行卡
     */
    public Bank getItemData(int position) {
        return bankList.get(position);
    }

    /**
     * 刷新银行卡列表
     */
    private BroadcastReceiver mRefreshBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Repeats the filter's action check before reloading the cards.
            if (intent.getAction().equals("action.refreshCard")) {
                init();
            }
        }
    };

    /**
     * 支付密码框
     */
    private void showPopWindow(View v) {
        // The popup view and its listeners are built only once; later calls reuse them.
        if (popupwindow == null) {
            View view = getLayoutInflater().inflate(R.layout.pop_edit_pwd, null);
            password_text = (EditText) view.findViewById(R.id.password_text);
            tv_money_vlaue = (TextView) view.findViewById(R.id.tv_money_vlaue);
            tv_money_vlaue.setVisibility(View.GONE);
            btn_ok = (Button) view.findViewById(R.id.btn_ok);
            password_text.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    String str = password_text.getText().toString();
                    // Reaching exactly six characters submits at once with no button; each later
                    // edit that brings the text back to six submits again.
                    if (str.length() == 6) {
                        doWithdrawCash(str);
                    }
                }
            });
            // Cancel clears the field before dismissing, so the next opening starts empty.
            view.findViewById(R.id.image_cancel).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    password_text.setText("");
                    popupwindow.dismiss();
                }
            });
            view.findViewById(R.id.set_password_text).setOnClickListener(new OnClickListener() {//找回密码
                @Override
                public void onClick(View view) {
                    // Forgot-password shows a dialog with customer-service contact details; its
                    // confirm button closes both the dialog and the popup.
                    new AlertDialog.Builder(WithdrawActivity.this)
                            .setMessage("如果您忘记了支付密码，可以拨打安康客服：400-555-0100")
                            .setPositiveButton(R.string.common_dialog_sure, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    popupwindow.dismiss();
                                }
                            }).show();
                }
            });
            view.findViewById(R.id.change_password_text).setOnClickListener(new OnClickListener() {//修改密码
                @Override
                public void onClick(View view) {
                    // Opens the change-password screen, then clears the field and closes the
                    // popup.
                    Navigator.startChangePayPasswordActivity(WithdrawActivity.this);
                    password_text.setText("");
                    popupwindow.dismiss();
                }
            });
            // A tap on the ly_all view closes the popup but leaves the typed text.
            view.findViewById(R.id.ly_all).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupwindow.dismiss();
                }
            });
            btn_ok.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            // The popup is built with the application context, not the activity.
            popupwindow = PopupWindowUtil.getPopupWindow(getApplicationContext(), view);
            popupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
            // Touches outside the popup dismiss it and are consumed; all other touches return
            // false and are handled normally.
            popupwindow.setTouchInterceptor(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                        popupwindow.dismiss();
                        return true;
                    }
                    return false;
                }
            });
        }
        popupwindow.update();
        // Shown centred over the window of the clicked withdraw button.
        popupwindow.showAtLocation(
                v, Gravity.CENTER, 0, 0);
        initWindowInput();
    }

    private void initWindowInput() {
        // The keyboard request waits 100 ms on a Timer thread so the popup can appear first; each
        // opening creates a new Timer.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) password_text.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(password_text, 0);
            }
        }, 100);
    }

}
