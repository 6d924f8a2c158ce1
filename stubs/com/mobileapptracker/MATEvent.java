/*
 * Stand-in for the MobileAppTracker attribution SDK, an ad-attribution service that is not served;
 * this keeps the called members only and records what it measures.
 */
package com.mobileapptracker;

/**
 * A named event with its revenue.
 */
public class MATEvent {

    private final String name;
    private double revenue;
    private String currencyCode;

    public MATEvent(String name) {
        this.name = name;
    }

    public MATEvent withRevenue(double revenue) {
        this.revenue = revenue;
        return this;
    }

    public MATEvent withCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
        return this;
    }
}
