/*
 * Binds the input dialog layout with view binding. inflate always inflates the layout unattached,
 * adds the root to the parent itself when asked, then calls bind. bind looks up the edit field,
 * header bar, progress mask and OK button by ID. If any view is missing it throws a
 * NullPointerException naming the first one, so a returned binding always has all four fields
 * non-null.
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

public final class InputDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText editView;

  @NonNull
  public final HeaderBar headerBar;

  @NonNull
  public final HCProgressBar progressMask;

  @NonNull
  public final HCButton okButton;

  private InputDialogBinding(@NonNull RelativeLayout rootView, @NonNull EditText editView,
      @NonNull HeaderBar headerBar, @NonNull HCProgressBar progressMask,
      @NonNull HCButton okButton) {
    this.rootView = rootView;
    this.editView = editView;
    this.headerBar = headerBar;
    this.progressMask = progressMask;
    this.okButton = okButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the call return the layout root rather than the parent, while parent
    // still supplies the layout params.
    View root = inflater.inflate(R.layout.input_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputDialogBinding bind(@NonNull View rootView) {
    // id keeps the last ID looked up, so the code after the labeled block can name whichever view
    // was missing.
    int id;
    // Each failed lookup breaks out of this block; falling past it is impossible once all four
    // views are found, because the method has already returned.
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

      id = R.id.progressMask;
      HCProgressBar progressMask = ViewBindings.findChildViewById(rootView, id);
      if (progressMask == null) {
        break missingId;
      }

      id = R.id.ok_button;
      HCButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new InputDialogBinding((RelativeLayout) rootView, editView, headerBar, progressMask,
          okButton);
    }
    // Turns the numeric ID into its resource name for the message; a missing edit view, for
    // example, gives a name ending in "id/edit_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
