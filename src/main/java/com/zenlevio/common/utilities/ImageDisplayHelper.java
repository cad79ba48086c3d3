package com.zenlevio.common.utilities;

import android.net.Uri;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Loads remote images into Fresco views.
 */
public class ImageDisplayHelper {

    /**
     * Shows the image at the URL; a null URL leaves the view's placeholder.
     */
    public static void displayImage(SimpleDraweeView view, String uri) {
        view.setImageURI(uri == null ? null : Uri.parse(uri));
    }
}
