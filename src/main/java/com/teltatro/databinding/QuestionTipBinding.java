/*
 * Binds a layout whose root is a RelativeLayout and requires seven child views found by id: two
 * RelativeLayouts, a ToolTipRelativeLayout, a HeaderBar, two FrameLayouts and an HCButton. The
 * root itself fills both getRoot() and the main field. inflate expands the layout without
 * attaching it, adds it to the parent on request and passes the root to bind. bind returns the
 * binding only when every lookup succeeds; otherwise it throws a NullPointerException naming the
 * first id it could not find.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.views.widgets.ToolTipRelativeLayout;
import com.zalsalix.ui.common.HCButton;

public final class QuestionTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomBtnContainer;

  @NonNull
  public final ToolTipRelativeLayout globalTip;

  @NonNull
  public final HeaderBar headerBar;

  @NonNull
  public final FrameLayout headerContainer;

  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final HCButton okBtn;

  @NonNull
  public final FrameLayout questionContainer;

  @NonNull
  public final RelativeLayout tipContainer;

  private QuestionTipBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomBtnContainer, @NonNull ToolTipRelativeLayout globalTip,
      @NonNull HeaderBar headerBar, @NonNull FrameLayout headerContainer,
      @NonNull RelativeLayout main, @NonNull HCButton okBtn,
      @NonNull FrameLayout questionContainer, @NonNull RelativeLayout tipContainer) {
    this.rootView = rootView;
    this.bottomBtnContainer = bottomBtnContainer;
    this.globalTip = globalTip;
    this.headerBar = headerBar;
    this.headerContainer = headerContainer;
    this.main = main;
    this.okBtn = okBtn;
    this.questionContainer = questionContainer;
    this.tipContainer = tipContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the new root, not the parent; a true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(2131558619, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionTipBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in a fixed order and stop at the first miss, so only one id is reported even if
    // several views are absent.
    missingId: {
      id = R.id.bottom_btn_container;
      RelativeLayout bottomBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtnContainer == null) {
        break missingId;
      }

      id = R.id.global_tip;
      ToolTipRelativeLayout globalTip = ViewBindings.findChildViewById(rootView, id);
      if (globalTip == null) {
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

      // No lookup is made for main: it is the root cast to RelativeLayout, so a root of another
      // type throws ClassCastException rather than the missing-view error.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.ok_btn;
      HCButton okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.question_container;
      FrameLayout questionContainer = ViewBindings.findChildViewById(rootView, id);
      if (questionContainer == null) {
        break missingId;
      }

      id = R.id.tip_container;
      RelativeLayout tipContainer = ViewBindings.findChildViewById(rootView, id);
      if (tipContainer == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views.
      return new QuestionTipBinding((RelativeLayout) rootView, bottomBtnContainer, globalTip,
          headerBar, headerContainer, main, okBtn, questionContainer, tipContainer);
    }
    // For example, a missing ok_btn leaves id at R.id.ok_btn, so the message carries that
    // resource's full name; getResourceName itself throws if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
