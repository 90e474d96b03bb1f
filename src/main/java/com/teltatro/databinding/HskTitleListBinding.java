/*
 * Binds the views of a list screen that has a title area: a cancel text, a layout shown when there
 * are no books, a RecyclerView, a side text button, a custom title view and the frame that holds
 * the title. The static inflate overloads fill in the default binding component and end in
 * inflateInternal with one layout id. The bind overloads return the binding for a view already
 * built from that layout. Fields are set once in the constructor and never reassigned.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.hskreading.views.HSKTitleView;
import com.zalsalix.ui.common.SideTextButton;

public abstract class HskTitleListBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelBtn;

  /**
   * Shown in place of the list when it has nothing to display.
   */
  @NonNull
  public final LinearLayout noBookLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SideTextButton subTitle;

  @NonNull
  public final HSKTitleView title;

  @NonNull
  public final FrameLayout titleLayout;

  /**
   * The parameter rv is stored in the field recyclerView; the argument order must match the field
   * order a subclass passes.
   */
  protected HskTitleListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelBtn, LinearLayout noBookLayout, RecyclerView rv,
      SideTextButton subTitle, HSKTitleView title, FrameLayout titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBtn = cancelBtn;
    this.noBookLayout = noBookLayout;
    this.recyclerView = rv;
    this.subTitle = subTitle;
    this.title = title;
    this.titleLayout = titleLayout;
  }

  @NonNull
  public static HskTitleListBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout params; the caller attaches it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HskTitleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HskTitleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Shared target of the inflate overloads; a non-null root with attachToRoot false is used only
    // for layout params.
    return ViewDataBinding.<HskTitleListBinding>inflateInternal(inflater, 2131559251, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static HskTitleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<HskTitleListBinding>inflateInternal(inflater, 2131559251, null, false, component);
  }

  /**
   * Looks up the binding through the default component for a view already inflated from this
   * layout.
   */
  public static HskTitleListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HskTitleListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only when the view came from the layout id passed here.
    return (HskTitleListBinding)bind(component, view, 2131559251);
  }
}
