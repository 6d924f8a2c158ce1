/*
 * Has no fields or methods, so an instance carries no data.
 */
package com.altarix.android.saveya.utils.networking.entities.deserializable;

public class NoParse {
}
