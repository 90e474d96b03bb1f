/*
 * Wraps a layout whose root is a ToolTipRelativeLayout, finding its child views once and exposing
 * them as final fields. inflate inflates R.layout.video_tip, attaches the root to a parent only on
 * request, and calls bind. bind checks seven ids in order. It either returns a binding built from
 * them plus the root, or throws a NullPointerException naming the first missing id.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.views.widgets.TextureVideoView;
import com.teltatro.views.widgets.ToolTipRelativeLayout;

public final class VideoTipBinding implements ViewBinding {
  @NonNull
  private final ToolTipRelativeLayout rootView;

  @NonNull
  public final RelativeLayout globalTipView;

  @NonNull
  public final FrameLayout loadingLayout;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView title;

  /**
   * Set to the root view, so it is the same object that getRoot returns.
   */
  @NonNull
  public final ToolTipRelativeLayout toolMain;

  @NonNull
  public final TextureVideoView videoView;

  /**
   * Parameters main and rv become mainContainer and recyclerView; their order here must match the
   * call in bind.
   */
  private VideoTipBinding(@NonNull ToolTipRelativeLayout rootView,
      @NonNull RelativeLayout globalTipView, @NonNull FrameLayout loadingLayout,
      @NonNull ConstraintLayout main, @NonNull RecyclerView rv,
      @NonNull NestedScrollView scrollView, @NonNull TextView title,
      @NonNull ToolTipRelativeLayout toolMain, @NonNull TextureVideoView videoView) {
    this.rootView = rootView;
    this.globalTipView = globalTipView;
    this.loadingLayout = loadingLayout;
    this.mainContainer = main;
    this.recyclerView = rv;
    this.scrollView = scrollView;
    this.title = title;
    this.toolMain = toolMain;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ToolTipRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the new root rather than the parent; the parent,
    // if given, only supplies layout params.
    View root = inflater.inflate(R.layout.video_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoTipBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A null lookup breaks out of the block to the error code below; when every view is found, the
    // method returns from inside the block.
    missingId: {
      id = R.id.global_tip_view;
      RelativeLayout globalTipView = ViewBindings.findChildViewById(rootView, id);
      if (globalTipView == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      FrameLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.main_container;
      ConstraintLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Taken from the root, not searched for; a root that is not a ToolTipRelativeLayout fails
      // here with ClassCastException.
      ToolTipRelativeLayout toolMain = (ToolTipRelativeLayout) rootView;

      id = R.id.video_view;
      TextureVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The root is passed both as rootView and as toolMain.
      return new VideoTipBinding((ToolTipRelativeLayout) rootView, globalTipView, loadingLayout,
          mainContainer, recyclerView, scrollView, title, toolMain, videoView);
    }
    // The resource name is reported in full, for example "com.teltatro:id/video_view".
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if only title is missing, the five earlier lookups pass, the break at title leaves
    // id as R.id.title, and video_view is never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
