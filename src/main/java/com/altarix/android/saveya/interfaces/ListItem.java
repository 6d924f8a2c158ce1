/*
 * Mirrors an adapter's getView, so a row can reuse convertView instead of building a new view.
 */
package com.altarix.android.saveya.interfaces;

import android.view.View;
import android.view.ViewGroup;

/**
 * A row of a list that builds its own view, as ListableAdapter asks it to.
 */
public interface ListItem {

    View getView(int position, View convertView, ViewGroup parent);
}
