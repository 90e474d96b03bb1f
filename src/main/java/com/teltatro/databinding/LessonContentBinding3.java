/*
 * Gives typed access to nine views of one layout: a base container, scroll and recycler views,
 * title and hanzi text, a speaker image and a tip view. Instances come from inflate, which builds
 * the view tree, or bind, which wraps a view that is already inflated. Both use DataBindingUtil's
 * default component unless one is given, and both pass the same layout id to ViewDataBinding.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.lesson.view.ComponentsView;
import com.teltatro.views.widgets.ToolTipRelativeLayout;

public abstract class LessonContentBinding3 extends ViewDataBinding {

  @NonNull
  public final ToolTipRelativeLayout baseContainer;

  @NonNull
  public final ComponentsView componentLayout;

  @NonNull
  public final RelativeLayout globalTipView;

  @NonNull
  public final TextView hanzi;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView speaker;

  @NonNull
  public final TextView title;

  /**
   * Two parameters are renamed on the way in: main is stored as mainLayout and rv as recyclerView.
   * Callers must pass views in parameter order, not by field name.
   */
  protected LessonContentBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      ToolTipRelativeLayout baseContainer, ComponentsView componentLayout,
      RelativeLayout globalTipView, TextView hanzi, ConstraintLayout main,
      RecyclerView rv, NestedScrollView scrollView, ImageView speaker, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseContainer = baseContainer;
    this.componentLayout = componentLayout;
    this.globalTipView = globalTipView;
    this.hanzi = hanzi;
    this.mainLayout = main;
    this.recyclerView = rv;
    this.scrollView = scrollView;
    this.speaker = speaker;
    this.title = title;
  }

  @NonNull
  public static LessonContentBinding3 inflate(@NonNull LayoutInflater inflater) {
    // Ends in an inflate with a null parent and attachToRoot false, so the caller must add the
    // returned root view to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LessonContentBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LessonContentBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, root becomes the parent of the inflated tree; otherwise it only
    // supplies layout parameters.
    return ViewDataBinding.<LessonContentBinding3>inflateInternal(inflater, 2131558821, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LessonContentBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with root null and attachToRoot false.
    return ViewDataBinding.<LessonContentBinding3>inflateInternal(inflater, 2131558821, null, false, component);
  }

  public static LessonContentBinding3 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LessonContentBinding3 bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from this class's layout id.
    return (LessonContentBinding3)bind(component, view, 2131558821);
  }
}
