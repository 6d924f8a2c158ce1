/*
 * Holds a billing profile as strings: name, address, email, card type, expiration month and year,
 * and account number. It also builds display text from these fields. getFullName,
 * getExpirationDate and toString join fields by plain concatenation, so any unset field they use
 * appears as the text "null".
 */
package com.altarix.android.saveya.utils.networking.entities.deserializable;

import android.text.TextUtils;

public class PaymentProfile {
    private String firstName;
    private String lastName;
    private String addressLine1;
    private String addressLine2;
    private String city;
    private String email;
    private String cardType;
    private String expirationMonth;
    private String expirationYear;
    private String accountNumber;
    private String state;
    private String zipCode;

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getExpirationYear() {
        return expirationYear;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getCardType() {
        return cardType;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    /**
     * A null first or last name shows as "null" in the result.
     */
    public String getFullName(){
        return firstName + " " + lastName;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getExpirationDate(){
        // Keeps the year from index 2 onward, so a four-digit year keeps its last two digits while
        // the month is used as given. A two-character year leaves nothing after the slash, a
        // shorter one makes substring throw, and a null year throws NullPointerException at
        // length().
        return expirationMonth + "/" + TextUtils.substring(getExpirationYear(), 2, getExpirationYear().length());
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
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

    @Override
    public String toString() {
        // addressLine1 is always included, even when null. Email, card type, account number and
        // expiration are not part of this text.
        String billingAddress = getFullName() + "\n"
                + addressLine1 + "\n";

        // A null or empty second line is skipped so the address has no blank line.
        if (addressLine2 != null && !addressLine2.equals("")) {
            billingAddress += addressLine2 + "\n";
        }

        // The last line has no trailing newline.
        billingAddress += city + ", " +
                state + " " +
                zipCode;

        return billingAddress;
    }
}
