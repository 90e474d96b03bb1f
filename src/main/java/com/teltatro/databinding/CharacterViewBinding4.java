/*
 * Maps a character layout onto the fields of CharacterBinding2. mapBindings fills a three-slot
 * array with the FrameLayout root in slot 0, the CharacterView in slot 1 and the TextView in slot
 * 2; the private constructor casts slots 1 and 2 for the superclass and keeps slot 0. With no
 * variables or observed fields, rebinding only resets the dirty flag.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;
import com.teltatro.views.widgets.CharacterView;

public class CharacterViewBinding4 extends CharacterBinding2 {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewsWithIds = new SparseIntArray();

  static {
    viewsWithIds.put(R.id.quiz_image_word_view_character_image, 1);
    viewsWithIds.put(R.id.quiz_image_word_view_character_text, 2);
  }

  @NonNull
  private final FrameLayout rootLayout;

  public CharacterViewBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
  }

  private CharacterViewBinding4(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (CharacterView) bindings[1]
        , (TextView) bindings[2]
        );
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets the dirty flag to 1 and requests a rebind, so hasPendingBindings reports true from
    // construction until executeBindings runs.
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
    // Only invalidateAll makes the flag nonzero and only executeBindings resets it to 0, so this
    // is true exactly between those two calls.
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
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
