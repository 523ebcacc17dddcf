/*
 * Serializable holder for one order line in after-sale details: product ids and text, prices and
 * quantities, the owning user and trade, timestamps as strings, shipment data, and a return flag
 * with remarks. It stores values exactly as set. Nothing here computes totals or checks that
 * quantities and amounts agree, so whoever fills the object must supply any derived values. It
 * shares the same serialVersionUID rule as any Serializable class without an explicit one.
 */
package com.ixririo.outsource.shopping.entity;

import java.io.Serializable;

/**
 * 售后详情-订单明细
 */

public class AfterSaleItemOrder implements Serializable {

    /**
     * Ids and money fields are boxed Long, so they are null until set, while the int counts and
     * returnFlag default to 0. Assigning an unset Long getter result to a primitive long throws
     * NullPointerException.
     */
    private Long skuId;
    private Long spuId;
    private Long itemId;
    private String skuText;
    private String spuName;
    private Long unitPrice;//商品原始单价
    private int goodsNum;//商品总数量
    private int trueNum;//实际数量
    private Long tureTotal;//真实总金额
    private String imgUrl;

    private Long userId;//会员id
    private Long tradeId;
    private Long totalAmount;//总金额
    /**
     * Times are kept as raw strings; no parsing or format check happens here.
     */
    private String consignTime;

    private String createTime;
    private String updateTime;
    private String expressId;
    private String expressName;
    private String expressNo;
    /**
     * A plain int code; this class gives no meaning to its values and does not validate them.
     */
    private int returnFlag;
    private String returnRemarks;

    public Long getSkuId() {
        return skuId;
    }

    public void setSkuId(Long skuId) {
        this.skuId = skuId;
    }

    public Long getSpuId() {
        return spuId;
    }

    public void setSpuId(Long spuId) {
        this.spuId = spuId;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public String getSkuText() {
        return skuText;
    }

    public void setSkuText(String skuText) {
        this.skuText = skuText;
    }

    public String getSpuName() {
        return spuName;
    }

    public void setSpuName(String spuName) {
        this.spuName = spuName;
    }

    /**
     * Returns the stored boxed value, which may be null, so `long p = getUnitPrice();` fails on an
     * instance where the setter was never called.
     */
    public Long getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(Long unitPrice) {
        this.unitPrice = unitPrice;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getConsignTime() {
        return consignTime;
    }

    public void setConsignTime(String consignTime) {
        this.consignTime = consignTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getExpressId() {
        return expressId;
    }

    public void setExpressId(String expressId) {
        this.expressId = expressId;
    }

    public String getExpressName() {
        return expressName;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public void setExpressNo(String expressNo) {
        this.expressNo = expressNo;
    }

    public int getReturnFlag() {
        return returnFlag;
    }

    public void setReturnFlag(int returnFlag) {
        this.returnFlag = returnFlag;
    }

    public String getReturnRemarks() {
        return returnRemarks;
    }

    public void setReturnRemarks(String returnRemarks) {
        this.returnRemarks = returnRemarks;
    }

    public Long getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(Long totalAmount) {
        this.totalAmount = totalAmount;
    }

    public Long getTradeId() {
        return tradeId;
    }

    public void setTradeId(Long tradeId) {
        this.tradeId = tradeId;
    }

    /**
     * Nothing ties this to goodsNum; a trueNum larger than goodsNum is accepted as is.
     */
    public int getTrueNum() {
        return trueNum;
    }

    public void setTrueNum(int trueNum) {
        this.trueNum = trueNum;
    }

    /**
     * Kept independent of unitPrice and trueNum. For example, unitPrice 500 with trueNum 2 does
     * not make this 1000; it holds whatever the setter last received, or null.
     */
    public Long getTureTotal() {
        return tureTotal;
    }

    public void setTureTotal(Long tureTotal) {
        this.tureTotal = tureTotal;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
