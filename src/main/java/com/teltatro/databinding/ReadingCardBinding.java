/*
 * Concrete binding for a ConstraintLayout card that fills the CourseTitleBinding parent.
 * mapBindings collects eleven slots: slot 0 is the root and slots 1 to 10 are the ids in the
 * static block. The private constructor casts each slot and passes them on in the parent's order.
 * With no variables, binding work reduces to a dirty flag. It starts fully set, executeBindings
 * clears it and invalidateAll sets it again.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;
import com.teltatro.views.widgets.RCImageView;

public class ReadingCardBinding extends CourseTitleBinding {
  @Nullable private static final ViewDataBinding.IncludedLayouts includes;
  @Nullable private static final SparseIntArray viewsWithIds;
  private long dirtyFlags = -1;
  @NonNull private final ConstraintLayout rootLayout;

  public ReadingCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eleven is the root plus the ten ids mapped in the static block.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includes, viewsWithIds));
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Accepts any variable id and value without storing either.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        this.dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Reading the flag inside the same lock as the writes in executeBindings and invalidateAll
        // keeps the long value whole.
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  private ReadingCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments do not follow slot order: slot 3 (unsoloctedViews) goes first, and slot 1 (title)
    // is passed eighth as a plain View. Each cast must match the widget type in the layout, or
    // construction throws ClassCastException.
    super(bindingComponent, root, 0
        , (TextView) bindings[3]
        , (RCImageView) bindings[6]
        , (View) bindings[7]
        , (ImageView) bindings[9]
        , (TextView) bindings[10]
        , (ImageView) bindings[8]
        , (View) bindings[5]
        , (View) bindings[1]
        , (ConstraintLayout) bindings[2]
        , (ImageView) bindings[4]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  static {
    // No included layouts, so mapBindings receives null and only the ten ids below become slots.
    includes = null;
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.title, 1);
    viewsWithIds.put(R.id.parent, 2);
    viewsWithIds.put(R.id.unsoloctedViews, 3);
    viewsWithIds.put(R.id.oldReadingIcon, 4);
    viewsWithIds.put(R.id.collectButtonTouchFix, 5);
    viewsWithIds.put(R.id.collectButton, 6);
    viewsWithIds.put(R.id.cover_shadow, 7);
    viewsWithIds.put(R.id.tagNew, 8);
    viewsWithIds.put(R.id.tagOld, 9);
    viewsWithIds.put(R.id.tagBadge, 10);
  }
}
