package com.altarix.android.saveya.utils.interaction.entities;

import com.altarix.android.saveya.utils.interaction.listeners.CreditCardInputListener;

/**
 * Mutable holder for the billing fields. Most setters return this so calls can be chained.
 * setPhone, setEmail and setLastName return void, so they can only end a chain.
 */
public class BillingForm {

    private String firstName;
    private String cardNumber;
    private String expiration;
    private String cvv;
    private String address;
    private String city;
    private String state;
    private String zip;
    private String country;
    private String cardType;
    private String phone;
    private String email;
    private String lastName;

    public BillingForm setFirstName(String firstName) {
        this.firstName = firstName;
        return this;
    }

    public String getFirstName() {
        return firstName;
    }

    public BillingForm setCardNumber(String cardNumber) {
        // Whitespace is stripped before storing, so "4111 1111" is kept as "41111111". A null
        // argument throws NullPointerException here.
        this.cardNumber = cardNumber.replaceAll("\\s+", "");
        // The card type is detected from the argument as passed, spaces included, not from the
        // stripped number. This is the only place cardType is set.
        this.cardType = CreditCardInputListener.detectCardType(cardNumber);
        return this;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public BillingForm setExpiration(String expiration) {
        this.expiration = expiration;
        return this;
    }

    public String getExpiration() {
        return expiration;
    }

    public BillingForm setCvv(String cvv) {
        this.cvv = cvv;
        return this;
    }

    public String getCvv() {
        return cvv;
    }

    public BillingForm setAddress(String address) {
        this.address = address;
        return this;
    }

    public String getAddress() {
        return address;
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

    public BillingForm setCountry(String country) {
        this.country = country;
        return this;
    }

    public String getCountry() {
        return country;
    }

    /**
     * Null until setCardNumber has been called.
     */
    public String getCardType() {
        return cardType;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getLastName() {
        return lastName;
    }
}
