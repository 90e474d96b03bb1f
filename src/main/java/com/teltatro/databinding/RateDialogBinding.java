/*
 * Holds typed references to the rate_dialog layout's views once each has been checked to exist.
 * inflate builds the view tree and passes its root to bind. bind uses the root FrameLayout as both
 * rootView and mainContainer and looks up the nine other views by id in order. It throws an
 * exception naming the first id it cannot find.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.RCRelativeLayout;

public final class RateDialogBinding implements ViewBinding {
  /**
   * The same object as mainContainer, because bind passes the cast rootView for both.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HCProgressBar adjustLoading;

  @NonNull
  public final AppCompatTextView adjustTitle;

  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final RCRelativeLayout noBtn;

  @NonNull
  public final TextView noText;

  @NonNull
  public final RCRelativeLayout okBtn;

  @NonNull
  public final TextView okText;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final RCRelativeLayout rateContainer;

  @NonNull
  public final FrameLayout topContainer;

  /**
   * The parameter parent fills parentLayout. noBtn, okBtn and rateContainer share a type, as do
   * noText and okText, so swapping them in the call from bind would compile but would mix up the
   * fields.
   */
  private RateDialogBinding(@NonNull FrameLayout rootView, @NonNull HCProgressBar adjustLoading,
      @NonNull AppCompatTextView adjustTitle, @NonNull FrameLayout mainContainer,
      @NonNull RCRelativeLayout noBtn, @NonNull TextView noText, @NonNull RCRelativeLayout okBtn,
      @NonNull TextView okText, @NonNull ConstraintLayout parent,
      @NonNull RCRelativeLayout rateContainer, @NonNull FrameLayout topContainer) {
    this.rootView = rootView;
    this.adjustLoading = adjustLoading;
    this.adjustTitle = adjustTitle;
    this.mainContainer = mainContainer;
    this.noBtn = noBtn;
    this.noText = noText;
    this.okBtn = okBtn;
    this.okText = okText;
    this.parentLayout = parent;
    this.rateContainer = rateContainer;
    this.topContainer = topContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container.
   */
  @NonNull
  public static RateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null. The view is inflated with attach false and
   * then added by hand, so that bind receives the dialog's root and not parent.
   */
  @NonNull
  public static RateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rate_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout, or the cast throws ClassCastException. Each required child
   * must be found under rootView, or the method throws.
   */
  @NonNull
  public static RateDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is assigned before each lookup, so a break leaves it holding the missing view. For
    // example, if noText is absent, id equals R.id.noText and okBtn is never looked up.
    missingId: {
      id = R.id.adjust_loading;
      HCProgressBar adjustLoading = ViewBindings.findChildViewById(rootView, id);
      if (adjustLoading == null) {
        break missingId;
      }

      id = R.id.adjust_title;
      AppCompatTextView adjustTitle = ViewBindings.findChildViewById(rootView, id);
      if (adjustTitle == null) {
        break missingId;
      }

      // Taken from the root with no lookup, so it can never cause a break.
      FrameLayout mainContainer = (FrameLayout) rootView;

      id = R.id.noBtn;
      RCRelativeLayout noBtn = ViewBindings.findChildViewById(rootView, id);
      if (noBtn == null) {
        break missingId;
      }

      id = R.id.noText;
      TextView noText = ViewBindings.findChildViewById(rootView, id);
      if (noText == null) {
        break missingId;
      }

      id = R.id.okBtn;
      RCRelativeLayout okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.okText;
      TextView okText = ViewBindings.findChildViewById(rootView, id);
      if (okText == null) {
        break missingId;
      }

      id = R.id.parentLayout;
      ConstraintLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.rateContainer;
      RCRelativeLayout rateContainer = ViewBindings.findChildViewById(rootView, id);
      if (rateContainer == null) {
        break missingId;
      }

      id = R.id.topContainer;
      FrameLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      // The argument order follows the constructor's parameter list. The first argument and
      // mainContainer are the same root.
      return new RateDialogBinding((FrameLayout) rootView, adjustLoading, adjustTitle,
          mainContainer, noBtn, noText, okBtn, okText, parentLayout, rateContainer, topContainer);
    }
    // Reached only through a break. getResourceName gives the missing view's name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
