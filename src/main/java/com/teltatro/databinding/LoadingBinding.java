/*
 * Concrete data binding for a layout with a FrameLayout root that binds no variables, so it only
 * resolves views and tracks one dirty bit. The public constructor has mapBindings fill a
 * seven-slot array, using sViewsWithIds for slots 1 to 6 and slot 0 for the root. It then hands
 * the typed views to DownloadProgressBinding. invalidateAll sets the bit and requests a rebind,
 * and executeBindings just clears it.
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

public class LoadingBinding extends DownloadProgressBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.textureView, 1);
    sViewsWithIds.put(R.id.textureCoverView, 2);
    sViewsWithIds.put(R.id.progressBar, 3);
    sViewsWithIds.put(R.id.offlineUnzipTip, 4);
    sViewsWithIds.put(R.id.loadingView, 5);
    sViewsWithIds.put(R.id.loadingImageView, 6);
  }

  @NonNull
  private final FrameLayout mboundView0;

  /**
   * Starts at -1 so the binding reads as pending even before the constructor's invalidateAll sets
   * it to 0x1.
   */
  private long mDirtyFlags = -1;

  public LoadingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private LoadingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
        , (com.airbnb.lottie.LottieAnimationView) bindings[5]
        , (android.widget.ProgressBar) bindings[3]
        , (android.widget.FrameLayout) bindings[2]
        , (com.teltatro.views.widgets.RCRelativeLayout) bindings[1]
        , (TextView) bindings[4]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clears the root's tag before setRootTag stores this binding on the root.
    this.mboundView0.setTag(null);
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
      // Any nonzero value, including the initial -1, counts as pending.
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
    // With nothing to bind, running the bindings only marks them clean.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
