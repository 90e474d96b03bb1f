/*
 * Binds a layout whose root is a CardView with five mapped child views, handing them to the
 * GrammarCardBinding3 constructor. mapBindings returns six slots, with the root at 0 and each id
 * at its mapped slot. The constructor passes slots 2, 3, 4, 1, 0 and 5, in that order, to the
 * superclass parameters. A single dirty flag, read and written under the instance lock, records
 * whether a rebind is pending.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.kotlin.widget.MasteryCornerLabel;

public class MasteryCardBinding5 extends GrammarCardBinding3 {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(2131363421, 1);
    sViewsWithIds.put(2131362504, 2);
    sViewsWithIds.put(2131362724, 3);
    sViewsWithIds.put(2131363231, 4);
    sViewsWithIds.put(2131364025, 5);
  }

  private long mDirtyFlags = -1L;

  public MasteryCardBinding5(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 is the five ids mapped above plus slot 0 for the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private MasteryCardBinding5(DataBindingComponent bindingComponent, View root,
			Object[] bindings) {
      super(bindingComponent, root, 0
            ,(ImageButton) bindings[2]
            ,(ImageButton) bindings[3]
            ,(TextView) bindings[4]
            ,(LinearLayout) bindings[1]
            ,(CardView) bindings[0]
            ,(MasteryCornerLabel) bindings[5]
            );
        // mainContainer is inherited and is read only after super has returned. Its tag is cleared
        // before setRootTag links this binding to root and invalidateAll marks it dirty.
        this.mainContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    synchronized(this) {
            mDirtyFlags = 0;
        }
  }
}
