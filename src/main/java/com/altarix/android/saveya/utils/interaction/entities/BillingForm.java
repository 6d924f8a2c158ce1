/*
 * Holds one payment's cardholder, card and address values as plain strings, filled field by field
 * through setters and read back through getters. Only setCardNumber does any work: it normalizes
 * the number and fills the read-only card type. The key, fingerprint and transaction id fields are
 * stored and returned unchanged.
 */
package com.altarix.android.saveya.utils.interaction.entities;

import com.altarix.android.saveya.utils.interaction.listeners.CreditCardInputListener;

/**
 * Mutable holder for the billing fields. Most setters return this so calls can be chained.
 * setPublicKey, setPublicKeyFingerprint and setTransactionApplicationId return void, so they can
 * only end a chain.
 */
public class BillingForm {

    private String name;
    private String cardNumber;
    private String cvn;
    private String expiration;
    private String address;
    private String address2;
    private String city;
    private String state;
    private String zip;
    /**
     * Has no setter of its own. It is filled only by setCardNumber and stays null until that is
     * called.
     */
    private String cardType;
    private String publicKey;
    private String publicKeyFingerprint;
    private String transactionApplicationId;

    public BillingForm setName(String name) {
        this.name = name;
        return this;
    }

    public String getName() {
        return name;
    }

    public BillingForm setCardNumber(String cardNumber) {
        // Removes every whitespace run, so "4111 1111 1111 1111" is stored as "4111111111111111".
        // A null argument throws NullPointerException here before any field is assigned.
        this.cardNumber = cardNumber.replaceAll("\\s+", "");
        // Detection receives the original argument, spaces included, not the stripped value stored
        // above, so detectCardType must cope with spaced input.
        this.cardType = CreditCardInputListener.detectCardType(cardNumber);
        return this;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public BillingForm setCvn(String cvn) {
        this.cvn = cvn;
        return this;
    }

    public String getCvn() {
        return cvn;
    }

    public BillingForm setExpiration(String expiration) {
        this.expiration = expiration;
        return this;
    }

    public String getExpiration() {
        return expiration;
    }

    public BillingForm setAddress(String address) {
        this.address = address;
        return this;
    }

    public String getAddress() {
        return address;
    }

    public BillingForm setAddress2(String address2) {
        this.address2 = address2;
        return this;
    }

    public String getAddress2() {
        return address2;
    }

    public BillingForm setCity(String city) {
        this.city = city;
        return this;
    }

    public String getCity() {
        return city;
    }

    public BillingForm setState(String state) {
        this.state = state;
        return this;
    }

    public String getState() {
        return state;
    }

    public BillingForm setZip(String zip) {
        this.zip = zip;
        return this;
    }

    public String getZip() {
        return zip;
    }

    public String getCardType() {
        return cardType;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public void setPublicKeyFingerprint(String publicKeyFingerprint) {
        this.publicKeyFingerprint = publicKeyFingerprint;
    }

    public String getPublicKeyFingerprint() {
        return publicKeyFingerprint;
    }

    public void setTransactionApplicationId(String transactionApplicationId) {
        this.transactionApplicationId = transactionApplicationId;
    }

    public String getTransactionApplicationId() {
        return transactionApplicationId;
    }
}
