package com.zenlevio.common.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.models.entities.Entity;
import com.zenlevio.common.models.entities.Image;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.ImageUtils;
import com.zenlevio.common.utilities.StorageUtils;
import com.zenlevio.common.utilities.Strings;
import com.zenlevio.common.utilities.UiUtilities;

import java.io.File;
import java.io.FileOutputStream;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

/**
 * Shows the doctor's practice licence photo and replaces it with one from the gallery or camera.
 */
public class MedicalLicensingActivity extends BaseActivity {

    SimpleDraweeView mLicensingImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medical_licensing);
        mLicensingImage = (SimpleDraweeView) findViewById(R.id.image_medical_licensing);
        String path = AccountManager.getCurrentUser().qualificationPath;
        if (!Strings.isBlank(path)) {
            mLicensingImage.setImageURI(Uri.parse("http://image.clinic.example" + path));
        }
        findViewById(R.id.btn_change_medical_licensing).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPhotoDialog();
            }
        });
    }

    private void showPhotoDialog() {
        new MaterialDialog.Builder(this).title("选择照片").items("相册", "拍照").itemsCallback(new MaterialDialog.ListCallback() {
            @Override
            public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                if (which == 0) {
                    startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                            Navigator.RESULT_SELECT_PHOTO_MEDICAL_LICENSING);
                } else if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    UiUtilities.showMessage(itemView, "内存卡不存在");
                } else {
                    startActivityForResult(new Intent(MedicalLicensingActivity.this, UseCameraActivity.class),
                            Navigator.RESULT_TAKE_PHOTO_MEDICAL_LICENSING);
                }
            }
        }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        if (requestCode == Navigator.RESULT_SELECT_PHOTO_MEDICAL_LICENSING && data.getData() != null) {
            upload(data.getData());
        } else if (requestCode == Navigator.RESULT_TAKE_PHOTO_MEDICAL_LICENSING
                && data.getStringExtra(Navigator.EXTRA_PHOTO_URL) != null) {
            upload(Uri.parse(data.getStringExtra(Navigator.EXTRA_PHOTO_URL)));
        }
    }

    /**
     * Compresses the photo into the cache directory as in registration, uploads it and then sets
     * it as the user's licence.
     */
    private void upload(Uri uri) {
        Bitmap bmp = ImageUtils.imageZoomByScreen(this, ImageUtils.getPathOfPhotoByUri(this, uri));
        bmp = ImageUtils.compressImageMedicalLicensing(bmp);
        final File file = new File(StorageUtils.getCacheDirectory(this), System.currentTimeMillis() + ".jpg");
        boolean written = false;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            written = bmp.compress(Bitmap.CompressFormat.JPEG, 30, fos);
            fos.close();
            fos = null;
        } catch (Exception e) {
            e.printStackTrace();
            written = false;
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception ignored) {
                }
            }
        }
        bmp.recycle();
        // Nothing is uploaded when the file could not be written.
        if (!written) {
            file.delete();
            UiUtilities.showMessage(mLicensingImage, "图片保存失败");
            return;
        }
        final User user = AccountManager.getCurrentUser();
        showProgress("正在保存图片...", false);
        ServiceUtils.getApiService().imageService().updatePhoto(new TypedFile("image/*", file), user.userId, new Callback<Image>() {
            @Override
            public void success(final Image image, Response response) {
                file.delete();
                if (!image.isSuccess()) {
                    dismissProgress();
                    UiUtilities.showMessage(mLicensingImage, image.message);
                    return;
                }
                ServiceUtils.getApiService().userService().doUpdateQualificationInfo(user.userId, user.token,
                        image.imgId, image.imagePath, new Callback<Entity>() {
                            @Override
                            public void success(Entity entity, Response response) {
                                dismissProgress();
                                if (entity.isSuccess()) {
                                    user.qualification = image.imgId;
                                    user.qualificationPath = image.imagePath;
                                    AccountManager.store(user);
                                    mLicensingImage.setImageURI(Uri.parse("http://image.clinic.example" + image.imagePath));
                                    UiUtilities.showMessage(mLicensingImage, "保存成功");
                                } else {
                                    UiUtilities.showMessage(mLicensingImage, entity.message);
                                }
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                dismissProgress();
                                UiUtilities.showMessage(mLicensingImage, getString(R.string.message_network_error));
                            }
                        });
            }

            @Override
            public void failure(RetrofitError error) {
                dismissProgress();
                UiUtilities.showMessage(mLicensingImage, getString(R.string.message_network_error));
            }
        });
    }
}
