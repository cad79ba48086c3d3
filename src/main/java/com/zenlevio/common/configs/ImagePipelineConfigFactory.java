package com.zenlevio.common.configs;

import android.content.Context;

import com.facebook.imagepipeline.core.ImagePipelineConfig;

/**
 * Image pipeline settings for Fresco.
 */
public class ImagePipelineConfigFactory {

    /**
     * Fresco's own network fetcher with the default caches.
     */
    public static ImagePipelineConfig getOkHttpImagePipelineConfig(Context context) {
        return ImagePipelineConfig.newBuilder(context).build();
    }
}
