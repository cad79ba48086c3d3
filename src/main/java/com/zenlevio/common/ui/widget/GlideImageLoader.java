/*
 * Fulfils the banner library's ImageLoader interface but leaves each ImageView it receives
 * unchanged.
 */
package com.zenlevio.common.ui.widget;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // No image is loaded.
    }
}
