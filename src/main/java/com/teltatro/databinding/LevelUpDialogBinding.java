/*
 * Gives typed access to the level_up_dialog layout. inflate produces the view tree and passes its
 * root to bind, which resolves seven child views in field order. The binding is built only when
 * all seven are found; otherwise bind throws a NullPointerException carrying the resource name of
 * the first missing id. The root must be a ConstraintLayout and is what getRoot() returns, while
 * labelContainer is a separate nested ConstraintLayout found by id.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;

public final class LevelUpDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final ConstraintLayout labelContainer;

  @NonNull
  public final RelativeLayout levelContainer;

  @NonNull
  public final TextView levelUpIntro;

  @NonNull
  public final Button okButton;

  @NonNull
  public final ImageView rocketImage;

  @NonNull
  public final TextView toLevel;

  private LevelUpDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView banner,
      @NonNull ConstraintLayout labelContainer, @NonNull RelativeLayout lvContainer,
      @NonNull TextView lvUpIntro, @NonNull Button okBtn, @NonNull ImageView rocket,
      @NonNull TextView toLv) {
    this.rootView = rootView;
    this.banner = banner;
    this.labelContainer = labelContainer;
    this.levelContainer = lvContainer;
    this.levelUpIntro = lvUpIntro;
    this.okButton = okBtn;
    this.rocketImage = rocket;
    this.toLevel = toLv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelUpDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is created detached and without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelUpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root rather than parent.
    // The root is then added by hand, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.level_up_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LevelUpDialogBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with that view's id still in id.
    int id;
    missingId: {
      id = R.id.banner;
      // findChildViewById searches only the children of rootView, not rootView itself, so the
      // root's own id cannot satisfy any of these lookups.
      ImageView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.label_container;
      ConstraintLayout labelContainer = ViewBindings.findChildViewById(rootView, id);
      if (labelContainer == null) {
        break missingId;
      }

      id = R.id.level_container;
      RelativeLayout levelContainer = ViewBindings.findChildViewById(rootView, id);
      if (levelContainer == null) {
        break missingId;
      }

      id = R.id.level_up_intro;
      TextView levelUpIntro = ViewBindings.findChildViewById(rootView, id);
      if (levelUpIntro == null) {
        break missingId;
      }

      id = R.id.okButton;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.rocket_image;
      ImageView rocketImage = ViewBindings.findChildViewById(rootView, id);
      if (rocketImage == null) {
        break missingId;
      }

      id = R.id.to_level;
      TextView toLevel = ViewBindings.findChildViewById(rootView, id);
      if (toLevel == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the inflated root is not a ConstraintLayout.
      return new LevelUpDialogBinding((ConstraintLayout) rootView, banner, labelContainer,
          levelContainer, levelUpIntro, okButton, rocketImage, toLevel);
    }
    // This line is reached only through a break, so id holds the last id tried. For example, if
    // rocket_image is absent, banner through okButton were found and the message names
    // rocket_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
