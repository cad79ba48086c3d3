/*
 * Collects a signed-in user's profile, validates it and registers it with the server, then stores
 * the resulting User locally, connects Rong and opens the next screen. Choices come from dialogs
 * in this activity (sex, occupation, birthday, photo source) or from other screens. Those screens
 * either return results to onActivityResult or update region, hospital and department in the App
 * object, which onResume copies into the labels. Photos go through an optional crop, are shrunk
 * and recompressed into a cache file, and are uploaded at once; the returned image id and path
 * wait in fields until doRegister sends them. The doctor flavour adds hospital, department,
 * occupation, ID card, unit phone and licence photo to the form and to the request.
 */
package com.zenlevio.common.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.AppCompatEditText;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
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
import com.zenlevio.common.models.entities.Entity;
import com.zenlevio.common.models.entities.Image;
import com.zenlevio.common.models.entities.Region;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.server.DeptDataSourceSearch;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.ImageUtils;
import com.zenlevio.common.utilities.RongUtils;
import com.zenlevio.common.utilities.StorageUtils;
import com.zenlevio.common.utilities.Strings;
import com.zenlevio.common.utilities.UiUtilities;
import com.zenlevio.common.utilities.Utils;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import io.rong.imkit.RongContext;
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
 * Implements OnDateSetListener so the birthday picker opened in showBirthday reports the chosen
 * date back to onDateSet.
 */
public class InputUserInfoActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener {
	@InjectView(R.id.container_doctor_info)
	LinearLayout mDoctorContainer;

	@InjectView(R.id.edit_true_name)
	AppCompatEditText mTrueNameTextView;
	@InjectView(R.id.text_sex)
	TextView mSexTextView;
	@InjectView(R.id.text_birthday)
	TextView mBirthdayTextView;
	@InjectView(R.id.text_city)
	TextView mCityTextView;
	@InjectView(R.id.image_photo)
	SimpleDraweeView mPhotoImageView;
	@InjectView(R.id.image_photo_medical_licensing)
	SimpleDraweeView mPhotoMedicalLicensingImageView;
	@InjectView(R.id.text_hospital)
	TextView mHospitalTextView;
	@InjectView(R.id.text_dept)
	TextView mDeptTextView;
	@InjectView(R.id.text_occupation)
	TextView mOccupationTextView;

	@InjectView(R.id.edit_idcard)
	TextView mIdcardEdit;

	@InjectView(R.id.edit_unit_phone)
	TextView mComLinkEdit;

	@InjectView(R.id.btn_save)
	Button btnSave;

	@InjectView(R.id.edit_address)
	TextView mAddressTextView;

	@InjectView(R.id.container_medical_licensing)
	FrameLayout linearLayoutMedicalLicensing;
	@InjectView(R.id.linearLayoutText)
	LinearLayout linearLayoutText;

	/**
	 * -1 means no sex chosen yet. showSexDialog stores 1 or 2, and doRegister refuses to go on
	 * while the value is negative.
	 */
	private int mSex = -1;
	/**
	 * Null until a choice is made in showOccupationDialog. Only the doctor path of doRegister
	 * requires it.
	 */
	private Occupation mOccupation;
	/**
	 * idCard, comLink and address are filled from other screens' results in onActivityResult and
	 * stay null if those screens never return data. A null comLink skips the unit-phone check in
	 * doRegister.
	 */
	String idCard;
	String comLink;
	private String address;

	/**
	 * Working Uri of the avatar. The gallery path points it at the crop target file and the camera
	 * path at the camera photo; uploadPhoto reads it.
	 */
	private Uri mUri;
	private Uri mUriLicensing;
	private String mImagePath;
	/**
	 * mImageId and mImagePath are set only after the server accepts an avatar upload. doRegister
	 * sends them as they are, null if no photo was uploaded.
	 */
	private Integer mImageId;

