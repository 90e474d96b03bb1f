/*
 * Maps a card layout onto the view fields of GameItemBinding2. mapBindings gathers the root and
 * two id-mapped children into a three-slot array; the private constructor passes slots 1 and 2 to
 * the superclass and keeps slot 0 as the root card. No variables or observed fields are declared,
 * so a rebind only clears the dirty flag that invalidateAll sets.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;

public class CardItemBinding4 extends GameItemBinding2 {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewsWithIds = new SparseIntArray();

  static {
    viewsWithIds.put(R.id.game_left_icon, 1);
    viewsWithIds.put(R.id.text, 2);
  }

  @NonNull
  private final CardView rootCard;

  public CardItemBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
  }

  private CardItemBinding4(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        );
    this.rootCard = (CardView) bindings[0];
    this.rootCard.setTag(null);
    setRootTag(root);
    // The field initializer has already run, so this replaces the all-ones starting flag with 1
    // and requests the first rebind; the flag stays nonzero until executeBindings clears it.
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
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
