/*
 * Coupon data object that can travel between Android components as a Parcelable. writeToParcel
 * flattens the fields in one fixed order, and the protected Parcel constructor, reached through
 * CREATOR, reads them back in that same order. The parcel carries no field names, so the two
 * sequences must match position by position and type by type. A mismatch shifts values into the
 * wrong fields instead of failing.
 */
package com.ixririo.outsource.shopping.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CouponItem implements Parcelable {

    private int applyType;
    private int couponCount;
    private int couponValue;
    private String createTime;
    private String endTime;
    private int fullCut;
    private int id;
    private int inTime;
    private int isDelete;
    private int limited;
    private String name;
    private int offset;
    private String openTime;
    private int pageNum;
    private int pageSize;
    private int receiveLimit;
    private String spuIds;
    private String startTime;
    private int type;
    private String updateTime;
    private String userAllCount;
    private int userCount;

    public int getApplyType() {
        return applyType;
    }

    public void setApplyType(int applyType) {
        this.applyType = applyType;
    }

    public int getCouponCount() {
        return couponCount;
    }

    public void setCouponCount(int couponCount) {
        this.couponCount = couponCount;
    }

    public int getCouponValue() {
        return couponValue;
    }

    public void setCouponValue(int couponValue) {
        this.couponValue = couponValue;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getFullCut() {
        return fullCut;
    }

    public void setFullCut(int fullCut) {
        this.fullCut = fullCut;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getInTime() {
        return inTime;
    }

    public void setInTime(int inTime) {
        this.inTime = inTime;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public int getLimited() {
        return limited;
    }

    public void setLimited(int limited) {
        this.limited = limited;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getReceiveLimit() {
        return receiveLimit;
    }

    public void setReceiveLimit(int receiveLimit) {
        this.receiveLimit = receiveLimit;
    }

    public String getSpuIds() {
        return spuIds;
    }

    public void setSpuIds(String spuIds) {
        this.spuIds = spuIds;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUserAllCount() {
        return userAllCount;
    }

    /**
     * userAllCount is a String while userCount is an int, so it travels through writeString and
     * readString. Changing its type means changing both parcel methods to match.
     */
    public void setUserAllCount(String userAllCount) {
        this.userAllCount = userAllCount;
    }

    public int getUserCount() {
        return userCount;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    /**
     * Needed beside the Parcel constructor because declaring any constructor removes Java's
     * implicit default one. It leaves every int 0 and every String null.
     */
    public CouponItem() {
    }

    /**
     * Returning 0 declares that the parcel holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 22 values, 14 ints and 8 Strings, in declaration order. flags goes unused, since
     * every field is an int or a String. Null Strings are allowed, because writeString records
     * null and readString returns it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.applyType);
        dest.writeInt(this.couponCount);
        dest.writeInt(this.couponValue);
        dest.writeString(this.createTime);
        dest.writeString(this.endTime);
        dest.writeInt(this.fullCut);
        dest.writeInt(this.id);
        dest.writeInt(this.inTime);
        dest.writeInt(this.isDelete);
        dest.writeInt(this.limited);
        // Strings are interleaved with ints exactly as in the reading constructor. For example,
        // moving name ahead of limited on one side only would make readInt consume the string's
        // data.
        dest.writeString(this.name);
        dest.writeInt(this.offset);
        dest.writeString(this.openTime);
        dest.writeInt(this.pageNum);
        dest.writeInt(this.pageSize);
        dest.writeInt(this.receiveLimit);
        dest.writeString(this.spuIds);
        dest.writeString(this.startTime);
        dest.writeInt(this.type);
        dest.writeString(this.updateTime);
        dest.writeString(this.userAllCount);
        dest.writeInt(this.userCount);
    }

    /**
     * Reads in writeToParcel's order: the first readInt yields applyType, the fourth read, a
     * readString, yields createTime, and the 22nd yields userCount.
     */
    protected CouponItem(Parcel in) {
        this.applyType = in.readInt();
        this.couponCount = in.readInt();
        this.couponValue = in.readInt();
        this.createTime = in.readString();
        this.endTime = in.readString();
        this.fullCut = in.readInt();
        this.id = in.readInt();
        this.inTime = in.readInt();
        this.isDelete = in.readInt();
        this.limited = in.readInt();
        this.name = in.readString();
        this.offset = in.readInt();
        this.openTime = in.readString();
        this.pageNum = in.readInt();
        this.pageSize = in.readInt();
        this.receiveLimit = in.readInt();
        this.spuIds = in.readString();
        this.startTime = in.readString();
        this.type = in.readInt();
        this.updateTime = in.readString();
        this.userAllCount = in.readString();
        this.userCount = in.readInt();
    }

    /**
     * Android finds this public static field named CREATOR by reflection when unparceling, so its
     * name and modifiers must stay as they are.
     */
    public static final Parcelable.Creator<CouponItem> CREATOR = new Parcelable.Creator<CouponItem>() {
        @Override
        public CouponItem createFromParcel(Parcel source) {
            return new CouponItem(source);
        }

        // Lets the framework allocate a typed CouponItem array, every slot null, when reading
        // arrays of this class.
        @Override
        public CouponItem[] newArray(int size) {
            return new CouponItem[size];
        }
    };
}
