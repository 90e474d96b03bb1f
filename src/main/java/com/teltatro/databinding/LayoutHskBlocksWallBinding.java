/*
 * Gives typed access to a wall of six HSKBlocks rows and an HSKTitleView inflated from
 * layout_hsk_blocks_wall. Callers either inflate a new tree through the inflate overloads or wrap
 * an existing one with bind. Both paths reach ViewDataBinding helpers with
 * R.layout.layout_hsk_blocks_wall, and the six row fields follow the order the constructor
 * receives them.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;
import com.teltatro.hskreading.views.HSKBlocks;
import com.teltatro.hskreading.views.HSKTitleView;

/**
 * Holds the views of layout_hsk_blocks_wall: six HSK block rows under one title.
 */
public abstract class LayoutHskBlocksWallBinding extends ViewDataBinding {
  @NonNull
  public final HSKBlocks firstBlocks;

  @NonNull
  public final HSKBlocks secondBlocks;

  @NonNull
  public final HSKBlocks thirdBlocks;

  @NonNull
  public final HSKBlocks fourthBlocks;

  @NonNull
  public final HSKBlocks fifthBlocks;

  @NonNull
  public final HSKBlocks sixthBlocks;

  @NonNull
  public final HSKTitleView titleView;

  /**
   * A subclass passes the rows first to sixth and then the title. Swapping two HSKBlocks arguments
   * would still compile but would bind the wrong rows, since all six share one type.
   */
  protected LayoutHskBlocksWallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HSKBlocks firstBlocks,
      HSKBlocks secondBlocks,
      HSKBlocks thirdBlocks,
      HSKBlocks fourthBlocks,
      HSKBlocks fifthBlocks,
      HSKBlocks sixthBlocks,
      HSKTitleView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstBlocks = firstBlocks;
    this.secondBlocks = secondBlocks;
    this.thirdBlocks = thirdBlocks;
    this.fourthBlocks = fourthBlocks;
    this.fifthBlocks = fifthBlocks;
    this.sixthBlocks = sixthBlocks;
    this.titleView = titleView;
  }

  @NonNull
  public static LayoutHskBlocksWallBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and inflates with no parent, so the returned wall is not attached
    // to any view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutHskBlocksWallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHskBlocksWallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding. A non-null root supplies layout
    // params, and attachToRoot true also adds the wall to root.
    return ViewDataBinding.<LayoutHskBlocksWallBinding>inflateInternal(inflater, R.layout.layout_hsk_blocks_wall, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutHskBlocksWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the tree stays detached whatever component is given.
    return ViewDataBinding.<LayoutHskBlocksWallBinding>inflateInternal(inflater, R.layout.layout_hsk_blocks_wall, null, false, component);
  }

  public static LayoutHskBlocksWallBinding bind(@NonNull View view) {
    // The view must be the root of a layout_hsk_blocks_wall tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHskBlocksWallBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the lookup for this layout id yields a LayoutHskBlocksWallBinding.
    return (LayoutHskBlocksWallBinding)bind(component, view, R.layout.layout_hsk_blocks_wall);
  }
}
