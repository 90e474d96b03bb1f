/*
 * Holds typed references to the children of an inflated layout whose root is a RelativeLayout, so
 * callers reach the arrow, expand icon, group, icon area, parent title, step and type image
 * without their own lookups. Both inflate overloads lead into bind. bind searches under the root
 * for every required child and either builds the binding or throws, naming the first id it could
 * not find. All fields are final and set once in the private constructor, so a binding exists only
 * after every child was found.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.views.widgets.RCRelativeLayout;

public final class ExpandableGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final RCRelativeLayout expandIcon;

  @NonNull
  public final RelativeLayout group;

  @NonNull
  public final LinearLayout iconArea;

  @NonNull
  public final TextView parentTitle;

  @NonNull
  public final View step;

  @NonNull
  public final ImageView typeImage;

  /**
   * Private, so instances come only from bind after each lookup returned non-null; the parameter
   * typeImg is stored in typeImage.
   */
  private ExpandableGroupBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrowIcon,
      @NonNull RCRelativeLayout expandIcon, @NonNull RelativeLayout group,
      @NonNull LinearLayout iconArea, @NonNull TextView parentTitle, @NonNull View step,
      @NonNull ImageView typeImg) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.expandIcon = expandIcon;
    this.group = group;
    this.iconArea = iconArea;
    this.parentTitle = parentTitle;
    this.step = step;
    this.typeImage = typeImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandableGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's own layout_* attributes have no parent to generate
    // LayoutParams from, so they are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpandableGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies LayoutParams and the attach
    // is done by the explicit addView below; with attachToParent true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(2131559050, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandableGroupBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // Each step assigns id before searching, so a break leaves id holding the child that was
    // missing; for example, if arrow_icon is found but expand_icon is not, the exception names
    // expand_icon.
    missingId: {
      id = R.id.arrow_icon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.expand_icon;
      RCRelativeLayout expandIcon = ViewBindings.findChildViewById(rootView, id);
      if (expandIcon == null) {
        break missingId;
      }

      id = R.id.group;
      RelativeLayout group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.icon_area;
      LinearLayout iconArea = ViewBindings.findChildViewById(rootView, id);
      if (iconArea == null) {
        break missingId;
      }

      id = R.id.parent_title;
      TextView parentTitle = ViewBindings.findChildViewById(rootView, id);
      if (parentTitle == null) {
        break missingId;
      }

      id = R.id.step;
      View step = ViewBindings.findChildViewById(rootView, id);
      if (step == null) {
        break missingId;
      }

      id = R.id.type_image;
      ImageView typeImage = ViewBindings.findChildViewById(rootView, id);
      if (typeImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the view passed to bind is not a RelativeLayout.
      return new ExpandableGroupBinding((RelativeLayout) rootView, arrowIcon, expandIcon, group,
          iconArea, parentTitle, step, typeImage);
    }
    // Reached only by a break; getResourceName returns the id in package:type/entry form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
