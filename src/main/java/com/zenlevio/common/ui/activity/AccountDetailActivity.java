/*
 * Shows and edits the logged-in user's profile. onCreate fills the views from the stored user,
 * onResume reapplies the region, hospital and department picks held by App and chooses the doctor
 * or patient layout by flavor, and onClick sends each row to a dialog or another screen. Each edit
 * updates the view, sends the value through UserService, and on success writes it into the object
 * from AccountManager.getCurrentUser and stores it. A photo goes from the gallery or camera
 * through the system crop into mUri, then to uploadPhoto, which compresses it, uploads it through
 * ImageService and links the new image to the account.
 */
package com.zenlevio.common.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.zenlevio.common.models.entities.Department;
import com.zenlevio.common.models.entities.Entity;
import com.zenlevio.common.models.entities.Hospital;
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
 * Implements OnDateSetListener so the picker opened by showBirthday reports the chosen date to
 * onDateSet.
 */
public class AccountDetailActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener  {

     /**
      * Container of the doctor-only rows, shown or hidden by flavor in onResume. Like the other
      * annotated views it is assigned by the generated injector, so it must stay non-private.
      */
     @InjectView(R.id.person_occupation_info)
     LinearLayout mDoctorContainer;

    /**
     * Loaded in onCreate from the stored photo path and replaced after a successful upload in
     * uploadPhoto.
     */
    @InjectView(R.id.imageview_avatar)
    SimpleDraweeView mAvatarView;

    /*姓名*/
    @InjectView(R.id.text_user_name)
    TextView mUserNameTextView;

    /*ID*/
    @InjectView(R.id.text_user_no)
    TextView mUserNoTextView;
    /*生日*/
    @InjectView(R.id.text_birthday)
    TextView mBirthdayTextView;
    /*性别*/
    @InjectView(R.id.text_user_sex)
    TextView mUserSexTextView;

    /*大V的城市*/
    @InjectView(R.id.text_user_region)
    TextView mCityTextView;

    /*单位地址*/
    @InjectView(R.id.text_address)
    TextView mAddressTextView;

    /*身份证*/
    @InjectView(R.id.text_user_cartId)
    TextView mUserCartId;

    /*单位电话*/
    @InjectView(R.id.text_unit_phone)
    TextView mUserUnitPhone;

    /**
     * Hospital label. onResume may blank it when the picked region and hospital do not match.
     */
    @InjectView(R.id.text_hospital_name)
    TextView mHospitalName;

    @InjectView(R.id.text_doctor_title)
    TextView mOccupationTextView;

    @InjectView(R.id.text_dept)
    TextView mDeptTextView;  //科室

    /*普通用户的城市*/
    @InjectView(R.id.container_account_patient_city)
    FrameLayout mPatientCityFrame;

    /**
     * Identity card row, hidden for the patient flavor in onResume.
     */
    @InjectView(R.id.container_account_cartId)
    FrameLayout mDoctorCardIdCityFrame;


    /*普通用户的城市*/
    @InjectView(R.id.text_user_city)
    TextView mCityPatientTextView;

    /*邀请码*/
    @InjectView(R.id.text_user_invitation_code)
    TextView mInvitationCodeText;

    /**
     * Last entry picked in showOccupationDialog. Its id and name are read again in the update
     * callback when the response arrives.
     */
    private Occupation mOccupation;
    /**
     * Shared by all update callbacks. Each one reassigns it to the stored user, so after any save
     * it is the same object that was stored.
     */
    User mUser;
    private ImageService mImageService;
    /**
     * Set only when an upload succeeds and null until then, which makes doChangePhoto do nothing
     * before the first upload.
     */
    private Integer mImageId;
    private String mImagePath;
    /**
     * Holds the crop output target that uploadPhoto reads. For a camera photo it is also the
     * camera file.
     */
    private Uri mUri;
    /**
     * Key of the photo location string in the camera screen's result intent.
     */
    private final static String EXTRA_PHOTO_URL = "extra_photo_url";
    /**
     * Request codes matched in onActivityResult. The values are distinct, which keeps the branches
     * there apart.
     */
    private static final int REQUEST_SELECT_PHOTO = 2001;
    private static final int REQUEST_USE_CAMERA = 2003;
    private static final int REQUEST_USE_CROP = 1999;
    /**
     * Results from the address, identity card and unit phone screens are handled only when they
     * come back under these codes.
     */
    private static final int REQUEST_ADDRESS = 2005; //地址；
    private static final int REQUEST_ID_CARD = 2009;//身份证
    private static final int REQUEST_UNIT_PHONE = 2010;//单位电话


    UserService mUserService;
    private App mApp;
    private String userName;
    String sexUser;
    CustomDialog customDialog = new CustomDialog(this);
    private String appId;
    private String comLinkNumber;
    private String birthday;
    private String address;
    private String idCardNumber;
    private int index;

