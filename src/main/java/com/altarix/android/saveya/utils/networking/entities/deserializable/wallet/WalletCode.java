package com.altarix.android.saveya.utils.networking.entities.deserializable.wallet;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One code of the wallet, under the slots WalletDeserializer fills and Barcode reads: the status
 * in barcode, the card number in pin, the PIN in serialNumber, the balance in expiryDate, the
 * barcode encoding in detail, the barcode text in url, the balance check date in balance, the
 * balance inquiry link in validity, the hide link in issuedDate and the purchase date in
 * activationCode; used marks a balance inquiry in progress and archived an uploaded card.
 */
public class WalletCode implements Parcelable {
    private String barcode;
    private String pin;
    private String serialNumber;
    private String expiryDate;
    private String detail;
    private String url;
    private String balance;
    private String validity;
    private String issuedDate;
    private String activationCode;
    private boolean used;
    private boolean archived;
    private boolean enabled;

    public WalletCode() {
    }

    protected WalletCode(Parcel in) {
        barcode = in.readString();
        pin = in.readString();
        serialNumber = in.readString();
        expiryDate = in.readString();
        detail = in.readString();
        url = in.readString();
        balance = in.readString();
        validity = in.readString();
        issuedDate = in.readString();
        activationCode = in.readString();
        used = in.readByte() != 0;
        archived = in.readByte() != 0;
        enabled = in.readByte() != 0;
    }

    public static final Creator<WalletCode> CREATOR = new Creator<WalletCode>() {
        @Override
        public WalletCode createFromParcel(Parcel in) {
            return new WalletCode(in);
        }

        @Override
        public WalletCode[] newArray(int size) {
            return new WalletCode[size];
        }
    };

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public String getPin() {
        return pin;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getBalance() {
        return balance;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    public String getValidity() {
        return validity;
    }

    public void setIssuedDate(String issuedDate) {
        this.issuedDate = issuedDate;
    }

    public String getIssuedDate() {
        return issuedDate;
    }

    public void setActivationCode(String activationCode) {
        this.activationCode = activationCode;
    }

    public String getActivationCode() {
        return activationCode;
    }

    public void setUsed(boolean used) {
        this.used = used;
    }

    public boolean isUsed() {
        return used;
    }

    public void setArchived(boolean archived) {
        this.archived = archived;
    }

    public boolean isArchived() {
        return archived;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order must match the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(barcode);
        dest.writeString(pin);
        dest.writeString(serialNumber);
        dest.writeString(expiryDate);
        dest.writeString(detail);
        dest.writeString(url);
        dest.writeString(balance);
        dest.writeString(validity);
        dest.writeString(issuedDate);
        dest.writeString(activationCode);
        dest.writeByte((byte) (used ? 1 : 0));
        dest.writeByte((byte) (archived ? 1 : 0));
        dest.writeByte((byte) (enabled ? 1 : 0));
    }
}
