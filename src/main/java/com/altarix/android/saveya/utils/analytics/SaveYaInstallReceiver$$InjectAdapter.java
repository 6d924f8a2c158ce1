package com.altarix.android.saveya.utils.analytics;

import com.altarix.android.saveya.utils.social.ReferrerReceiver;
import com.google.android.gms.tagmanager.InstallReferrerReceiver;
import com.mobileapptracker.Tracker;

import dagger.MembersInjector;
import dagger.internal.Linker;
import dagger.internal.b_2;

import java.util.Set;

/**
 * Dagger adapter that creates {@link SaveYaInstallReceiver} instances and
 * injects their annotated fields.
 */
public final class SaveYaInstallReceiver$$InjectAdapter extends b_2<SaveYaInstallReceiver>
        implements a.a.b_2<SaveYaInstallReceiver>, MembersInjector<SaveYaInstallReceiver> {
    /**
     * These adapters stay null until the linking method runs. injectMembers before linking would
     * throw NullPointerException.
     */
    private b_2<InstallReferrerReceiver> installReferrerReceiverAdapter;
    private b_2<ReferrerReceiver> referrerReceiverAdapter;
    private b_2<Tracker> trackerAdapter;

    public SaveYaInstallReceiver$$InjectAdapter() {
        // Keys are the fully qualified class name, with a "members/" prefix for the
        // member-injection key.
        super("com.altarix.android.saveya.utils.analytics.SaveYaInstallReceiver", "members/com.altarix.android.saveya.utils.analytics.SaveYaInstallReceiver", false, SaveYaInstallReceiver.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    public void a(Linker linker) {
        // Lookups use fully qualified class names as strings. Renaming or moving any of these
        // classes requires updating these keys.
        installReferrerReceiverAdapter = (b_2<InstallReferrerReceiver>) linker.a("com.google.android.gms.tagmanager.InstallReferrerReceiver", SaveYaInstallReceiver.class, getClass().getClassLoader());
        referrerReceiverAdapter = (b_2<ReferrerReceiver>) linker.a("com.altarix.android.saveya.utils.social.ReferrerReceiver", SaveYaInstallReceiver.class, getClass().getClassLoader());
        trackerAdapter = (b_2<Tracker>) linker.a("com.mobileapptracker.Tracker", SaveYaInstallReceiver.class, getClass().getClassLoader());
    }

    /**
     * Adds the bindings that member injection depends on.
     */
    @Override
    public void a(Set<b_2<?>> getBindings, Set<b_2<?>> injectMembersBindings) {
        // All three go only into the member-injection set, because the receiver is built with its
        // no-arg constructor and has no constructor dependencies.
        injectMembersBindings.add(installReferrerReceiverAdapter);
        injectMembersBindings.add(referrerReceiverAdapter);
        injectMembersBindings.add(trackerAdapter);
    }

    /**
     * Returns a new, fully-injected instance.
     */
    @Override
    public SaveYaInstallReceiver b() {
        // The instance is created with no arguments, then every annotated field is set before it
        // is returned.
        SaveYaInstallReceiver result = new SaveYaInstallReceiver();
        injectMembers(result);
        return result;
    }

    /**
     * Injects the annotated fields of the given receiver from their bindings.
     */
    @Override
    public void injectMembers(SaveYaInstallReceiver installReceiver) {
        // Every annotated field of the receiver must be assigned here. A field added without a
        // matching adapter stays null in onReceive.
        installReceiver.installReferrerReceiver = installReferrerReceiverAdapter.b();
        installReceiver.referrerReceiver = referrerReceiverAdapter.b();
        installReceiver.tracker = trackerAdapter.b();
    }
}