    /**
     * Picks read from App in onResume. Each is null when nothing has been chosen since App last
     * had it cleared.
     */
    Region region;
    Hospital hospital;
    Department department;
    /**
     * Local store of how many times the name was changed, keyed by the user id as a string.
     */
    MedicalDbAdapter medicalDbAdapter;
    /**
     * Name-change count, read in onClick before the name dialog and incremented after a successful
     * name save.
     */
    private int flag;

    /**
     * Sex code sent to the server: 1 or 2 from showSexDialog, and -1 until a choice is made in
     * this screen. showOccupationDialog relies on -1 to keep the stored sex.
     */
    private int mSex=-1;
    /**
     * Today encoded as yyyyMMdd by showBirthday. onDateSet compares against it, so showBirthday
     * must run before the picker returns; with the initial 0 every date would be rejected.
     */
    private int dayNum;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_detail);
        // App is needed in the back handlers, where it clears the region and hospital picks.
        mApp= (App) App.getInstance();
        mImageService = ServiceUtils.getApiService().imageService();
        mUserService = ServiceUtils.getApiService().userService();
        // mUser is read here and again in each update callback, which stores it with only the
        // changed field set, so earlier saves and fields not listed there are kept.
        mUser = AccountManager.getCurrentUser();
        // Used only for the name-change count.
        medicalDbAdapter=new MedicalDbAdapter(this);

        // Views are filled only when a user is logged in; otherwise they keep the text from the
        // layout.
        if (AccountManager.isLoggedIn()) {
            mUserNameTextView.setText(mUser.userName);
            mUserNoTextView.setText(mUser.appId);

            mBirthdayTextView.setText(mUser.birthday);

            mCityTextView.setText(mUser.baseRegionName);
            // Both city labels get the stored region name, and onResume decides which one is
            // shown.
            mCityPatientTextView.setText(mUser.baseRegionName);

            // Codes 0 and 2 give the female label and 1 the male label. A null or any other code
            // leaves sexUser unset, so the label is set to null and shows empty text.
            if (mUser.sex !=null)
                switch (mUser.sex){
                    case 0:
                        sexUser ="女";
                        break;
                    case 1:
                        sexUser ="男";
                        break;
                    case 2:
                        sexUser ="女";
                default:
                    break;
                }
            mUserSexTextView.setText(sexUser);

            /*身份证*/
            mUserCartId.setText(mUser.idCard);
            /*单位电话*/
            mUserUnitPhone.setText(mUser.comLink);

            mAddressTextView.setText(mUser.address); //地址
            mHospitalName.setText(mUser.hospitalName); //医院
            mDeptTextView.setText(mUser.departmentName);//科室
            mOccupationTextView.setText(mUser.occupationName);//职称
            // The avatar URI is a fixed image host prefix followed by the stored relative photo
            // path. uploadPhoto and the RongIM refresh build it the same way.
            mAvatarView.setImageURI(Uri.parse("http://image.example" + mUser.photoPath));


            // The invitation code shown here is also the value the invite row checks before
            // opening the invite screen.
            mInvitationCodeText.setText(mUser.recommend);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.v("LCB", "onResume~~"+AccountManager.getCurrentUser().baseRegionName);

        // Re-read on every resume, so a pick stored in App while this screen was in the background
        // appears on return.
        region=((App)App.getInstance()).getCurrentRegionZ();
        hospital= ((App)App.getInstance()).getCurrentHospitalZ();
        department=((App)App.getInstance()).getCurrentDepartmentZ();

        // Doctor flavor shows the occupation container and hides the patient city row. Patient
        // flavor does the reverse and also hides the identity card row.
        if (Utils.isDoctorFlavor()){
            UiUtilities.setVisibilitySafe(mDoctorContainer, View.VISIBLE);
            UiUtilities.setVisibilitySafe(mPatientCityFrame,View.GONE);
            // A picked region wins over the stored region name for the displayed city.
            if (region!=null) {
                mCityTextView.setText(region.localName);
            }else {
                mCityTextView.setText(AccountManager.getCurrentUser().baseRegionName);
            }
            // The stored names are shown first, then the checks below may blank the hospital.
            mHospitalName.setText(AccountManager.getCurrentUser().hospitalName);
            mDeptTextView.setText(AccountManager.getCurrentUser().departmentName);
            // A picked region with no picked hospital blanks the hospital name.
            if (region!=null&&hospital==null){
                mHospitalName.setText("");
            }
            // With both picked, the stored name stays only when the region ids match. For example,
            // region 12 with a hospital in region 12 keeps it, while region 12 with a hospital in
            // region 30 blanks it. The label shows the stored name, not hospital.hospitalName.
            if ((region!=null)&&(hospital!=null)) {
                Log.v("LCB", "医院名称1"+hospital.hospitalName+"  region.getRegionId():"+region.getRegionId()+"  hospital.getHosRegionId():"+hospital.getRegionId());
                if (!region.getRegionId().equals(hospital.getRegionId())) {
                    Log.v("LCB", "医院名称3"+hospital.hospitalName);
                    mHospitalName.setText("");
                }else {
                    Log.v("LCB", "hos_region_id : " + hospital.getRegionId() + "f_regionid: " + region.getRegionId());
                    Log.v("LCB", "医院名称2"+hospital.hospitalName);
                    mHospitalName.setText(AccountManager.getCurrentUser().hospitalName);
                }
            }

        }else{
            // For patients a picked region is shown and sent at once through doBase. This runs on
            // every resume while App still holds the region, so the same update can be sent more
            // than once.
            if (region!=null){
                mCityPatientTextView.setText(region.localName);
                doBase();
            }

            UiUtilities.setVisibilitySafe(mPatientCityFrame,View.VISIBLE);
            UiUtilities.setVisibilitySafe(mDoctorContainer,View.GONE);
            UiUtilities.setVisibilitySafe(mDoctorCardIdCityFrame,View.GONE);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Both the home button and the back key clear App's region and hospital after
            // onBackPressed, so the next visit starts without those picks. The department pick is
            // left as it is.
            case android.R.id.home:
                onBackPressed();
                mApp.setCurrentRegionZ(null);
                mApp.setCurrentHospitalZ(null);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key so the same clearing runs as for the home button; other keys get
        // the default handling.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            onBackPressed();
            mApp.setCurrentRegionZ(null);
            mApp.setCurrentHospitalZ(null);
            return true;

        }
        return super.onKeyDown(keyCode, event);
    }


    @OnClick({R.id.container_account_avatar, R.id.container_account_name, R.id.container_account_barcode, R.id.container_account_invitation_code,
            R.id.container_account_birthday,R.id.container_account_sex
            ,R.id.container_account_cartId  //身份证
            ,R.id.container_account_patient_city
            , R.id.container_account_address,R.id.container_account_city
            ,R.id.container_account_hospital_name,R.id.container_account_dept
            ,R.id.container_account_occupation
            ,R.id.container_account_introduction
            ,R.id.container_account_nuit_phone
            ,R.id.container_account_license
            ,R.id.container_imageview_avatar
    })
    public void onClick(View view) {
        // Dispatches on the clicked row's id. Ids bound by the injector with no case here, such as
        // container_imageview_avatar, do nothing.
        switch (view.getId()) {
            case R.id.container_account_avatar:
                showPhotoDialog(view);
                break;
            case R.id.container_account_name://姓名
                // The count from the local database decides the dialog: 0 allows one change, and
                // any other value shows the refusal dialog.
                flag = medicalDbAdapter.selectFlag(mUser.userId + "");
                if (flag==0) {
                    showNameDialog();
                }else{
                    showNameNODialog();
                }
                break;
            case R.id.container_account_barcode:
                // Shows a fixed drawable in a plain dialog with no buttons.
                ImageView img=new ImageView(this);
               img.setImageResource(R.drawable.erweima);
                new   AlertDialog.Builder(this)
                        .setView(img)
                        .show();
                break;
            case R.id.container_account_invitation_code:
                // Opens the invite screen only when the user has a non-blank invitation code.
                if(!Strings.isBlank(mUser.recommend)) {
                    Navigator.startInviteFriendsActivity(this, mUser.recommend);
                }
                break;
            case R.id.container_account_birthday: //生日
                showBirthday();
                break;
            case R.id.container_account_sex://性别
                showSexDialog();
                break;
            case R.id.container_account_cartId:  //医生身份证
                Navigator.startIdCardActivity(this);
                break;
            case R.id.container_account_patient_city: //普通用户的城市
                // Both city rows open the same region picker, and onResume reads the resulting
                // region from App.
                Navigator.startRegionZ(this, null, getClass().getName(),false,true);
                break;
            case R.id.container_account_address:  //地址
                Navigator.startMyAddress(this);
                break;
            case R.id.container_account_city: //大V的城市
                Navigator.startRegionZ(this, null, getClass().getName(),false,true);
                break;
            case  R.id.container_account_hospital_name://医院
                // The guard checks App's region, but the hospital screen is given the region field
                // cached in onResume. Both come from App, so they differ only if App changed after
                // the last resume.
                if (((App)App.getInstance()).getCurrentRegionZ()==null) {
                    UiUtilities.showMessage(view,"请先选择城市");
                }else{
                    Navigator.startHospitalSelectActivity(this, region);
                }
                break;
            case R.id.container_account_dept://科室
                Navigator.startHospitalAndDeptActivity(this);
                break;
            case R.id.container_account_occupation://职称
                showOccupationDialog();
                break;
            case R.id.container_account_introduction:
                // Passes the user id as a string, with a fixed mode value of 1.
                Navigator.startDoctorIntroductionActivity(this, mUser.userId + "", 1);
                break;
            case R.id.container_account_nuit_phone://单位电话
                Navigator.startComLinkActivity(this);
                break;
            case R.id.container_account_license://医生资格证
                Navigator.startMedicalLicensingActivity(this);
                break;
        }
    }

    //修改基本城市信息
    private void doBase() {
        // Sends the region id picked in onResume. Failures are dropped, so the stored user keeps
        // the old region while the view already shows the new one.
        mUserService.doUpdateBaseRegionIdInfo(mUser.userId, mUser.token, region.regionId, new Callback<Entity>() {
            @Override
            public void success(Entity entity, Response response) {
                Log.v("LCB", "城市修改成功");
                // The stored user is re-read and stored again with the new region; every update
                // callback in this class follows the same pattern.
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
                // region is read when the response arrives, so if it was replaced meanwhile the
                // newer region's id and name are stored.
                user.baseRegionId = region.regionId;
                user.baseRegionName = region.localName;
                user.hospitalId = mUser.hospitalId;
                user.hospitalName = mUser.hospitalName;
                user.departmentId = mUser.departmentId;
                user.departmentName = mUser.departmentName;
                user.occupationId = mUser.occupationId;
                user.occupationName = mUser.occupationName;
                user.photoId = mUser.photoId;
                user.photoPath = mUser.photoPath;
                user.address = mUser.address;
                user.idCard = mUser.idCard;
                user.comLink = mUser.comLink;
                user.qualification = mUser.qualification;
                AccountManager.store(user);

                Log.v("LCB", "region.regionId:"+region.regionId);
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });
    }
    //修改医院
    private void doHospital() {
        // Needs non-null hospital and region. It sends the hospital name and id with the region
        // id, and on success stores only the hospital id and name.
        mUserService.doUpdateHospitalNameInfo(mUser.userId, mUser.token, hospital.hosName,hospital.id,region.regionId, new Callback<Entity>() {
            @Override
            public void success(Entity entity, Response response) {
                Log.v("LCB", "医院修改成功");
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
                user.hospitalId = hospital.id;
                user.hospitalName = hospital.hosName;
                user.departmentId = mUser.departmentId;
                user.departmentName = mUser.departmentName;
                user.occupationId = mUser.occupationId;
                user.occupationName = mUser.occupationName;
                user.photoId = mUser.photoId;
                user.photoPath = mUser.photoPath;
                user.address = mUser.address;
                user.idCard = mUser.idCard;
                user.comLink = mUser.comLink;
                user.qualification = mUser.qualification;
                AccountManager.store(user);
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });
    }

    //修改科室
    private void doDepartment() {
        // Needs a non-null department. On success only the department id and name are stored;
        // failures are ignored.
        mUserService.doUpdateDepartmentInfo(mUser.userId, mUser.token,department.departmentName,department.deptId, new Callback<Entity>() {
            @Override
            public void success(Entity entity, Response response) {
                    Log.v("LCB", "科室修改成功");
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
                    user.baseRegionName = mUser.baseRegionName;
                    user.baseRegionId = mUser.baseRegionId;
                    user.hospitalId = mUser.hospitalId;
                    user.hospitalName = mUser.hospitalName;
                    user.departmentId = department.deptId;
                    user.departmentName = department.departmentName;
                    user.occupationId = mUser.occupationId;
                    user.occupationName = mUser.occupationName;
                    user.photoId = mUser.photoId;
                    user.photoPath = mUser.photoPath;
                    user.address = mUser.address;
                    user.idCard = mUser.idCard;
                    user.comLink = mUser.comLink;
                    user.qualification = mUser.qualification;
                    AccountManager.store(user);
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });
    }

    //修改姓名
    public void showNameNODialog(){
      // Informational dialog only; its button just closes it.
      new AlertDialog.Builder(this).setMessage("名字只能修改一次,您不能再进行修改了!如要修改请联系客服!").setPositiveButton(R.string.common_dialog_sure, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).show();
    }
    private void showNameDialog() {
        // The typed text is read only when the positive button is pressed.
        final EditText editText = new EditText(this);
        new AlertDialog.Builder(this).setMessage("名字只能修改一次,确定要修改?").setView(editText).setPositiveButton(R.string.common_dialog_sure, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Empty input is ignored without a message.
                if (!TextUtils.isEmpty(editText.getText().toString())) {
                    userName = editText.getText().toString();
                    // A true result from Utils.isTrueName rejects the name with a message, and
                    // nothing is sent.
                    if (Utils.isTrueName(userName)){
                        UiUtilities.showMessage(mUserNameTextView,"姓名长度不能超过15个字符，请输入正确格式的姓名");
                    }else {
                        mUserNameTextView.setText(userName);
                        mUserService.doUpdateUserNameInfo(mUser.userId, mUser.token, userName, new Callback<Entity>() {
                            @Override
                            public void success(Entity entity, Response response) {
                                // Only a response code of 200 stores the name and advances the
                                // count; other codes leave both unchanged.
                                if (entity.recode.intValue() == 200) {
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
                                    user.hospitalId = mUser.hospitalId;
                                    user.hospitalName = mUser.hospitalName;
                                    user.departmentId = mUser.departmentId;
                                    user.departmentName = mUser.departmentName;
                                    user.occupationId = mUser.occupationId;
                                    user.occupationName = mUser.occupationName;
                                    user.photoId = mUser.photoId;
                                    user.photoPath = mUser.photoPath;
                                    user.address = mUser.address;
                                    user.idCard = mUser.idCard;
                                    user.comLink = mUser.comLink;
                                    user.qualification = mUser.qualification;
                                    AccountManager.store(user);
                                    // Raising the count, for example from 0 to 1, and saving it
                                    // per user makes the next tap on the name row show the refusal
                                    // dialog.
                                    flag = flag + 1;
                                    Log.v("LCB", "flag:Doal" + flag);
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
        }).setNegativeButton(R.string.common_dialog_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).show();
    }

    private void showSexDialog() {
        // The order matters: the list index is turned into the sex code below.
        final String[] sexs = new String[]{"男", "女"};
        new MaterialDialog.Builder(this)
                .title("选择性别")
                .items(sexs)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        // The old code and label are captured so that a failed request can restore
                        // both.
                        final int oldSex = mSex;
                        final CharSequence oldSexText = mUserSexTextView.getText();
                        // Index 0 becomes code 1 and index 1 becomes code 2, matching the labels
                        // onCreate shows for those codes.
                        mSex=which+1;
                        mUserSexTextView.setText(sexs[which]);
                        mUserService.doUpdateSexInfo(mUser.userId, mUser.token, mSex, new Callback<Entity>() {
                            @Override
                            public void success(Entity entity, Response response) {
                                    Log.v("LCB", "性别修改成功");
                                    User user = mUser = AccountManager.getCurrentUser();
                                    user.userId = mUser.userId;
                                    user.token = mUser.token;
                                    user.accessToken = mUser.accessToken;
                                    user.recommend = mUser.recommend;
                                    user.password = mUser.password;
                                    user.userName = mUser.userName;
                                    user.appId = mUser.appId;
                                    // mSex is read when the response arrives, so after two quick
                                    // picks the later choice is the one stored.
                                    user.sex = mSex;
                                    user.birthday = mUser.birthday;
                                    user.telephone = mUser.telephone;
                                    user.baseRegionId = mUser.baseRegionId;
                                    user.hospitalId = mUser.hospitalId;
                                    user.hospitalName = mUser.hospitalName;
                                    user.departmentId = mUser.departmentId;
                                    user.departmentName = mUser.departmentName;
                                    user.occupationId = mUser.occupationId;
                                    user.occupationName = mUser.occupationName;
                                    user.photoId = mUser.photoId;
                                    user.photoPath = mUser.photoPath;
                                    user.address = mUser.address;
                                    user.idCard = mUser.idCard;
                                    user.comLink = mUser.comLink;
                                    user.qualification = mUser.qualification;
                                    AccountManager.store(user);
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                // A failure restores the previous code and label and tells the
                                // user; the stored user was never changed.
                                mSex = oldSex;
                                mUserSexTextView.setText(oldSexText);
                                UiUtilities.showMessage(mUserSexTextView, "性别修改失败，请重试");
                            }
                        });
                    }
                }).show();
    }

    private void showBirthday() {
        Calendar now = Calendar.getInstance();
        // The picker opens on a fixed initial date. dayNum is computed here so onDateSet has
        // today's value; for example month 3 and day 5 add 305 to year times 10000.
        DatePickerDialog dpd = DatePickerDialog.newInstance(this,1980,1,1);
        //按年月日编码为yyyyMMdd，便于比较先后
        dayNum=now.get(Calendar.YEAR)*10000+(now.get(Calendar.MONTH)+1)*100+now.get(Calendar.DAY_OF_MONTH);
        Log.v("LCB","Calendar---:"+now.get(Calendar.YEAR)+"  "+now.get(Calendar.MONTH)+"  "+now.get(Calendar.DAY_OF_MONTH));
        dpd.show(getFragmentManager(), "Datepickerdialog");
}
    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth) {

        // monthOfYear is zero-based, hence the +1. The string is not zero-padded, so month index 0
        // and day 9 give year-1-9.
        birthday = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
           Log.v("LCB", "birthday---:" + birthday);
        //生日必须早于今天
        int num=year*10000+(monthOfYear+1)*100+dayOfMonth;
        // The comparison is strict, so a pick equal to dayNum, meaning today, is rejected along
        // with every later day.
        if ( num< dayNum ) {
            // The old label is kept so a failed request can restore it.
            final CharSequence oldBirthdayText = mBirthdayTextView.getText();
            mBirthdayTextView.setText(birthday);
      mUserService.doUpdateBirthdayInfo(mUser.userId, mUser.token, birthday, new Callback<Entity>() {
                @Override
                public void success(Entity entity, Response response) {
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
                    user.hospitalId = mUser.hospitalId;
                    user.hospitalName = mUser.hospitalName;
                    user.departmentId = mUser.departmentId;
                    user.departmentName = mUser.departmentName;
                    user.occupationId = mUser.occupationId;
                    user.occupationName = mUser.occupationName;
                    user.photoId = mUser.photoId;
                    user.photoPath = mUser.photoPath;
                    user.address = mUser.address;
                    user.idCard = mUser.idCard;
                    user.comLink = mUser.comLink;
                    user.qualification = mUser.qualification;
                    AccountManager.store(user);
                }

                @Override
                public void failure(RetrofitError error) {
                    mBirthdayTextView.setText(oldBirthdayText);
                    UiUtilities.showMessage(mBirthdayTextView, "生日修改失败，请重试");
                }
            });
        }else {
            UiUtilities.showMessage(mBirthdayTextView,"生日设置不合理，请重新设置!");
        }

    }


    /**
     * Pairs the occupation id sent to the server with its label.
     */
    private class Occupation {
        public Occupation(int id, String name) {
            this.id = id;
            this.name = name;
        }

        public int id;
        public String name;
    }

    private void showOccupationDialog() {
        // This array and the label list below must stay in the same order, because the dialog's
        // list index picks the entry here; for example index 2 selects id 3.
        final Occupation [] occupations=new Occupation[]{
                new Occupation(1,"主任医生"),
                new Occupation(2,"副主任医生"),
                new Occupation(3,"主治医生"),
                new Occupation(4,"住院医生"),
                new Occupation(5,"其他医护人员")
        };
        final String[] occupationStr = new String[]{"主任医生", "副主任医生", "主治医生","住院医生","其他医护人员"};
        new MaterialDialog.Builder(this)
                .title("选择职称")
                .items(occupationStr)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        // Stored in a field because the update callback reads the id and name
                        // again when the response arrives.
                        mOccupation=occupations[which];
                        mOccupationTextView.setText(mOccupation.name);
                        mUserService.doUpdateOccupationInfo(mUser.userId, mUser.token, mOccupation.name, mOccupation.id, new Callback<Entity>() {
                            @Override
                            public void success(Entity entity, Response response) {
                                    Log.v("LCB", "职称修改成功");
                                    User user = mUser = AccountManager.getCurrentUser();
                                    user.userId = mUser.userId;
                                    user.token = mUser.token;
                                    user.accessToken = mUser.accessToken;
                                    user.recommend = mUser.recommend;
                                    user.password = mUser.password;
                                    user.userName = mUser.userName;
                                    user.appId = mUser.appId;
                                    //未修改过性别时保留原性别
                                    user.sex = mSex != -1 ? Integer.valueOf(mSex) : mUser.sex;
                                    user.birthday = mUser.birthday;
                                    user.telephone = mUser.telephone;
                                    user.baseRegionId = mUser.baseRegionId;
                                    user.hospitalId = mUser.hospitalId;
                                    user.hospitalName = mUser.hospitalName;
                                    user.departmentId = mUser.departmentId;
                                    user.departmentName = mUser.departmentName;
                                    user.occupationId = mOccupation.id;
                                    user.occupationName = mOccupation.name;
                                    user.photoId = mUser.photoId;
                                    user.photoPath = mUser.photoPath;
                                    user.address = mUser.address;
                                    user.idCard = mUser.idCard;
                                    user.comLink = mUser.comLink;
                                    user.qualification = mUser.qualification;
                                    AccountManager.store(user);
                            }

                            @Override
                            public void failure(RetrofitError error) {
                            }
                        });
                    }
                }).show();
    }

    /**
     * Index 0 picks from the gallery. Index 1 opens the camera screen, which needs external
     * storage to be mounted.
     */
    private void showPhotoDialog(final View view) {
        final String[] photoOptions = new String[]{"相册", "拍照"};
        new MaterialDialog.Builder(this)
                .title("选择照片")
                .items(photoOptions)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        if (which == 0) {
                            Intent intent = new Intent(Intent.ACTION_PICK,
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(intent, REQUEST_SELECT_PHOTO);

                        }else if (which == 1) {
                            // Without mounted storage only a message is shown and no screen is
                            // started.
                            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                                ActivityCompat.startActivityForResult(AccountDetailActivity.this, new Intent(AccountDetailActivity.this, UseCameraActivity.class), REQUEST_USE_CAMERA, null);
                            } else {
                                UiUtilities.showMessage(view, "内存卡不存在");
                            }
                        }
                    }
                }).show();
    }

    /**
     * Asks the system crop screen for a square 500 by 500 image written to mUri, so mUri must be
     * set before this call; uploadPhoto later reads that same mUri.
     */
    public void Crop(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", true);
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 500);
        intent.putExtra("outputY", 500);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
        // With return-data off the cropped image goes only to the output URI and is not carried in
        // the result intent.
        intent.putExtra("return-data", false);
        startActivityForResult(intent, REQUEST_USE_CROP);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch needs non-null result data; without it the result is ignored.
        if (requestCode == REQUEST_SELECT_PHOTO && data != null) {
            Uri mImageCaptureUri = data.getData();//获取相册图片的uri
            if (mImageCaptureUri != null) {
                try {
                    // A new timestamped cache file becomes the crop target for the picked image.
                    mUri = Uri.fromFile(new File(StorageUtils.getCacheDirectory(this), System.currentTimeMillis() + "_crop.jpg"));
                    Crop(mImageCaptureUri);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == REQUEST_USE_CAMERA && data != null) {//从专门的照片activity获取相册图片的uri
            String phtoUrl = data.getStringExtra(EXTRA_PHOTO_URL);
            if (phtoUrl != null) {
                // For a camera photo mUri is the camera file itself, so the crop result overwrites
                // it.
                mUri = Uri.parse(phtoUrl);
                Bitmap bitmap = null;
                try {
                    // If the bitmap cannot be read, the flow stops with no message.
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(),mUri);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (bitmap != null) {
                    // The bitmap is rotated by the angle read from the file at mUri and inserted
                    // into the media store, and the crop starts from that new entry. A null insert
                    // result stops the flow.
                    String insertedUrl = MediaStore.Images.Media.insertImage(getContentResolver(),
                            Utils.rotateBitmapByDegree(bitmap, Utils.getBitmapDegree(Utils.getRealFilePath(this, mUri))), null, null);
                    if (insertedUrl != null) {
                        Crop(Uri.parse(insertedUrl));
                    }
                }
            }
        }else if (requestCode == REQUEST_USE_CROP && data != null) {
            // The crop wrote into mUri, so nothing is read from the result intent; it only has to
            // be non-null.
            uploadPhoto();
        }else if (requestCode == REQUEST_ADDRESS && data != null) {  //获得地址信息；
            // The address is shown and stored locally only; this branch sends no request.
            address=data.getStringExtra("result");
            mAddressTextView.setText(address);
            User user=mUser=AccountManager.getCurrentUser();
            user.userId=mUser.userId;
            user.token=mUser.token;
            user.accessToken=mUser.accessToken;
            user.recommend=mUser.recommend;
            user.password=mUser.password;
            user.userName=mUser.userName;
            user.appId=mUser.appId;
            user.sex=mUser.sex;
            user.birthday=mUser.birthday;
            user.telephone=mUser.telephone;
            user.baseRegionId=mUser.baseRegionId;
            user.baseRegionName=mUser.baseRegionName;
            user.hospitalId=mUser.hospitalId;
            user.hospitalName=mUser.hospitalName;
            user.departmentId=mUser.departmentId;
            user.departmentName=mUser.departmentName;
            user.occupationId=mUser.occupationId;
            user.occupationName=mUser.occupationName;
            user.photoId=mUser.photoId;
            user.photoPath=mUser.photoPath;
            user.address=address;
            user.idCard=mUser.idCard;
            user.comLink=mUser.comLink;
            user.qualification=mUser.qualification;


            AccountManager.store(user);
        }
        else if (requestCode == REQUEST_ID_CARD && data != null) { //获得医生身份证信息
            // The number is shown at once, but it is stored only on a response code of 200;
            // failures are ignored.
            idCardNumber=data.getStringExtra("idCard");
            Log.v("LCB","idCardNumber:"+idCardNumber);
            mUserCartId.setText(idCardNumber);
            mUserService.doUpdateIdCard(mUser.userId,mUser.token,idCardNumber,new Callback<Entity>(){
                @Override
                public void success(Entity entity, Response response) {
                    if (entity.recode.intValue()==200){
                        Log.v("LCB", "身份证修改成功");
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
                        user.address = mUser.address;
                        user.idCard = idCardNumber;
                        user.comLink = mUser.comLink;
                        user.qualification = mUser.qualification;


                        AccountManager.store(user);
                    }
                }

                @Override
                public void failure(RetrofitError error) {

                }
            });
        } else if (requestCode == REQUEST_UNIT_PHONE && data != null) { //获得单位电话
            // Same flow as the identity card: the label updates at once, and the value is stored
            // only on a 200 response.
            comLinkNumber=data.getStringExtra("comLink");
            Log.v("LCB","comLinkNumber:"+comLinkNumber);
            mUserUnitPhone.setText(comLinkNumber);
            mUserService.doUpdateComLink(mUser.userId,mUser.token,comLinkNumber, new Callback<Entity>() {
                @Override
                public void success(Entity entity, Response response) {
                    if (entity.recode.intValue()==200){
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
                        user.address = mUser.address;
                        user.idCard = mUser.idCard;
                        user.comLink = comLinkNumber;
                        user.qualification = mUser.qualification;


                        AccountManager.store(user);
                    }
                }

                @Override
                public void failure(RetrofitError error) {

                }
            });
        }
    }

    private void uploadPhoto() {
        // Resolves mUri to a file path, so the crop output must already exist there.
        String imagePath = ImageUtils.getPathOfPhotoByUri(this, mUri);
        //先根据屏幕宽度进行第一次压缩
        Bitmap scalebmp_1 = ImageUtils.imageZoomByScreen(this, imagePath);
        // Second compression step, applied to the bitmap scaled to the screen width.
        Bitmap scalebmp_2 = ImageUtils.compressImage(scalebmp_1);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Writes a quality 30 JPEG into memory. The bitmap is recycled right after, so it must not
        // be used later.
        scalebmp_2.compress(Bitmap.CompressFormat.JPEG, 30, baos);
        scalebmp_2.recycle();

        //将压缩后的位图保存到本地
        File file = new File(StorageUtils.getCacheDirectory(this), System.currentTimeMillis() + ".jpg");
        // The path is captured so the cached JPEG can be deleted after a successful upload or a
        // failed write.
        String pathPicture = file.getAbsolutePath();
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            fos.write(baos.toByteArray());
            fos.flush();
            fos.close();
            fos = null;
        } catch (Exception e) {
            e.printStackTrace();
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
            deleteFileByPath(pathPicture);
            UiUtilities.showMessage(mAvatarView, "图片保存失败");
            return;
        }
        // The written cache file is what gets uploaded, so the upload starts only after the write
        // succeeded.
        TypedFile typedFile = new TypedFile("image ", file);
        // The progress indicator is dismissed in both callbacks.
        showProgress("正在保存图片...", false);
        mImageService.updatePhoto(typedFile,mUser.userId, new Callback<Image>() {
            @Override
            public void success(Image image, Response response) {
                dismissProgress();
                // A null or unsuccessful image keeps the old avatar and shows no message.
                if (image != null && image.isSuccess()) {
                    mImageId = image.imgId;
                    mImagePath = image.imagePath;
                    UiUtilities.showMessage(mAvatarView, "保存成功");
                    Log.v("LCB", "照片更新成功：" + String.valueOf(mImageId) + mImagePath);

                    // The new avatar is shown from the returned path before the account is
                    // updated.
                    mAvatarView.setImageURI(Uri.parse("http://image.example" + mImagePath));
                    deleteFileByPath(pathPicture);
                    // Second step: links the uploaded image id and path to the account. That
                    // request's failures are ignored.
                    mUserService.doUpdatePhotoInfo(mUser.userId, mUser.token, mImageId, mImagePath, new Callback<Entity>() {
                        @Override
                        public void success(Entity entity, Response response) {
                            if (entity.recode.intValue()==200){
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
                                user.photoId = mImageId;
                                user.photoPath = mImagePath;
                                user.address = mUser.address;
                                user.idCard = mUser.idCard;
                                user.comLink = mUser.comLink;
                                user.qualification = mUser.qualification;
                                user.qualificationPath = mUser.qualificationPath;

                                AccountManager.store(user);
                                // Refreshes RongIM's cached user info so chat views show the new
                                // avatar together with the current name.
                                RongIM.getInstance().refreshUserInfoCache(new UserInfo(String.valueOf(mUser.userId), mUser.userName, Uri.parse("http://image.example" + mImagePath)));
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
                // Network failures show a fixed resource message; other failures show Retrofit's
                // error message.
                if (error.getKind() == RetrofitError.Kind.NETWORK) {
                    UiUtilities.showMessage(mAvatarView, getString(R.string.message_network_error));
                } else {
                    UiUtilities.showMessage(mAvatarView, error.getMessage());
                }
            }
        });
    }
    /**
     * Resends the photo id from the last successful upload and does nothing before one. On a 200
     * response only photoId is set, and the stored path stays as it was.
     */
    public void doChangePhoto() {
        if (mImageId != null) {
            mUserService.doUpdatePhotoInfo(mUser.userId, mUser.token, mImageId, mImagePath, new Callback<Entity>() {
                @Override
                public void success(Entity entity, Response response) {
                    if (entity.recode.intValue() == 200) {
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
                        user.photoId = mImageId;
                        user.address = mUser.address;
                        user.idCard = mUser.idCard;
                        user.comLink = mUser.comLink;
                        user.qualification = mUser.qualification;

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
     * 删除指定的文件
     * @param fullFileName 完整路径
     */
    private void deleteFileByPath(String fullFileName){
        // File.delete returns false instead of throwing when the file is absent, and the result is
        // ignored here.
        File file = new File(fullFileName);
        file.delete();
    }
    @Override
    protected void onDestroy() {
        // Logs only; this screen releases nothing here.
        super.onDestroy();
        Log.v("LCB", "医院名称  onDestroy");

    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.v("LCB", "医院名称  onPause");
    }
}
