/*
 * View-binding holder for a list item with a ConstraintLayout root, two text views and three image
 * views. inflateLayout inflates the layout and hands the new root to bindView. bindView looks up
 * each child by id in a fixed order and builds the holder only when all five are found. Otherwise
 * it throws, naming the first id that was missing. The fields are final, so a holder stays tied to
 * the views it was built from.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;

public final class GameItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView gameIcon;

  @NonNull
  public final TextView gameLevel;

  @NonNull
  public final ImageView ivLimit;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final TextView name;

  private GameItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView gameIcon,
      @NonNull TextView gameLevel, @NonNull ImageView ivLimit, @NonNull ImageView ivLock,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.gameIcon = gameIcon;
    this.gameLevel = gameLevel;
    this.ivLimit = ivLimit;
    this.ivLock = ivLock;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameItemBinding inflateLayout(@NonNull LayoutInflater inflater) {
    // With no parent, the view comes back detached, and the inflater has no parent to build layout
    // params from.
    return inflateLayout(inflater, null, false);
  }

  @NonNull
  public static GameItemBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root rather than the parent, which is what
    // bindView needs. The parent is still used to build layout params, and the view is added by
    // hand only when asked.
    View root = inflater.inflate(2131558994, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bindView(root);
  }

  @NonNull
  public static GameItemBinding bindView(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each failed lookup breaks out of this block with id still holding that view's id, so control
    // reaches the throw below only on a miss. When all five views are present, the return inside
    // the block is the only exit.
    missingId: {
      id = R.id.game_icon;
      ImageView gameIcon = ViewBindings.findChildViewById(rootView, id);
      if (gameIcon == null) {
        break missingId;
      }

      id = R.id.game_level;
      TextView gameLevel = ViewBindings.findChildViewById(rootView, id);
      if (gameLevel == null) {
        break missingId;
      }

      id = R.id.iv_limit;
      ImageView ivLimit = ViewBindings.findChildViewById(rootView, id);
      if (ivLimit == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a ConstraintLayout.
      return new GameItemBinding((ConstraintLayout) rootView, gameIcon, gameLevel, ivLimit, ivLock,
          name);
    }
    // getResourceName turns the int id into its resource name, so the message names the view
    // rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
