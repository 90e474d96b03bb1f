/*
 * Memberless interface adding nothing to TypeModelMarker beyond its own type.
 */
package app.types;

public interface TypeArgumentMarker extends TypeModelMarker {
}
