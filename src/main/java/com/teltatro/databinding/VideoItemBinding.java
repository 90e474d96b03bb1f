/*
 * Holds typed references to the views of a layout whose root is a RelativeLayout. The inflate
 * methods build the view tree from a fixed layout resource id and pass the root to bind. bind
 * looks up three ImageViews by id, treats the root itself as videoLayout, and throws if any lookup
 * fails. Because the fields are final and the constructor is private, a binding always refers to a
 * complete set of views from one tree.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;

public final class VideoItemBinding implements ViewBinding {
  /**
   * This is the same object as videoLayout; both come from casting the view given to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView videoBtn;

  @NonNull
  public final ImageView videoCover;

  @NonNull
  public final RelativeLayout videoLayout;

  @NonNull
  public final ImageView videoMask;

  private VideoItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView videoBtn,
      @NonNull ImageView videoCover, @NonNull RelativeLayout videoLayout,
      @NonNull ImageView videoMask) {
    this.rootView = rootView;
    this.videoBtn = videoBtn;
    this.videoCover = videoCover;
    this.videoLayout = videoLayout;
    this.videoMask = videoMask;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This inflates without attaching, so the result is the layout's own root even when parent is
    // given. Parent only supplies layout params here, and attaching is done separately below.
    View root = inflater.inflate(2131559044, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so when the block is left early it holds the view that was
    // not found.
    missingId: {
      id = R.id.video_btn;
      // The searches run in a fixed order: video_btn, then video_cover, then video_mask. Only the
      // first miss is reported.
      ImageView videoBtn = ViewBindings.findChildViewById(rootView, id);
      if (videoBtn == null) {
        break missingId;
      }

      id = R.id.video_cover;
      ImageView videoCover = ViewBindings.findChildViewById(rootView, id);
      if (videoCover == null) {
        break missingId;
      }

      // The root is cast instead of searched for, so a non-RelativeLayout root throws
      // ClassCastException here.
      RelativeLayout videoLayout = (RelativeLayout) rootView;

      id = R.id.video_mask;
      ImageView videoMask = ViewBindings.findChildViewById(rootView, id);
      if (videoMask == null) {
        break missingId;
      }

      return new VideoItemBinding((RelativeLayout) rootView, videoBtn, videoCover, videoLayout,
          videoMask);
    }
    // A missing video_mask, for example, yields a message ending in id/video_mask, since
    // getResourceName returns package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
