/*
 * Stand-in for Crashlytics, a crash-reporting service that is not served and whose reporting
 * host has shut down; the kit is only handed to Fabric.with.
 */
package com.crashlytics.android;

/**
 * Empty here, while the real Crashlytics is a Fabric kit.
 */
public class Crashlytics {
}
