/*
 * Holds a payment option. Its icon can be given only through the three-argument constructor, and
 * id and name can also be changed through setters.
 */
package com.altarix.android.saveya.utils.networking.entities.deserializable;

/**
 * A payment option with an id, a name and an icon resource.
 */
public class PaymentMethod {
    private String id;
    private String name;
    /**
     * Stays -1 for objects built with the no-arg constructor, because no setter changes it.
     */
    private int iconRes = -1;

    public PaymentMethod(){}

    public PaymentMethod(String id, String name, int iconRes){
        this.id = id;
        this.name = name;
        this.iconRes = iconRes;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIconRes() {
        return iconRes;
    }
}
