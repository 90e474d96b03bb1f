/*
 * Keeps the expanded flag and an expanded-component id hint for a view that implements Expandable,
 * and tells a CoordinatorLayout parent when the flag changes so dependent views can react.
 * onSaveInstanceState and onRestoreInstanceState move both values through a Bundle under fixed
 * keys, which must stay the same in both methods.
 */
package ui.expand;

import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Helper class for implementing the {@link Expandable} interface for Android views.
 */
public final class ExpandableHelper {
  @NonNull
  private final View view;

  private boolean expanded = false;

  @IdRes
  private int expandedComponentIdHint = 0;

  /**
   * The Expandable must itself be a View; otherwise this cast throws ClassCastException.
   */
  public ExpandableHelper(Expandable expandable) {
    this.view = (View) expandable;
  }

  private void dispatchDependentViews() {
    ViewParent parent = view.getParent();
    if (parent instanceof CoordinatorLayout) {
      // Let dependent views react to the changed state
      ((CoordinatorLayout) parent).dispatchDependentViewsChanged(view);
    }
  }

  @IdRes
  public int getExpandedComponentIdHint() {
    return expandedComponentIdHint;
  }

  public boolean isExpanded() {
    return expanded;
  }

  /**
   * Missing keys fall back to false and 0; dependents are notified only when the restored state is
   * expanded.
   */
  public void onRestoreInstanceState(@NonNull Bundle savedState) {
    expanded = savedState.getBoolean("expanded", false);
    expandedComponentIdHint =
        savedState.getInt("expandedComponentIdHint", 0);

    if (expanded) {
      dispatchDependentViews();
    }
  }

  @NonNull
  public Bundle onSaveInstanceState() {
    Bundle savedState = new Bundle();
    savedState.putBoolean("expanded", expanded);
    savedState.putInt("expandedComponentIdHint", expandedComponentIdHint);
    return savedState;
  }

  /**
   * Returns true and notifies dependents only on an actual change; setting the current value again
   * returns false and dispatches nothing.
   */
  public boolean setExpanded(boolean expanded) {
    if (this.expanded != expanded) {
      this.expanded = expanded;
      dispatchDependentViews();
      return true;
    }
    return false;
  }

  public void setExpandedComponentIdHint(@IdRes int expandedComponentIdHint) {
    this.expandedComponentIdHint = expandedComponentIdHint;
  }
}
