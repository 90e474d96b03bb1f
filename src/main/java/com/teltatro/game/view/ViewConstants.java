/*
 * Declares an empty final class with no fields or methods.
 */
package com.teltatro.game.view;

public final class ViewConstants {
}
