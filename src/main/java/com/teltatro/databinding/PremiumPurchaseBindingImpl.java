/*
 * Turns an inflated premium purchase screen into its binding by passing 31 found views to the
 * parent constructor, in the slot order set up in viewIdMap. The public constructor runs
 * ViewDataBinding.mapBindings first and then calls the private one, which casts each slot, tags
 * the root and calls invalidateAll. The binding has no variables or observed fields, so the rebind
 * that invalidateAll schedules reaches executeBindings, which only resets mDirtyFlags. Any change
 * to these views happens outside this class.
 */
package com.teltatro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.ui.immerse.layouts.ExtendListView;
import com.teltatro.views.ViewPagerForScrollView;
import com.teltatro.views.widgets.CountDownTextView;
import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.RCRelativeLayout;

/**
 * Binding for layout/activity_premium_purchase with no variables: it only looks up the views of\n * PremiumPurchaseBinding.
 */
public class PremiumPurchaseBindingImpl extends PremiumPurchaseBinding {
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  private static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    // Maps view ids to slots in the bindings array. Slot 0 is the root, so slots 1 to 31 give the
    // array size of 32 passed below.
    viewIdMap.put(R.id.achor, 1);
    // Several slots share a widget type; for example, slots 3, 4, 20 and 21 are all cast to
    // RCRelativeLayout. A swapped id here would give a field the wrong view without raising any
    // exception.
    viewIdMap.put(R.id.count_down, 2);
    viewIdMap.put(R.id.flash_sale_layout, 3);
    viewIdMap.put(R.id.get_container, 4);
    viewIdMap.put(R.id.get_title, 5);
    viewIdMap.put(R.id.header_bar, 6);
    viewIdMap.put(R.id.header_img, 7);
    viewIdMap.put(R.id.header_layout, 8);
    viewIdMap.put(R.id.header_priceoff_title, 9);
    viewIdMap.put(R.id.header_title, 10);
    viewIdMap.put(R.id.info_arrow_btn, 11);
    viewIdMap.put(R.id.info_arrow_img, 12);
    viewIdMap.put(R.id.info_step, 13);
    viewIdMap.put(R.id.info_txt, 14);
    viewIdMap.put(R.id.info_window_container, 15);
    viewIdMap.put(R.id.loading, 16);
    viewIdMap.put(R.id.premium_tab_item, 17);
    viewIdMap.put(R.id.premiumplus_tab_item, 18);
    viewIdMap.put(R.id.remain_days, 19);
    viewIdMap.put(R.id.restore_btn, 20);
    viewIdMap.put(R.id.restore_layout, 21);
    viewIdMap.put(R.id.sale_des, 22);
    viewIdMap.put(R.id.sale_des_layout, 23);
    viewIdMap.put(R.id.scroll_view, 24);
    viewIdMap.put(R.id.step, 25);
    viewIdMap.put(R.id.tab_layout, 26);
    viewIdMap.put(R.id.tv_premium_tab, 27);
    viewIdMap.put(R.id.tv_premiumplus_tab, 28);
    viewIdMap.put(R.id.view_pager, 29);
    viewIdMap.put(R.id.view_pager_mask, 30);
    viewIdMap.put(R.id.what_list, 31);
  }
  /**
   * Holds slot 0, the root, whose tag is cleared in the constructor.
   */
  @NonNull
  private final View mboundView0;

  public PremiumPurchaseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 32 must be at least one above the highest slot in viewIdMap, since mapBindings stores each
    // view at its slot index.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 32, includedLayouts, viewIdMap));
  }
  private PremiumPurchaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // After the 0, argument k of the parent constructor receives slot k. Slot 1 is cast only to
    // View, so achor may be any view type.
    super(bindingComponent, root, 0
        , (View) bindings[1]
        , (CountDownTextView) bindings[2]
        , (RCRelativeLayout) bindings[3]
        , (RCRelativeLayout) bindings[4]
        , (TextView) bindings[5]
        , (HeaderBar) bindings[6]
        , (ImageView) bindings[7]
        , (LinearLayout) bindings[8]
        , (AppCompatTextView) bindings[9]
        , (AppCompatTextView) bindings[10]
        , (FrameLayout) bindings[11]
        , (ImageView) bindings[12]
        , (View) bindings[13]
        , (TextView) bindings[14]
        , (RelativeLayout) bindings[15]
        , (HCProgressBar) bindings[16]
        , (FrameLayout) bindings[17]
        , (FrameLayout) bindings[18]
        , (AppCompatTextView) bindings[19]
        , (RCRelativeLayout) bindings[20]
        , (RCRelativeLayout) bindings[21]
        , (TextView) bindings[22]
        , (ConstraintLayout) bindings[23]
        , (NestedScrollView) bindings[24]
        , (View) bindings[25]
        , (LinearLayout) bindings[26]
        , (TextView) bindings[27]
        , (TextView) bindings[28]
        , (ViewPagerForScrollView) bindings[29]
        , (FrameLayout) bindings[30]
        , (ExtendListView) bindings[31]
        );
    this.mboundView0 = (View) bindings[0];
    // Clears the tag used while mapping, then setRootTag stores this binding on root so a later
    // bind finds it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets the single flag. The value only needs to be nonzero for hasPendingBindings to
        // report work.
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
    // Stays true for any id, so callers are told the variable was set even though nothing is
    // stored.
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
        // Clears the flag under the same lock used by invalidateAll and hasPendingBindings, and
        // updates no view.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
