/*
 * Three display modes for a widget: logged out, done and undone.
 */
package com.zalsalix.widget;

public enum WidgetUiDisplayMode {
    LOGOUT,
    DONE,
    UNDONE
}
