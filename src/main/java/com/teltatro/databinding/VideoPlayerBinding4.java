/*
 * View binding for a video player layout. inflate inflates the layout unattached, optionally adds
 * the root to the parent, and hands off to bind. bind finds the media controller, the
 * CustomByWidthLayout and the video view by ID. If any is missing it throws a NullPointerException
 * naming the first missing ID, so a returned binding always holds all three views.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.game.view.CustomByWidthLayout;
import com.teltatro.immerse.layouts.UniversalMediaController;
import com.teltatro.immerse.layouts.UniversalVideoView;

public final class VideoPlayerBinding4 implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final UniversalMediaController mediaController;

  @NonNull
  public final CustomByWidthLayout videoLayout;

  @NonNull
  public final UniversalVideoView videoView;

  private VideoPlayerBinding4(@NonNull RelativeLayout rootView,
      @NonNull UniversalMediaController mediaController,
      @NonNull CustomByWidthLayout videoLayout, @NonNull UniversalVideoView videoView) {
    this.rootView = rootView;
    this.mediaController = mediaController;
    this.videoLayout = videoLayout;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayerBinding4 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayerBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout root as the return value; attaching is done by hand below, so
    // bind always receives that root.
    View root = inflater.inflate(R.layout.video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayerBinding4 bind(@NonNull View rootView) {
    // Holds the most recent ID so the message after the block names the view that was not found.
    int id;
    // Lookups run in the order media controller, video layout, video view; the first null breaks
    // out, so later views are not searched.
    missingId: {
      id = R.id.mediaController;
      UniversalMediaController mediaController = ViewBindings.findChildViewById(rootView, id);
      if (mediaController == null) {
        break missingId;
      }

      id = R.id.video_layout;
      CustomByWidthLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.video_view;
      UniversalVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast requires the layout root to be a
      // RelativeLayout.
      return new VideoPlayerBinding4((RelativeLayout) rootView, mediaController, videoLayout,
          videoView);
    }
    // A missing video view, for example, makes the message end with a resource name ending in
    // "id/video_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
