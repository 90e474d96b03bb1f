/*
 * Single-method interface taking two NotNull TypeMarker values and returning a boolean.
 */
package app.types;

import app.annotations2.NotNull;

public interface TypeSubtypeChecker {
    boolean isSubtypeOf(@app.annotations2.NotNull TypeMarker typeX, @NotNull TypeMarker typeY);
}
