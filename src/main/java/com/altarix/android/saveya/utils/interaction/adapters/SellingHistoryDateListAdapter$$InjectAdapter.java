/*
 * Injects SellingHistoryDateListAdapter's members through Dagger's runtime bindings. attach asks
 * the linker for the NumberFormat binding and for the FooterRecyclerAdapter members binding.
 * getDependencies lists both as member-injection dependencies. injectMembers assigns numberFormat
 * and then hands the object to the superclass binding. Both binding fields are null until attach
 * runs, so attach has to come first.
 */
package com.altarix.android.saveya.utils.interaction.adapters;

import dagger.MembersInjector;
import dagger.internal.Linker;
import dagger.internal.Binding;

import java.text.NumberFormat;
import java.util.Set;

/**
 * A Dagger InjectAdapter for SellingHistoryDateListAdapter.
 */
public final class SellingHistoryDateListAdapter$$InjectAdapter extends Binding<SellingHistoryDateListAdapter>
        implements MembersInjector<SellingHistoryDateListAdapter>
{
  private Binding<NumberFormat> numberFormat;
  private Binding<FooterRecyclerAdapter> supertype;

  public SellingHistoryDateListAdapter$$InjectAdapter()
  {
    // With a null provide key this binding only injects members into existing instances; it never
    // constructs them.
    super(null, "members/com.altarix.android.saveya.utils.interaction.adapters.SellingHistoryDateListAdapter", false, SellingHistoryDateListAdapter.class);
  }

  @Override
  public void attach(Linker linker)
  {
    numberFormat = (Binding<NumberFormat>) linker.requestBinding("java.text.NumberFormat", SellingHistoryDateListAdapter.class, getClass().getClassLoader());
    supertype = (Binding<FooterRecyclerAdapter>) linker.requestBinding("members/com.altarix.android.saveya.utils.interaction.adapters.FooterRecyclerAdapter", SellingHistoryDateListAdapter.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
  {
    injectMembersBindings.add(numberFormat);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(SellingHistoryDateListAdapter object)
  {
    object.numberFormat = numberFormat.get();
    supertype.injectMembers(object);
  }

}
