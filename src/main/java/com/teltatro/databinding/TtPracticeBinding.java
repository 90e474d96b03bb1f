/*
 * Binds a large practice screen layout with no binding variables. Thirty-five child views plus the
 * root are mapped into a thirty-six slot array. The children are passed by position to the
 * NoteDetailBinding superclass, and the root ConstraintLayout is kept in a private field. Pending
 * work is tracked by one dirty-flag word: invalidateAll sets it and requests a rebind, and
 * executeBindings only clears it because there is nothing to evaluate.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.teltatro.hc3.tt.TTFunctionLayout;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.ui.tt.GradientLayout;
import com.teltatro.ui.tt.TTPlayControlView;
import com.teltatro.views.widgets.CustomProgressBar;
import com.teltatro.views.widgets.RCRelativeLayout;
import com.zalsalix.ui.ZoomableImageView;
import com.zalsalix.ui.common.HCButton;

public class TtPracticeBinding extends NoteDetailBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static  {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each id maps to a slot in the bindings array; the slots run from 1 to 35, and slot 0 is
    // reserved for the root.
    sViewsWithIds.put(2131362161, 1);
    sViewsWithIds.put(2131364229, 2);
    sViewsWithIds.put(2131364223, 3);
    sViewsWithIds.put(2131364227, 4);
    sViewsWithIds.put(2131363375, 5);
    sViewsWithIds.put(2131364224, 6);
    sViewsWithIds.put(2131364228, 7);
    sViewsWithIds.put(2131363374, 8);
    sViewsWithIds.put(2131364225, 9);
    sViewsWithIds.put(2131364201, 10);
    sViewsWithIds.put(2131365704, 11);
    sViewsWithIds.put(2131363569, 12);
    sViewsWithIds.put(2131365342, 13);
    sViewsWithIds.put(2131362011, 14);
    sViewsWithIds.put(2131364822, 15);
    sViewsWithIds.put(2131364823, 16);
    sViewsWithIds.put(2131364397, 17);
    sViewsWithIds.put(2131362614, 18);
    sViewsWithIds.put(2131363969, 19);
    sViewsWithIds.put(2131364820, 20);
    sViewsWithIds.put(2131363320, 21);
    sViewsWithIds.put(2131363294, 22);
    sViewsWithIds.put(2131363304, 23);
    sViewsWithIds.put(2131363481, 24);
    sViewsWithIds.put(2131363480, 25);
    sViewsWithIds.put(2131363482, 26);
    sViewsWithIds.put(2131363947, 27);
    sViewsWithIds.put(2131362293, 28);
    sViewsWithIds.put(2131364479, 29);
    sViewsWithIds.put(2131364475, 30);
    sViewsWithIds.put(2131364502, 31);
    sViewsWithIds.put(2131363953, 32);
    sViewsWithIds.put(2131362884, 33);
    sViewsWithIds.put(2131362886, 34);
    sViewsWithIds.put(2131364708, 35);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Begins at -1, all bits set, so a rebind counts as pending until executeBindings first runs.
   */
  private long mDirtyFlags = -1L;

  public TtPracticeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array length of 36 is the root slot plus the thirty-five ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    // With no variables or expressions, executing only needs to mark the binding clean.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any non-zero value, whether the initial -1 or the 1 set by invalidateAll, means work is
      // pending.
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variables are declared, so every id is reported as accepted and nothing is stored.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  private TtPracticeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass parameter order, not the slot order: the first is slot 14
    // cast to TTPlayControlView, then slot 1 as an ImageView, then slot 28 as a TextView.
    // Reordering the superclass parameters or the id table without updating this list would hand a
    // view to the wrong field, or throw a ClassCastException when the types differ.
    super(bindingComponent, root, 0
        , (TTPlayControlView) bindings[14]
        , (ImageView) bindings[1]
        , (TextView) bindings[28]
        , (TextView) bindings[18]
        , (ConstraintLayout) bindings[33]
        , (TextView) bindings[34]
        , (HeaderBar) bindings[22]
        , (TTFunctionLayout) bindings[23]
        , (View) bindings[21]
        , (RCRelativeLayout) bindings[8]
        , (HorizontalScrollView) bindings[5]
        , (LottieAnimationView) bindings[25]
        , (LinearLayout) bindings[24]
        , (TextView) bindings[26]
        , (TextView) bindings[12]
        , (ConstraintLayout) bindings[27]
        , (TextView) bindings[32]
        , (ImageView) bindings[19]
        , (LinearLayout) bindings[10]
        , (LinearLayout) bindings[3]
        , (FrameLayout) bindings[6]
        , (GradientLayout) bindings[9]
        , (ZoomableImageView) bindings[4]
        , (ZoomableImageView) bindings[7]
        , (NestedScrollView) bindings[2]
        , (FrameLayout) bindings[17]
        , (CustomProgressBar) bindings[30]
        , (LinearLayout) bindings[29]
        , (TextView) bindings[31]
        , (HCButton) bindings[35]
        , (RecyclerView) bindings[20]
        , (RelativeLayout) bindings[15]
        , (RelativeLayout) bindings[16]
        , (TextView) bindings[13]
        , (TextView) bindings[11]
        );
    // Slot 0 always holds the root view that mapBindings was given, so it is cast to the root's
    // layout type.
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // The root's tag is cleared so that setRootTag can store this binding on it.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets the dirty flag and requests the first rebind once every field is assigned.
    invalidateAll();
  }
}
