package events;

/**
 * A marker event; no state travels with it.
 */
public class ImmerseSyncEvent {
}
