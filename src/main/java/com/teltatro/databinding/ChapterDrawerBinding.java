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
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.ImageButton goTop;

  @NonNull
  public final com.teltatro.views.widgets.RCRelativeLayout list;

  @NonNull
  public final android.widget.FrameLayout reserve;

  @NonNull
  public final android.view.View layout;

  protected ChapterDrawerBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView recyclerView,
      android.widget.ImageButton goTop,
      com.teltatro.views.widgets.RCRelativeLayout list,
      android.widget.FrameLayout reserve,
      android.view.View layout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.goTop = goTop;
    this.list = list;
    this.reserve = reserve;
    this.layout = layout;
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
