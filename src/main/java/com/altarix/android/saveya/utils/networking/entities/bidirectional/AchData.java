/*
 * Holds the bank-account details of an ACH payment method and passes them between Android
 * components as a Parcelable. Setters return this so calls can be chained, except setId. All eight
 * fields travel as a single string array, in the order id, accountNumber, routingNumber, bankName,
 * accountType, holderName, accountLabel, verificationStatus. This order differs from the field
 * declaration order, and the constructor's indices must stay in step with writeToParcel.
 */
package com.altarix.android.saveya.utils.networking.entities.bidirectional;

import android.os.Parcel;
import android.os.Parcelable;

public class AchData implements Parcelable {
    private String id;
    private String bankName;
    private String accountType;
    private String accountNumber;
    private String routingNumber;
    private String holderName;
    private String accountLabel;
    private String verificationStatus;

    public static final Parcelable.Creator<AchData> CREATOR
            = new Parcelable.Creator<AchData>() {
        public AchData createFromParcel(Parcel in) {
            return new AchData(in);
        }

        public AchData[] newArray(int size) {
            return new AchData[size];
        }
    };

    public AchData(Parcel in) {
        // The array length must equal the number of strings written by writeToParcel. Adding a
        // field means changing the length, the indices here and the written array together.
        String[] stringContainer = new String[8];
        in.readStringArray(stringContainer);
        id = stringContainer[0];
        accountNumber = stringContainer[1];
        routingNumber = stringContainer[2];
        bankName = stringContainer[3];
        accountType = stringContainer[4];
        holderName = stringContainer[5];
        accountLabel = stringContainer[6];
        verificationStatus = stringContainer[7];
    }

    /**
     * Leaves every field null until the setters are called. Null fields are written as null
     * entries and read back as null.
     */
    public AchData() {
    }


    public AchData setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
        return this;
    }

    public String getAccountNumber() {
        return accountNumber;
    }


    public AchData setRoutingNumber(String routingNumber) {
        this.routingNumber = routingNumber;
        return this;
    }

    public String getRoutingNumber() {
        return routingNumber;
    }


    public AchData setBankName(String bankName) {
        this.bankName = bankName;
        return this;
    }

    public String getBankName() {
        return bankName;
    }


    public AchData setAccountType(String accountType) {
        this.accountType = accountType;
        return this;
    }

    public String getAccountType() {
        return accountType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public AchData setHolderName(String holderName) {
        this.holderName = holderName;
        return this;
    }

    public String getHolderName() {
        return holderName;
    }

    public AchData setAccountLabel(String accountLabel) {
        this.accountLabel = accountLabel;
        return this;
    }

    public String getAccountLabel() {
        return accountLabel;
    }

    public AchData setVerificationStatus(String verificationStatus) {
        this.verificationStatus = verificationStatus;
        return this;
    }

    public String getVerificationStatus() {
        return verificationStatus;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The element order here defines the indices read by the Parcel constructor. Reordering
        // one side alone would swap values, for example account and routing numbers.
        dest.writeStringArray(new String[]{id, accountNumber, routingNumber, bankName, accountType, holderName, accountLabel, verificationStatus});
    }

    /**
     * Unlike the other setters, this returns void and cannot be chained.
     */
    public void setId(String id) {
        this.id = id;
    }

}
