package com.zenlevio.common.models.entities;

/**
 * vip
 */
public class VIP extends Entity {
    /**
     * 价格
     */
    public String price;

    /**
     * id is a separate field from vipId; price, like every field here, is a string.
     */
    public String id;
    /**
     * 业务或技术id
     */
    public String vipId;
    /**
     * 标题
     */
    public String title;
    /**
     * VIP类型 0业务 1 技术
     */
    public String vipType;
    /**
     * 服务内容
     */
    public String content;
    /**
     * 服务类型
     */
    public String servicetype;
    /**
     * 链接
     */
    public String vipLink;
    /**
     * 图片地址
     */
    public String imagePath;
}
