/*
 * Gives typed access to the views of R.layout.progress_tips, whose root must be a FrameLayout.
 * inflate always builds the view tree detached and then calls bind. bind resolves seven child
 * views by id in a fixed order and either returns a binding holding them all or throws, naming the
 * first id that was not found. The fields are final, so a binding keeps the views found at bind
 * time.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.views.widgets.HCProgressBar;

public final class ProgressTipsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final ImageView changeFontSizeBtn;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final RelativeLayout closeBtnContainer;

  @NonNull
  public final RelativeLayout headerBar;

  @NonNull
  public final View headerStep;

  @NonNull
  public final HCProgressBar loadingMask;

  @NonNull
  public final LinearLayout tipsContainer;

  private ProgressTipsBinding(@NonNull FrameLayout rootView, @NonNull ImageView changeFontSizeBtn,
      @NonNull ImageView closeBtn, @NonNull RelativeLayout closeBtnContainer,
      @NonNull RelativeLayout headerBar, @NonNull View headerStep, @NonNull HCProgressBar loadingMask,
      @NonNull LinearLayout tipsContainer) {
    this.rootLayout = rootView;
    this.changeFontSizeBtn = changeFontSizeBtn;
    this.closeBtn = closeBtn;
    this.closeBtnContainer = closeBtnContainer;
    this.headerBar = headerBar;
    this.headerStep = headerStep;
    this.loadingMask = loadingMask;
    this.tipsContainer = tipsContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ProgressTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching happens separately with addView, so
    // bind still receives the inflated root. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.progress_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressTipsBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up, so a missing view can be reported by name
    int id;
    // A break leaves id set to the lookup that failed. If closeBtn and tipsContainer were both
    // absent, the exception would name close_btn because it is searched first.
    missingId: {
      id = R.id.change_font_size_btn;
      ImageView changeFontSizeBtn = ViewBindings.findChildViewById(rootView, id);
      if (changeFontSizeBtn == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.close_btn_container;
      RelativeLayout closeBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (closeBtnContainer == null) {
        break missingId;
      }

      id = R.id.header_bar;
      RelativeLayout headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.header_step;
      View headerStep = ViewBindings.findChildViewById(rootView, id);
      if (headerStep == null) {
        break missingId;
      }

      id = R.id.loading_mask;
      HCProgressBar loadingMask = ViewBindings.findChildViewById(rootView, id);
      if (loadingMask == null) {
        break missingId;
      }

      id = R.id.tips_container;
      LinearLayout tipsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tipsContainer == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a FrameLayout fails here
      // with ClassCastException.
      return new ProgressTipsBinding((FrameLayout) rootView, changeFontSizeBtn, closeBtn,
          closeBtnContainer, headerBar, headerStep, loadingMask, tipsContainer);
    }
    // Only a break reaches here; getResourceName converts the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
