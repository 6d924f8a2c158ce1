package com.altarix.android.saveya.utils.networking.entities.deserializable;

/**
 * A payment option with a label, a type and a sort position.
 */
public class PaymentMethod {
    private String accountType;
    private String accountLabel;
    /**
     * Stays -1 when the no-argument constructor is used, since there is no setter.
     */
    private int sortOrder = -1;

    public PaymentMethod(){}

    public PaymentMethod(String label, String accountType, int sortOrder){
        this.accountType = label;
        this.accountLabel = accountType;
        this.sortOrder = sortOrder;
    }

    public String getAccountType() {
        return accountLabel;
    }

    public void setAccountType(String accountType) {
        this.accountLabel = accountType;
    }

    public String getAccountLabel() {
        return accountType;
    }

    public void setAccountLabel(String label) {
        this.accountType = label;
    }

    public int getSortOrder() {
        return sortOrder;
    }
}
