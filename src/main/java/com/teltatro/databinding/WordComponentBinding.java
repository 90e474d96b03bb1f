/*
 * An abstract data binding for a word-component layout that exposes twenty-four views as public
 * final fields. The data-binding library produces the concrete subclass, which passes the views to
 * the protected constructor by position. Every inflate and bind overload ends in a base-class call
 * with one fixed layout ID. The non-deprecated overloads supply DataBindingUtil's default
 * component.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.views.charlesson.MutipleWordComponentExpandView;
import com.teltatro.views.charlesson.MutipleWordComponentView;
import com.teltatro.views.charlesson.SingleWordComponentExpandView;
import com.teltatro.views.charlesson.SingleWordComponentView;
import com.teltatro.views.widgets.RCRelativeLayout;
import com.teltatro.views.widgets.ToolTipRelativeLayout;

public abstract class WordComponentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView arrowIcon;

  @NonNull
  public final ToolTipRelativeLayout baseContainer;

  @NonNull
  public final ImageButton btnSpeaker;

  @NonNull
  public final TextView componentMeadingTitle;

  @NonNull
  public final TextView componentMeaning;

  @NonNull
  public final TextView componentTitle;

  @NonNull
  public final ImageButton componentSpeaker;

  @NonNull
  public final RelativeLayout componentContainerBtn;

  @NonNull
  public final RelativeLayout componentLayout;

  @NonNull
  public final ConstraintLayout componentMain;

  @NonNull
  public final TextView componentPron;

  @NonNull
  public final RCRelativeLayout expand;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView meadingTitle;

  @NonNull
  public final TextView meaning;

  @NonNull
  public final MutipleWordComponentView multipleComponent;

  @NonNull
  public final MutipleWordComponentExpandView multipleComponentExpand;

  @NonNull
  public final FrameLayout pageContainer;

  @NonNull
  public final TextView pron;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView sentenceTitle;

  @NonNull
  public final SingleWordComponentView singleComponent;

  @NonNull
  public final SingleWordComponentExpandView singleComponentExpand;

  @NonNull
  public final TextView title;

  /**
   * The parameter order matches the field order; subclasses rely on it. Many parameters share a
   * type (TextView, RelativeLayout, ConstraintLayout), so swapping two compiles but binds the
   * wrong views.
   */
  protected WordComponentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView arrowIcon, ToolTipRelativeLayout baseContainer, ImageButton btnSpeaker,
      TextView cMeadingTitle, TextView cMeaning, TextView cTitle, ImageButton cbtnSpeaker,
      RelativeLayout componentContainerBtn, RelativeLayout componentLayout,
      ConstraintLayout componentMain, TextView cpron, RCRelativeLayout expand,
      ConstraintLayout main, TextView meadingTitle, TextView meaning,
      MutipleWordComponentView mutipleC, MutipleWordComponentExpandView mutipleCExpand,
      FrameLayout pageContainer, TextView pron, NestedScrollView scrollView, TextView sentenceTitle,
      SingleWordComponentView singleC, SingleWordComponentExpandView singleCExpand, TextView title) {
    // The local field count comes from the subclass, and no observable field handling is done
    // here.
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowIcon = arrowIcon;
    this.baseContainer = baseContainer;
    this.btnSpeaker = btnSpeaker;
    // Shortened parameter names map to longer field names: cMeadingTitle to componentMeadingTitle,
    // cMeaning to componentMeaning, cTitle to componentTitle, and cbtnSpeaker to componentSpeaker.
    this.componentMeadingTitle = cMeadingTitle;
    this.componentMeaning = cMeaning;
    this.componentTitle = cTitle;
    this.componentSpeaker = cbtnSpeaker;
    this.componentContainerBtn = componentContainerBtn;
    this.componentLayout = componentLayout;
    this.componentMain = componentMain;
    // cpron is stored in componentPron.
    this.componentPron = cpron;
    this.expand = expand;
    this.main = main;
    this.meadingTitle = meadingTitle;
    this.meaning = meaning;
    // mutipleC and mutipleCExpand are stored in multipleComponent and multipleComponentExpand.
    this.multipleComponent = mutipleC;
    this.multipleComponentExpand = mutipleCExpand;
    this.pageContainer = pageContainer;
    this.pron = pron;
    this.scrollView = scrollView;
    this.sentenceTitle = sentenceTitle;
    // singleC and singleCExpand are stored in singleComponent and singleComponentExpand.
    this.singleComponent = singleC;
    this.singleComponentExpand = singleCExpand;
    this.title = title;
  }

  @NonNull
  public static WordComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, so the root is created without a parent and is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WordComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach false, the result's root is a detached view.
    return ViewDataBinding.<WordComponentBinding>inflateInternal(inflater, 2131558833, null, false, component);
  }

  @NonNull
  public static WordComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WordComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot true adds the inflated view to that root.
    return ViewDataBinding.<WordComponentBinding>inflateInternal(inflater, 2131558833, root, attachToRoot, component);
  }

  /**
   * For a view already inflated from this layout; uses the default component.
   */
  public static WordComponentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WordComponentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning a binding of this type for the given layout ID.
    return (WordComponentBinding)bind(component, view, 2131558833);
  }
}
