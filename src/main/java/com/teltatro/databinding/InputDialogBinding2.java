/*
 * Caches the edit field, header bar, progress mask and OK button of the input dialog layout so
 * callers reach them without repeated lookups. inflate creates the layout and hands its root to
 * bind, which checks the four ids in a fixed order and constructs the binding only when every one
 * is present.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.views.widgets.HCProgressBar;
import com.zalsalix.ui.common.HCButton;

public final class InputDialogBinding2 implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText editView;

  @NonNull
  public final HeaderBar headerBar;

  /**
   * Bound from R.id.mask.
   */
  @NonNull
  public final HCProgressBar progressMask;

  /**
   * Bound from R.id.ok_btn.
   */
  @NonNull
  public final HCButton okButton;

  private InputDialogBinding2(@NonNull RelativeLayout rootView, @NonNull EditText editView,
      @NonNull HeaderBar headerBar, @NonNull HCProgressBar mask,
      @NonNull HCButton okBtn) {
    this.rootView = rootView;
    this.editView = editView;
    this.headerBar = headerBar;
    this.progressMask = mask;
    this.okButton = okBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputDialogBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputDialogBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout root; when attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.input_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputDialogBinding2 bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message
    int id;
    // Lookups run in the order edit_view, header_bar, mask, ok_btn, so if both mask and ok_btn are
    // absent the error names mask, because the block exits at the first miss.
    missingId: {
      id = R.id.edit_view;
      EditText editView = ViewBindings.findChildViewById(rootView, id);
      if (editView == null) {
        break missingId;
      }

      id = R.id.header_bar;
      HeaderBar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.mask;
      HCProgressBar progressMask = ViewBindings.findChildViewById(rootView, id);
      if (progressMask == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      HCButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws.
      return new InputDialogBinding2((RelativeLayout) rootView, editView, headerBar, progressMask,
          okButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException during bind rather than later on first
    // use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
