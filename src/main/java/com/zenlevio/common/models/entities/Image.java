/*
 * Image id and path returned alongside the Entity response status.
 */
package com.zenlevio.common.models.entities;

import com.google.gson.annotations.SerializedName;

/**
 * 图片
 */
public class Image extends Entity {
    /**
     * The annotation names equal the field names, so the JSON keys stay fixed even if a field is
     * renamed.
     */
    @SerializedName("imgId")
    public Integer imgId;

    @SerializedName("imagePath")
    public String imagePath;
}
