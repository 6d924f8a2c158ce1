/*
 * Holds a seller's id, its decimal sell limit, a PayPal flag and a growing list of payment
 * methods.
 */
package com.altarix.android.saveya.utils.networking.entities.deserializable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The seller side of the account: its sell limit, whether it may be paid by PayPal, and its
 * payout methods.
 */
public class Seller {
    private String id;
    private BigDecimal sellLimit;
    /**
     * Reads false until setPayPalEligible is called.
     */
    private boolean payPalEligible;
    /**
     * Starts as an empty list and is never null. addPaymentMethod appends, keeping duplicates and
     * nulls. The getter returns this same list, so changes made through it change the seller.
     */
    private List<PaymentMethod> paymentMethods = new ArrayList<>();

    public void setId(String id) {
        this.id = id;
    }

    public void setSellLimit(BigDecimal sellLimit) {
        this.sellLimit = sellLimit;
    }

    public void setPayPalEligible(boolean payPalEligible) {
        this.payPalEligible = payPalEligible;
    }

    public void addPaymentMethod(PaymentMethod paymentMethod) {
        paymentMethods.add(paymentMethod);
    }

    public BigDecimal getSellLimit() {
        return sellLimit;
    }

    public List<PaymentMethod> getPaymentMethods() {
        return paymentMethods;
    }

    public boolean isPayPalEligible() {
        return payPalEligible;
    }
}
