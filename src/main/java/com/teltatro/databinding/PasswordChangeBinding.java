/*
 * Holds direct references to the views of a password-change screen rooted in a RelativeLayout. The
 * views are a code input with its description, layout and resend control, a header bar, a progress
 * mask, a new-password layout with two InfoEditView fields, and an OK button. inflate builds the
 * tree and hands it to bind, which looks up all ten child views by id in a fixed order. The
 * binding is built only if every view is found; otherwise bind throws a NullPointerException
 * naming the first missing id.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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

public final class PasswordChangeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText codeInput;

  @NonNull
  public final TextView codeDesc;

  @NonNull
  public final LinearLayout codeLayout;

  @NonNull
  public final InfoEditView confirmPwd;

  @NonNull
  public final HeaderBar headerBar;

  @NonNull
  public final HCProgressBar mask;

  @NonNull
  public final LinearLayout newLayout;

  @NonNull
  public final InfoEditView newPwd;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final TextView resendBtn;

  /**
   * The EditText parameter is named code but stored in codeInput. The argument order must match
   * the call in bind.
   */
  private PasswordChangeBinding(@NonNull RelativeLayout rootView, @NonNull EditText code,
      @NonNull TextView codeDesc, @NonNull LinearLayout codeLayout,
      @NonNull InfoEditView confirmPwd, @NonNull HeaderBar headerBar, @NonNull HCProgressBar mask,
      @NonNull LinearLayout newLayout, @NonNull InfoEditView newPwd, @NonNull Button okBtn,
      @NonNull TextView resendBtn) {
    this.rootView = rootView;
    this.codeInput = code;
    this.codeDesc = codeDesc;
    this.codeLayout = codeLayout;
    this.confirmPwd = confirmPwd;
    this.headerBar = headerBar;
    this.mask = mask;
    this.newLayout = newLayout;
    this.newPwd = newPwd;
    this.okBtn = okBtn;
    this.resendBtn = resendBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the caller adds the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root itself. Attaching is done by hand
    // below, so a true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(2131558532, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordChangeBinding bind(@NonNull View rootView) {
    // the first missing view leaves the block with its id set
    int id;
    missingId: {
      id = 2131362485;
      // ViewBindings.findChildViewById searches the views below rootView, not rootView itself.
      EditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      // For example, if this view is absent, id still holds R.id.code_desc at the break. The
      // exception below then names code_desc, and the later lookups are skipped.
      id = R.id.code_desc;
      TextView codeDesc = ViewBindings.findChildViewById(rootView, id);
      if (codeDesc == null) {
        break missingId;
      }

      id = R.id.code_layout;
      LinearLayout codeLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeLayout == null) {
        break missingId;
      }

      id = R.id.confirm_pwd;
      InfoEditView confirmPwd = ViewBindings.findChildViewById(rootView, id);
      if (confirmPwd == null) {
        break missingId;
      }

      // The lookup order only decides which id is reported when several views are missing; every
      // view is still required.
      id = R.id.header_bar;
      HeaderBar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.mask;
      HCProgressBar mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.new_layout;
      LinearLayout newLayout = ViewBindings.findChildViewById(rootView, id);
      if (newLayout == null) {
        break missingId;
      }

      id = R.id.new_pwd;
      InfoEditView newPwd = ViewBindings.findChildViewById(rootView, id);
      if (newPwd == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      Button okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.resend_btn;
      TextView resendBtn = ViewBindings.findChildViewById(rootView, id);
      if (resendBtn == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new PasswordChangeBinding((RelativeLayout) rootView, codeInput, codeDesc, codeLayout,
          confirmPwd, headerBar, mask, newLayout, newPwd, okBtn, resendBtn);
    }
    // If id is not a known resource, getResourceName throws Resources.NotFoundException instead of
    // this NullPointerException being reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
