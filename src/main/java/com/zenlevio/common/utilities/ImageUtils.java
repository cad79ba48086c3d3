package com.zenlevio.common.utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.ByteArrayOutputStream;

/**
 * Shrinks photos before they are uploaded.
 */
public class ImageUtils {
    /** Upper size of an avatar after compressImage. */
    private static final int MAX_PHOTO_KB = 100;
    /** Licence photos keep more detail so that the text on them stays readable. */
    private static final int MAX_LICENSING_KB = 400;

    public static String getPathOfPhotoByUri(Context context, Uri uri) {
        return Utils.getRealFilePath(context, uri);
    }

    /**
     * Decodes the file at a size no wider than the screen, halving it as often as needed.
     */
    public static Bitmap imageZoomByScreen(Context context, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int sampleSize = 1;
        while (screenWidth > 0 && options.outWidth > screenWidth * sampleSize) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    public static Bitmap compressImage(Bitmap image) {
        return compress(image, MAX_PHOTO_KB);
    }

    public static Bitmap compressImageMedicalLicensing(Bitmap image) {
        return compress(image, MAX_LICENSING_KB);
    }

    /**
     * Lowers the JPEG quality in steps of 10 until the encoded image fits maxKb (or quality 10 is
     * reached) and returns the image decoded from that encoding.
     */
    private static Bitmap compress(Bitmap image, int maxKb) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        while (baos.size() / 1024 > maxKb && quality > 10) {
            quality -= 10;
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        byte[] bytes = baos.toByteArray();
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
