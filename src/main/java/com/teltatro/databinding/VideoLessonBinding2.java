/*
 * Wraps the video_lesson layout: its ToolTipRelativeLayout root, also exposed as toolMain, and
 * seven children found by id, among them a TextureVideoView and a FrameLayout named loadingLayout.
 * Both inflate overloads end in bind, which performs every lookup in a fixed order. It either
 * returns a binding with all fields set or throws a NullPointerException naming the first id it
 * could not find. The binding holds no other state, and getRoot returns the root it was built
 * from.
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

public final class VideoLessonBinding2 implements ViewBinding {
  @NonNull
  private final ToolTipRelativeLayout rootView;

  @NonNull
  public final RelativeLayout globalTipView;

  @NonNull
  public final FrameLayout loadingLayout;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView title;

  /**
   * This is the same object as rootView, because bind casts the root into both.
   */
  @NonNull
  public final ToolTipRelativeLayout toolMain;

  @NonNull
  public final TextureVideoView videoView;

  /**
   * The parameters main and rv are stored as mainLayout and recyclerView. rootView and toolMain
   * are passed separately, but bind gives them the same view.
   */
  private VideoLessonBinding2(@NonNull ToolTipRelativeLayout rootView,
      @NonNull RelativeLayout globalTipView, @NonNull FrameLayout loadingLayout,
      @NonNull ConstraintLayout main, @NonNull RecyclerView rv, @NonNull NestedScrollView scrollView,
      @NonNull TextView title, @NonNull ToolTipRelativeLayout toolMain,
      @NonNull TextureVideoView videoView) {
    this.rootView = rootView;
    this.globalTipView = globalTipView;
    this.loadingLayout = loadingLayout;
    this.mainLayout = main;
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
  public static VideoLessonBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoLessonBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the inflater returns the layout's own root, which bind
    // then casts; the view is added to parent by hand below.
    View root = inflater.inflate(R.layout.video_lesson, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoLessonBinding2 bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block with id left naming the missing view.
    // Only the path where every lookup succeeds returns from inside.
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

      id = R.id.main_layout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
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

      // The root is cast only after six lookups have passed. A missing earlier child is therefore
      // reported as a NullPointerException, even when the root also has the wrong type, which
      // would otherwise surface here as a ClassCastException.
      ToolTipRelativeLayout toolMain = (ToolTipRelativeLayout) rootView;

      id = R.id.video_view;
      TextureVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // This second cast of rootView cannot fail once the cast into toolMain above has succeeded.
      return new VideoLessonBinding2((ToolTipRelativeLayout) rootView, globalTipView, loadingLayout,
          mainLayout, recyclerView, scrollView, title, toolMain, videoView);
    }
    // Example: with video_view absent, all six earlier lookups and the root cast succeed. id still
    // holds R.id.video_view, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
