/*
 * Looks up the child views of R.layout.review_header once and exposes them, with the root, as
 * typed final fields. inflate inflates the layout, attaches it only on request, and passes the
 * root to bind. bind searches for each required id in a fixed order and builds the binding only
 * when every one is found. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.views.widgets.CustomProgressBar;
import com.teltatro.views.widgets.HeaderBar;

public final class ReviewHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bottomBtnContainer;

  @NonNull
  public final ImageButton forgetBtn;

  @NonNull
  public final HeaderBar headerBar;

  @NonNull
  public final FrameLayout headerContainer;

  /**
   * Holds the root view itself, not a child: bind passes the same object for both rootView and
   * mainLayout.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final CustomProgressBar progressBar;

  @NonNull
  public final FrameLayout progressBarContainer;

  @NonNull
  public final FrameLayout questionContainer;

  @NonNull
  public final ImageButton rememberBtn;

  @NonNull
  public final LinearLayout rememberForgetLayout;

  @NonNull
  public final TextView settingBtn;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every child view exists.
   */
  private ReviewHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bottomBtnContainer, @NonNull ImageButton forgetBtn,
      @NonNull HeaderBar headerBar, @NonNull FrameLayout headerContainer,
      @NonNull RelativeLayout main, @NonNull CustomProgressBar progressBar,
      @NonNull FrameLayout progressBarContainer, @NonNull FrameLayout questionContainer,
      @NonNull ImageButton remeberBtn, @NonNull LinearLayout remeberForgetLayout,
      @NonNull TextView settingBtn) {
    this.rootView = rootView;
    this.bottomBtnContainer = bottomBtnContainer;
    this.forgetBtn = forgetBtn;
    this.headerBar = headerBar;
    this.headerContainer = headerContainer;
    this.mainLayout = main;
    this.progressBar = progressBar;
    this.progressBarContainer = progressBarContainer;
    this.questionContainer = questionContainer;
    this.rememberBtn = remeberBtn;
    this.rememberForgetLayout = remeberForgetLayout;
    this.settingBtn = settingBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's root instead of the parent, while the parent
    // still supplies layout params; the root is added to parent only when asked.
    View root = inflater.inflate(R.layout.review_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewHeaderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code after it with a
    // single break, while the success path returns from inside the block.
    missingId: {
      id = R.id.bottom_btn_container;
      // findChildViewById searches the root's children and their descendants, not the root itself;
      // a view of another class under this id fails the assignment with ClassCastException rather
      // than yielding null.
      FrameLayout bottomBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtnContainer == null) {
        break missingId;
      }

      id = R.id.forget_Btn;
      ImageButton forgetBtn = ViewBindings.findChildViewById(rootView, id);
      if (forgetBtn == null) {
        break missingId;
      }

      id = R.id.header_bar;
      HeaderBar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.header_container;
      FrameLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      // The root takes the place of a lookup here; the cast fails with ClassCastException if the
      // inflated root is not a RelativeLayout.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.progress_bar;
      CustomProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_bar_container;
      FrameLayout progressBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressBarContainer == null) {
        break missingId;
      }

      id = R.id.question_container;
      FrameLayout questionContainer = ViewBindings.findChildViewById(rootView, id);
      if (questionContainer == null) {
        break missingId;
      }

      // These two ids use the remeber spelling while their fields are named rememberBtn and
      // rememberForgetLayout, so a search for one spelling misses the other.
      id = R.id.remeber_btn;
      ImageButton remeberBtn = ViewBindings.findChildViewById(rootView, id);
      if (remeberBtn == null) {
        break missingId;
      }

      id = R.id.remeber_forget_layout;
      LinearLayout remeberForgetLayout = ViewBindings.findChildViewById(rootView, id);
      if (remeberForgetLayout == null) {
        break missingId;
      }

      id = R.id.settingBtn;
      TextView settingBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingBtn == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the root is passed twice, as rootView and as
      // mainLayout.
      return new ReviewHeaderBinding((RelativeLayout) rootView, bottomBtnContainer, forgetBtn,
          headerBar, headerContainer, main, progressBar, progressBarContainer, questionContainer,
          remeberBtn, remeberForgetLayout, settingBtn);
    }
    // getResourceName gives the full form, for example "com.teltatro:id/settingBtn".
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if bottom_btn_container and forget_Btn are found but header_bar is absent, id is
    // R.id.header_bar and the message ends with that id's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
