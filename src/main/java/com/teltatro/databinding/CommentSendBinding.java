/*
 * Wraps a layout whose root is a RelativeLayout with an ImageHintEditText and a TextView, giving a
 * direct field for each. inflate builds the view tree and then hands it to bind, which looks up
 * each child by id. If one is missing, bind fails with a NullPointerException that names the first
 * id it cannot find; otherwise it returns a binding that holds the root and both views.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.ui.comment.widget.ImageHintEditText;

public final class CommentSendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageHintEditText content;

  @NonNull
  public final TextView sendBtn;

  private CommentSendBinding(@NonNull RelativeLayout rootView, @NonNull ImageHintEditText content,
      @NonNull TextView sendBtn) {
    this.root = rootView;
    this.content = content;
    this.sendBtn = sendBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static CommentSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root from parent's layout params
    // without attaching it; attaching is done by hand below, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(2131559343, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentSendBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.content;
      ImageHintEditText content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.send_btn;
      TextView sendBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendBtn == null) {
        break missingId;
      }

      // The cast requires the bound root to be a RelativeLayout; a root of any other type fails
      // with a ClassCastException.
      return new CommentSendBinding((RelativeLayout) rootView, content, sendBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
