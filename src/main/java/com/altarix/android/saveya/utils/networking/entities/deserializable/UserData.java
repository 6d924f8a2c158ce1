/*
 * Holds the stored card and address values as strings. From them it builds two display strings,
 * the full name and the expiry.
 */
package com.altarix.android.saveya.utils.networking.entities.deserializable;

/**
 * The stored billing card and address.
 */
public class UserData {
    private String zip;
    /**
     * Returned exactly as set; this class does not mask or shorten it.
     */
    private String accountNumber;
    private String state;
    private String address1;
    private String address2;
    private String city;
    private String firstName;
    private String lastName;
    private String expirationMonth;
    private String expirationYear;
    private String cardType;

    public void setZip(String zip) {
        this.zip = zip;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setExpirationMonth(String expirationMonth) {
        this.expirationMonth = expirationMonth;
    }

    public void setExpirationYear(String expirationYear) {
        this.expirationYear = expirationYear;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    /**
     * Joins the two names with one space. A null part becomes the text "null", so first name "Ann"
     * with no last name set gives "Ann null".
     */
    public String getName() {
        return firstName + " " + lastName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    /**
     * Month and year as the expiry field shows them, e.g. "07/2030".
     */
    public String getExpiration() {
        // A null month or year also prints as "null". The month is used as stored, so "7" gives
        // "7/2030", not "07/2030".
        return expirationMonth + "/" + expirationYear;
    }

    /**
     * Returns only the first address line; getAddressTwo returns the second.
     */
    public String getAddress() {
        return address1;
    }

    public String getAddressTwo() {
        return address2;
    }

    public String getState() {
        return state;
    }

    public String getCity() {
        return city;
    }

    public String getZip() {
        return zip;
    }

    public String getCardType() {
        return cardType;
    }
}
