package com.zenlevio.common.models.entities;

/**
 * One line of a mall order as sent to the server (JSON keys goodsId, goodsNum, goodsPrice).
 */
public class OrderGoods {
    private String goodsId;
    private String goodsNum;
    private String goodsPrice;

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsNum(String goodsNum) {
        this.goodsNum = goodsNum;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }
}
