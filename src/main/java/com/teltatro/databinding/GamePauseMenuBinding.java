/*
 * Binds a pause menu layout whose root is a PercentRelativeLayout holding four HCButton children,
 * using plain view binding with no data binding runtime. inflate builds the view tree and hands it
 * to bind. bind looks up each button by id in a fixed order and either returns a fully populated
 * binding or throws, so a returned instance never has a missing button. getRoot exposes the root
 * so a caller can place it on screen.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsalix.ui.common.HCButton;

public final class GamePauseMenuBinding implements ViewBinding {
  @NonNull
  private final PercentRelativeLayout rootView;

  @NonNull
  public final HCButton instructionsButton;

  @NonNull
  public final HCButton quitButton;

  @NonNull
  public final HCButton restartButton;

  @NonNull
  public final HCButton resumeButton;

  private GamePauseMenuBinding(@NonNull PercentRelativeLayout rootView,
      @NonNull HCButton instructionsButton, @NonNull HCButton quitButton,
      @NonNull HCButton restartButton, @NonNull HCButton resumeButton) {
    this.rootView = rootView;
    this.instructionsButton = instructionsButton;
    this.quitButton = quitButton;
    this.restartButton = restartButton;
    this.resumeButton = resumeButton;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GamePauseMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates detached, leaving the caller to add getRoot() to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GamePauseMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the returned view is the layout's own root, then
    // attaches it by hand. If attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(2131558702, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GamePauseMenuBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing one can be reported.
    int id;
    // Each lookup sets id before searching, so after a break, id names the first button not found.
    // For example, if the restart lookup fails, the error reports that third id and the resume
    // lookup is never tried.
    missingId: {
      id = 2131362227;
      HCButton instructionsButton = ViewBindings.findChildViewById(rootView, id);
      if (instructionsButton == null) {
        break missingId;
      }

      id = 2131362234;
      HCButton quitButton = ViewBindings.findChildViewById(rootView, id);
      if (quitButton == null) {
        break missingId;
      }

      id = 2131362240;
      HCButton restartButton = ViewBindings.findChildViewById(rootView, id);
      if (restartButton == null) {
        break missingId;
      }

      id = 2131362241;
      HCButton resumeButton = ViewBindings.findChildViewById(rootView, id);
      if (resumeButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a PercentRelativeLayout.
      return new GamePauseMenuBinding((PercentRelativeLayout) rootView, instructionsButton,
          quitButton, restartButton, resumeButton);
    }
    // getResourceName turns the numeric id into its resource name for a readable message. It
    // throws Resources.NotFoundException itself if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
