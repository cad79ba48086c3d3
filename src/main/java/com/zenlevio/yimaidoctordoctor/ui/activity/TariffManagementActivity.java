/*
 * Lets the signed-in doctor view and change consultation fees. onCreate fetches the current values
 * with doGetBusiness and shows the minimum, maximum and non-friend fee in three text fields. The
 * save menu item reads the fields, fills in defaults for a blank minimum or maximum, rejects a
 * maximum below the minimum, and otherwise hands the values to businessRegister. That method asks
 * for confirmation, sends the values with registerTariff and reloads on success. The three String
 * fields carry the save inputs from onOptionsItemSelected to the confirmation callback.
 */
package com.zenlevio.yimaidoctordoctor.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import butterknife.InjectView;

import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.DoctorService;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Doctor;
import com.zenlevio.common.models.entities.Entity;
import com.zenlevio.common.ui.activity.BaseActivity;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.Strings;
import com.zenlevio.yimaidoctordoctor.R;

import retrofit.Callback;
import retrofit.RetrofitError;

public class TariffManagementActivity extends BaseActivity {
    /**
     * Doctor from the last successful load; it is only read to fill the fields.
     */
    Doctor mDoctor;
    @InjectView(R.id.edit1)
    AppCompatEditText mEdit1;
    @InjectView(R.id.edit2)
    AppCompatEditText mEdit2;
    @InjectView(R.id.edit3)
    AppCompatEditText mEdit3;
    DoctorService mDoctorService;
    /**
     * Set in onOptionsItemSelected after defaults are applied and read later by the confirm
     * callback in businessRegister, so min and max must hold integer text by then.
     */
    private String consultationMin;
    private String consultationMax;
    private String nofriendsOutMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tra_management);

        //初始化
        this.mDoctorService = ServiceUtils.getApiService().doctorService();
        // Starts the asynchronous fetch; the fields fill in when the callback arrives.
        loadDate();
    }

    //加载原始数据并显示出来
    public void loadDate() {
        mDoctorService.doGetBusiness(AccountManager.getCurrentUser().userId, new Callback<Response<Doctor>>() {
            @Override
            public void success(Response<Doctor> doctorResponse, retrofit.client.Response response) {
                // On an unsuccessful response the fields keep whatever they held; only a transport
                // failure shows a toast.
                if (doctorResponse.isSuccessed()) {
                    mDoctor = doctorResponse.mData;
                    mEdit1.setText(String.valueOf(mDoctor.consultationMin));
                    mEdit2.setText(String.valueOf(mDoctor.consultationMax));
                    mEdit3.setText(String.valueOf(mDoctor.nofriendsOutMoney));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(TariffManagementActivity.this, "资费加载失败", Toast.LENGTH_LONG).show();
            }
        });
    }

    //构建标题栏菜单
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_saves, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean flag = false;
        switch (item.getItemId()) {
            case R.id.action_save:
                consultationMin = mEdit1.getText().toString();
                consultationMax = mEdit2.getText().toString();
                // The non-friend fee gets no default and is sent as typed, even when blank.
                nofriendsOutMoney = mEdit3.getText().toString();
                //默认情况
                if ((Strings.isBlank(consultationMin)) && (Strings.isBlank(consultationMax))) {
                    //如果是空值，那么就默认给出最小值100，最大值1000
                    consultationMin = "100";
                    consultationMax = "1000";
                }
                // This runs after the both-blank case, which has already filled both values with
                // 100 and 1000, so only a one-sided blank reaches here: a blank min with max 500
                // becomes 0 and 500.
                if (Strings.isBlank(consultationMin) && (!Strings.isBlank(consultationMax))) {
                    //如果是空值，那么最小值默认为0
                    consultationMin = "0";
                }
                // Example: min 200 with a blank max becomes 200 and 1000; after this check neither
                // value is blank.
                if (!Strings.isBlank(consultationMin) && (Strings.isBlank(consultationMax))) {
                    //如果是空值，那么最大值默认1000
                    consultationMax = "1000";
                }
                //当最大值小于最小值的时候
                if (Integer.parseInt(consultationMax) < Integer.parseInt(consultationMin)) {
                    // Example: min 300 and max 200 show this dialog, whose button only closes it;
                    // flag true and the break skip both saving and the superclass handler.
                    new AlertDialog.Builder(TariffManagementActivity.this).setMessage("熟人咨询费用设置不合理!").setPositiveButton(R.string.common_dialog_sure, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).show();
                    flag = true;
                    break;
                } else {
                    // With no break after this, control continues into default, so a valid save
                    // returns whatever the superclass returns for this item.
                    businessRegister();
                }
            default:
                flag = super.onOptionsItemSelected(item);
                break;
        }
        return flag;
    }

    //注册
    private void businessRegister() {
        Log.v("LCB", "注册：" + AccountManager.isLoggedIn());
        // When no user is logged in nothing happens: no dialog and no message.
        if (AccountManager.isLoggedIn()) {
            Log.v("LCB", "资费设定数据：" + consultationMax + " " + consultationMin + " " + nofriendsOutMoney);
            new AlertDialog.Builder(TariffManagementActivity.this).setMessage("确定要修改您的资费？").setPositiveButton(R.string.common_dialog_sure, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Runs only after the user confirms; min and max are sent as ints and the
                    // non-friend fee as the raw string, along with the user's id and token.
                    mDoctorService.registerTariff(AccountManager.getCurrentUser().userId, AccountManager.getCurrentUser().token, Integer.parseInt(consultationMin), Integer.parseInt(consultationMax), nofriendsOutMoney, new Callback<Entity>() {
                        @Override
                        public void success(Entity entity, retrofit.client.Response response) {
                            Log.v("LCB", "资费修改成功");
                            Toast.makeText(TariffManagementActivity.this, "资费修改成功", Toast.LENGTH_LONG).show();
                            // Reloads so the fields show the values the server now holds.
                            loadDate();
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            Log.v("LCB", "资费修改失败:" + error.toString());
                            Toast.makeText(TariffManagementActivity.this, "资费修改失败", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }).show();
        }
    }
}
