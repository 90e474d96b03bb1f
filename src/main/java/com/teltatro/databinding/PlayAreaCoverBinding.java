/*
 * Binds a FrameLayout root and three required descendants: an ImageView named mask, a FrameLayout
 * play area and an ImageView play button. The inflate overloads inflate the layout and hand the
 * root to bind. bind casts the root, looks up each child by id in order, and returns a binding or
 * throws naming the first id it could not find.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;

public final class PlayAreaCoverBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout coverContainer;

  @NonNull
  public final ImageView mask;

  @NonNull
  public final FrameLayout playArea;

  @NonNull
  public final ImageView playBtn;

  private PlayAreaCoverBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout coverContainer,
      @NonNull ImageView mask, @NonNull FrameLayout playArea, @NonNull ImageView playBtn) {
    this.rootView = rootView;
    this.coverContainer = coverContainer;
    this.mask = mask;
    this.playArea = playArea;
    this.playBtn = playBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayAreaCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayAreaCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when a parent is given, so the parent only supplies layout
    // params. Attaching happens below, and only on request.
    View root = inflater.inflate(2131558651, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and parent must be non-null then.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayAreaCoverBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // The root itself serves as coverContainer, because ViewBindings.findChildViewById skips the
      // view it searches from. coverContainer and getRoot() are therefore the same object. A root
      // that is not a FrameLayout throws ClassCastException here, before any lookup.
      FrameLayout coverContainer = (FrameLayout) rootView;

      id = R.id.mask;
      ImageView mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.play_area;
      FrameLayout playArea = ViewBindings.findChildViewById(rootView, id);
      if (playArea == null) {
        break missingId;
      }

      id = R.id.play_btn;
      ImageView playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      return new PlayAreaCoverBinding((FrameLayout) rootView, coverContainer, mask, playArea,
          playBtn);
    }
    // For example, if mask is found but play_area is not, id still holds R.id.play_area. The
    // message then carries that view's full resource name, and play_btn is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
