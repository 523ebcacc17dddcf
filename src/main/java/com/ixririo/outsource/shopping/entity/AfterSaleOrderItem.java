/*
 * Parcelable detail record for one after-sale request. It carries service, reason and review
 * codes; buyer, seller, consultation and review remarks; two return-address strings; courier data;
 * several int amounts; and the trade it belongs to. writeToParcel and the Parcel constructor
 * define the format together, each handling all twenty-eight fields in declaration order. CREATOR
 * gives Android the entry point for rebuilding instances. Values are stored as received, with no
 * validation and no arithmetic between amounts.
 */
package com.ixririo.outsource.shopping.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 售后详情-条目
 */

public class AfterSaleOrderItem implements Parcelable {
    /**
     * 售后申请服务类型
     */
    private int applyService;
    /**
     * 售后退货地址
     */
    private String backAdreesInfo;

    /**
     * Stored and parceled as a plain int, written right after backAdreesInfo and before bqAmount.
     * Nothing in this class relates it to bqAmount, otherAmount or totalAmount.
     */
    private int bbAmount;

    private int bqAmount;
    /**
     * 买家备注
     */
    private String buyerComment;
    /**
     * 买家id
     */
    private int buyerId;
    /**
     * 售后协商备注
     */
    private String consultRemarks;
    /**
     * 创建时间
     */
    private String createTime;
    /**
     * 快递id
     */
    private String expressId;
    /**
     * 快递名称
     */
    private String expressName;
    /**
     * 快递单号
     */
    private String expressNo;
    /**
     * 商品数量
     */
    private int goodsNum;

    private String imgUrl;

    /**
     * An int rather than a boolean, so any value can be stored and this class attaches no meaning
     * to particular values. It is parceled with writeInt between imgUrl and otherAmount.
     */
    private int isBack;
    /**
     * 其他金额
     */
    private int otherAmount;
    /**
     * 支付方式
     */
    private int payType;
    /**
     * 售后退货地址
     */
    private String returnAddress;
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
     * 审核原因
     */
    private int reviewReason;
    /**
     * 审核备注
     */
    private String reviewRemarks;
    /**
     * 售后状态
     */
    private int reviewStatus;
    /**
     * 审核时间
     */
    private String reviewTime;
    /**
     * 卖家备注
     */
    private String sellerComment;
    /**
     * 总金额
     */
    private int totalAmount;

    /**
     * An int like the other ids here; this class never compares it with returnId or tradeItemIds.
     */
    private int tradeId;

    /**
     * Kept as one string and never split into ids inside this class.
     */
    private String tradeItemIds;

    public int getApplyService() {
        return applyService;
    }

    public void setApplyService(int applyService) {
        this.applyService = applyService;
    }

    /**
     * Returns backAdreesInfo, which is stored and parceled separately from returnAddress. Setting
     * one never changes the other, so callers must choose which to show.
     */
    public String getBackAdreesInfo() {
        return backAdreesInfo;
    }

    public void setBackAdreesInfo(String backAdreesInfo) {
        this.backAdreesInfo = backAdreesInfo;
    }

    public int getBbAmount() {
        return bbAmount;
    }

    public void setBbAmount(int bbAmount) {
        this.bbAmount = bbAmount;
    }

    public int getBqAmount() {
        return bqAmount;
    }

