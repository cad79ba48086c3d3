/*
 * Checks for an app update and installs it. The version service is asked in the background. On a
 * result code of 200, the server's version string is compared with the installed version name by
 * isNewer, and only a newer one brings up a dialog. Choosing to update builds the download URL
 * from the base in the system property zenlevio.api.base, or its default. A new thread streams the
 * package into the app's files directory while a progress dialog counts megabytes, then starts the
 * system installer on that file.
 */
package com.zenlevio.common.utilities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.VersionService;
import com.zenlevio.common.models.entities.Version;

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

/**
 * Asks the server for a newer version of the app and, if the user agrees, downloads and installs
 * it.
 */
public class DownLoadApk {

    /**
     * Set by each downFile call and used by its download thread for progress and for dismissal at
     * the end.
     */
    private static ProgressDialog pd;

    /**
     * The check runs asynchronously, so this returns before any dialog appears.
     */
    public static void downloadApk(Activity activity) {
        checkNewVersion(activity);
    }

    /**
     * 检查新版本
     */
    private static void checkNewVersion(final Activity activity) {
        VersionService mVersionService = ServiceUtils.getApiService().versionService();
        // The same type value 2 is sent again in the download URL.
        mVersionService.checkNewVersion(2, new Callback<Version>() {
            @Override
            public void success(final Version version, Response response) {
                // Any other result code ends quietly, with no dialog.
                if (version.recode.intValue()==200){
                    final String newVersion = version.result;


                    Log.v("DEV","newVersion:"+newVersion+"getVersionName:"+getVersionName(activity));
                    // Both version strings must exist. A missing package or a null result means no
                    // prompt, and equal versions are not newer.
                    if (getVersionName(activity)!=null&&newVersion!=null&&isNewer(newVersion, getVersionName(activity))) {
                        new AlertDialog.Builder(activity)
                                .setTitle("检测新版本")
                                .setNegativeButton("放弃更新", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The URL carries the type and the version reported by the check.
                                final String dwnloadUrl = System.getProperty("zenlevio.api.base", "http://api.clinic-app.example:8080/api") + "/version/new/download?type=" + String.valueOf(2) + "&client=android&version=" + newVersion;
                                downFile(activity, dwnloadUrl);
                            }
                        }).show();

                    }
                }

            }

            // A failed request is dropped; the user sees nothing.
            @Override
            public void failure(RetrofitError error) {
            }
        });
    }

    /**
     * Compares dotted versions part by part, numeric parts by value, so "2.10" is newer than "2.9".
     */
    public static boolean isNewer(String newVersion, String current) {
        // The dot is escaped because split takes a regular expression.
        String[] x = newVersion.split("\\.");
        String[] y = current.split("\\.");
        // A missing part counts as "0". So "3" against "3.0.1" compares 0 with 1 in the third part
        // and returns false.
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            String p = i < x.length ? x[i] : "0";
            String q = i < y.length ? y[i] : "0";
            // Numeric parts compare as BigInteger, so long numbers cannot overflow. Other parts
            // compare as text, character by character.
            int c = p.matches("\\d+") && q.matches("\\d+")
                    ? new java.math.BigInteger(p).compareTo(new java.math.BigInteger(q)) : p.compareTo(q);
            if (c != 0) {
                return c > 0;
            }
        }
        // All parts equal means not newer.
        return false;
    }

    /**
     * get the version name.
     *
     * @return the version name, or null if the package is not found.
     */
    private static String getVersionName(Activity activity) {
        // 获取packagemanager的实例
        PackageManager packageManager = activity.getPackageManager();
        // getPackageName()是你当前类的包名
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(activity.getPackageName(), 0);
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
    private static void downFile(final Activity activity, final String dwnloadUrl) {

        // The dialog is shown on the calling thread before the download thread starts.
        pd = new ProgressDialog(activity);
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
                    // Asking for the identity encoding lets getContentLength report the package's
                    // plain byte count.
                    conn.setRequestProperty("Accept-Encoding", "identity");
                    conn.connect();
                    Log.v("DEV","conn.getContentLength():"+conn.getContentLength());

                    // Progress is counted in whole megabytes. A 5,500,000-byte package gives a max
                    // of 5, and an unknown length of -1 gives 0.
                    pd.setMax(conn.getContentLength()/1048576);
                    InputStream is = conn.getInputStream();
                    FileOutputStream fileOutputStream = null;
                    if (is != null) {
                        File file = new File(
                                activity.getFilesDir(),
                                "app-doctor-release.apk");
                        fileOutputStream = new FileOutputStream(file);
                        // The installer may read the package, but only this app may write it.
                        file.setReadable(true, false);

                        byte[] buf = new byte[10];
                        int ch = -1;
                        int process = 0; // 当前progress
                        while ((ch = is.read(buf)) != -1) {
                            fileOutputStream.write(buf, 0, ch);
                            // Running byte total, divided by 1,048,576 for the bar so it matches
                            // the max.
                            process += ch;
                            pd.setProgress(process/1048576);
                        }
                    }
                    fileOutputStream.flush();
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                    // 下载后的文件名
                    String downloadPath = activity.getFilesDir().getPath();
                    // The path is built from the same directory and name the file was written to.
                    installApk(activity, downloadPath + "/app-doctor-release.apk");
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Runs after the installer starts or after a failure, closing the progress
                    // dialog either way.
                    pd.dismiss();
                }
            };
        }.start();
    }

    /**
     * install the present version apk.
     * @param filename the  the file name.
     */
    private static void installApk(Activity activity, String filename) {
        File file = new File(filename);

        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // 执行动作
        intent.setAction(Intent.ACTION_VIEW);
        // 执行的数据类型
        String type = "application/vnd.android.package-archive";
        // A file URI with the package archive MIME type, so the view intent is handled as a
        // package install.
        intent.setDataAndType(Uri.fromFile(file), type);
        activity.startActivity(intent);
    }
}
