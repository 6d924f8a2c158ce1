package com.altarix.android.saveya.utils.networking.entities.deserializable;

/**
 * Identity fields for a BVS inquiry, all kept as unvalidated strings. Date of birth and zip code
 * are not parsed or formatted here.
 */
public class BVSInquiry {
    private String firstName;
    private String lastName;
    private String dateOfBirth;
    private String zipCode;
    private String taxIdentifier;

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public void setTaxIdentifier(String taxIdentifier) {
        this.taxIdentifier = taxIdentifier;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    /**
     * The card's balance after the inquiry.
     */
    public String getFirstName() {
        return firstName;
    }

    /**
     * The date the balance was checked.
     */
    public String getLastName() {
        return lastName;
    }
}
