/*
 * Gives typed access to the views of a layout whose root is a ConstraintLayout. Both inflate
 * overloads inflate the layout and pass its root to bind. bind looks up six required descendants
 * by id in a fixed order. It either builds the immutable binding or throws, naming the first id it
 * could not find. Callers reach the root through getRoot and the children through the final
 * fields.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AnalyzingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView analyzingText;

  @NonNull
  public final TextView chatEnd;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final View lineEnd;

  @NonNull
  public final View lineStart;

  @NonNull
  public final TextView retryButton;

  private AnalyzingBinding(@NonNull ConstraintLayout rootView, @NonNull TextView analyzingTxt,
      @NonNull TextView chatEnd, @NonNull TextView errorTxt, @NonNull View lineEnd,
      @NonNull View lineStart, @NonNull TextView retryBtn) {
    // Parameter names differ from the field names (analyzingTxt, errorTxt, retryBtn), and the
    // mapping is by position, so bind must pass the views in this order.
    this.rootView = rootView;
    this.analyzingText = analyzingTxt;
    this.chatEnd = chatEnd;
    this.errorText = errorTxt;
    this.lineEnd = lineEnd;
    this.lineStart = lineStart;
    this.retryButton = retryBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnalyzingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnalyzingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that layout params can be built for the root. attachToRoot
    // stays false so that the returned view is the layout root rather than the parent, and bind
    // receives that root.
    View root = inflater.inflate(2131558638, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnalyzingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = 2131361937;
      TextView analyzingTxt = ViewBindings.findChildViewById(rootView, id);
      if (analyzingTxt == null) {
        break missingId;
      }

      id = 2131362432;
      TextView chatEnd = ViewBindings.findChildViewById(rootView, id);
      if (chatEnd == null) {
        break missingId;
      }

      id = 2131362886;
      TextView errorTxt = ViewBindings.findChildViewById(rootView, id);
      if (errorTxt == null) {
        break missingId;
      }

      id = 2131363904;
      View lineEnd = ViewBindings.findChildViewById(rootView, id);
      if (lineEnd == null) {
        break missingId;
      }

      id = 2131363905;
      View lineStart = ViewBindings.findChildViewById(rootView, id);
      if (lineStart == null) {
        break missingId;
      }

      id = 2131364708;
      TextView retryBtn = ViewBindings.findChildViewById(rootView, id);
      if (retryBtn == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new AnalyzingBinding((ConstraintLayout) rootView, analyzingTxt, chatEnd, errorTxt,
          lineEnd, lineStart, retryBtn);
    }
    // This is reached only through a break, when id holds the lookup that returned null, so the
    // message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
