/*
 * Parcelable summary of one after-sale order: service and return codes, review status, both
 * parties' comments, product text and images, and the trade it belongs to. writeToParcel writes
 * the seventeen fields in declaration order, and the Parcel constructor reads them back in that
 * same order; together they make up the whole wire format. CREATOR lets Android rebuild single
 * instances and arrays from a Parcel. Nothing validates codes or ids, and the no-argument
 * constructor leaves every int at 0 and every string null.
 */
package com.ixririo.outsource.shopping.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 售后订单
 */

public class AfterSaleNearOrder implements Parcelable {
    /**
     * 售后申请服务类型
     */
    private int applyService;
    /**
     * 买家备注
     */
    private String buyerComment;
    /**
     * 买家id
     */
    private int buyerId;
    /**
     * 创建时间
     */
    private String createTime;
    /**
     * 商品数量
     */
    private int goodsNum;

    /**
     * Separate from imgUrl. Both are parceled as independent strings, with goodsUrl written first.
     */
    private String goodsUrl;

    private String imgUrl;
    /**
     * 支付方式
     */
    private int payType;
    /**
     * 售后订单id
     */
    private int returnId;
    /**
     * 售后原因
     */
    private int returnReason;
    /**
     * 售后类型
     */
    private int returnType;

    /**
     * An int status with no meanings defined here. An unset instance reports 0, so this field
     * alone cannot tell an unset value from an explicit 0.
     */
    private int reviewStatus;

    private String sellerComment;

    private String skuText;

    private String spuName;

    /**
     * An int here, unlike the Long tradeId in AfterSaleItemOrder. Values moving between the two
     * types need a conversion and must fit in int range for this one.
     */
    private int tradeId;

    /**
     * Kept as one string; this class never splits or parses it into separate ids.
     */
    private String tradeItemIds;

    public int getApplyService() {
        return applyService;
    }

    public void setApplyService(int applyService) {
        this.applyService = applyService;
    }

    public String getBuyerComment() {
        return buyerComment;
    }

    public void setBuyerComment(String buyerComment) {
        this.buyerComment = buyerComment;
    }

    public int getBuyerId() {
        return buyerId;
    }

    public void setBuyerId(int buyerId) {
        this.buyerId = buyerId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public String getGoodsUrl() {
        return goodsUrl;
    }

    public void setGoodsUrl(String goodsUrl) {
        this.goodsUrl = goodsUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getReturnId() {
        return returnId;
    }

    public void setReturnId(int returnId) {
        this.returnId = returnId;
    }

    public int getReturnReason() {
        return returnReason;
    }

    public void setReturnReason(int returnReason) {
        this.returnReason = returnReason;
    }

    public int getReturnType() {
        return returnType;
    }

    public void setReturnType(int returnType) {
        this.returnType = returnType;
    }

    public int getReviewStatus() {
        return reviewStatus;
    }

    public void setReviewStatus(int reviewStatus) {
        this.reviewStatus = reviewStatus;
    }

    public String getSellerComment() {
        return sellerComment;
    }

    public void setSellerComment(String sellerComment) {
        this.sellerComment = sellerComment;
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

    public int getTradeId() {
        return tradeId;
    }

    public void setTradeId(int tradeId) {
        this.tradeId = tradeId;
    }

    public String getTradeItemIds() {
        return tradeItemIds;
    }

    public void setTradeItemIds(String tradeItemIds) {
        this.tradeItemIds = tradeItemIds;
    }


    /**
     * Returns 0 since no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Write order is the format contract. Each writeInt or writeString here must line up with
        // a read of the same kind at the same position in the Parcel constructor, because values
        // are read by position and one mismatch shifts every later field.
        dest.writeInt(this.applyService);
        dest.writeString(this.buyerComment);
        dest.writeInt(this.buyerId);
        dest.writeString(this.createTime);
        dest.writeInt(this.goodsNum);
        dest.writeString(this.goodsUrl);
        dest.writeString(this.imgUrl);
        dest.writeInt(this.payType);
        dest.writeInt(this.returnId);
        dest.writeInt(this.returnReason);
        dest.writeInt(this.returnType);
        dest.writeInt(this.reviewStatus);
        dest.writeString(this.sellerComment);
        dest.writeString(this.skuText);
        dest.writeString(this.spuName);
        dest.writeInt(this.tradeId);
        dest.writeString(this.tradeItemIds);
    }

    /**
     * Lets callers create an empty instance and fill it with setters. Unset fields parcel as 0 or
     * null.
     */
    public AfterSaleNearOrder() {
    }

    /**
     * Reads must mirror writeToParcel exactly. For example, inserting a new string after
     * buyerComment on only one side would make buyerId read string data as an int. Being
     * protected, this constructor is reached from outside the package and subclasses only through
     * CREATOR.
     */
    protected AfterSaleNearOrder(Parcel in) {

        this.applyService = in.readInt();
        this.buyerComment = in.readString();
        this.buyerId = in.readInt();
        this.createTime = in.readString();
        this.goodsNum = in.readInt();
        this.goodsUrl = in.readString();
        this.imgUrl = in.readString();
        this.payType = in.readInt();
        this.returnId = in.readInt();
        this.returnReason = in.readInt();
        this.returnType = in.readInt();
        this.reviewStatus = in.readInt();
        this.sellerComment = in.readString();
        this.skuText = in.readString();
        this.spuName = in.readString();
        this.tradeId = in.readInt();
        this.tradeItemIds = in.readString();
    }

    /**
     * Android looks this up by the exact name CREATOR when unparceling, so it must stay public
     * static final with this name.
     */
    public static final Parcelable.Creator<AfterSaleNearOrder> CREATOR = new Parcelable.Creator<AfterSaleNearOrder>() {
        @Override
        public AfterSaleNearOrder createFromParcel(Parcel source) {
            return new AfterSaleNearOrder(source);
        }

        @Override
        public AfterSaleNearOrder[] newArray(int size) {
            // Returns an array of nulls of the requested size; the framework fills the slots when
            // unparceling a typed array.
            return new AfterSaleNearOrder[size];
        }
    };
}