	/**
	 * Server id and path of the licence photo, filled the same way by uploadPhotoMedicalLicensing
	 * and sent only on the doctor path.
	 */
	private Integer mQualification;
	private String mQualificationPath;

	private App mApp;
	private UserService mUserService;
	private ImageService mImageService;
	private String telephone;
	private String recommend;
    /**
     * Today as a yyyymmdd number, set each time the date picker opens and compared against in
     * onDateSet.
     */
    private int dayNum;
    String birthday;
    String trueName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_input_user_info);
		mApp = (App) App.getInstance();
		mUserService = ServiceUtils.getApiService().userService();
		mImageService = ServiceUtils.getApiService().imageService();
		// The number passed by the starting screen under extra_telephone is kept for the User
		// stored after registration.
		telephone = getIntent().getStringExtra("extra_telephone");
		Log.v("LCB", "recommend ---  onCreate:"+ AccountManager.getCurrentUser().recommend);
		// Read once here and copied into the User built after registration, which is a new object
		// rather than an edit of the current one.
		recommend = AccountManager.getCurrentUser().recommend;
		// Loads the department list before the picker opens, as MainActivity does on other paths.
		DeptDataSourceSearch.getInstance().getPrimaryDepts();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume also runs on return from the region, hospital and department screens, so the
		// labels show what those screens left in App. A null region, hospital or department leaves
		// its label unchanged.
		Region region = ((App) App.getInstance()).getCurrentRegionZ();
		if (region != null)
			mCityTextView.setText(region.localName);
		if (Utils.isDoctorFlavor()) {
			UiUtilities.setVisibilitySafe(mDoctorContainer, View.VISIBLE);
			if (mApp.getCurrentHospitalZ() != null)
				mHospitalTextView.setText(mApp.getCurrentHospitalZ().hospitalName);
			if (mApp.getCurrentDepartmentZ() != null)
				mDeptTextView.setText(mApp.getCurrentDepartmentZ().departmentName);
		} else {
			// The non-doctor flavour hides every doctor-only part of the form, including the
			// licence photo container.
			linearLayoutText.setVisibility(View.GONE);
			linearLayoutMedicalLicensing.setVisibility(View.GONE);
			UiUtilities.setVisibilitySafe(mDoctorContainer, View.GONE);
		}
	}

	@OnClick({R.id.btn_save, R.id.container_city, R.id.container_sex, R.id.container_hospital, R.id.container_dept,
			R.id.container_birthday, R.id.container_photo, R.id.container_occupation, R.id.container_id_card,
			R.id.container_com_link, R.id.container_address,R.id.container_medical_licensing})
	public void onClick(View view) {
		// Every bound id lands here. The dialog cases change fields of this activity, and the
		// others open screens whose effect comes back through App or onActivityResult.
		switch (view.getId()) {
			case R.id.btn_save:
				doRegister();
				break;
			case R.id.container_sex:
				showSexDialog();
				break;
			case R.id.container_birthday:
				showBirthday();
				break;
			case R.id.container_city:
				Navigator.startRegionZ(this, null, this.getClass().getName(), false, true);
				break;
			case R.id.container_hospital :
				// Hospital selection is opened for the current region, so without a region only a
				// prompt to pick a city is shown. The address case below has the same guard.
				if (((App) App.getInstance()).getCurrentRegionZ() == null) {
					UiUtilities.showMessage(view, "请先选择城市");
				}else{
					Navigator.startHospitalSelectActivity(this, ((App) App.getInstance()).getCurrentRegionZ());
				}
				break;
			case R.id.container_dept:
				Navigator.startHospitalAndDeptActivity(this);
				break;
			case R.id.container_occupation:
				showOccupationDialog();
				break;
			case R.id.container_id_card:
				Navigator.startIdCardActivity(this);
				break;
			case R.id.container_com_link:
				Navigator.startComLinkActivity(this);
				break;
			case R.id.container_address:
				if (((App) App.getInstance()).getCurrentRegionZ() == null) {
					UiUtilities.showMessage(view, "请先选择城市");
				} else {
					// Stores a new User holding only the credentials and the current region before
					// opening the address screen. Other fields of the current user, apart from the
					// password, are not copied into it.
					User user = new User();
					user.appId = AccountManager.getCurrentUser().appId;
					user.userId = AccountManager.getCurrentUser().userId;
					user.token = AccountManager.getCurrentUser().token;
					user.accessToken = AccountManager.getCurrentUser().accessToken;
					user.password = AccountManager.getCurrentUser().password;
					user.baseRegionId = mApp.getCurrentRegionZ().regionId;
					user.baseRegionName = mApp.getCurrentRegionZ().localName;
					AccountManager.store(user);
					Navigator.startMyAddress(this);
				}
				break;

			case R.id.container_medical_licensing:
				showPhotoMedicalLicensingDialog(view);
				break;
			case R.id.container_photo:
				showPhotoDialog(view);
				break;
		}
	}

	private void showOccupationDialog() {
		// occupations and occupationStr are parallel arrays in the same order, so the list index
		// which selects the matching Occupation. Ids run from 1 to 5 in list order.
		final Occupation[] occupations = new Occupation[]{
				new Occupation(1, "主任医生"), new Occupation(2, "副主任医生"), new Occupation(3, "主治医生"),
				new Occupation(4, "住院医生"), new Occupation(5, "其他医护人员")};
		String[] occupationStr = new String[]{
				"主任医生","副主任医生","主治医生","住院医生","其他医护人员"};
		new MaterialDialog.Builder(this).title("选择职称").items(occupationStr).itemsCallback(new MaterialDialog.ListCallback() {
			@Override
			public void onSelection(MaterialDialog materialDialog, View view, int which, CharSequence charSequence) {
				mOccupation = occupations[which];
				mOccupationTextView.setText(mOccupation.name);
			}
		}).show();
	}

	/**
	 * Checks run in a fixed order and stop at the first failure, showing one message anchored on a
	 * related view. The order is blank name, a name rejected by Utils.isTrueName, no sex, no
	 * region, then for doctors no hospital, no department, no occupation and a non-null comLink
	 * rejected by Utils.isComLink. Only when all pass does it show progress and call register.
	 */
	private void doRegister() {
		trueName = mTrueNameTextView.getText().toString();
		birthday = mBirthdayTextView.getText().toString();
		if (Strings.isBlank(trueName)) {
			UiUtilities.showMessage(mTrueNameTextView, "请填写真实姓名");
		}
		else if (Utils.isTrueName(trueName)) {
			UiUtilities.showMessage(mTrueNameTextView, "姓名长度不能超过15个字符，请输入正确格式的姓名");
		}
		else if (mSex < 0) {
			UiUtilities.showMessage(mSexTextView, "请选择性别");
		}
		else if (mApp.getCurrentRegionZ() == null) {
			UiUtilities.showMessage(mSexTextView, "请选择城市");
		}
		else {
			if (Utils.isDoctorFlavor()) {
				if (mApp.getCurrentHospitalZ() == null) {
					UiUtilities.showMessage(mHospitalTextView, "请选择医院");
				}
				else if (mApp.getCurrentDepartmentZ() == null) {
					UiUtilities.showMessage(mDeptTextView, "请选择科室");
				}
				else if (mOccupation == null) {
					UiUtilities.showMessage(mOccupationTextView, "请选择职称");
				}
				else if (comLink != null && Utils.isComLink(comLink)) {
					UiUtilities.showMessage(mComLinkEdit, "单位电话长度不能超过20个字符，请输入正确格式的单位电话");
				} else {
					showProgress("正在注册...");
					// The doctor request also passes the userId a second time as a string, plus
					// the names and ids of hospital, department and occupation, comLink, idCard
					// and the licence photo id and path. Of these, only the unchecked ones may be
					// null.
					mUserService.register(AccountManager.getCurrentUser().userId, AccountManager.getCurrentUser().token, mSex, mImageId, mImagePath, trueName,
							birthday, AccountManager.getCurrentUser().userId+"", mApp.getCurrentRegionZ().regionId, mApp.getCurrentHospitalZ().hospitalName,
							mApp.getCurrentHospitalZ().id, mApp.getCurrentDepartmentZ().departmentName, mApp.getCurrentDepartmentZ().id,
							mOccupation.name, mOccupation.id, comLink, idCard, mQualification, mQualificationPath, new Callback<Entity>() {
						@Override
						public void success(Entity entity, Response response) {
							dismissProgress();
							// When the entity reports failure, only the progress is dismissed. On
							// success a new User is filled from the current user's credentials and
							// from the form, then stored.
							if (entity.isSuccess()) {
								User user = new User();
								user.appId = AccountManager.getCurrentUser().appId;
								user.userId = AccountManager.getCurrentUser().userId;
								user.userName = trueName;
								user.token = AccountManager.getCurrentUser().token;
								user.accessToken = AccountManager.getCurrentUser().accessToken;
								user.recommend = recommend;
								user.sex = mSex;
								user.birthday = birthday;
								user.phone = telephone;
								user.baseRegionId = mApp.getCurrentRegionZ().regionId;
								user.baseRegionName = mApp.getCurrentRegionZ().localName;
								user.hospitalId = mApp.getCurrentHospitalZ().id;
								user.hospitalName = mApp.getCurrentHospitalZ().hospitalName;
								user.departmentId = mApp.getCurrentDepartmentZ().id;
								user.departmentName = mApp.getCurrentDepartmentZ().departmentName;
								user.occupationId = mOccupation.id;
								user.occupationName = mOccupation.name;
								user.photoId = mImageId;
								user.photoPath = mImagePath;
								user.address = address;
								user.idCard = idCard;
								user.comLink = comLink;

								user.qualification = mQualification;
								user.qualificationPath = mQualificationPath;
								AccountManager.store(user);
								// Puts this user's id, name and an avatar URL built from photoId
								// into Rong's user-info cache, then saves the access token as the
								// Rong token and connects.
								RongContext.getInstance().getUserInfoCache().put(user.userId + "",
										new UserInfo(user.userId + "", user.userName, Uri.parse("http://api.medical.example/app/imageController/img/getById?id=" + user.photoId)));
								RongUtils.saveRongToken(user.accessToken);
								RongUtils.connectRong();
								// Doctors go on to the service settings screen. finish removes the
								// form, so back cannot return to it.
								Navigator.startServiceSetting(InputUserInfoActivity.this, true);
								finish();
							}
						}

						@Override
						public void failure(RetrofitError error) {
							dismissProgress();
							// Network errors show the app's network message; any other kind shows
							// Retrofit's own message text.
							if (error.getKind() == RetrofitError.Kind.NETWORK) {
								UiUtilities.showMessage(mCityTextView, getString(R.string.message_network_error));
							}
							else {
								UiUtilities.showMessage(mCityTextView, error.getMessage());
							}
						}
					});
				}
			} else {
				showProgress("正在注册...");
				// The non-doctor request sends only identity, sex, photo, name, birthday and
				// region.
				mUserService.register(AccountManager.getCurrentUser().userId, AccountManager.getCurrentUser().token, mSex, mImageId, mImagePath, trueName,
						birthday, mApp.getCurrentRegionZ().regionId, new Callback<Entity>() {
					@Override
					public void success(Entity entity, Response response) {
						dismissProgress();
						if (entity.isSuccess()) {
							User user = new User();
							user.appId = AccountManager.getCurrentUser().appId;
							user.userId = AccountManager.getCurrentUser().userId;
							user.userName = trueName;
							user.token = AccountManager.getCurrentUser().token;
							user.accessToken = AccountManager.getCurrentUser().accessToken;
							user.recommend = recommend;
							Log.v("LCB", "recommend ---  register:"+ recommend);
							// Unlike the doctor path, this User also keeps the password and stores
							// the number in telephone instead of phone. It carries no hospital,
							// department or occupation.
							user.password = AccountManager.getCurrentUser().password;
							user.sex = mSex;
							user.birthday = birthday;
							user.telephone = telephone;
							user.baseRegionId = mApp.getCurrentRegionZ().regionId;
							user.baseRegionName = mApp.getCurrentRegionZ().localName;
							user.address = address;
							user.photoId = mImageId;
							user.photoPath = mImagePath;
							AccountManager.store(user);

							RongContext.getInstance().getUserInfoCache().put(user.userId + "",
									new UserInfo(user.userId + "", user.userName, Uri.parse("http://api.medical.example/app/imageController/img/getById?id=" + user.photoId)));

							RongUtils.saveRongToken(user.accessToken);
							RongUtils.connectRong();

							Navigator.startMainActivity(InputUserInfoActivity.this);
							finish();
						}
					}

					@Override
					public void failure(RetrofitError error) {
						dismissProgress();
						if (error.getKind() == RetrofitError.Kind.NETWORK) {
							UiUtilities.showMessage(mCityTextView, getString(R.string.message_network_error));
						}
						else {
							UiUtilities.showMessage(mCityTextView, error.getMessage());
						}
					}
				});
			}
		}
	}

	private void showBirthday() {
		Calendar now = Calendar.getInstance();
		DatePickerDialog dpd = DatePickerDialog.newInstance(this,1980,1,1);
		// Encodes today as year*10000 + month*100 + day, with Calendar's zero-based month shifted
		// by one. Month and day each fit in two digits, so comparing these numbers orders dates
		// the same way the calendar does.
		dayNum = now.get(Calendar.YEAR)*10000+(now.get(Calendar.MONTH)+1)*100+now.get(Calendar.DAY_OF_MONTH);
		dpd.show(getFragmentManager(), "Datepickerdialog");
	}

	@Override
	public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
		// The text is year-month-day with the month made 1-based and no zero padding. For example,
		// monthOfYear 0 and dayOfMonth 5 give the parts 1 and 5 and add 105 to year*10000 for num.
		String date = "" + year + "-" + (monthOfYear+1) + "-" + dayOfMonth;
		int num = year*10000+(monthOfYear+1)*100+dayOfMonth;
		// The comparison is strict, so today is rejected as well as any later day. dayNum must
		// have been set by showBirthday before this runs.
		if (num < dayNum) {
			mBirthdayTextView.setText(date);
		}else{
			UiUtilities.showMessage(mBirthdayTextView, "生日设置不合理，请重新设置!");
		}

	}

	private void showSexDialog() {
		final String[] sexs = new String[]{
				"男","女"};
		new MaterialDialog.Builder(this).title("选择性别").items(sexs).itemsCallback(new MaterialDialog.ListCallback() {
			@Override
			public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
				// which+1 maps the first item to 1 and the second to 2, so any stored choice is
				// positive and passes doRegister's mSex < 0 check.
				mSex = (which + 1);
				mSexTextView.setText(sexs[which]);
			}
		}).show();
	}

	private void showPhotoDialog(View view) {
		final String[] photoOptions = new String[]{
				"相册","拍照"};
		new MaterialDialog.Builder(this).title("选择照片").items(photoOptions).itemsCallback(new MaterialDialog.ListCallback() {
			@Override
			public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
				// Item 0 opens the gallery and item 1 the in-app camera. The camera needs mounted
				// external storage; otherwise only a message is shown.
				if (which == 0) {
					Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					// RESULT_SELECT_PHOTO: pick the avatar from the gallery. The result is cropped
					// (RESULT_CROP_PHOTO) before upload.
					startActivityForResult(intent, Navigator.RESULT_SELECT_PHOTO);
				}
				else if (which == 1) {
					String sdStatus = Environment.getExternalStorageState();
					if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) { // 检测sd是否可用
						UiUtilities.showMessage(itemView, "内存卡不存在");
					}
					else {
						Intent intent = new Intent(InputUserInfoActivity.this, UseCameraActivity.class);
						// RESULT_TAKE_PHOTO: the avatar is taken with the in-app camera. The result
						// arrives as a string extra, not as intent data.
						ActivityCompat.startActivityForResult(InputUserInfoActivity.this, intent,
								Navigator.RESULT_TAKE_PHOTO, null);
					}
				}
			}
		}).show();
	}

	private void showPhotoMedicalLicensingDialog(View view) {
		final String[] photoOptions = new String[]{
				"相册", "拍照"};
		new MaterialDialog.Builder(this).title("选择照片").items(photoOptions).itemsCallback(new MaterialDialog.ListCallback() {
			@Override
			public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
				if (which == 0) {
					Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					// Licence photos (RESULT_SELECT_PHOTO_MEDICAL_LICENSING gallery,
					// RESULT_TAKE_PHOTO_MEDICAL_LICENSING camera) skip cropping and are uploaded as
					// picked.
					startActivityForResult(intent, Navigator.RESULT_SELECT_PHOTO_MEDICAL_LICENSING);
				} else if (which == 1) {
					String sdStatus = Environment.getExternalStorageState();
					if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) { // 检测sd是否可用
						UiUtilities.showMessage(itemView, "内存卡不存在");
					} else {
						Intent intent = new Intent(InputUserInfoActivity.this, UseCameraActivity.class);
						ActivityCompat.startActivityForResult(InputUserInfoActivity.this, intent,
								Navigator.RESULT_TAKE_PHOTO_MEDICAL_LICENSING, null);
					}
				}
			}
		}).show();
	}

	// 裁剪图片
	public void Crop(Uri uri) {
		// Asks the system cropper for a square 500x500 image. The result comes back as request
		// RESULT_CROP_PHOTO.
		final Intent intent = new Intent("com.android.camera.action.CROP");
		// The cropper may be absent on a device; onActivityResult catches the exception from this
		// call and falls back to uploading uncropped.
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", true);
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 500);
		intent.putExtra("outputY", 500);
		// mUri must be set before Crop is called. The gallery path points it at a new cache file,
		// while the camera path leaves it at the camera photo, so the crop output goes to that
		// photo's Uri.
		intent.putExtra("output", mUri); // 传入目标文件
		intent.putExtra("return-data", false);
		startActivityForResult(intent, Navigator.RESULT_CROP_PHOTO);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Each branch needs a non-null data Intent, and requestCode alone decides which branch
		// runs.
		if (requestCode == Navigator.RESULT_SELECT_PHOTO && data != null) {
			Uri mImageCaptureUri = data.getData();
			if (mImageCaptureUri != null) {
				try {
					// A new cache file named by the current time in milliseconds becomes the
					// target that the cropper fills.
					mUri = Uri.fromFile(new File(StorageUtils.getCacheDirectory(this), System.currentTimeMillis() + ".jpg"));
					Crop(mImageCaptureUri);
				}
				catch (Exception e) {
					e.printStackTrace();
					mUri = mImageCaptureUri;
					uploadPhoto();
				}
			}
		}
		else if (requestCode == Navigator.RESULT_TAKE_PHOTO && data != null) {
			String photoUrl = data.getStringExtra("extra_photo_url");
			if (photoUrl != null) {
				mUri = Uri.parse(photoUrl);
				Bitmap bitmap = null;
				try {
					// A failed load leaves bitmap null and ends the branch without a message.
					bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), mUri);
				} catch (IOException e) {
					e.printStackTrace();
				}
				if (bitmap != null) {
					// Rotates the photo by the degree Utils reads for its file path, writes the
					// upright bitmap into MediaStore and crops that new entry. A null from
					// insertImage ends the branch.
					String insertedUrl = MediaStore.Images.Media.insertImage(getContentResolver(), Utils.rotateBitmapByDegree(bitmap, Utils.getBitmapDegree(Utils.getRealFilePath(this, mUri))), null, null);
					if (insertedUrl != null) {
						Crop(Uri.parse(insertedUrl));
					}
				}
			}
		}
		else if (requestCode == Navigator.RESULT_CROP_PHOTO && data != null) {
			// uploadPhoto reads mUri, which now holds the crop output.
			uploadPhoto();
		}
		else if (requestCode == Navigator.RESULT_ADDRESS && data != null) {
			// Results RESULT_ADDRESS, RESULT_ID_CARD and RESULT_COM_LINK carry the address, ID card
			// and unit phone as string extras. They are kept in fields and only sent on register.
			address = data.getStringExtra("result");
			mAddressTextView.setText(address);
		}
		else if (requestCode == Navigator.RESULT_ID_CARD && data != null) {
			idCard = data.getStringExtra("idCard");
			mIdcardEdit.setText(idCard);
		}
		else if (requestCode == Navigator.RESULT_COM_LINK && data != null) {
			comLink = data.getStringExtra("comLink");
			mComLinkEdit.setText(comLink);
		} else if (requestCode == Navigator.RESULT_SELECT_PHOTO_MEDICAL_LICENSING && data != null) {
			Uri mImageCaptureUri = data.getData();
			if (mImageCaptureUri != null) {
				try {
					// Licence photos go straight to upload; an exception thrown there is only
					// printed.
					mUriLicensing = mImageCaptureUri;
					uploadPhotoMedicalLicensing();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else if (requestCode == Navigator.RESULT_TAKE_PHOTO_MEDICAL_LICENSING && data != null) {
			String photoUrl = data.getStringExtra("extra_photo_url");
			if (photoUrl != null) {
				mUriLicensing = Uri.parse(photoUrl);
				uploadPhotoMedicalLicensing();
			}
		}
	}

	/**
	 * Resolves mUri to a file path, scales the image to the screen, compresses it, encodes it as
	 * JPEG at quality 30 in memory and frees the bitmap. The bytes are then written to a new cache
	 * file and sent with the current user id.
	 */
	private void uploadPhoto() {
		String url = ImageUtils.getPathOfPhotoByUri(InputUserInfoActivity.this, mUri);
		Bitmap bmp = ImageUtils.imageZoomByScreen(InputUserInfoActivity.this, url);
		bmp = ImageUtils.compressImage(bmp);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.JPEG, 30, baos);
		bmp.recycle();
		// 将byte 数组写入文件
		File imageDirectory = StorageUtils.getCacheDirectory(this);
		final File file = new File(imageDirectory, System.currentTimeMillis() + ".jpg");
		final String filePath = file.getAbsolutePath();
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
			fos.write(baos.toByteArray());
			fos.flush();
			fos.close();
			// Setting fos to null after close tells the catch block that the stream is already
			// closed.
			fos = null;
		} catch (Exception e) {
			e.printStackTrace();
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException ignored) {
				}
			}
			// On a write failure the partial file is removed and the method returns before any
			// upload, so mImageId keeps its earlier value.
			deleteFileByPath(filePath);
			UiUtilities.showMessage(mPhotoImageView, "图片保存失败");
			return;
		}
		TypedFile photo = new TypedFile("image/*", file);
		showProgress("正在保存图片...", false);
		mImageService.updatePhoto(photo, AccountManager.getCurrentUser().userId, new Callback<Image>() {
			@Override
			public void success(Image image, Response response) {
				dismissProgress();
				if (image != null) {
					if (image.isSuccess()) {
						// Only a successful upload sets mImageId and mImagePath, and the preview
						// loads from the image host plus the returned path. A null image only
						// dismisses progress, and an unsuccessful one shows the server's message.
						mImageId = image.imgId;
						mImagePath = image.imagePath;
						UiUtilities.showMessage(mPhotoImageView, "保存成功");
						mPhotoImageView.setImageURI(Uri.parse("http://image.medical.example" + mImagePath));
						// The cache file is deleted after a successful upload or a failed write. On an
						// upload failure it stays in the cache directory.
						deleteFileByPath(filePath);
					} else {
						UiUtilities.showMessage(mCityTextView, image.message);
					}
				}
			}

			@Override
			public void failure(RetrofitError error) {
				dismissProgress();
				if (error.getKind() == RetrofitError.Kind.NETWORK) {
					UiUtilities.showMessage(mPhotoImageView, getString(R.string.message_network_error));
				} else {
					UiUtilities.showMessage(mPhotoImageView, error.getMessage());
				}
			}
		});
	}

	private void uploadPhotoMedicalLicensing() {
		String url = ImageUtils.getPathOfPhotoByUri(InputUserInfoActivity.this, mUriLicensing);
		Bitmap bmp = ImageUtils.imageZoomByScreen(InputUserInfoActivity.this, url);
		// Differs from uploadPhoto only in using compressImageMedicalLicensing and in storing the
		// result into mQualification and mQualificationPath.
		bmp = ImageUtils.compressImageMedicalLicensing(bmp);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.JPEG, 30, baos);
		bmp.recycle();
		// 将byte 数组写入文件
		File imageDirectory = StorageUtils.getCacheDirectory(this);
		final File file = new File(imageDirectory, System.currentTimeMillis() + ".jpg");
		final String filePath = file.getAbsolutePath();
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
			deleteFileByPath(filePath);
			UiUtilities.showMessage(mPhotoMedicalLicensingImageView, "图片保存失败");
			return;
		}
		TypedFile photo = new TypedFile("image/*", file);
		showProgress("正在保存图片...", false);
		mImageService.updatePhoto(photo, AccountManager.getCurrentUser().userId, new Callback<Image>() {
			@Override
			public void success(Image image, Response response) {
				dismissProgress();
				if (image != null) {
					if (image.isSuccess()) {
						mQualification = image.imgId;
						mQualificationPath = image.imagePath;
						UiUtilities.showMessage(mPhotoMedicalLicensingImageView, "保存成功");
						mPhotoMedicalLicensingImageView.setImageURI(Uri.parse("http://image.medical.example" + mQualificationPath));
						deleteFileByPath(filePath);
					} else {
						UiUtilities.showMessage(mCityTextView, image.message);
					}
				}
			}

			@Override
			public void failure(RetrofitError error) {
				dismissProgress();
				if (error.getKind() == RetrofitError.Kind.NETWORK) {
					UiUtilities.showMessage(mPhotoImageView, getString(R.string.message_network_error));
				} else {
					UiUtilities.showMessage(mPhotoImageView, error.getMessage());
				}
			}
		});
	}

	private void deleteFileByPath(String path) {
		File file = new File(path);
		// The boolean result of delete is not checked.
		file.delete();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean handled;
		// Back key events, both down and up, are consumed and only show a prompt to complete the
		// profile, so back never leaves this screen. Every other key goes to the default dispatch.
		switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_BACK:
				UiUtilities.showMessage(mPhotoImageView, "请完善您的个人信息");
				handled = true;
				break;
			default:
				handled = super.dispatchKeyEvent(event);
				break;
		}
		return handled;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		finish();
	}

	/**
	 * Pairs an occupation id with its display name. The name is shown in the label, and both are
	 * sent in the request and stored in the User.
	 */
	private class Occupation {
		public int id;
		public String name;

		public Occupation(int id, String name) {
			this.id = id;
			this.name = name;
		}
	}
}
