/*
 * Dagger 1 binding that creates CouponDetailActivity and fills its injected fields. attach
 * resolves the MemoryOperator binding and BaseActivity's members binding, and getDependencies
 * reports both for member injection. injectMembers sets the memoryOperator field before injecting
 * the superclass fields. attach must run before get or injectMembers.
 */
package com.altarix.android.saveya.activities;

import com.altarix.android.saveya.interfaces.MemoryOperator;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class CouponDetailActivity$$InjectAdapter extends Binding<CouponDetailActivity> implements Provider<CouponDetailActivity>, MembersInjector<CouponDetailActivity> {
  private Binding<MemoryOperator> memoryOperator;
  private Binding<BaseActivity> supertype;

  public CouponDetailActivity$$InjectAdapter() {
    super("com.altarix.android.saveya.activities.CouponDetailActivity", "members/com.altarix.android.saveya.activities.CouponDetailActivity", false, CouponDetailActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    memoryOperator = (Binding<MemoryOperator>) linker.requestBinding("com.altarix.android.saveya.interfaces.MemoryOperator", CouponDetailActivity.class, getClass().getClassLoader());
    // The members/ key resolves the binding that injects BaseActivity's fields, not one that
    // constructs it.
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/com.altarix.android.saveya.activities.BaseActivity", CouponDetailActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(memoryOperator);
    injectMembersBindings.add(supertype);
  }

  @Override
  public CouponDetailActivity get() {
    // Built with the no-argument constructor, which is why getDependencies adds nothing to
    // getBindings.
    CouponDetailActivity result = new CouponDetailActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(CouponDetailActivity object) {
    object.memoryOperator = memoryOperator.get();
    supertype.injectMembers(object);
  }

}
