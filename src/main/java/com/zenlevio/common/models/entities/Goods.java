/*
 * Goods item used both for server data and for a local table: from builds a Goods from a cursor
 * queried with GoodQuery.PROJECTION, and the accessor methods wrap four of the public fields.
 * Prices, counts and ids are all strings, so any arithmetic must parse them first.
 */
package com.zenlevio.common.models.entities;

import android.database.Cursor;

/**
 * 商品
 */
public class Goods extends Entity {
    public String goodsId;
    public String goodsName;
    public String imageIds;
    public String goodsImage;
    public String goodsStoreNum; // 库存
    public String goodsProductionPlace;
    public String goodsDetail; // 详情
    public String goodsImageShow;
    public String goodsNum;
    public String goodsPrice;
    public String flag;
    public String storeNumber;

    public String image;
    public String imageId;

    public String goodTotalMoney;

    /**
     * These getters and setters only read and write the public fields, so direct field access and
     * the methods always see the same value.
     */
    public String getImageIds() {
        return imageIds;
    }

    public void setImageIds(String imageIds) {
        this.imageIds = imageIds;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(String goodsNum) {
        this.goodsNum = goodsNum;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    /**
     * Fills only goodsId, goodsName, goodsImageShow, goodsPrice, goodsNum and flag by column
     * index; every other field, such as goodsDetail or image, stays null. The cursor must sit on a
     * row of a query using GoodQuery.PROJECTION.
     */
    public static Goods from(Cursor cursor){
        Goods result = new Goods();
        result.goodsId = cursor.getString(GoodQuery.GOODSID);
        result.goodsName = cursor.getString(GoodQuery.GOODSNAME);
        result.goodsImageShow = cursor.getString(GoodQuery.GOODSIMAGESHOW);
        result.goodsPrice = cursor.getString(GoodQuery.GOODSPRICE);
        result.goodsNum = cursor.getString(GoodQuery.GOODSNUM);
        result.flag = cursor.getString(GoodQuery.FLAG);
        return result;
    }

    /**
     * Index constants match PROJECTION positions, e.g. goodsPrice is the fifth entry so GOODSPRICE
     * is 4; change both together.
     */
    public interface GoodQuery{
        String[] PROJECTION = {
                "_id",
                "goodsId",
                "goodsName",
                "goodsImageShow",
                "goodsPrice",
                "goodsNum",
                "flag"
        };
        int _ID = 0;
        int GOODSID = 1;
        int GOODSNAME = 2;
        int GOODSIMAGESHOW = 3;
        int GOODSPRICE = 4;
        int GOODSNUM = 5;
        int FLAG = 6;
    }
}
