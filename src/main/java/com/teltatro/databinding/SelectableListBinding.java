/*
 * Abstract base for a data-binding layout with sixteen view fields, which a subclass supplies
 * through the protected constructor. The static bind overloads wrap a view that already exists,
 * and the inflate overloads first create the tree from the same layout resource. Every overload
 * lacking a component passes DataBindingUtil's default component on to the deprecated form that
 * takes one. All paths end in ViewDataBinding, which produces the binding for the layout, and the
 * casts here narrow its result.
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

import com.teltatro.profile.view.HeaderBar;
import com.teltatro.ui.tt.GradientLayout;
import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.NotificationLayout;
import com.zalsalix.ui.common.BackTopBtn;
import com.zalsalix.ui.common.HCButton;
import com.zalsalix.ui.common.SideTextButton;
import com.zalsalix.ui.common.TagView3;

public abstract class SelectableListBinding extends ViewDataBinding {
  @NonNull
  public final BackTopBtn backTopBtn;

  @NonNull
  public final GradientLayout btnBlur;

  @NonNull
  public final LinearLayout cancelBtn;

  @NonNull
  public final HCButton checkBtn;

  @NonNull
  public final SideTextButton editBtn;

  @NonNull
  public final HCButton goWalkman;

  @NonNull
  public final HeaderBar header;

  @NonNull
  public final NotificationLayout noWordsLayout;

  @NonNull
  public final HCProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout selectAllBtn;

  @NonNull
  public final TextView selectAllText;

  @NonNull
  public final TagView3 sortBtn;

  @NonNull
  public final RelativeLayout subHeader;

  @NonNull
  public final ImageButton topicSelect;

  @NonNull
  public final TextView totalCount;

  protected SelectableListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BackTopBtn backTopBtn, GradientLayout btnBlur, LinearLayout cancelBtn, HCButton checkBtn,
      SideTextButton editBtn, HCButton goWalkman, HeaderBar header,
      NotificationLayout noWordsLayout, HCProgressBar progressBar, RecyclerView rv,
      LinearLayout selectAllBtn, TextView selectAllText, TagView3 sortBtn,
      RelativeLayout subHeader, ImageButton topicSelect, TextView totalCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backTopBtn = backTopBtn;
    this.btnBlur = btnBlur;
    this.cancelBtn = cancelBtn;
    this.checkBtn = checkBtn;
    this.editBtn = editBtn;
    this.goWalkman = goWalkman;
    this.header = header;
    this.noWordsLayout = noWordsLayout;
    this.progressBar = progressBar;
    this.recyclerView = rv;
    this.selectAllBtn = selectAllBtn;
    this.selectAllText = selectAllText;
    this.sortBtn = sortBtn;
    this.subHeader = subHeader;
    this.topicSelect = topicSelect;
    this.totalCount = totalCount;
  }

  public static SelectableListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelectableListBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind looks up the binding by this layout id through the given component; if
    // the result is not a SelectableListBinding, the cast throws ClassCastException.
    return (SelectableListBinding)bind(component, view, 2131558518);
  }

  @NonNull
  public static SelectableListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a root, the inflated tree is not attached, and its root gets no layout params from a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SelectableListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps root and attachToRoot as given and only adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SelectableListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds its binding together; the tree is added to
    // root only when root is non-null and attachToRoot is true.
    return (SelectableListBinding)ViewDataBinding.inflateInternal(inflater, 2131558518, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SelectableListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as calling the four-argument form with a null root and attachToRoot false.
    return (SelectableListBinding)ViewDataBinding.inflateInternal(inflater, 2131558518, null, false, component);
  }
}
