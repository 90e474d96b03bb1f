/*
 * Callback contract for a screen that handles back navigation itself.
 */
package com.teltatro;

public interface BackNavigationHandler {
    void handleBackNavigation();
}
