package com.milatec.monkanseowon.bean.member;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One address of the member's address book (Member/addressList). Parcelable, so an address can go
 * back to the screen that asked for one as an intent extra.
 */
public class AddressBean implements Parcelable {
    private String address_id;
    private String member_name; // consignee
    private String phone;
    private String email;
    private String detail;
    private String is_def; // "1" the default address, "0" not

    public String getAddress_id() {
        return address_id;
    }

    public String getMember_name() {
        return member_name;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getDetail() {
        return detail;
    }

    public String getIs_def() {
        return is_def;
    }

    public AddressBean() {
    }

    protected AddressBean(Parcel in) {
        address_id = in.readString();
        member_name = in.readString();
        phone = in.readString();
        email = in.readString();
        detail = in.readString();
        is_def = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads them.
        dest.writeString(address_id);
        dest.writeString(member_name);
        dest.writeString(phone);
        dest.writeString(email);
        dest.writeString(detail);
        dest.writeString(is_def);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AddressBean> CREATOR = new Creator<AddressBean>() {
        @Override
        public AddressBean createFromParcel(Parcel in) {
            return new AddressBean(in);
        }

        @Override
        public AddressBean[] newArray(int size) {
            return new AddressBean[size];
        }
    };
}
