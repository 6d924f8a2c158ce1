package com.altarix.android.saveya.utils.networking.entities.deserializable;

/**
 * One purchased code as SaveyaBarcodeDeserializer fills it.
 */
public class SaveyaBarcode {
    private String productId;
    private String barcodeNumber;
    private String barcodeType;
    private String orderId;
    private String expirationDate;
    private String currency;
    private String activationCode;
    private String pinCode;
    private boolean active;
    private String merchantId;
    private String barcodeImageUrl;

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setBarcodeNumber(String barcodeNumber) {
        this.barcodeNumber = barcodeNumber;
    }

    public void setBarcodeType(String barcodeType) {
        this.barcodeType = barcodeType;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setActivationCode(String activationCode) {
        this.activationCode = activationCode;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setBarcodeImageUrl(String barcodeImageUrl) {
        this.barcodeImageUrl = barcodeImageUrl;
    }
}
