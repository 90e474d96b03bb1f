/*
 * View binding for the video_lesson layout, whose root is a ToolTipRelativeLayout. inflate builds
 * the tree and hands its root to bind. bind looks up seven required children in order and
 * constructs the binding only when all exist; otherwise it throws, naming the first missing id.
 * Three fields take different names from their layout ids: mainLayout from main, recyclerView from
 * rv, and titleView from title. toolMain and rootView are the same view.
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

public final class VideoLessonBinding implements ViewBinding {
  @NonNull
  private final ToolTipRelativeLayout rootView;

  @NonNull
  public final RelativeLayout globalTipView;

  @NonNull
  public final FrameLayout loadingLayout;

  /**
   * Backed by R.id.main in the layout.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  /**
   * Backed by R.id.rv in the layout.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Backed by R.id.title in the layout.
   */
  @NonNull
  public final TextView titleView;

  /**
   * The root itself, the same object that getRoot() returns.
   */
  @NonNull
  public final ToolTipRelativeLayout toolMain;

  @NonNull
  public final TextureVideoView videoView;

  private VideoLessonBinding(@NonNull ToolTipRelativeLayout rootView,
      @NonNull RelativeLayout globalTipView, @NonNull FrameLayout loadingLayout,
      @NonNull ConstraintLayout main, @NonNull RecyclerView rv,
      @NonNull NestedScrollView scrollView, @NonNull TextView title,
      @NonNull ToolTipRelativeLayout toolMain, @NonNull TextureVideoView videoView) {
    this.rootView = rootView;
    this.globalTipView = globalTipView;
    this.loadingLayout = loadingLayout;
    this.mainLayout = main;
    this.recyclerView = rv;
    this.scrollView = scrollView;
    this.titleView = title;
    this.toolMain = toolMain;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ToolTipRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoLessonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the root instead of parent lets bind cast it. With attachToParent true, parent
    // must be non-null because it is added manually.
    View root = inflater.inflate(R.layout.video_lesson, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoLessonBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    // id is set before each search, so a break leaves it naming the failed view. For example, if
    // globalTipView, loadingLayout and main exist but rv does not, id is R.id.rv and no later
    // lookup runs.
    missingId: {
      id = R.id.globalTipView;
      RelativeLayout globalTipView = ViewBindings.findChildViewById(rootView, id);
      if (globalTipView == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      FrameLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.main;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast requires the video_lesson root. Another root type throws ClassCastException
      // before videoView is searched.
      ToolTipRelativeLayout toolMain = (ToolTipRelativeLayout) rootView;

      id = R.id.videoView;
      TextureVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed, so every field is non-null.
      return new VideoLessonBinding((ToolTipRelativeLayout) rootView, globalTipView, loadingLayout,
          mainLayout, recyclerView, scrollView, titleView, toolMain, videoView);
    }
    // The name has the form package:id/entry, for example ending id/rv when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
