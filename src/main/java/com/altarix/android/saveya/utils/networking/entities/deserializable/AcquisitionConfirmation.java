/*
 * Holds the result of confirming acquired codes: a confirmation number, a review flag, the codes
 * and a total derived from them. totalAmount is computed only inside setCodes, so it stays null
 * until that setter runs and then matches the array passed in.
 */
package com.altarix.android.saveya.utils.networking.entities.deserializable;

import java.math.BigDecimal;

public class AcquisitionConfirmation {
    private boolean underReview = false;
    private AcquisitionCode[] codes = new AcquisitionCode[0];
    private String confirmationNumber;
    private String totalAmount;

    public String getConfirmationNumber(){
        return confirmationNumber;
    }

    public void setConfirmationNumber(String confirmationNumber){
        this.confirmationNumber = confirmationNumber;
    }

    public void setUnderReview(boolean underReview){
        this.underReview = underReview;
    }

    public void setCodes(AcquisitionCode[] codes){
        this.codes = codes;

        // Starting from a scale-2 zero keeps at least two decimals: amounts "5" and "10.5" sum to
        // "15.50", and an empty array gives "0.00".
        BigDecimal current = new BigDecimal("0.00");
        for(AcquisitionCode c : codes){
            current = current.add(new BigDecimal(c.getOfferAmount()));
        }
        totalAmount = current.toPlainString();
    }

    public String getTotalAmount(){
        return totalAmount;
    }

    public AcquisitionCode[] getCodes() {
        return codes;
    }



}
