/*
 * In-memory cart of DispositionCartItem entries with an optional SaveyaOrder, observable through
 * java.util.Observable. addItem and removeItem first send an analytics event, then change the
 * list, then notify observers with the item count as the argument. addObserver notifies right
 * away, so a new observer learns the current count. Subtotal, savings and discount totals are
 * recomputed from each product's balance and price on every call. clear changes the list without
 * notifying anyone.
 */
package com.altarix.android.saveya.utils.interaction.entities;

import android.content.Context;
import android.util.Log;

import com.altarix.android.saveya.config.prod.R;
import com.altarix.android.saveya.utils.analytics.AnalyticsFacade;
import com.altarix.android.saveya.utils.analytics.ecommerce.AddToCartEvent;
import com.altarix.android.saveya.utils.analytics.ecommerce.RemoveFromCartEvent;
import com.altarix.android.saveya.utils.authentication.AuthenticationStateFacade;
import com.altarix.android.saveya.utils.networking.entities.deserializable.SaveyaMerchant;
import com.altarix.android.saveya.utils.networking.entities.deserializable.SaveyaOrder;
import com.altarix.android.saveya.utils.networking.entities.serializable.DispositionCartItem;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class ShoppingCart extends Observable {

    private final AuthenticationStateFacade authState;
    /**
     * Insertion-ordered and allows duplicates, so the same item can be added twice and counted
     * twice in every total.
     */
    private ArrayList<DispositionCartItem> items = new ArrayList<>();
    private SaveyaOrder order;
    private final Context context;
    private final AnalyticsFacade analytics;

    public ShoppingCart(Context context, AnalyticsFacade analytics, AuthenticationStateFacade authState) {
        this.context = context;
        this.analytics = analytics;
        this.authState = authState;
    }

    public ArrayList<DispositionCartItem> getItems() {
        // Returns the live list, so changes made through it skip analytics and notifications.
        return items;
    }

    public ArrayList<DispositionCartItem> getItemsByMerchant(String saveyaMerchantId) {
        ArrayList<DispositionCartItem> merchantItems = new ArrayList<>();
        for (DispositionCartItem item : items) {
            // A merchant or id of null throws NullPointerException here.
            if (item.getMerchant().getId().equals(saveyaMerchantId)){
                merchantItems.add(item);
            }
        }
        return merchantItems;
    }

    public void setOrder(SaveyaOrder order) {
        this.order = order;
    }

    public void removeItem(DispositionCartItem item) {
        // The event is sent before the list changes, with a product name built from a string
        // resource, the merchant name and the balance.
        analytics.pushRemoveFromCart(new RemoveFromCartEvent(String.format(context.getString(R.string.tag_manager_product_name), item.getMerchant().getName(), item.getProduct().getBalance()), item.getProduct().getSku(), item.getProduct().getPrice(), item.getMerchant().getName(), item.getMerchant().getCategory(),authState.getUserId()));
        // Removes the first equal element only. If the item is absent, the event and notification
        // still happen.
        items.remove(item);
        Log.d("REMOVING", "");
        notifyObservers();
    }

    @Override
    public void addObserver(Observer o) {
        super.addObserver(o);
        // Notifies every registered observer, not just the new one.
        notifyObservers();
    }

    public void clear() {
        // No notification is sent, so observers keep the old count until the next add, remove or
        // addObserver.
        this.items.clear();
    }

    public void addItem(DispositionCartItem item) {
        analytics.pushAddToCart(new AddToCartEvent(String.format(context.getString(R.string.tag_manager_product_name),item.getMerchant().getName(),item.getProduct().getBalance()),item.getProduct().getSku(),item.getProduct().getPrice(),item.getMerchant().getName(),item.getMerchant().getCategory(),authState.getUserId()));
        items.add(item);
        Log.d("ADDING", "");
        notifyObservers();
    }

    public boolean hasItems() {
        return items.size() > 0;
    }

    public boolean hasOrder() {
        return order != null;
    }

    public SaveyaOrder getOrder() {
        return order;
    }

    public BigDecimal getSubtotal() {
        // setScale with RoundingMode.UNNECESSARY throws ArithmeticException for any value needing
        // more than two decimal places.
        BigDecimal subtotal = new BigDecimal(0).setScale(2, RoundingMode.UNNECESSARY);
        for (DispositionCartItem item : items) {
            subtotal = subtotal.add(new BigDecimal(item.getProduct().getBalance()).setScale(2, RoundingMode.UNNECESSARY));
        }
        return subtotal;
    }

    public BigDecimal getSavings() {
        BigDecimal savings = new BigDecimal(0).setScale(2, RoundingMode.UNNECESSARY);
        for (DispositionCartItem item : items) {
            // Adds balance minus price for each item, e.g. balance 25.00 and price 20.00 add 5.00,
            // while the subtotal gets 25.00 and the discount total 20.00.
            savings = savings.add((new BigDecimal(item.getProduct().getBalance()).setScale(2,RoundingMode.UNNECESSARY).subtract(new BigDecimal(item.getProduct().getPrice()).setScale(2,RoundingMode.UNNECESSARY))));
        }
        return savings;
    }

    public BigDecimal getDiscountTotal() {
        BigDecimal discountTotal = new BigDecimal(0).setScale(2, RoundingMode.UNNECESSARY);
        for (DispositionCartItem item : items) {
            discountTotal = discountTotal.add(new BigDecimal(item.getProduct().getPrice()).setScale(2, RoundingMode.UNNECESSARY));
        }
        return discountTotal;
    }

    public Map<String, SaveyaMerchant> getMerchants() {
        // Keyed by merchant id, so each merchant appears once with the object from its first item.
        // A HashMap keeps no order.
        Map<String, SaveyaMerchant> merchantItems = new HashMap<>();

        for (DispositionCartItem item : items) {
            if (!merchantItems.containsKey(item.getMerchant().getId())) {
                merchantItems.put(item.getMerchant().getId(), item.getMerchant());
            }
        }

        return merchantItems;
    }

    @Override
    public void notifyObservers() {
        Log.d("NOTIFYING THIS MANY:", String.valueOf(this.countObservers()));
        // Observable.notifyObservers does nothing unless the changed flag is set. That flag is
        // cleared again after delivery, so it must be set on every call.
        setChanged();
        // Observers receive the item count as an Integer argument.
        notifyObservers(items.size());
    }
}
