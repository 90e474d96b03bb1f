/*
 * Concrete binding for a game screen layout with 24 view slots and no bound variables. The public
 * constructor runs mapBindings over root once, filling an array in which slot 0 is the root
 * PercentRelativeLayout and slots 1 to 23 are the views listed in sViewsWithIds. The private
 * constructor casts each slot and passes it up to GameScreenBinding. A long of dirty flags, read
 * and written under the instance lock, tracks whether a rebind is pending; executeBindings only
 * clears it.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class GameLayoutBinding extends GameScreenBinding {
  /**
   * There are no included layouts, so mapBindings resolves views only through sViewsWithIds.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Keys are view ids and values are slots in the bindings array; for example, the id put with
   * value 2 lands in bindings[2], which becomes the first RelativeLayout argument below.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(2131365152, 1);
    sViewsWithIds.put(2131362254, 2);
    sViewsWithIds.put(2131363931, 3);
    sViewsWithIds.put(2131363937, 4);
    sViewsWithIds.put(2131365339, 5);
    sViewsWithIds.put(2131363652, 6);
    sViewsWithIds.put(2131363648, 7);
    sViewsWithIds.put(2131364786, 8);
    sViewsWithIds.put(2131363128, 9);
    sViewsWithIds.put(2131363138, 10);
    sViewsWithIds.put(2131363620, 11);
    sViewsWithIds.put(2131363658, 12);
    sViewsWithIds.put(2131363582, 13);
    sViewsWithIds.put(2131363619, 14);
    sViewsWithIds.put(2131363657, 15);
    sViewsWithIds.put(2131362718, 16);
    sViewsWithIds.put(2131363610, 17);
    sViewsWithIds.put(2131363592, 18);
    sViewsWithIds.put(2131362717, 19);
    sViewsWithIds.put(2131363609, 20);
    sViewsWithIds.put(2131363607, 21);
    sViewsWithIds.put(2131363608, 22);
    sViewsWithIds.put(2131363650, 23);
  }
  @NonNull
  private final androidx.percentlayout.widget.PercentRelativeLayout mboundView0;

  public GameLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 24 is the slot count: one more than the highest value in sViewsWithIds, because slot 0 holds
    // the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
  }
  private GameLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order follows GameScreenBinding's constructor, not slot order, so each cast must
    // match the class of the view at that slot or a ClassCastException is thrown here.
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[2]
        , (android.widget.RelativeLayout) bindings[19]
        , (android.widget.LinearLayout) bindings[16]
        , (com.teltatro.newgame.view.GameHeaderBar) bindings[9]
        , (android.widget.FrameLayout) bindings[10]
        , (com.teltatro.game.view.CustomByWidthImageLayout) bindings[13]
        , (android.widget.ImageView) bindings[18]
        , (android.widget.ImageView) bindings[21]
        , (android.widget.ImageView) bindings[22]
        , (android.widget.ImageView) bindings[20]
        , (android.widget.ImageView) bindings[17]
        , (android.widget.ImageView) bindings[14]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[7]
        , (com.teltatro.game.view.CustomByWidthImageLayout) bindings[23]
        , (com.teltatro.game.view.CustomByWidthImageLayout) bindings[6]
        , (android.widget.ImageView) bindings[15]
        , (android.widget.ImageView) bindings[12]
        , (com.teltatro.game.view.PercentLinearLayout) bindings[3]
        , (com.teltatro.game.view.PercentLinearLayout) bindings[4]
        , (android.widget.RelativeLayout) bindings[8]
        , (android.widget.RelativeLayout) bindings[1]
        , (com.teltatro.game.view.CustomByWidthLayout) bindings[5]
        );
    this.mboundView0 = (androidx.percentlayout.widget.PercentRelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    // setRootTag registers this binding on root so it can be found from the view, and
    // invalidateAll then marks it dirty to schedule the first bind.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Setting bit 0 alone is enough to keep hasPendingBindings true until executeBindings
        // runs.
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
