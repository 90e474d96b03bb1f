/*
 * Binds the views of a feedback-form layout by id through ViewBinding. inflate creates the layout
 * and passes its root to bind, which looks up each required child and builds the binding from
 * them. bind runs the lookups in a fixed order and stops at the first one that returns null, then
 * throws a NullPointerException that names that id. Once built, the binding exposes the found
 * views as final fields and keeps the root private behind getRoot.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.PowerFlowLayout;
import com.teltatro.views.widgets.RCRelativeLayout;
import com.zalsalix.ui.common.HCButton;

public final class FeedbackPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText inputLayout;

  @NonNull
  public final PowerFlowLayout optionLayout;

  @NonNull
  public final HCProgressBar progressBar;

  @NonNull
  public final HCButton quitBtn;

  @NonNull
  public final FrameLayout rateSubmitArea;

  @NonNull
  public final HCButton rateSubmitBtn;

  @NonNull
  public final LinearLayout rcLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final RCRelativeLayout submitSuccessIcon;

  @NonNull
  public final TextView textCount;

  @NonNull
  public final TextView title;

  private FeedbackPageBinding(@NonNull FrameLayout rootView, @NonNull EditText inputLayout,
      @NonNull PowerFlowLayout optionLayout, @NonNull HCProgressBar progressBar,
      @NonNull HCButton quitBtn, @NonNull FrameLayout rateSubmitArea,
      @NonNull HCButton rateSubmitBtn, @NonNull LinearLayout rcLayout, @NonNull ScrollView scrollView,
      @NonNull RCRelativeLayout submitSuccessIcon, @NonNull TextView textCount,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.inputLayout = inputLayout;
    this.optionLayout = optionLayout;
    this.progressBar = progressBar;
    this.quitBtn = quitBtn;
    this.rateSubmitArea = rateSubmitArea;
    this.rateSubmitBtn = rateSubmitBtn;
    this.rcLayout = rcLayout;
    this.scrollView = scrollView;
    this.submitSuccessIcon = submitSuccessIcon;
    this.textCount = textCount;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root takes no parent layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always passed as false, so the view that reaches bind is the layout root itself.
    // With true, inflate would return the parent instead. The parent is still passed so it can
    // supply layout params.
    View root = inflater.inflate(2131558678, parent, false);
    // If attachToParent is true and parent is null, the addView call below fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackPageBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the exception below can name the missing view.
    int id;
    // A null lookup breaks out of this labeled block to the throw below and skips the constructor,
    // so reaching the return means every view was found. Example: if the title view is missing,
    // the ten earlier lookups succeed, id is left at R.id.title, and the message names that
    // resource. If several views are missing, only the first one in this order is reported.
    missingId: {
      id = R.id.inputLayout;
      EditText inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.option_layout;
      PowerFlowLayout optionLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout == null) {
        break missingId;
      }

      id = R.id.progress;
      HCProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.quitBtn;
      HCButton quitBtn = ViewBindings.findChildViewById(rootView, id);
      if (quitBtn == null) {
        break missingId;
      }

      id = R.id.rate_submit_area;
      FrameLayout rateSubmitArea = ViewBindings.findChildViewById(rootView, id);
      if (rateSubmitArea == null) {
        break missingId;
      }

      id = R.id.rate_submit_btn;
      HCButton rateSubmitBtn = ViewBindings.findChildViewById(rootView, id);
      if (rateSubmitBtn == null) {
        break missingId;
      }

      id = R.id.rcLayout;
      LinearLayout rcLayout = ViewBindings.findChildViewById(rootView, id);
      if (rcLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.submit_success_icon;
      RCRelativeLayout submitSuccessIcon = ViewBindings.findChildViewById(rootView, id);
      if (submitSuccessIcon == null) {
        break missingId;
      }

      id = R.id.text_count;
      TextView textCount = ViewBindings.findChildViewById(rootView, id);
      if (textCount == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the bound view is not a FrameLayout, even if every
      // child was found.
      return new FeedbackPageBinding((FrameLayout) rootView, inputLayout, optionLayout, progressBar,
          quitBtn, rateSubmitArea, rateSubmitBtn, rcLayout, scrollView, submitSuccessIcon,
          textCount, title);
    }
    // Turns the id left by the failed step into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
