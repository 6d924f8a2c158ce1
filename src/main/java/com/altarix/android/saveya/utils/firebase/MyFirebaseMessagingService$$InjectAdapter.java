/*
 * Dagger binding that builds MyFirebaseMessagingService and injects its fields. The Linker calls
 * attach first to resolve the Gson binding and the members binding of the FirebaseMessagingService
 * superclass. After that, get or injectMembers sets the gson field and then hands the instance to
 * the superclass binding for its own members. The binding is not a singleton, so each get builds a
 * new service instance.
 */
package com.altarix.android.saveya.utils.firebase;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A javax.inject.Provider-based binding that creates and injects instances of {@code MyFirebaseMessagingService}.
 */
public final class MyFirebaseMessagingService$$InjectAdapter extends Binding<MyFirebaseMessagingService> implements Provider<MyFirebaseMessagingService>, MembersInjector<MyFirebaseMessagingService> {
  private Binding<Gson> gsonBinding;
  private Binding<FirebaseMessagingService> firebaseServiceBinding;

  /**
   * The first key is the provider key for the class and the second, prefixed with members/, is the
   * key for injecting fields only.
   */
  public MyFirebaseMessagingService$$InjectAdapter() {
    super(
        "com.altarix.android.saveya.utils.firebase.MyFirebaseMessagingService",
        "members/com.altarix.android.saveya.utils.firebase.MyFirebaseMessagingService",
        /*singleton=*/false,
        MyFirebaseMessagingService.class);
  }

  public MyFirebaseMessagingService createInstance() {
    MyFirebaseMessagingService result = new MyFirebaseMessagingService();
    injectFields(result);
    return result;
  }

  public void injectFields(MyFirebaseMessagingService instance) {
    // Both bindings stay null until attach has run, so calling this before linking throws a
    // NullPointerException.
    instance.gson = gsonBinding.get();
    firebaseServiceBinding.injectMembers(instance);
  }

  @Override public void attach(Linker linker) {
    gsonBinding = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", MyFirebaseMessagingService.class, getClass().getClassLoader());
    // The members/ key asks only for injection of the superclass's members, not for constructing a
    // FirebaseMessagingService.
    firebaseServiceBinding = (Binding<FirebaseMessagingService>)linker.requestBinding("members/com.google.firebase.messaging.FirebaseMessagingService", MyFirebaseMessagingService.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> allNeededModuleClasses, Set<Binding<?>> injectMembersBindings) {
    // Both are reported as members-injection dependencies because neither is needed to call the
    // constructor.
    injectMembersBindings.add(gsonBinding);
    injectMembersBindings.add(firebaseServiceBinding);
  }

  @Override public MyFirebaseMessagingService get() {
    return createInstance();
  }

  @Override public void injectMembers(MyFirebaseMessagingService object) {
    injectFields(object);
  }

}
