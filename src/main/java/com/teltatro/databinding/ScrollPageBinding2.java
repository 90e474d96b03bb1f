/*
 * Concrete binding for a RelativeLayout root that holds a scroll view, a list, an animation, a
 * button, a plain View and two TextViews, all handed to TopicPageBinding. The public constructor
 * has mapBindings fill an eight-slot array, with slot 0 holding the root and slots 1 to 7 filled
 * from viewsWithIds. The private constructor casts each slot into the superclass's parameter
 * order. A single dirty flag, guarded by this, is set by invalidateAll, read by hasPendingBindings
 * and cleared by executeBindings.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.zalsalix.ui.common.HCButton;

public class ScrollPageBinding2 extends TopicPageBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Seven ids fill slots 1 to 7. For example, 2131362206 goes to slot 7, which is cast to HCButton
   * and passed as the first view argument.
   */
  @Nullable
  private static final SparseIntArray viewsWithIds = new SparseIntArray();
  static {
    viewsWithIds.put(2131364884, 1);
    viewsWithIds.put(2131365208, 2);
    viewsWithIds.put(2131363971, 3);
    viewsWithIds.put(2131365455, 4);
    viewsWithIds.put(2131365266, 5);
    viewsWithIds.put(2131364820, 6);
    viewsWithIds.put(2131362206, 7);
  }
  // Non-zero while a rebind is pending
  private long mDirtyFlags = -1L;
  @NonNull
  private final RelativeLayout root;

  public ScrollPageBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
  }
  private ScrollPageBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slots are passed as 7, 3, 6, 1, 2, 5, 4 to follow the superclass constructor's parameter
    // order, not index order. Each slot's cast must match the view type the layout has at that id.
    super(bindingComponent, root, 0
        , (HCButton) bindings[7]
        , (LottieAnimationView) bindings[3]
        , (RecyclerView) bindings[6]
        , (NestedScrollView) bindings[1]
        , (View) bindings[2]
        , (TextView) bindings[5]
        , (TextView) bindings[4]
        );
    // The field root receives slot 0, while the constructor parameter of the same name is the
    // inflated view. setRootTag below uses that parameter, not this field.
    this.root = (RelativeLayout) bindings[0];
    this.root.setTag(null); 
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the one dirty bit this class uses. Any nonzero value, including the initial -1,
        // counts as pending.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

  @Override
  protected void executeBindings() {
    // Clearing the flag is the only work done, because this binding declares no variables to copy
    // into views.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
