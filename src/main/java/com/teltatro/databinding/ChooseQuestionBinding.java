/*
 * Gives typed access to the views of the fragment_q3036 layout through the data-binding library.
 * Every static inflate and bind method ends in ViewDataBinding's inflateInternal or bind helper,
 * and those helpers build the instance. The class is abstract, so a caller never constructs it and
 * only receives an instance made by those helpers. The overloads without a component argument pass
 * DataBindingUtil's default component, and the ones that take a component explicitly are
 * deprecated.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.R;
import com.teltatro.lesson.question.choose.base.view.ChooseCard;
import com.teltatro.views.charlesson.HanziViewFor3035and3036;
import com.teltatro.views.widgets.ToolTipRelativeLayout;

public abstract class ChooseQuestionBinding extends ViewDataBinding {
  @NonNull
  public final ToolTipRelativeLayout baseContainer;

  @NonNull
  public final ChooseCard card1;

  @NonNull
  public final ChooseCard card2;

  @NonNull
  public final RelativeLayout globalTipView;

  @NonNull
  public final HanziViewFor3035and3036 hanzi;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView title;

  protected ChooseQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolTipRelativeLayout baseContainer, ChooseCard card1, ChooseCard card2,
      RelativeLayout globalTipView, HanziViewFor3035and3036 hanzi, NestedScrollView scrollView,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseContainer = baseContainer;
    this.card1 = card1;
    this.card2 = card2;
    this.globalTipView = globalTipView;
    this.hanzi = hanzi;
    this.scrollView = scrollView;
    this.title = title;
  }

  @NonNull
  public static ChooseQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, but with the default binding component so callers need
    // not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChooseQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_q3036 and attaches it to root only when attachToRoot is true; with a null
    // root, LayoutInflater applies no parent layout params to the inflated view.
    return ViewDataBinding.<ChooseQuestionBinding>inflateInternal(inflater, R.layout.fragment_q3036, root, attachToRoot, component);
  }

  @NonNull
  public static ChooseQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChooseQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the binding's root view comes back detached
    // and the caller must add it to a hierarchy.
    return ViewDataBinding.<ChooseQuestionBinding>inflateInternal(inflater, R.layout.fragment_q3036, null, false, component);
  }

  public static ChooseQuestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChooseQuestionBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view, tied to the fragment_q3036 layout id, and casts the helper's
    // general binding to this type.
    return (ChooseQuestionBinding)bind(component, view, R.layout.fragment_q3036);
  }
}
