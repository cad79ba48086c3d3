/*
 * Shows the logged-in patient's profile and lets each row be changed: name, sex, birthday, city,
 * address and avatar. onCreate fills the labels from the stored user, and onClick opens a dialog,
 * picker or other screen for each row. Each server change goes through UserService, and a
 * successful reply re-reads the stored user, sets the changed field and stores it through
 * AccountManager. The avatar chain runs from gallery or camera to a system crop written to mUri,
 * then to uploadPhoto, and then to a second call that links the image to the user.
 */
package com.zenlevio.common.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlevio.common.App;
import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.ImageService;
import com.zenlevio.common.api.services.UserService;
import com.zenlevio.common.database.MedicalDbAdapter;
import com.zenlevio.common.models.entities.Entity;
import com.zenlevio.common.models.entities.Image;
import com.zenlevio.common.models.entities.Region;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.CustomDialog;
import com.zenlevio.common.utilities.ImageUtils;
import com.zenlevio.common.utilities.StorageUtils;
import com.zenlevio.common.utilities.Strings;
import com.zenlevio.common.utilities.UiUtilities;
import com.zenlevio.common.utilities.Utils;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

/**
 * Also the listener for the birthday picker, so the chosen date comes back through onDateSet on
 * this activity.
 */
public class AccountDetailPatientActivity extends BaseActivity implements  DatePickerDialog.OnDateSetListener{

    /**
     * Set in onDateSet and read again by its success callback, so it holds the latest picked date.
     */
    private String birthday;
    /**
     * Today packed as yyyyMMdd. It is set each time the picker opens, and onDateSet accepts only
     * dates strictly below it.
     */
    private int dayNum;


    /**
     * Request code passed along with the storage permission request in verifyStoragePermissions.
     */
    static final private int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE" };

    @InjectView(R.id.imageview_avatar)
    SimpleDraweeView mAvatarView;

    @InjectView(R.id.text_user_name)
    TextView mUserNameTextView;

    @InjectView(R.id.text_user_no)
    TextView mUserNoTextView;

    @InjectView(R.id.text_birthday)
    TextView mBirthdayTextView;

    @InjectView(R.id.text_user_sex)
    TextView mUserSexTextView;
    @InjectView(R.id.text_address)
    TextView mAddressTextView;

    @InjectView(R.id.text_user_city)
    TextView mCityPatientTextView;

    @InjectView(R.id.text_user_invitation_code)
    TextView mInvitationCodeText;

    /**
     * Read in onCreate and again in each update callback, which stores it with only the changed
     * field set, so earlier saves and fields not listed there are kept.
     */
    User mUser;
    /**
     * Region read from App in onResume. doBase and its success callback both read this field.
     */
    Region region;

    private App mApp;

    UserService mUserService;
    /**
     * Label for mUser.sex. It stays null when sex is null or outside 0 to 2.
     */
    String sexUser;
    /**
     * Holds the per-user rename count, read by selectFlag and written by changeFlag, keyed by the
     * user id as a string.
     */
    MedicalDbAdapter medicalDbAdapter;
    /**
     * Rename count read when the name row is tapped. A value of 0 allows the rename dialog, and a
     * successful rename adds one and writes it back.
     */
    private int flag;
    CustomDialog customDialog=new CustomDialog(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_detail_patient);
        // The services are fetched here, before any click can fire, because every handler and
        // callback below uses them.
        mApp = (App) App.getInstance();
        mImageService = ServiceUtils.getApiService().imageService();
        mUserService = ServiceUtils.getApiService().userService();
        // Every update handler reads userId and token from mUser, so it has to be set before any
        // row is tapped.
        mUser = AccountManager.getCurrentUser();
        medicalDbAdapter=new MedicalDbAdapter(this);



