/*
 * A final class with no fields, constructors or methods declared.
 */
package com.teltatro.views.widgets;

public final class EmptyWidgetHolder {
}
