/*
 * Each screen that hosts the toolbar search field implements this.
 */
package com.altarix.android.saveya.interfaces;

/**
 * A screen with a search field in its toolbar: told each query submitted, "" when it is cleared.
 */
public interface SearchConfig {

    void submitQuery(String query);
}
