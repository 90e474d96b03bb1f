/*
 * Memberless interface adding nothing to BaseDao beyond its own type.
 */
package app.types;

public interface StubTypeMarker extends BaseDao {
}
