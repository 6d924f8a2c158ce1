/*
 * Stand-in for Fabric, the kit host of Crashlytics, which is not served and whose service has shut
 * down; it keeps the kits it was started with.
 */
package io.fabric.sdk.android;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

public class Fabric {

    private static Fabric singleton;

    private final Context context;
    private final List<Object> kits;

    private Fabric(Context context, List<Object> kits) {
        this.context = context;
        this.kits = kits;
    }

    public static synchronized Fabric with(Context context, Object... kits) {
        // Each call replaces any earlier instance and starts no kit, while the real Fabric keeps
        // its first instance and initializes the kits.
        singleton = new Fabric(context.getApplicationContext(), Arrays.asList(kits));
        return singleton;
    }
}
