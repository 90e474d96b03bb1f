/*
 * View binding, not data binding, for a video player layout with a RelativeLayout root and
 * thirteen required child views: buttons, a seek bar, a progress bar, time and title texts, and
 * loading and error panels. inflate builds the view tree and passes it to bind. bind looks up each
 * child by id and builds the holder through the private constructor, failing fast if any child is
 * absent. The holder has no observable state; after construction it only exposes the views and
 * getRoot.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoPlayerBinding2 implements ViewBinding {
  /**
   * Kept private and returned through getRoot, so callers get the root as a RelativeLayout without
   * a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final ImageView centerPlayBtn;

  @NonNull
  public final RelativeLayout controlLayout;

  @NonNull
  public final TextView duration;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final TextView hasPlayed;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageButton scaleButton;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout titlePart;

  @NonNull
  public final ImageButton turnButton;

  private VideoPlayerBinding2(@NonNull RelativeLayout rootView, @NonNull ImageButton backBtn,
      @NonNull ImageView centerPlayBtn, @NonNull RelativeLayout controlLayout,
      @NonNull TextView duration, @NonNull LinearLayout errorLayout, @NonNull TextView hasPlayed,
      @NonNull LinearLayout loadingLayout, @NonNull ProgressBar progressbar,
      @NonNull ImageButton scaleButton, @NonNull SeekBar seekbar, @NonNull TextView title,
      @NonNull LinearLayout titlePart, @NonNull ImageButton turnButton) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.centerPlayBtn = centerPlayBtn;
    this.controlLayout = controlLayout;
    this.duration = duration;
    this.errorLayout = errorLayout;
    this.hasPlayed = hasPlayed;
    this.loadingLayout = loadingLayout;
    this.progressBar = progressbar;
    this.scaleButton = scaleButton;
    this.seekBar = seekbar;
    this.title = title;
    this.titlePart = titlePart;
    this.turnButton = turnButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayerBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the returned root has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayerBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView lets parent supply layout params
    // while the attaching is done separately. Either way, the root passed to bind is the inflated
    // view, not the parent.
    View root = inflater.inflate(2131559675, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, and then parent is dereferenced directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayerBinding2 bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup just failed.
    int id;
    // Every lookup that finds nothing leaves this block early. Control then reaches the exception
    // below instead of the constructor call.
    missingId: {
      // Each id is assigned before its lookup, so the first missing view determines the message.
      // For example, if the back button is found but the next lookup for 2131362346 returns null,
      // the exception names 2131362346.
      id = 2131362054;
      // findChildViewById searches beneath rootView, and a view of the wrong type at this id makes
      // this assignment throw ClassCastException rather than return null.
      ImageButton backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = 2131362346;
      ImageView centerPlayBtn = ViewBindings.findChildViewById(rootView, id);
      if (centerPlayBtn == null) {
        break missingId;
      }

      id = 2131362597;
      RelativeLayout controlLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlLayout == null) {
        break missingId;
      }

      id = 2131362832;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = 2131362884;
      LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = 2131363277;
      TextView hasPlayed = ViewBindings.findChildViewById(rootView, id);
      if (hasPlayed == null) {
        break missingId;
      }

      id = 2131363947;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = 2131364513;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = 2131364860;
      ImageButton scaleButton = ViewBindings.findChildViewById(rootView, id);
      if (scaleButton == null) {
        break missingId;
      }

      id = 2131364938;
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = 2131365455;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131365471;
      LinearLayout titlePart = ViewBindings.findChildViewById(rootView, id);
      if (titlePart == null) {
        break missingId;
      }

      id = 2131365614;
      ImageButton turnButton = ViewBindings.findChildViewById(rootView, id);
      if (turnButton == null) {
        break missingId;
      }

      // Only reached when all thirteen lookups succeed. rootView must be a RelativeLayout, or this
      // cast throws ClassCastException.
      return new VideoPlayerBinding2((RelativeLayout) rootView, backBtn, centerPlayBtn,
          controlLayout, duration, errorLayout, hasPlayed, loadingLayout, progressbar, scaleButton,
          seekbar, title, titlePart, turnButton);
    }
    // The local String missingId does not clash with the label of the same name, because Java
    // keeps labels and variables in separate namespaces. getResourceName turns the failed id into
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view raises NullPointerException right here rather than later, when a caller would
    // first touch the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
