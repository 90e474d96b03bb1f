/*
 * Holds direct references to a video layout's root FrameLayout, its play button and its media3
 * PlayerView. inflate builds the tree and hands it to bind. bind looks up both children by id and
 * returns a binding, or throws an exception naming the first one it cannot find.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.views.widgets.CustomButton;

public final class VideoPlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomButton playIcon;

  @NonNull
  public final PlayerView player;

  /**
   * The playerview argument is stored in the player field.
   */
  private VideoPlayBinding(@NonNull FrameLayout rootView, @NonNull CustomButton playIcon,
      @NonNull PlayerView playerview) {
    this.rootView = rootView;
    this.playIcon = playIcon;
    this.player = playerview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then attaches by hand only when asked; a null parent with attachToParent
    // true fails at addView.
    View root = inflater.inflate(2131559680, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // id is set before each lookup, so a failed lookup breaks out with id naming that view. If
    // play_icon is missing, player is never looked up.
    missingId: {
      id = R.id.play_icon;
      CustomButton playIcon = ViewBindings.findChildViewById(rootView, R.id.play_icon);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.player;
      PlayerView player = ViewBindings.findChildViewById(rootView, R.id.player);
      if (player == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after both children are found.
      return new VideoPlayBinding((FrameLayout) rootView, playIcon, player);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
