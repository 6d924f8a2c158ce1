/*
 * Holds a payee's four contact strings and parcels them so they can pass between Android
 * components. The Parcel constructor and writeToParcel must keep the same field order.
 */
package com.altarix.android.saveya.utils.networking.entities.deserializable;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Who a sale was paid to.
 */
public class Payee implements Parcelable {
    private String email;
    private String firstName;
    private String lastName;
    private String phone;

    public Payee() {
    }

    /**
     * Reads email, first name, last name, then phone, matching writeToParcel. Every field is a
     * string, so a mismatch would not fail; it would put values in the wrong fields.
     */
    protected Payee(Parcel in) {
        email = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        phone = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild a Payee, or an array of them, from a Parcel.
     */
    public static final Creator<Payee> CREATOR = new Creator<Payee>() {
        @Override
        public Payee createFromParcel(Parcel in) {
            return new Payee(in);
        }

        @Override
        public Payee[] newArray(int size) {
            return new Payee[size];
        }
    };

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored. Each field is written as a string that may be null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(email);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(phone);
    }
}
