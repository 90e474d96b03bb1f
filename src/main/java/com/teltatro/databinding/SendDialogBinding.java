/*
 * Binds a dialog layout with a FrameLayout root holding a close ImageButton, an EditText, an
 * HCProgressBar and a send TextView. inflate always inflates unattached so it gets the root back,
 * optionally adds it to parent, and calls bind. bind fetches the four children by id in a fixed
 * order and builds the binding only when all are present. Otherwise it throws, naming the first
 * missing one.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.views.widgets.HCProgressBar;

public final class SendDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton closeBtn;

  @NonNull
  public final EditText content;

  @NonNull
  public final HCProgressBar loadingLayout;

  @NonNull
  public final TextView sendBtn;

  private SendDialogBinding(@NonNull FrameLayout rootView, @NonNull ImageButton closeBtn,
      @NonNull EditText content, @NonNull HCProgressBar loadingLayout, @NonNull TextView sendBtn) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.content = content;
    this.loadingLayout = loadingLayout;
    this.sendBtn = sendBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SendDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the new root, which bind needs. The optional attach
    // that follows needs a non-null parent.
    View root = inflater.inflate(2131559522, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendDialogBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so when a break leaves the labelled block it still holds
    // the id that was not found.
    int id;
    missingId: {
      id = 2131362480;
      // Lookups stop at the first miss. For example, if closeBtn and content are found but
      // loadingLayout is not, id is left at the third value, and sendBtn is never searched.
      ImageButton closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = 2131362568;
      EditText content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = 2131363947;
      HCProgressBar loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = 2131364975;
      TextView sendBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendBtn == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. A root that is not a FrameLayout makes this
      // cast throw ClassCastException.
      return new SendDialogBinding((FrameLayout) rootView, closeBtn, content, loadingLayout,
          sendBtn);
    }
    // Reached only through a break, so the message names the missing view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
