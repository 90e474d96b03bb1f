/*
 * Abstract data-binding class for a lesson list screen with a header bar above a RecyclerView. It
 * exposes eight views, including back and download image buttons, a middle title, an
 * OfflineLoadingView and a plain View named headerStep. The protected constructor only stores the
 * views that a generated subclass resolves. Instances come from inflate for a new tree or from
 * bind for an existing one; each has a deprecated overload taking an explicit component and a
 * public one that substitutes DataBindingUtil's default component before delegating.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.lesson.view.OfflineLoadingView;

public abstract class LessonListHeaderBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final View headerStep;

  @NonNull
  public final ImageButton lessonListBack;

  @NonNull
  public final ImageButton lessonListDownload;

  @NonNull
  public final TextView lessonListMiddleTitle;

  @NonNull
  public final OfflineLoadingView offlineViewInHsk;

  @NonNull
  public final RelativeLayout realHeaderBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Parameters are stored in declaration order, and a subclass passing views in another order
   * still compiles when the types fit, for example exchanging lessonListBack and
   * lessonListDownload, so the order must follow this list.
   */
  protected LessonListHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout headerContainer, View headerStep, ImageButton lessonListBack,
      ImageButton lessonListDownload, TextView lessonListMiddleTitle,
      OfflineLoadingView offlineViewInHsk, RelativeLayout realHeaderBar,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerContainer = headerContainer;
    this.headerStep = headerStep;
    this.lessonListBack = lessonListBack;
    this.lessonListDownload = lessonListDownload;
    this.lessonListMiddleTitle = lessonListMiddleTitle;
    this.offlineViewInHsk = offlineViewInHsk;
    this.realHeaderBar = realHeaderBar;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static LessonListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LessonListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LessonListHeaderBinding>inflateInternal(inflater, 2131558510, null, false, component);
  }

  @NonNull
  public static LessonListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LessonListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, inflateInternal also attaches the new view to root; the returned
    // binding wraps the inflated layout, not root.
    return ViewDataBinding.<LessonListHeaderBinding>inflateInternal(inflater, 2131558510, root, attachToRoot, component);
  }

  public static LessonListHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LessonListHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (LessonListHeaderBinding)bind(component, view, 2131558510);
  }
}
