/*
 * Gift record with sender, receiver and image fields and the list of Goods it contains, on top of
 * the Entity status and order fields.
 */
package com.zenlevio.common.models.entities;

import java.util.List;

/**
 * 礼物
 */
public class Gift extends Entity {
    public int giftId;
    public String giftStatus;
    public String total;
    public String updateTime;
    public String sourceName;
    public String targetId;
    public String sourceId;
    public String sourcePhotoId;
    public String photoId;
    public String photoPath;
    public int userType;
    public String appId;

    public List<Goods> goodsList;
}
