/*
 * Dagger binding for ReferrerReceiver that both constructs receivers and injects the analytics
 * field into existing ones. attach must run before get, newInstance or injectMembers, because
 * injectFields reads analyticsBinding, which stays null until the linker resolves it.
 */
package com.altarix.android.saveya.utils.social;

import com.altarix.android.saveya.utils.analytics.AnalyticsFacade;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ReferrerReceiver$$InjectAdapter extends Binding<ReferrerReceiver>
    implements Provider<ReferrerReceiver>, MembersInjector<ReferrerReceiver> {

  private Binding<AnalyticsFacade> analyticsBinding;

  public ReferrerReceiver$$InjectAdapter() {
    // Registers both a provide key and a members key for ReferrerReceiver; false marks the binding
    // as not a singleton, so each get builds a new receiver.
    super("com.altarix.android.saveya.utils.social.ReferrerReceiver", "members/com.altarix.android.saveya.utils.social.ReferrerReceiver", false, ReferrerReceiver.class);
  }

  public ReferrerReceiver newInstance() {
    ReferrerReceiver result = new ReferrerReceiver();
    injectFields(result);
    return result;
  }

  public void injectFields(ReferrerReceiver object) {
    object.analytics = analyticsBinding.get();
  }

  @Override
  public void attach(Linker linker) {
    analyticsBinding =
        (Binding<AnalyticsFacade>) linker.requestBinding(
            "com.altarix.android.saveya.utils.analytics.AnalyticsFacade",
            ReferrerReceiver.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set injectAdapters, Set scopedBindings) {
    scopedBindings.add(analyticsBinding);
  }

  @Override
  public ReferrerReceiver get() {
    return newInstance();
  }

  @Override
  public void injectMembers(ReferrerReceiver object) {
    injectFields(object);
  }

}
