/*
 * Wraps a layout with a LinearLayout root and four required children: two icons and two card
 * buttons. inflate builds the tree from a fixed layout resource and passes the root to bind. bind
 * finds each child by ID and either returns the binding or throws, naming the first missing view.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;

public final class CategoryLevelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView byCategoryIcon;

  @NonNull
  public final ImageView byLevelIcon;

  @NonNull
  public final CardView categoryBtn;

  @NonNull
  public final CardView levelBtn;

  private CategoryLevelBinding(@NonNull LinearLayout rootView, @NonNull ImageView byCategoryIcon,
      @NonNull ImageView byLevelIcon, @NonNull CardView categoryBtn, @NonNull CardView levelBtn) {
    this.rootView = rootView;
    this.byCategoryIcon = byCategoryIcon;
    this.byLevelIcon = byLevelIcon;
    this.categoryBtn = categoryBtn;
    this.levelBtn = levelBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attachToRoot false, and the root is added to parent by hand
    // afterwards. So parent must be non-null when attachToParent is true.
    View root = inflater.inflate(2131558962, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryLevelBinding bind(@NonNull View rootView) {
    // Assigned before every lookup, so after a break it names the view that was not found.
    int id;
    // Checks run in the order byCategoryIcon, byLevelIcon, categoryBtn, levelBtn. For example, if
    // only levelBtn is missing, the first three succeed and the exception names levelBtn.
    missingId: {
      id = R.id.byCategoryIcon;
      ImageView byCategoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (byCategoryIcon == null) {
        break missingId;
      }

      id = R.id.byLevelIcon;
      ImageView byLevelIcon = ViewBindings.findChildViewById(rootView, id);
      if (byLevelIcon == null) {
        break missingId;
      }

      id = R.id.categoryBtn;
      CardView categoryBtn = ViewBindings.findChildViewById(rootView, id);
      if (categoryBtn == null) {
        break missingId;
      }

      id = R.id.levelBtn;
      CardView levelBtn = ViewBindings.findChildViewById(rootView, id);
      if (levelBtn == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new CategoryLevelBinding((LinearLayout) rootView, byCategoryIcon, byLevelIcon,
          categoryBtn, levelBtn);
    }
    // Converts the failing numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
