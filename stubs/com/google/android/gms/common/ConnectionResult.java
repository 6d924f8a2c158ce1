/*
 * Stand-in for Google Play services (play-services-base). The real classes are clients of the Play services
 * host program on a device, which a JVM build cannot have; this keeps the called members
 * only and answers from what the device (a caller or a test) reports to it.
 */
package com.google.android.gms.common;

/**
 * Availability codes of the Play services host.
 */
public class ConnectionResult {

    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;
    public static final int SERVICE_VERSION_UPDATE_REQUIRED = 2;
    public static final int SERVICE_DISABLED = 3;
}
