/*
 * Stand-in for Google Play services (play-services-base). The real classes are clients of the Play services
 * host program on a device, which a JVM build cannot have; this keeps the called members
 * only and answers from what the device (a caller or a test) reports to it.
 */
package com.google.android.gms.common.api;

public interface Result {

    Status getStatus();
}
