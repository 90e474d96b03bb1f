/*
 * Memberless interface adding nothing to TypeMarker beyond its own type.
 */
package app.types;

public interface TypeVariableMarker extends TypeMarker { }
