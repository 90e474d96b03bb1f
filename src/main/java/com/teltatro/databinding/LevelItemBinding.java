/*
 * Wraps one inflated row. inflate creates the view and passes it to bind, which looks up the three
 * children by id in a fixed order and builds the binding. If a child is missing, bind throws
 * NullPointerException naming the first id it cannot find.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.views.widgets.RCImageView;

/**
 * View binding of R.layout.level_item (one row of the level sort list): the level icon, its name
 * and the selected mark, found by id.
 */
public final class LevelItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView levelIcon;

  @NonNull
  public final TextView levelName;

  @NonNull
  public final RCImageView levelSelect;

  private LevelItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView levelIcon,
      @NonNull TextView levelName, @NonNull RCImageView levelSelect) {
    this.rootView = rootView;
    this.levelIcon = levelIcon;
    this.levelName = levelName;
    this.levelSelect = levelSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false so the returned view is the row itself, not
    // parent. parent still supplies layout params, and the row is added by hand below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.level_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LevelItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that failed, so one
    // throw below serves all three checks. For example, a missing level_name stops the lookups
    // before level_select is searched.
    missingId: {
      id = R.id.level_icon;
      ImageView levelIcon = ViewBindings.findChildViewById(rootView, id);
      if (levelIcon == null) {
        break missingId;
      }

      id = R.id.level_name;
      TextView levelName = ViewBindings.findChildViewById(rootView, id);
      if (levelName == null) {
        break missingId;
      }

      id = R.id.level_select;
      RCImageView levelSelect = ViewBindings.findChildViewById(rootView, id);
      if (levelSelect == null) {
        break missingId;
      }

      return new LevelItemBinding((LinearLayout) rootView, levelIcon, levelName, levelSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
