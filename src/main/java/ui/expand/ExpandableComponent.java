package ui.expand;

import androidx.annotation.IdRes;

/**
 * An {@link Expandable} that carries the id of the component it expands into.
 */
public interface ExpandableComponent extends Expandable {
  /**
   * An id resource naming the component this one expands into.
   */
  @IdRes
  int getExpandedComponentIdHint();

  void setExpandedComponentIdHint(@IdRes int expandedComponentIdHint);
}
