/*
 * Serializable holder pairing a return record, the nested OrderReturnInfoBean, with an
 * AfterSaleItemOrder. Both are plain fields that callers set and read through accessors. There are
 * no checks, copies or derived values, so whatever a caller stores is returned unchanged,
 * including null. Neither class declares a serialVersionUID, so Java derives one from each class's
 * shape. Adding, removing or retyping a field therefore makes previously serialized instances fail
 * to deserialize.
 */
package com.ixririo.outsource.shopping.entity;

import java.io.Serializable;

public class AfterSaleReapplyItem implements Serializable {

    /**
     * Null until setOrderReturnInfo is called. Java serialization of this object writes the nested
     * bean along with it.
     */
    private OrderReturnInfoBean orderReturnInfo;
    /**
     * This field is not transient, so serializing this object needs the value held here to be
     * Serializable too, or writeObject throws NotSerializableException; a null value is written
     * without trouble.
     */
    private AfterSaleItemOrder orderTradeItem;

    public OrderReturnInfoBean getOrderReturnInfo() {
        return orderReturnInfo;
    }

    public void setOrderReturnInfo(OrderReturnInfoBean orderReturnInfo) {
        this.orderReturnInfo = orderReturnInfo;
    }

    public AfterSaleItemOrder getOrderTradeItem() {
        return orderTradeItem;
    }

    public void setOrderTradeItem(AfterSaleItemOrder orderTradeItem) {
        this.orderTradeItem = orderTradeItem;
    }

    /**
     * Static nested class, so its instances hold no reference to an enclosing AfterSaleReapplyItem
     * and can be built or serialized on their own.
     */
    public static class OrderReturnInfoBean implements Serializable {

        /**
         * The id fields here and below are boxed Long and start as null, unlike the int fields,
         * which start at 0. Unboxing an unset id, as in long id = getReturnId(), throws
         * NullPointerException.
         */
        private Long returnId;
        private Long tradeId;
        /**
         * Kept as one String exactly as set; nothing in this class splits it into separate ids.
         */
        private String tradeItemIds;
        /**
         * Code fields such as this one, applyService, returnReason, payType, isBack, reviewReason
         * and reviewStatus are primitive ints. An unset value therefore reads as 0 and cannot be
         * told apart from an explicit 0.
         */
        private int returnType;
        private int applyService;
        private String buyerComment;
        private String sellerComment;
        private int returnReason;
        private String imgUrl;
        private int payType;
        private Long buyerId;
        private String backAdreesInfo;
        /**
         * The amount fields bbAmount, bqAmount, otherAmount and totalAmount are stored
         * independently; nothing here adds them up or checks totalAmount against the others.
         */
        private int bbAmount;
        private int bqAmount;
        private String consultRemarks;
        /**
         * createTime and reviewTime are kept as Strings and never parsed, so their format is
         * whatever the setter was given.
         */
        private String createTime;
        private String expressId;
        private String expressName;
        private String expressNo;
        private int goodsNum;
        private int isBack;
        private int otherAmount;
        private String returnAddress;
        private int reviewReason;
        private String reviewRemarks;
        private int reviewStatus;
        private String reviewTime;
        private int totalAmount;

        /**
         * Returns null when no returnId was set. Compare ids with equals, because == on two Long
         * objects compares references, and Long.valueOf caches only small values.
         */
        public Long getReturnId() {
            return returnId;
        }

        public void setReturnId(Long returnId) {
            this.returnId = returnId;
        }

        public Long getTradeId() {
            return tradeId;
        }

        public void setTradeId(Long tradeId) {
            this.tradeId = tradeId;
        }

        public String getTradeItemIds() {
            return tradeItemIds;
        }

        public void setTradeItemIds(String tradeItemIds) {
            this.tradeItemIds = tradeItemIds;
        }

        public int getReturnType() {
            return returnType;
        }

        public void setReturnType(int returnType) {
            this.returnType = returnType;
        }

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

        public String getSellerComment() {
            return sellerComment;
        }

        public void setSellerComment(String sellerComment) {
            this.sellerComment = sellerComment;
        }

        public int getReturnReason() {
            return returnReason;
        }

        public void setReturnReason(int returnReason) {
            this.returnReason = returnReason;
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

        public Long getBuyerId() {
            return buyerId;
        }

        public void setBuyerId(Long buyerId) {
            this.buyerId = buyerId;
        }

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

        public String getReturnAddress() {
            return returnAddress;
        }

        public void setReturnAddress(String returnAddress) {
            this.returnAddress = returnAddress;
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

        public int getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(int totalAmount) {
            this.totalAmount = totalAmount;
        }
    }
}
