/*
 * Binds a video layout whose root is a RelativeLayout: five children are found by id, and the root
 * itself doubles as videoLayout. inflate never lets the inflater attach the view; it adds the root
 * to the parent itself when asked, then calls bind. bind looks the children up in order and builds
 * the binding only when all are present. Otherwise it throws a NullPointerException naming the
 * first id it failed to find.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.views.widgets.HCProgressBar;

public final class VideoPlayerBinding3 implements ViewBinding {
  /**
   * The same object as videoLayout once bind has run, since both come from the view passed to
   * bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HCProgressBar progressBar;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final RelativeLayout surfaceContainer;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final RelativeLayout videoLayout;

  @NonNull
  public final ImageView videoMask;

  /**
   * Parameter names differ from the fields: loading goes to progressBar, playBtn to playButton and
   * surfaceview to surfaceView.
   */
  private VideoPlayerBinding3(@NonNull RelativeLayout rootView,
      @NonNull HCProgressBar loading, @NonNull ImageView playBtn,
      @NonNull RelativeLayout surfaceContainer, @NonNull SurfaceView surfaceview,
      @NonNull RelativeLayout videoLayout, @NonNull ImageView videoMask) {
    this.rootView = rootView;
    this.progressBar = loading;
    this.playButton = playBtn;
    this.surfaceContainer = surfaceContainer;
    this.surfaceView = surfaceview;
    this.videoLayout = videoLayout;
    this.videoMask = videoMask;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayerBinding3 inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayerBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; the addView below adds it instead, and only when
    // attachToParent is true.
    View root = inflater.inflate(2131558606, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayerBinding3 bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still set to the id just tried, which the
    // error path then names.
    missingId: {
      id = 2131363944;
      // findChildViewById searches below the root and returns null when nothing has the id; a view
      // of a different type fails the implicit cast instead.
      HCProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131364382;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = 2131365283;
      RelativeLayout surfaceContainer = ViewBindings.findChildViewById(rootView, id);
      if (surfaceContainer == null) {
        break missingId;
      }

      // The surface container and the surface view are separate lookups, so either can be missing
      // on its own and is reported by its own name.
      id = 2131365285;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      // The root is not searched for; it is cast here, after four successful lookups, and throws
      // ClassCastException if it is not a RelativeLayout.
      RelativeLayout videoLayout = (RelativeLayout) rootView;

      // Example: if the root is a RelativeLayout but this lookup fails, id holds this fifth id and
      // the message names the mask view.
      id = 2131365779;
      ImageView videoMask = ViewBindings.findChildViewById(rootView, id);
      if (videoMask == null) {
        break missingId;
      }

      return new VideoPlayerBinding3((RelativeLayout) rootView, progressBar, playButton,
          surfaceContainer, surfaceView, videoLayout, videoMask);
    }
    // Converts the failing id to its resource name; an id with no name throws
    // Resources.NotFoundException instead of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
