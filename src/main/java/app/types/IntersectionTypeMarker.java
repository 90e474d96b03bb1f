/*
 * Memberless interface adding nothing to TypeArgumentMarker beyond its own type.
 */
package app.types;

public interface IntersectionTypeMarker extends TypeArgumentMarker { }
