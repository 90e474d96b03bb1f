/*
 * Declares the typed view fields of a data-binding layout and the static methods that create it.
 * The object returned is whatever ViewDataBinding builds for the layout id, cast to this abstract
 * type. The overloads without a component pass DataBindingUtil.getDefaultComponent() to their
 * deprecated counterparts. Those counterparts call ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the same layout resource id. The fields are final and are assigned
 * once in the constructor, which a subclass calls with the views it found.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltatro.views.widgets.CharacterView;
import com.teltatro.views.widgets.ToolTipRelativeLayout;

public abstract class QuestionBinding3 extends ViewDataBinding {
  @NonNull
  public final ToolTipRelativeLayout baseContainer;

  @NonNull
  public final CharacterView charView;

  @NonNull
  public final RelativeLayout globalTipView;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final TextView questionTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Guideline titleGuideline;

  protected QuestionBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      ToolTipRelativeLayout baseContainer, CharacterView charView, RelativeLayout globalTipView,
      ConstraintLayout main, TextView questionTitle, RecyclerView rv, NestedScrollView scrollView,
      Guideline titleGuideline) {
    // The superclass receives the binding component, the root view and the local field count. The
    // view references are then stored without null checks.
    super(_bindingComponent, _root, _localFieldCount);
    this.baseContainer = baseContainer;
    this.charView = charView;
    this.globalTipView = globalTipView;
    this.mainContainer = main;
    this.questionTitle = questionTitle;
    this.recyclerView = rv;
    this.scrollView = scrollView;
    this.titleGuideline = titleGuideline;
  }

  @NonNull
  public static QuestionBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QuestionBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast succeeds only when the data binding library produces a QuestionBinding3 subclass
    // for this layout id.
    return (QuestionBinding3) ViewDataBinding.inflateInternal(inflater, 2131558819, root, attachToRoot, component);
  }

  @NonNull
  public static QuestionBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QuestionBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the returned root is detached.
    return (QuestionBinding3) ViewDataBinding.inflateInternal(inflater, 2131558819, null, false, component);
  }

  public static QuestionBinding3 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuestionBinding3 bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated instead of inflating one. It uses the same layout id
    // as the inflate overloads, so the view is expected to come from that layout.
    return (QuestionBinding3)ViewDataBinding.bind(component, view, 2131558819);
  }
}
