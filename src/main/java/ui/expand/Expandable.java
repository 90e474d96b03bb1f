package ui.expand;

/**
 * A component with an expanded state.
 */
public interface Expandable {
  /**
   * Returns whether the state changed, so callers can skip redundant work.
   */
  boolean setExpanded(boolean expanded);

  boolean isExpanded();
}
