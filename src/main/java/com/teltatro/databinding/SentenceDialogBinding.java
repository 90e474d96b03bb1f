/*
 * Declares the typed view fields of a data-bound dialog layout and the static factories that
 * create its binding. The class is abstract: each inflate or bind call goes through
 * ViewDataBinding with the literal layout id, and the data binding library supplies the concrete
 * binding for that layout. The non-deprecated overloads add DataBindingUtil's default component
 * and forward to the deprecated ones, so every path uses the same layout id. The constructor
 * stores the ten views it is given after passing the component, root and observed field count up.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltatro.views.widgets.PowerFlowLayout;

public abstract class SentenceDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final NestedScrollView contentScrollView;

  @NonNull
  public final FrameLayout dialogCard;

  @NonNull
  public final LinearLayout dialogRows;

  @NonNull
  public final ImageView dialogTopShadow;

  @NonNull
  public final TextView pinyinHelp;

  @NonNull
  public final PowerFlowLayout sentence;

  @NonNull
  public final TextView translation;

  @NonNull
  public final TextView translationTitle;

  /**
   * Subclasses must keep this parameter order. Two LinearLayout parameters and three TextView
   * parameters share types, so a swap compiles and binds the wrong view.
   */
  protected SentenceDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton closeButton, LinearLayout contentLayout, NestedScrollView contentScrollView,
      FrameLayout dialogCard, LinearLayout dialogRows, ImageView dialogTopShadow,
      TextView pinyinHelp, PowerFlowLayout sentence, TextView translation,
      TextView translationTitle) {
    // The superclass is set up with the component, root and local field count before any view
    // field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.contentLayout = contentLayout;
    this.contentScrollView = contentScrollView;
    this.dialogCard = dialogCard;
    this.dialogRows = dialogRows;
    this.dialogTopShadow = dialogTopShadow;
    this.pinyinHelp = pinyinHelp;
    this.sentence = sentence;
    this.translation = translation;
    this.translationTitle = translationTitle;
  }

  @NonNull
  public static SentenceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SentenceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by id under root, attaches only when attachToRoot is
    // true, and returns the binding for that layout, typed by the explicit type argument.
    return ViewDataBinding.<SentenceDialogBinding>inflateInternal(inflater, 2131558709, root, attachToRoot, component);
  }

  @NonNull
  public static SentenceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot to a
    // hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SentenceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses the same layout id as the other overloads, with no parent and no attaching.
    return ViewDataBinding.<SentenceDialogBinding>inflateInternal(inflater, 2131558709, null, false, component);
  }

  public static SentenceDialogBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SentenceDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind maps the view to the binding for this layout id; the cast assumes the
    // view was inflated from that layout.
    return (SentenceDialogBinding)bind(component, view, 2131558709);
  }
}
