/*
 * Holds a PayPal payment method, made up of an id, method type, email and the holder's first and
 * last names, and passes it between Android components as a Parcelable. It can be built empty,
 * from email and names, or from a parcel. The id and payment method are set afterwards through
 * setters. All five fields travel as one string array in the order id, paymentMethod, paypalEmail,
 * firstName, lastName.
 */
package com.altarix.android.saveya.utils.networking.entities.bidirectional;

import android.os.Parcel;
import android.os.Parcelable;

public class PayPalData implements Parcelable {

    private String id;
    private String paymentMethod;
    private String paypalEmail;
    private String lastName;
    private String firstName;

    public static final Parcelable.Creator<PayPalData> CREATOR
            = new Parcelable.Creator<PayPalData>() {
        public PayPalData createFromParcel(Parcel in) {
            return new PayPalData(in);
        }

        public PayPalData[] newArray(int size) {
            return new PayPalData[size];
        }
    };

    public PayPalData() {}

    /**
     * Leaves id and paymentMethod null for setId and setPaymentMethod to fill later.
     */
    public PayPalData(String email, String firstName, String lastName) {
        this.paypalEmail = email;
        this.firstName = firstName;
        this.lastName = lastName;
    }

    public PayPalData(Parcel in) {
        // The length of five and these indices must match the array written in writeToParcel.
        // firstName comes before lastName here, unlike in the field declarations.
        String[] stringContainer = new String[5];
        in.readStringArray(stringContainer);
        id = stringContainer[0];
        paymentMethod = stringContainer[1];
        paypalEmail = stringContainer[2];
        firstName = stringContainer[3];
        lastName = stringContainer[4];
    }


    public String getLastName() {
        return lastName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public String getPaypalEmail() {
        return paypalEmail;
    }

    public void setPaypalEmail(String email) {
        this.paypalEmail = email;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Includes every field, the email among them, in the returned text.
        return "PayPalData{" +
                "id='" + id + '\'' +
                ", paymentMethod='" + paymentMethod + '\'' +
                ", paypalEmail='" + paypalEmail + '\'' +
                ", lastName='" + lastName + '\'' +
                ", firstName='" + firstName + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringArray(new String[]{id, paymentMethod, paypalEmail, firstName, lastName});
    }
}
