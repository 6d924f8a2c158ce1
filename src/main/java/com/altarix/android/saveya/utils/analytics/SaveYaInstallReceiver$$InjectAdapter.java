/*
 * Wires SaveYaInstallReceiver into Dagger's runtime graph: attach looks up one binding per
 * injected field, getDependencies reports those bindings as members-injection dependencies, and
 * get or injectMembers fills the fields from them. attach must run before injectMembers, because
 * the binding fields are null until then.
 */
package com.altarix.android.saveya.utils.analytics;

import com.altarix.android.saveya.utils.social.ReferrerReceiver;
import com.google.android.gms.tagmanager.InstallReferrerReceiver;
import com.mobileapptracker.Tracker;

import dagger.MembersInjector;
import dagger.internal.Linker;
import dagger.internal.Binding;

import java.util.Set;

/**
 * Dagger adapter that creates {@link SaveYaInstallReceiver} instances and
 * injects their annotated fields.
 */
public final class SaveYaInstallReceiver$$InjectAdapter extends Binding<SaveYaInstallReceiver>
        implements javax.inject.Provider<SaveYaInstallReceiver>, MembersInjector<SaveYaInstallReceiver> {
    private Binding<InstallReferrerReceiver> installReferrerReceiverAdapter;
    private Binding<ReferrerReceiver> referrerReceiverAdapter;
    private Binding<Tracker> trackerAdapter;

    public SaveYaInstallReceiver$$InjectAdapter() {
        // The first key serves get() and the second serves member injection; false marks the
        // binding as not a singleton, so each get() returns a new receiver.
        super("com.altarix.android.saveya.utils.analytics.SaveYaInstallReceiver", "members/com.altarix.android.saveya.utils.analytics.SaveYaInstallReceiver", false, SaveYaInstallReceiver.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    public void attach(Linker linker) {
        installReferrerReceiverAdapter = (Binding<InstallReferrerReceiver>) linker.requestBinding("com.google.android.gms.tagmanager.InstallReferrerReceiver", SaveYaInstallReceiver.class, getClass().getClassLoader());
        referrerReceiverAdapter = (Binding<ReferrerReceiver>) linker.requestBinding("com.altarix.android.saveya.utils.social.ReferrerReceiver", SaveYaInstallReceiver.class, getClass().getClassLoader());
        // Each key is the injected type's full class name, and the receiver class is passed as the
        // type that requires it.
        trackerAdapter = (Binding<Tracker>) linker.requestBinding("com.mobileapptracker.Tracker", SaveYaInstallReceiver.class, getClass().getClassLoader());
    }

    /**
     * Adds the bindings that member injection depends on.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Nothing is added to getBindings, since constructing the receiver needs no dependencies.
        injectMembersBindings.add(installReferrerReceiverAdapter);
        injectMembersBindings.add(referrerReceiverAdapter);
        injectMembersBindings.add(trackerAdapter);
    }

    /**
     * Returns a new, fully-injected instance.
     */
    @Override
    public SaveYaInstallReceiver get() {
        SaveYaInstallReceiver result = new SaveYaInstallReceiver();
        injectMembers(result);
        return result;
    }

    /**
     * Injects the annotated fields of the given receiver from their bindings.
     */
    @Override
    public void injectMembers(SaveYaInstallReceiver installReceiver) {
        // Assigns directly to the receiver's package-private fields, so those fields must stay at
        // least package-visible and keep these names.
        installReceiver.installReferrerReceiver = installReferrerReceiverAdapter.get();
        installReceiver.referrerReceiver = referrerReceiverAdapter.get();
        installReceiver.tracker = trackerAdapter.get();
    }
}
