/*
 * Holds a three-string address for after-sale returns (detailed address, phone number and
 * addressee) so Android can pass it between components as a Parcelable. writeToParcel and the
 * Parcel constructor together define one format, and both handle detailedname, phonenumber and
 * addresseename in that order. CREATOR is how the framework calls that constructor back.
 */
package com.ixririo.outsource.shopping.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AfterSaleAddress implements Parcelable {

    private String detailedname;
    private String phonenumber;
    private String addresseename;

    public String getDetailedname() {
        return detailedname;
    }

    public void setDetailedname(String detailedname) {
        this.detailedname = detailedname;
    }

    public String getPhonenumber() {
        return phonenumber;
    }

    public void setPhonenumber(String phonenumber) {
        this.phonenumber = phonenumber;
    }

    public String getAddresseename() {
        return addresseename;
    }

    public void setAddresseename(String addresseename) {
        this.addresseename = addresseename;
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

        // This order is the wire format. A Parcel has no field names and is read by position, so
        // the constructor must read the same three strings in this sequence.
        dest.writeString(this.detailedname);
        dest.writeString(this.phonenumber);
        dest.writeString(this.addresseename);
    }

    /**
     * Lets callers build an empty address and fill it through the setters; every field starts
     * null.
     */
    public AfterSaleAddress() {
    }

    protected AfterSaleAddress(Parcel in) {

        this.detailedname = in.readString();
        this.phonenumber = in.readString();
        this.addresseename = in.readString();
    }

    /**
     * Android finds this field by the exact name CREATOR when unparceling, so it must keep that
     * name and stay public static final.
     */
    public static final Parcelable.Creator<AfterSaleAddress> CREATOR = new Parcelable.Creator<AfterSaleAddress>() {
        @Override
        public AfterSaleAddress createFromParcel(Parcel source) {
            return new AfterSaleAddress(source);
        }

        @Override
        public AfterSaleAddress[] newArray(int size) {
            return new AfterSaleAddress[size];
        }
    };
}
