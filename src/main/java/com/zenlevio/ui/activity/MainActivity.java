package com.zenlevio.ui.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;

import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.VersionService;
import com.zenlevio.common.models.entities.Version;
import com.zenlevio.common.server.DeptDataSourceSearch;
import com.zenlevio.common.ui.activity.TabbarActivity;
import com.zenlevio.common.ui.fragment.ContactsFragment;
import com.zenlevio.common.ui.fragment.ConversationsFragment;
import com.zenlevio.common.utilities.DownLoadApk;
import com.zenlevio.common.utilities.Strings;
import com.zenlevio.yimaidoctordoctor.ui.fragment.FinanceFragment;
import com.zenlevio.yimaidoctordoctor.ui.fragment.LockingFragment;
import com.zenlevio.yimaidoctordoctor.ui.fragment.ServicesFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.client.ClientProtocolException;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MainActivity extends TabbarActivity {

    String type;
    /**The tab identifier is service.*/
    public static final String TAB_SERVICES = "tab_services_identifier"; 

    /**The tab identifier is finance.*/
    public static final String TAB_FINANCE = "tab_finance_identifier";

    @Override
    protected void setupTab() {
    	

        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        mTabHost.addTab(createTabSpec("tab_looking_for_doctor_identifier",
                R.string.tab_looking_for_doctor, R.drawable.selector_tab_looking_for_doctor), LockingFragment.class, null);
        mTabHost.addTab(createTabSpec("tab_conversations_identifier",
                R.string.tab_conversations, R.drawable.selector_tab_conversations), ConversationsFragment.class, null);
        mTabHost.addTab(createTabSpec("tab_contacts_identifier",
                R.string.tab_contacts, R.drawable.selector_tab_contacts), ContactsFragment.class, null);
        mTabHost.addTab(createTabSpec(TAB_SERVICES,
                R.string.tab_service, R.drawable.selector_tab_service), ServicesFragment.class, null);
        mTabHost.addTab(createTabSpec(TAB_FINANCE,
                R.string.tab_finance, R.drawable.selector_tab_finance), FinanceFragment.class, null);
    }
    /**
     * set currenttab "服务"。
     */
    public void returnFrgment() {
        mTabHost.setCurrentTabByTag(TAB_SERVICES);
    }
    /**
     * set currenttab "联系人"。
     */
    public void returnContactFrgment() {
        mTabHost.setCurrentTabByTag("tab_contacts_identifier");
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean b=false;
	    if ( keyCode == KeyEvent.KEYCODE_BACK)
	    {
	        moveTaskToBack(false);
	        finish();
	        b=true;
	    }
	    else
	    {
	    	b=super.onKeyDown(keyCode, event);
	    }
	    return b;
	}
    @Override
    public void onResume() {
        super.onResume();
        Intent intent= new Intent();
        intent.setAction("action.refreshMessageCount");
        sendBroadcast(intent);
        DeptDataSourceSearch.getInstance().getPrimaryDepts();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent()!=null){
            type=Navigator.getMessage(getIntent());
            if (!Strings.isBlank(type)){
                DownLoadApk.downloadApk(this);
            }
        }

    }

    /**
     * 检查新版本
     */
    public void checkNewVersion() {
        VersionService mVersionService = ServiceUtils.getApiService().versionService();
        mVersionService.checkNewVersion(2, new Callback<Version>() {
            @Override
            public void success(final Version version, Response response) {
                if (version.recode.intValue()==200){
                    final String newVersion = version.result;


                    Log.v("DEV","newVersion:"+newVersion+"getVersionName:"+getVersionName());
                    if (getVersionName()!=null&&newVersion!=null&&newVersion.compareTo(getVersionName()) > 0) {
                        new AlertDialog.Builder(MainActivity.this)
                                .setTitle("检测新版本")
                                .setNegativeButton("放弃更新", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                final String dwnloadUrl = "http://api.clinic-app.example:8080/api/version/new/download?type=" + String.valueOf(2) + "&client=android&version=" + newVersion;

                            }
                        }).show();

                    }
                }

            }

            @Override
            public void failure(RetrofitError error) {
            }
        });
    }

    /**
     * get the version name.
     *
     * @return the version name, or null if the package is not found.
     */
    private String getVersionName() {
        // 获取packagemanager的实例
        PackageManager packageManager = getPackageManager();
        // getPackageName()是你当前类的包名
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        return packInfo.versionName;
    }

    /**
     * download the file,the file name is the "app-doctor-release.apk".
     *
     * @param dwnloadUrl download url .
     */
    void downFile(final String dwnloadUrl) {

        pd = new ProgressDialog(this);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setTitle("正在下载");
        pd.setMessage("请稍候...");
        pd.setProgress(0);
        pd.show();
        new Thread() {
            public void run() {
                try {
                    URL url = new URL(dwnloadUrl);
                    HttpURLConnection conn = (HttpURLConnection) url
                            .openConnection();
                    conn.setConnectTimeout(5000);
                    conn.setRequestProperty("Accept-Encoding", "identity");
                    conn.connect();
                    Log.v("DEV","conn.getContentLength():"+conn.getContentLength());

                    pd.setMax((int) (conn.getContentLength()/1048576));
                    InputStream is = conn.getInputStream();
                    FileOutputStream fileOutputStream = null;
                    if (is != null) {
                        File file = new File(
                                Environment.getExternalStorageDirectory(),
                                "app-doctor-release.apk");
                        fileOutputStream = new FileOutputStream(file);

                        byte[] buf = new byte[10];
                        int ch = -1;
                        int process = 0; // 当前progress
                        while ((ch = is.read(buf)) != -1) {
                            fileOutputStream.write(buf, 0, ch);
                            process += ch;
                            pd.setProgress((int) (process/1048576));
                        }
                    }
                    fileOutputStream.flush();
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                    // 下载后的文件名
                    String downloadPath = Environment
                            .getExternalStorageDirectory().getPath();
                    installApk(downloadPath + "/app-doctor-release.apk");
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            };
        }.start();
    }

    /**
     * install the present version apk.
     * @param filename the  the file name.
     */
    private void installApk(String filename) {
        File file = new File(filename);

        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // 执行动作
        intent.setAction(Intent.ACTION_VIEW);
        // 执行的数据类型
        String type = "application/vnd.android.package-archive";
        intent.setDataAndType(Uri.fromFile(file), type);
        startActivity(intent);
    }

    ProgressDialog pd;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
