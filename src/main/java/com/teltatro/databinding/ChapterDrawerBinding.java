/*
 * Abstract data binding for the reading chapter drawer layout, holding the chapter list, close
 * button, drawer panel, a reserve frame and a mask view for a subclass to fill. The inflate
 * overloads all reach inflateInternal with that layout id, and the bind overloads reach the base
 * bind with it. The forms without a component use the default component, while the deprecated ones
 * take it as an argument.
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

/**
 * The data binding of layout_reading_chapter_drawer: its views by id, for RecyclerListBinding, which the binder mapper builds.
 */
public abstract class ChapterDrawerBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView chapterList;

  @NonNull
  public final android.widget.ImageButton closeButton;

  @NonNull
  public final com.teltatro.views.widgets.RCRelativeLayout drawerPanel;

  @NonNull
  public final android.widget.FrameLayout reserve;

  @NonNull
  public final android.view.View mask;

  /**
   * Stores each view as passed. The subclass decides which mapped slot feeds which parameter, so
   * the order here must match its casts.
   */
  protected ChapterDrawerBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView chapterList,
      android.widget.ImageButton closeButton,
      com.teltatro.views.widgets.RCRelativeLayout drawerPanel,
      android.widget.FrameLayout reserve,
      android.view.View mask) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chapterList = chapterList;
    this.closeButton = closeButton;
    this.drawerPanel = drawerPanel;
    this.reserve = reserve;
    this.mask = mask;
  }

  @NonNull
  public static ChapterDrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChapterDrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChapterDrawerBinding>inflateInternal(inflater, R.layout.layout_reading_chapter_drawer, root, attachToRoot, component);
  }

  @NonNull
  public static ChapterDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ChapterDrawerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChapterDrawerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ChapterDrawerBinding) bind(component, view, R.layout.layout_reading_chapter_drawer);
  }
}
