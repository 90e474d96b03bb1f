/*
 * Memberless interface adding nothing to BaseMarker beyond its own type.
 */
package app.types;

public interface DefinitelyNotNullMarker extends BaseMarker { }