    public void setBqAmount(int bqAmount) {
        this.bqAmount = bqAmount;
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

    public String getConsultRemarks() {
        return consultRemarks;
    }

    public void setConsultRemarks(String consultRemarks) {
        this.consultRemarks = consultRemarks;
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

    /**
     * Returns the raw int; any nonzero or negative value passes through unchanged, since no
     * mapping to true or false happens here.
     */
    public int getIsBack() {
        return isBack;
    }

    public void setIsBack(int isBack) {
        this.isBack = isBack;
    }

    public int getOtherAmount() {
        return otherAmount;
    }

    public void setOtherAmount(int otherAmount) {
        this.otherAmount = otherAmount;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getReturnAddress() {
        return returnAddress;
    }

    public void setReturnAddress(String returnAddress) {
        this.returnAddress = returnAddress;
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

    public int getReviewReason() {
        return reviewReason;
    }

    public void setReviewReason(int reviewReason) {
        this.reviewReason = reviewReason;
    }

    public String getReviewRemarks() {
        return reviewRemarks;
    }

    public void setReviewRemarks(String reviewRemarks) {
        this.reviewRemarks = reviewRemarks;
    }

    public int getReviewStatus() {
        return reviewStatus;
    }

    public void setReviewStatus(int reviewStatus) {
        this.reviewStatus = reviewStatus;
    }

    public String getReviewTime() {
        return reviewTime;
    }

    public void setReviewTime(String reviewTime) {
        this.reviewTime = reviewTime;
    }

    public String getSellerComment() {
        return sellerComment;
    }

    public void setSellerComment(String sellerComment) {
        this.sellerComment = sellerComment;
    }

    /**
     * Returns the stored int as given. For example, bbAmount 300 and otherAmount 200 leave
     * totalAmount at whatever was set, not 500, since no method here adds amounts.
     */
    public int getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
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
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Write order is the format: twenty-eight values, ints and strings interleaved, each
        // matched by a read of the same kind at the same position in the Parcel constructor.
        // Swapping two lines here, such as goodsNum and imgUrl, without the same swap there makes
        // the reader take string data as an int.
        dest.writeInt(this.applyService);
        dest.writeString(this.backAdreesInfo);
        dest.writeInt(this.bbAmount);
        dest.writeInt(this.bqAmount);
        dest.writeString(this.buyerComment);
        dest.writeInt(this.buyerId);
        dest.writeString(this.consultRemarks);
        dest.writeString(this.createTime);
        dest.writeString(this.expressId);
        dest.writeString(this.expressName);
        dest.writeString(this.expressNo);
        dest.writeInt(this.goodsNum);
        dest.writeString(this.imgUrl);
        dest.writeInt(this.isBack);
        dest.writeInt(this.otherAmount);
        dest.writeInt(this.payType);
        dest.writeString(this.returnAddress);
        dest.writeInt(this.returnId);
        dest.writeInt(this.returnReason);
        dest.writeInt(this.returnType);
        dest.writeInt(this.reviewReason);
        dest.writeString(this.reviewRemarks);
        dest.writeInt(this.reviewStatus);
        dest.writeString(this.reviewTime);
        dest.writeString(this.sellerComment);
        dest.writeInt(this.totalAmount);
        dest.writeInt(this.tradeId);
        // Last value in the format. A new field appended after it must also be read after
        // tradeItemIds in the constructor, or the two sides fall out of step.
        dest.writeString(this.tradeItemIds);
    }

    /**
     * Lets code build an instance field by field. Ints start at 0 and strings null, and these
     * defaults are also what get parceled if a field is never set.
     */
    public AfterSaleOrderItem() {
    }

    /**
     * Reads back in the exact order writeToParcel wrote. readString returns null for a string
     * written as null, so null fields survive the round trip.
     */
    protected AfterSaleOrderItem(Parcel in) {

        this.applyService = in.readInt();
        this.backAdreesInfo = in.readString();
        this.bbAmount = in.readInt();
        this.bqAmount = in.readInt();
        this.buyerComment = in.readString();
        this.buyerId = in.readInt();
        this.consultRemarks = in.readString();
        this.createTime = in.readString();
        this.expressId = in.readString();
        this.expressName = in.readString();
        this.expressNo = in.readString();
        this.goodsNum = in.readInt();
        this.imgUrl = in.readString();
        this.isBack = in.readInt();
        this.otherAmount = in.readInt();
        this.payType = in.readInt();
        this.returnAddress = in.readString();
        this.returnId = in.readInt();
        this.returnReason = in.readInt();
        this.returnType = in.readInt();
        this.reviewReason = in.readInt();
        this.reviewRemarks = in.readString();
        this.reviewStatus = in.readInt();
        this.reviewTime = in.readString();
        this.sellerComment = in.readString();
        this.totalAmount = in.readInt();
        this.tradeId = in.readInt();
        this.tradeItemIds = in.readString();
    }

    /**
     * Android reads this by the name CREATOR when unparceling, so it must stay public static final
     * with that name.
     */
    public static final Parcelable.Creator<AfterSaleOrderItem> CREATOR = new Parcelable.Creator<AfterSaleOrderItem>() {
        @Override
        public AfterSaleOrderItem createFromParcel(Parcel source) {
            return new AfterSaleOrderItem(source);
        }

        @Override
        public AfterSaleOrderItem[] newArray(int size) {
            // Returns an array of nulls of the requested size; the framework fills the slots when
            // unparceling a typed array.
            return new AfterSaleOrderItem[size];
        }
    };
}
