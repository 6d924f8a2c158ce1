/*
 * Connects a RegisterActivity to the Dagger object graph: attach asks the Linker for the shopping
 * cart, account manager, authentication manager and Gson bindings plus BaseActivity's members
 * binding. getDependencies hands all five to the members set, and injectMembers reads each into
 * the activity's package-private fields. attach must finish before get or injectMembers, since the
 * binding fields start null.
 */
package com.altarix.android.saveya.activities;

import com.altarix.android.saveya.utils.authentication.AuthenticationManager;
import com.altarix.android.saveya.utils.interaction.entities.ShoppingCart;
import com.altarix.android.saveya.utils.networking.AccountManager;
import com.google.gson.Gson;

import javax.inject.Provider;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Injects a RegisterActivity on demand
 */
public final class RegisterActivity$$InjectAdapter extends Binding<RegisterActivity>
        implements Provider<RegisterActivity>, MembersInjector<RegisterActivity> {

    private Binding<ShoppingCart> shoppingCartBinding;
    private Binding<AccountManager> accountManagerBinding;
    private Binding<AuthenticationManager> authenticationManagerBinding;
    private Binding<Gson> gsonBinding;
    private Binding<BaseActivity> baseActivityBinding;

    @SuppressWarnings("unchecked")
    public RegisterActivity$$InjectAdapter() {

        // A provider key and a "members/" key for the same class; false means not a singleton.
        super("com.altarix.android.saveya.activities.RegisterActivity",
                "members/com.altarix.android.saveya.activities.RegisterActivity",
                false, RegisterActivity.class);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {

        // Each key is the fully qualified type name, so moving or renaming a type means changing
        // its key string here too.
        shoppingCartBinding = (Binding<ShoppingCart>)linker.requestBinding(
                "com.altarix.android.saveya.utils.interaction.entities.ShoppingCart",
                RegisterActivity.class, getClass().getClassLoader());

        accountManagerBinding = (Binding<AccountManager>)linker
                .requestBinding("com.altarix.android.saveya.utils.networking.AccountManager",
                        RegisterActivity.class, getClass().getClassLoader());

        authenticationManagerBinding = (Binding<AuthenticationManager>)linker.requestBinding(
                "com.altarix.android.saveya.utils.authentication.AuthenticationManager",
                RegisterActivity.class, getClass().getClassLoader());

        gsonBinding = (Binding<Gson>)linker
                .requestBinding("com.google.gson.Gson", RegisterActivity.class,
                        getClass().getClassLoader());

        // The superclass members binding injects into the same object rather than creating a
        // BaseActivity.
        baseActivityBinding = (Binding<BaseActivity>)linker
                .requestBinding("members/com.altarix.android.saveya.activities.BaseActivity",
                        RegisterActivity.class, getClass().getClassLoader(),
                        false, true);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void getDependencies(Set required, Set injectMembersBindings) {

        // Nothing goes into required, since get needs no constructor arguments.
        injectMembersBindings.add(shoppingCartBinding);
        injectMembersBindings.add(accountManagerBinding);
        injectMembersBindings.add(authenticationManagerBinding);
        injectMembersBindings.add(gsonBinding);
        injectMembersBindings.add(baseActivityBinding);
    }

    @Override
    public RegisterActivity get() {

        // The no-argument constructor runs first and injection follows, so a provided activity
        // comes back populated.
        RegisterActivity result = new RegisterActivity();
        injectMembers(result);

        return result;
    }

    @Override
    public void injectMembers(RegisterActivity object) {

        object.shoppingCart = shoppingCartBinding.get();
        object.accountManager = accountManagerBinding.get();
        object.authenticationManager = authenticationManagerBinding.get();
        object.gson = gsonBinding.get();
        // Superclass fields are injected after the four declared here.
        baseActivityBinding.injectMembers(object);
    }
}
