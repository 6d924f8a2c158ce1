/*
 * Dagger binding for PhoneVerificationActivity. attach requests a MemoryOperator binding and
 * BaseActivity's members binding, and both get and injectMembers end in injectActivity. get builds
 * a new instance before injecting. injectMembers casts the given object, so anything other than a
 * PhoneVerificationActivity throws ClassCastException.
 */
package com.altarix.android.saveya.activities;

import com.altarix.android.saveya.interfaces.MemoryOperator;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class PhoneVerificationActivity$$InjectAdapter extends Binding
    implements Provider,
        MembersInjector {

    /**
     * Resolved in attach, not in the constructor, so it stays null until the linker attaches this
     * binding.
     */
    private Binding<MemoryOperator> memoryOperatorBinding;
    private Binding<BaseActivity> baseActivityBinding;

    public PhoneVerificationActivity$$InjectAdapter() {
        super("com.altarix.android.saveya.activities.PhoneVerificationActivity", "members/com.altarix.android.saveya.activities.PhoneVerificationActivity", false, PhoneVerificationActivity.class);
    }

    public PhoneVerificationActivity createInstance() {
        PhoneVerificationActivity phoneVerificationActivity = new PhoneVerificationActivity();
        injectActivity(phoneVerificationActivity);
        return phoneVerificationActivity;
    }

    public void injectActivity(PhoneVerificationActivity activity) {
        activity.memoryOperator = memoryOperatorBinding.get();
        // The activity's own field is set first, then the inherited BaseActivity fields are
        // injected through the members binding requested in attach.
        baseActivityBinding.injectMembers(activity);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        memoryOperatorBinding = (Binding<MemoryOperator>) linker.requestBinding("com.altarix.android.saveya.interfaces.MemoryOperator", PhoneVerificationActivity.class, getClass().getClassLoader());
        baseActivityBinding = (Binding<BaseActivity>) linker.requestBinding("members/com.altarix.android.saveya.activities.BaseActivity", PhoneVerificationActivity.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set injectable, Set dependencies) {
        dependencies.add(memoryOperatorBinding);
        dependencies.add(baseActivityBinding);
    }

    @Override
    public Object get() {
        return createInstance();
    }

    @Override
    public void injectMembers(Object o) {
        injectActivity((PhoneVerificationActivity) o);
    }
}
