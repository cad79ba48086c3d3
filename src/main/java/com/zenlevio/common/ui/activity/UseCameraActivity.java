package com.zenlevio.common.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.zenlevio.common.Navigator;

import java.io.File;

/**
 * Takes a photo with the device camera into a file and returns its file Uri as the
 * "extra_photo_url" result extra; a cancelled shot returns no data.
 */
public class UseCameraActivity extends BaseActivity {

    private static final int REQUEST_CAPTURE = 1;
    /** Kept across a recreation while the camera app is in front. */
    private static final String STATE_PHOTO = "photo";

    private File mPhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mPhoto = (File) savedInstanceState.getSerializable(STATE_PHOTO);
            return;
        }
        mPhoto = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".jpg");
        // The camera app writes through a content Uri granted to it; callers get the file's Uri.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", mPhoto));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(STATE_PHOTO, mPhoto);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && mPhoto.exists()) {
            setResult(RESULT_OK, new Intent().putExtra(Navigator.EXTRA_PHOTO_URL, Uri.fromFile(mPhoto).toString()));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
