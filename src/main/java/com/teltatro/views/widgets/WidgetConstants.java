/*
 * Declares an empty final class with no members.
 */
package com.teltatro.views.widgets;

public final class WidgetConstants {
}