        // The labels are filled only for a logged-in user.
        if (AccountManager.isLoggedIn()) {
            mUserNameTextView.setText(mUser.userName);
            mUserNoTextView.setText(mUser.appId);
            mBirthdayTextView.setText(mUser.birthday);
            mCityPatientTextView.setText(mUser.baseRegionName);
            if (mUser.sex != null) {
                // Codes 0 and 2 both show the female label and 1 shows the male one. showSexDialog
                // sends 1 for its first item and 2 for its second, which matches this table.
                switch (mUser.sex) {
                    case 0 :
                        sexUser = "女";
                        break;
                    case 1 :
                        sexUser = "男";
                        break;
                    case 2 :
                        sexUser = "女";
                        break;
                }
            }
            mUserSexTextView.setText(sexUser);
            mAddressTextView.setText(mUser.address);
            // The avatar Uri joins a fixed image host and photoPath by plain concatenation.
            // uploadPhoto and the RongIM refresh build it the same way.
            mAvatarView.setImageURI(Uri.parse("http://image.example" + mUser.photoPath));
            mInvitationCodeText.setText(mUser.recommend);


        }


    }



    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and on every return, including from the screen opened by the city
        // row. Whenever App holds a region, it is shown and sent again through doBase.
        region = ((App) App.getInstance()).getCurrentRegionZ();
        if (region != null) {
            mCityPatientTextView.setText(region.localName);
            doBase();
        }
    }

    /**
     * Only calls through to the base class.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @OnClick({R.id.container_account_avatar, R.id.container_account_name,
            R.id.container_account_barcode, R.id.container_account_invitation_code, R.id.container_account_birthday,
            R.id.container_account_sex,
            R.id.container_account_patient_city,
            R.id.container_account_address,
    R.id.container_account_profile})
    public void onClick(View view) {
        // Every row arrives here through the injected listeners. An id not listed in the switch
        // does nothing.
        switch (view.getId()) {
            case R.id.container_account_avatar:
                showPhotoDialog(view);
                break;
            case R.id.container_account_name:
                // The count is read fresh on each tap, so a rename that succeeded earlier in this
                // session is already counted.
                flag = medicalDbAdapter.selectFlag(mUser.userId+"");
                if (flag==0){
                    showNameDialog();

                }else {
                    showNameNODialog();
                }

                break;
            case R.id.container_account_barcode:
                // Shows a fixed drawable in a plain dialog; no user data goes into it.
                ImageView imageView=new ImageView(this);
                imageView.setImageResource(R.drawable.erweima);
                new AlertDialog.Builder(this)
                        .setView(imageView)
                        .show();

                break;
            case R.id.container_account_invitation_code:
                // With no invitation code there is nothing to pass on, so a blank recommend makes
                // the tap do nothing.
                if (!Strings.isBlank(mUser.recommend))
                    Navigator.startInviteFriendsActivity(this, mUser.recommend);
                break;
            case R.id.container_account_birthday:
                showBirthday();
                break;
            case R.id.container_account_sex:
               showSexDialog();
                break;
            case R.id.container_account_patient_city:
                // No result is read for this request. onResume later reads App's current region
                // and sends it.
                Navigator.startRegionZ(this, null, getClass().getName(), false, true);

                break;
            case R.id.container_account_address:
                Navigator.startMyAddress(this);
                break;
            case R.id.container_account_profile:
                Navigator.startPatientProfileActivity(this);

                break;
        }
    }
    /**
     * Sends the region from onResume. Only on success is the user stored again with that
     * region's id and local name. Failures are ignored silently.
     */
    private void doBase() {
        // Needs region to be non-null, which onResume checks before calling.
        mUserService.doUpdatePatientRegion(mUser.userId, mUser.token,region.regionId,
                new Callback<Entity>() {

                    @Override
                    public void success(Entity mEntity, Response response) {
                        Log.v("LCB","城市修改成功");

                        // The stored user is re-read and stored again with the new region; every
                        // update callback in this class follows the same pattern.
                        User user = mUser = AccountManager.getCurrentUser();
                        user.userId = mUser.userId;
                        user.token = mUser.token;
                        user.accessToken = mUser.accessToken;
                        user.recommend = mUser.recommend;
                        user.password = mUser.password;
                        user.userName = mUser.userName;
                        user.appId = mUser.appId;
                        user.sex = mUser.sex;
                        user.birthday = mUser.birthday;
                        user.telephone = mUser.telephone;
                        user.baseRegionId = region.regionId;
                        user.baseRegionName = region.localName;
                        user.photoId = mUser.photoId;
                        user.photoPath = mUser.photoPath;
                        user.address = mUser.address;
                        user.profile= mUser.profile;

                        AccountManager.store(user);



                    }

                    // A failed request changes nothing in storage, though the label already shows
                    // the new city.
                    @Override
                    public void failure(RetrofitError error) {

                    }
                });
    }



    //修改姓名
    public void showNameNODialog(){
        // Shown once flag is non-zero. The OK button only closes the dialog.
        new AlertDialog.Builder(this).setMessage("名字只能修改一次,您不能再进行修改了!如要修改请联系客服!").
                setPositiveButton(R.string.common_dialog_sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).
               show();
    }


    /**
     * Kept in a field so the success callback stores the same name that was sent.
     */
    private String userName;
    private void showNameDialog(){
        // Input box for the new name. The dialog itself imposes no limit; the checks run when OK
        // is pressed.
        final EditText editText=new EditText(this);
        new AlertDialog.Builder(this).setMessage("名字只能修改一次,确定要修改?")
                .setView(editText)
                .setPositiveButton(R.string.common_dialog_sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Empty input closes the dialog without making any request.
                        if (!TextUtils.isEmpty(editText.getText().toString())){
                            userName=editText.getText().toString();
                            // When isTrueName returns true, the length message is shown and
                            // nothing is sent. Only a false result goes on to send the name.
                            if (Utils.isTrueName(userName)){
                                UiUtilities.showMessage(mUserNameTextView, "姓名长度不能超过15个字符，请输入正确格式的姓名");
                            }else {

                                // The label changes before the request and is not put back after a
                                // failure or a non-200 reply.
                                mUserNameTextView.setText(userName);


                                mUserService.doUpdatePatientName(mUser.userId,mUser.token,userName, new Callback<Entity>() {
                                    @Override
                                    public void success(Entity mEntity, Response response) {
                                        // Only recode 200 counts as success. Any other code leaves
                                        // both the stored user and the rename count unchanged.
                                        if(mEntity.recode == 200) {
                                            Log.v("LCB", "姓名修改成功");
                                            User user = mUser = AccountManager.getCurrentUser();
                                            user.userId = mUser.userId;
                                            user.token = mUser.token;
                                            user.accessToken = mUser.accessToken;
                                            user.recommend = mUser.recommend;
                                            user.password = mUser.password;
                                            user.userName = userName;
                                            user.appId = mUser.appId;
                                            user.sex = mUser.sex;
                                            user.birthday = mUser.birthday;
                                            user.telephone = mUser.telephone;
                                            user.baseRegionId = mUser.baseRegionId;
                                            user.photoId = mUser.photoId;
                                            user.photoPath = mUser.photoPath;
                                            user.address = mUser.address;
                                            user.profile= mUser.profile;

                                            AccountManager.store(user);
                                            // Raising the count above 0 makes the next tap on the
                                            // name row show the no-more-changes dialog.
                                            flag++;
                                            Log.v("LCB", "flag:"+"Doal"+flag);

                                            medicalDbAdapter.changeFlag(mUser.userId + "", flag);
                                        }

                                    }

                                    @Override
                                    public void failure(RetrofitError error) {

                                    }
                                });
                            }
                        }
                    }
                })
               .
                setNegativeButton(R.string.common_dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
    }



    //选择性别
    private int mSex=-1;
    private void showSexDialog() {
        // Item order decides the code that is sent, through which + 1: index 0 sends 1 and index 1
        // sends 2.
        final String[] sexs = { "男", "女" };

        new MaterialDialog.Builder(this).title("选择性别").items(sexs)
                .itemsCallback(new MaterialDialog.ListCallback() {

                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {

                        // The label updates right away. Only a successful reply stores the new
                        // code in the user; a failed request puts the old label back.
                        final int oldSex = mSex;
                        final CharSequence oldSexText = mUserSexTextView.getText();
                        // For example, picking the second item gives which = 1, so 2 is sent and
                        // the label shows the second name.
                        mSex = which + 1;
                        mUserSexTextView.setText(sexs[which]);

                        mUserService.doUpdatePatientSex(mUser.userId, mUser.token, mSex,new Callback<Entity>() {
                            @Override
                            public void success(Entity mEntity, Response response) {
                                Log.v("LCB", "性别修改成功");

                                User user = mUser = AccountManager.getCurrentUser();
                                user.userId = mUser.userId;
                                user.token = mUser.token;
                                user.accessToken = mUser.accessToken;
                                user.recommend = mUser.recommend;
                                user.password = mUser.password;
                                user.userName = mUser.userName;
                                user.appId = mUser.appId;
                                // The stored sex is the code just sent, the same code that
                                // onCreate maps back to a label.
                                user.sex = mSex;
                                user.birthday = mUser.birthday;
                                user.telephone = mUser.telephone;
                                user.baseRegionId = mUser.baseRegionId;
                                user.photoId = mUser.photoId;
                                user.photoPath = mUser.photoPath;
                                user.address = mUser.address;
                                user.profile= mUser.profile;

                                AccountManager.store(user);



                            }

                            @Override
                            public void failure(RetrofitError error) {
                                mSex = oldSex;
                                mUserSexTextView.setText(oldSexText);
                                UiUtilities.showMessage(mUserSexTextView, "性别修改失败，请重试");
                            }
                        });        }
                }).show();
    }

    //选择生日
    private void showBirthday() {
        // Used only to compute dayNum. The picker itself opens on a fixed start date.
        Calendar now = Calendar.getInstance();

        // Opens at year 1980, zero-based month index 1, day 1, with this activity as the listener.
        DatePickerDialog dpd = DatePickerDialog.newInstance(
                this,
                1980,
                1,
                1);

        // today as yyyyMMdd, compared against the chosen date
        dayNum=now.get(Calendar.YEAR)*10000+(now.get(Calendar.MONTH)+1)*100+now.get(Calendar.DAY_OF_MONTH);
        Log.v("LCB", "Calendar---:" +now.get(Calendar.YEAR)+"  "+now.get(Calendar.MONTH)+"  "+now.get(Calendar.DAY_OF_MONTH));
        dpd.show(getFragmentManager(), "Datepickerdialog");

    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth) {
        // The month is shifted up from its zero-based index and no part is zero-padded, so month
        // index 2, day 5 gives year-3-5.
        birthday = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
        Log.v("LCB", "birthday---:" + birthday);
        // Uses the same yyyyMMdd packing as dayNum, so integer order matches date order. For
        // example, month index 11, day 31 adds 1231 to year × 10000. Today itself equals dayNum
        // and is rejected.
        int num=year*10000+(monthOfYear+1)*100+dayOfMonth;
        if (num<dayNum) {

            final CharSequence oldBirthdayText = mBirthdayTextView.getText();
            mBirthdayTextView.setText(birthday);

            // The success callback stores the birthday field rather than a local copy, so it
            // stores whatever that field holds when the reply arrives.
            mUserService.doUpdatePatientBirthday(mUser.userId, mUser.token, birthday,new Callback<Entity>() {
                @Override
                public void success(Entity mEntity, Response response) {
                    Log.v("LCB", "生日修改成功");

                    User user = mUser = AccountManager.getCurrentUser();

                    user.userId = mUser.userId;
                    user.token = mUser.token;
                    user.accessToken = mUser.accessToken;
                    user.recommend = mUser.recommend;
                    user.password = mUser.password;
                    user.userName = mUser.userName;
                    user.appId = mUser.appId;
                    user.sex = mUser.sex;
                    user.birthday = birthday;
                    user.telephone = mUser.telephone;
                    user.baseRegionId = mUser.baseRegionId;
                    user.photoId = mUser.photoId;
                    user.photoPath = mUser.photoPath;
                    user.address = mUser.address;
                    user.profile = mUser.profile;

                    AccountManager.store(user);

                }

                @Override
                public void failure(RetrofitError error) {
                    mBirthdayTextView.setText(oldBirthdayText);
                    UiUtilities.showMessage(mBirthdayTextView, "生日修改失败，请重试");
                }
            });
        } else {

            // A date on or after today is refused without any request, and the label stays
            // unchanged.
            UiUtilities.showMessage(mBirthdayTextView, "生日设置不合理，请重新设置!");
        }
    }

    // 选择照片
    private void showPhotoDialog(final View container) {
        // Index 0 opens the gallery (request RESULT_SELECT_PHOTO) and index 1 opens the camera
        // screen (request RESULT_TAKE_PHOTO).
        final String[] photoOptions = { "相册", "拍照" };

        new MaterialDialog.Builder(this).title("选择照片").items(photoOptions)
                .itemsCallback(new MaterialDialog.ListCallback() {

                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        if (which == 0) {
                            // The gallery returns a content Uri in data, which is handled under
                            // RESULT_SELECT_PHOTO.
                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(intent, Navigator.RESULT_SELECT_PHOTO);
                        } else if (which == 1) {
                            // The camera choice goes ahead only while external storage is mounted.
                            // Otherwise a message is shown on the tapped row.
                            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                                // onActivityResult reads the photo's location from this screen's
                                // result, from the string extra extra_photo_url.
                                ActivityCompat.startActivityForResult(AccountDetailPatientActivity.this, new Intent(AccountDetailPatientActivity.this,
                                        UseCameraActivity.class), Navigator.RESULT_TAKE_PHOTO, null);
                            } else {
                                UiUtilities.showMessage(container, "内存卡不存在");
                            }
                        }
                    }
                }).show();
    }

    /**
     * Asks the system crop activity for a square 500 × 500 crop of uri. With return-data false,
     * the image is written to mUri instead of coming back in the Intent. So mUri has to be set
     * before this call, and uploadPhoto later reads the same field.
     */
    public void Crop(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", true);
        intent.putExtra("aspectX", 1);// 裁剪框比例
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 500);// 输出图片大小
        intent.putExtra("outputY", 500);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
        intent.putExtra("return-data", false);
        startActivityForResult(intent, Navigator.RESULT_CROP_PHOTO);

    }

    /**
     * Request codes: RESULT_SELECT_PHOTO is a gallery pick, RESULT_TAKE_PHOTO is the camera
     * screen, RESULT_CROP_PHOTO is the crop result and RESULT_ADDRESS is address text. A null
     * data Intent, such as a cancel, skips every branch.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picked content Uri is the crop input; a new file in the cache directory is the crop
        // output target, so the picked photo itself is left as it is.
        if (requestCode == Navigator.RESULT_SELECT_PHOTO && data != null) {

            Uri mImageCaptureUri = data.getData();
            if (mImageCaptureUri != null) {
                try {
                    // The timestamp gives each crop target a new file name.
                    mUri = Uri.fromFile(new File(StorageUtils.getCacheDirectory(this), System.currentTimeMillis() + "_crop.jpg"));
                    Crop(mImageCaptureUri);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else if (requestCode == Navigator.RESULT_TAKE_PHOTO && data != null) {
            // The camera screen names its photo as a string, and a missing extra ends this branch.
            String photoUrl = data.getStringExtra("extra_photo_url");
            if (photoUrl != null) {
                // mUri becomes the camera photo, so the crop below writes its output back to that
                // Uri.
                mUri = Uri.parse(photoUrl);
                Bitmap bitmap = null;
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), mUri);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (bitmap != null) {
                    // The bitmap is rotated by the angle that Utils.getBitmapDegree reports for
                    // the file's real path. It is then inserted into the media store so the crop
                    // gets a content Uri. A null insert result skips the crop.
                    String insertedUrl = MediaStore.Images.Media.insertImage(getContentResolver(),
                            Utils.rotateBitmapByDegree(bitmap, Utils.getBitmapDegree(Utils.getRealFilePath(this, mUri))), null, null);
                    if (insertedUrl != null) {
                        Crop(Uri.parse(insertedUrl));
                    }
                }

            }
        } else if (requestCode == Navigator.RESULT_CROP_PHOTO && data != null) {
            // The crop wrote its output to mUri, so only the presence of data matters here, not
            // its contents.
            uploadPhoto();
        }else if (requestCode==Navigator.RESULT_ADDRESS&&data!=null){
            // Unlike the other rows, the address is stored locally only, with no server call in
            // this branch.
            address=data.getStringExtra("result");
            mAddressTextView.setText(address);
            User user = mUser = AccountManager.getCurrentUser();
            user.userId = mUser.userId;
            user.token = mUser.token;
            user.accessToken = mUser.accessToken;
            user.recommend = mUser.recommend;
            user.password = mUser.password;
            user.userName = mUser.userName;
            user.appId = mUser.appId;
            user.sex = mUser.sex;
            user.birthday = mUser.birthday;
            user.telephone = mUser.telephone;
            user.baseRegionId = mUser.baseRegionId;
            user.baseRegionName = mUser.baseRegionName;
            user.hospitalId = mUser.hospitalId;
            user.hospitalName = mUser.hospitalName;
            user.departmentId = mUser.departmentId;
            user.departmentName = mUser.departmentName;
            user.occupationId = mUser.occupationId;
            user.occupationName = mUser.occupationName;
            user.photoId = mUser.photoId;
            user.photoPath = mUser.photoPath;
            user.address = address;
            user.idCard=mUser.idCard;
            user.comLink=mUser.comLink;
            user.qualification=mUser.qualification;
            user.profile=mUser.profile;

            AccountManager.store(user);


        }


    }

    /**
     * Last address received from the address result.
     */
    private String address;
    /**
     * Returns null when the content resolver throws for any reason, so callers have to check for
     * null.
     */
    public Bitmap getBitmapFromUri(Uri uri, Context mContext) {

        Bitmap bitmap = null;
        try {
            bitmap = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(), uri);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;

    }


    /**
     * Checks only the write permission. When it is missing, both read and write are requested with
     * REQUEST_EXTERNAL_STORAGE, and the answer comes back through the activity's permission-result
     * callback.
     */
    public static void verifyStoragePermissions(Activity activity) {

        int permission = ActivityCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity,PERMISSIONS_STORAGE,REQUEST_EXTERNAL_STORAGE);
        }

    }

    /**
     * Crop output target. It is set before each Crop call and read by uploadPhoto.
     */
    private Uri mUri;
    /**
     * Image id and path from the last successful upload. doChangePhoto sends nothing while the id
     * is still null.
     */
    private Integer mImageId;
    private String mImagePath;
    private ImageService mImageService;
    private void uploadPhoto() {
        // Reads the cropped file at mUri, scales it to the screen, and then compresses it further
        // before the JPEG pass.
        String path = ImageUtils.getPathOfPhotoByUri(this, mUri);
        Bitmap scalebmp = ImageUtils.imageZoomByScreen(this, path);
        Bitmap bitmap = ImageUtils.compressImage(scalebmp);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 30 out of 100 trades detail for upload size. The bitmap is recycled right after,
        // since only the bytes are used from here on.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 30, baos);
        bitmap.recycle();
        // A timestamped name in the cache directory, separate from the crop file, holds the bytes
        // to upload.
        File file = new File(StorageUtils.getCacheDirectory(this), System.currentTimeMillis() + ".jpg");

        final String filePath = file.getAbsolutePath();
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            fos.write(baos.toByteArray());
            fos.flush();
            fos.close();
            // Clearing fos marks the stream as closed, so the catch block does not close it a
            // second time.
            fos = null;
        } catch (Exception e) {
            e.printStackTrace();
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
            // Nothing is uploaded when the file could not be written.
            deleteFileByPath(filePath);
            UiUtilities.showMessage(mAvatarView, "图片保存失败");
            return;
        }

        TypedFile typedFile = new TypedFile("image", file);
        // Not cancellable, and both upload callbacks dismiss it.
        showProgress("正在保存图片...", false);
        mImageService.updatePhoto(typedFile, mUser.userId, new Callback<Image>() {

            @Override
            public void success(Image mImage, Response response) {
                dismissProgress();
                // A null or unsuccessful reply only dismisses the progress, with no message shown.
                if ((mImage != null) && (mImage.isSuccess())) {
                    mImageId = mImage.imgId;
                    mImagePath = mImage.imagePath;
                    UiUtilities.showMessage(mAvatarView, "保存成功");
                    Log.v("LCB", "照片更新成功：" + String.valueOf(mImageId));
                    mAvatarView.setImageURI(Uri.parse("http://image.example" + mImagePath));
                    // Of the upload replies, only this one deletes the temp file. On failure or an
                    // unsuccessful reply it stays in the cache directory.
                    deleteFileByPath(filePath);
                    // The upload alone does not touch the stored user. Only a 200 reply to this
                    // call stores the new photo id and path.
                    mUserService.doUpdatePatientPhoto(mUser.userId,mUser.token,mImageId,
                            mImagePath,new Callback<Entity>() {

                                @Override
                                public void success(Entity mEntity, Response response) {
                                    if (mEntity.recode == 200){

                                        User user = mUser = AccountManager.getCurrentUser();
                                        user.userId = mUser.userId ;
                                        user.token = mUser.token ;
                                        user.accessToken = mUser.accessToken ;
                                        user.recommend = mUser.recommend ;
                                        user.password = mUser.password ;
                                        user.userName = mUser.userName ;
                                        user.appId = mUser.appId ;
                                        user.sex = mUser.sex ;
                                        user.birthday = mUser.birthday ;
                                        user.telephone = mUser.telephone ;
                                        user.baseRegionId = mUser.baseRegionId ;
                                        user.baseRegionName = mUser.baseRegionName ;
                                        user.photoId = mImageId ;
                                        user.photoPath = mImagePath ;
                                        user.address = mUser.address ;
                                        user.profile = mUser.profile ;
                                        AccountManager.store(user);

                                        // RongIM's cached info for this user id is replaced with
                                        // the user name and the new photo Uri.
                                        RongIM.getInstance().refreshUserInfoCache(new UserInfo(String.valueOf(mUser.userId),
                                                mUser.userName, Uri.parse("http://image.example" + mImagePath)));

                                    }
                                }

                                @Override
                                public void failure(RetrofitError error) {

                                }
                            });
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dismissProgress();
                // Network failures show the app's own message, and any other kind shows Retrofit's
                // error text.
                if (error.getKind() == RetrofitError.Kind.NETWORK)
                    UiUtilities.showMessage(mAvatarView, getString(R.string.message_network_error));
                else
                    UiUtilities.showMessage(mAvatarView, error.getMessage());
            }
        });

    }

    /**
     * Resends the last uploaded image id and path. It does nothing until an upload in this
     * activity has succeeded.
     */
    public void doChangePhoto() {
        if (mImageId != null) {
            mUserService.doUpdatePatientPhoto(mUser.userId, mUser.token, mImageId, mImagePath,new Callback<Entity>() {

                @Override
                public void success(Entity mEntity, Response response) {
                    if (mEntity.recode == 200){
                        User user = mUser = AccountManager.getCurrentUser();
                        user.userId = mUser.userId ;
                        user.token = mUser.token ;
                        user.password = mUser.password ;
                        user.userName = mUser.userName ;
                        user.accessToken = mUser.accessToken ;
                        user.recommend = mUser.recommend ;
                        user.appId = mUser.appId ;
                        user.sex = mUser.sex ;
                        user.birthday = mUser.birthday ;
                        user.telephone = mUser.telephone ;
                        user.baseRegionId = mUser.baseRegionId ;
                        user.baseRegionName = mUser.baseRegionName ;
                        user.photoId = mImageId ;
                        user.photoPath = mImagePath ;
                        user.address = mUser.address ;
                        user.profile = mUser.profile ;
                        AccountManager.store(user);
                    }
                }

                @Override
                public void failure(RetrofitError error) {

                }
            });
        }
    }

    /**
     * The result of delete is not checked, so a file that is already missing is simply left alone.
     */
    private void deleteFileByPath(String path) {
        File file = new File(path);
        file.delete();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

}
