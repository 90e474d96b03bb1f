/*
 * Memberless interface adding nothing to BaseDao beyond its own type.
 */
package app.types;

public interface ClassTypeMarker extends BaseDao { }
