package com.zenlevio.common.utilities;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Loads a picture from a URL into an ImageView in the background.
 */
public class NormalLoadPicture {

    /**
     * The view keeps its current drawable until the picture has arrived, and keeps it if loading
     * fails.
     */
    public void getPicture(String url, ImageView target) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(target.getContext().getApplicationContext()));
        }
        imageLoader.displayImage(url, target);
    }
}
