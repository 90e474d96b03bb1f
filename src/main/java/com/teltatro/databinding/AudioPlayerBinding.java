/*
 * Wraps the inflated audio player layout in typed references to its views. inflateLayout inflates
 * the layout and hands the root to bindView. bindView looks up every child view by id in a fixed
 * order and either builds an immutable binding or throws NullPointerException naming the first id
 * it could not find. The root is returned by getRoot and is also exposed as playControl, because
 * bindView reuses the root view for that field instead of searching for it.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.views.widgets.CustomButton;

/**
 * Instances are only created through bindView, so each field is set once and points at a view that
 * existed when binding ran.
 */
public final class AudioPlayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final CustomButton backwardButton;

  @NonNull
  public final CustomButton forwardButton;

  @NonNull
  public final CustomButton playButton;

  @NonNull
  public final LinearLayout progressContainer;

  @NonNull
  public final ImageView replayIcon;

  @NonNull
  public final RelativeLayout controlContainer;

  /**
   * Same object as rootView: bindView fills it with the root cast to LinearLayout, not with a
   * child lookup.
   */
  @NonNull
  public final LinearLayout playControl;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView slashText;

  @NonNull
  public final TextView speedButton;

  @NonNull
  public final View stepView;

  @NonNull
  public final TextView timePastText;

  @NonNull
  public final TextView timeRestText;

  private AudioPlayerBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backButton,
      @NonNull CustomButton backwardButton, @NonNull CustomButton forwardButton,
      @NonNull CustomButton playButton, @NonNull LinearLayout progressContainer,
      @NonNull ImageView replayIcon, @NonNull RelativeLayout controlContainer,
      @NonNull LinearLayout playControl, @NonNull SeekBar seekBar, @NonNull TextView slashText,
      @NonNull TextView speedButton, @NonNull View stepView, @NonNull TextView timePastText,
      @NonNull TextView timeRestText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.backwardButton = backwardButton;
    this.forwardButton = forwardButton;
    this.playButton = playButton;
    this.progressContainer = progressContainer;
    this.replayIcon = replayIcon;
    this.controlContainer = controlContainer;
    this.playControl = playControl;
    this.seekBar = seekBar;
    this.slashText = slashText;
    this.speedButton = speedButton;
    this.stepView = stepView;
    this.timePastText = timePastText;
    this.timeRestText = timeRestText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioPlayerBinding inflateLayout(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout params from, so the root's own
    // layout attributes are not applied until it is added somewhere.
    return inflateLayout(inflater, null, false);
  }

  @NonNull
  public static AudioPlayerBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params. Attachment is
    // always false here and is done below by hand, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.audio_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bindView(root);
  }

  @NonNull
  public static AudioPlayerBinding bindView(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id just searched for.
    // For example, if the layout has no seekBar, the earlier lookups succeed, id is left as
    // R.id.seekBar and the message below names that view. Only the first missing view is reported.
    missingId: {
      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.backwardButton;
      CustomButton backwardButton = ViewBindings.findChildViewById(rootView, id);
      if (backwardButton == null) {
        break missingId;
      }

      id = R.id.forwardButton;
      CustomButton forwardButton = ViewBindings.findChildViewById(rootView, id);
      if (forwardButton == null) {
        break missingId;
      }

      id = R.id.playButton;
      CustomButton playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.progressContainer;
      LinearLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.replayIcon;
      ImageView replayIcon = ViewBindings.findChildViewById(rootView, id);
      if (replayIcon == null) {
        break missingId;
      }

      id = R.id.controlContainer;
      RelativeLayout controlContainer = ViewBindings.findChildViewById(rootView, id);
      if (controlContainer == null) {
        break missingId;
      }

      // The root is taken as is, with no lookup and no change to id, so a root that is not a
      // LinearLayout fails here with ClassCastException rather than the missing-view error.
      LinearLayout playControl = (LinearLayout) rootView;

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.slashText;
      TextView slashText = ViewBindings.findChildViewById(rootView, id);
      if (slashText == null) {
        break missingId;
      }

      id = R.id.speedButton;
      TextView speedButton = ViewBindings.findChildViewById(rootView, id);
      if (speedButton == null) {
        break missingId;
      }

      id = R.id.stepView;
      View stepView = ViewBindings.findChildViewById(rootView, id);
      if (stepView == null) {
        break missingId;
      }

      id = R.id.timePastText;
      TextView timePastText = ViewBindings.findChildViewById(rootView, id);
      if (timePastText == null) {
        break missingId;
      }

      id = R.id.timeRestText;
      TextView timeRestText = ViewBindings.findChildViewById(rootView, id);
      if (timeRestText == null) {
        break missingId;
      }

      return new AudioPlayerBinding((LinearLayout) rootView, backButton, backwardButton,
          forwardButton, playButton, progressContainer, replayIcon, controlContainer, playControl,
          seekBar, slashText, speedButton, stepView, timePastText, timeRestText);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
