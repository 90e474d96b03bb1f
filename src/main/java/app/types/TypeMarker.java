/*
 * Memberless interface adding nothing to TypeModelMarker beyond its own type.
 */
package app.types;

public interface TypeMarker extends TypeModelMarker { }
