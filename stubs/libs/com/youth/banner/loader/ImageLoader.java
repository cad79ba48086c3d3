// Stands in for the banner library's image loader type (com.youth.banner.loader.ImageLoader).
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads one banner picture into its view.
 */
public interface ImageLoader {
    void displayImage(Context context, Object path, ImageView imageView);
}
