/*
 * Holds direct references to the views of the change-password layout, including the three password
 * inputs, the confirm button, the progress mask and the forgotten-password link. inflate loads the
 * layout without attaching it, optionally adds the root to the given parent, and then hands the
 * root to bind. bind looks up all nine required children by id in a fixed order and constructs the
 * binding only when every lookup succeeds; the first missing view ends the search and produces an
 * exception naming its id. getRoot returns the RelativeLayout at the top of the layout.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.views.InfoEditView;
import com.teltatro.views.widgets.HCProgressBar;
import com.zalsalix.ui.common.HCButton;

public final class ChangePasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final InfoEditView confirmPwdInput;

  @NonNull
  public final TextView forgetPasswordButton;

  @NonNull
  public final HeaderBar headerBar;

  @NonNull
  public final HCProgressBar progressMask;

  @NonNull
  public final LinearLayout newPwdLayout;

  @NonNull
  public final InfoEditView newPwdInput;

  @NonNull
  public final HCButton okButton;

  @NonNull
  public final LinearLayout oldPwdLayout;

  @NonNull
  public final InfoEditView oldPwdInput;

  private ChangePasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull InfoEditView confirmPwd, @NonNull TextView forgetPasswordBtn,
      @NonNull HeaderBar headerBar, @NonNull HCProgressBar mask,
      @NonNull LinearLayout newLayout, @NonNull InfoEditView newPwd,
      @NonNull HCButton okBtn, @NonNull LinearLayout oldLayout,
      @NonNull InfoEditView oldPwd) {
    this.rootView = rootView;
    this.confirmPwdInput = confirmPwd;
    this.forgetPasswordButton = forgetPasswordBtn;
    this.headerBar = headerBar;
    this.progressMask = mask;
    this.newPwdLayout = newLayout;
    this.newPwdInput = newPwd;
    this.okButton = okBtn;
    this.oldPwdLayout = oldLayout;
    this.oldPwdInput = oldPwd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false so parent only supplies layout parameters;
    // when attachToParent is true, parent must be non-null because addView is then called on it.
    View root = inflater.inflate(2131558581, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangePasswordBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each lookup that returns null breaks out with id set to that view's id, so
    // the check order decides which missing view is reported when several are absent.
    missingId: {
      id = 2131362554;
      InfoEditView confirmPwdInput = ViewBindings.findChildViewById(rootView, id);
      if (confirmPwdInput == null) {
        break missingId;
      }

      id = 2131363101;
      TextView forgetPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (forgetPasswordButton == null) {
        break missingId;
      }

      id = R.id.header_bar;
      HeaderBar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = 2131364021;
      HCProgressBar progressMask = ViewBindings.findChildViewById(rootView, id);
      if (progressMask == null) {
        break missingId;
      }

      id = 2131364172;
      LinearLayout newPwdLayout = ViewBindings.findChildViewById(rootView, id);
      if (newPwdLayout == null) {
        break missingId;
      }

      id = 2131364173;
      InfoEditView newPwdInput = ViewBindings.findChildViewById(rootView, id);
      if (newPwdInput == null) {
        break missingId;
      }

      id = 2131364249;
      HCButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = 2131364252;
      LinearLayout oldPwdLayout = ViewBindings.findChildViewById(rootView, id);
      if (oldPwdLayout == null) {
        break missingId;
      }

      id = 2131364254;
      InfoEditView oldPwdInput = ViewBindings.findChildViewById(rootView, id);
      if (oldPwdInput == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed; the constructor then stores
      // each view in its matching public field.
      return new ChangePasswordBinding((RelativeLayout) rootView, confirmPwdInput,
          forgetPasswordButton, headerBar, progressMask, newPwdLayout, newPwdInput, okButton,
          oldPwdLayout, oldPwdInput);
    }
    // getResourceName turns the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
