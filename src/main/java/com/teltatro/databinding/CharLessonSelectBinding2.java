/*
 * Connects a lesson-selection layout to the view fields of CharLessonSelectBinding: a help button,
 * a title text, a selection widget, a link text and a button. The root ConstraintLayout is kept
 * privately, not passed up. mapBindings fills a six-slot array that viewIdMap indexes. The
 * constructor casts each slot and then requests one rebind, which only clears the dirty flag.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

@SuppressWarnings("deprecation")
public class CharLessonSelectBinding2 extends CharLessonSelectBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  /**
   * Set to 1 by invalidateAll and to 0 by executeBindings; any nonzero value means a rebind is
   * pending.
   */
  private long dirtyFlags = -1L;

  @NonNull
  private final ConstraintLayout rootLayout;

  static {
    // Indices 1 to 5 plus the root slot give the size 6 passed to mapBindings.
    viewIdMap.put(R.id.char_lesson_help_button, 1);
    viewIdMap.put(R.id.til_select_single_view, 2);
    viewIdMap.put(R.id.char_lesson_select_widget, 3);
    viewIdMap.put(R.id.char_lesson_to_grammar, 4);
    // This entry uses a raw numeric resource id, not an R.id constant; its view lands in slot 5.
    viewIdMap.put(2131362223, 5);
  }

  public CharLessonSelectBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIdMap));
  }

  private CharLessonSelectBinding2(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The view in slot 5, from the numeric id, is cast to HCButton and passed first; the later
    // arguments take slots 1, 4, 3 and 2 in that order.
    super(bindingComponent, root, 0
        , (com.zalsalix.ui.common.HCButton) bindings[5]
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (com.teltatro.charlesson.view.CharLessonCommonSelectView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's tag before setRootTag ties this binding to the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Accepts any variable id and stores nothing.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observables are tracked, so field changes never trigger a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
