/*
 * View binding for a FrameLayout root holding four required children: an RCRelativeLayout, a plain
 * View, a LessonStateIcon and a TextView. inflate builds the tree and calls bind. bind checks the
 * children one by one and stops at the first missing child. The root view is also exposed as
 * itemContainer.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.views.widgets.RCRelativeLayout;
import com.zalsalix.ui.common.LessonStateIcon;

public final class LessonItemBinding2 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RCRelativeLayout bg;

  @NonNull
  public final View bgColor;

  @NonNull
  public final LessonStateIcon icon;

  @NonNull
  public final FrameLayout itemContainer;

  @NonNull
  public final TextView title;

  private LessonItemBinding2(@NonNull FrameLayout rootView, @NonNull RCRelativeLayout bg,
      @NonNull View bgColor, @NonNull LessonStateIcon icon, @NonNull FrameLayout itemContainer,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.bg = bg;
    this.bgColor = bgColor;
    this.icon = icon;
    this.itemContainer = itemContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LessonItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LessonItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the parent only supplies layout params. Attachment happens next, only on
    // request, and then requires a non-null parent.
    View root = inflater.inflate(2131559514, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LessonItemBinding2 bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID to id before searching. For example, if bg is found but bgColor is
    // not, id holds the second ID and the exception names that resource.
    missingId: {
      id = 2131362124;
      RCRelativeLayout bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = 2131362133;
      View bgColor = ViewBindings.findChildViewById(rootView, id);
      if (bgColor == null) {
        break missingId;
      }

      id = 2131363400;
      LessonStateIcon icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Not a lookup: the root is the item container, so a root that is not a FrameLayout throws
      // ClassCastException.
      FrameLayout itemContainer = (FrameLayout) rootView;

      id = 2131365455;
      // This check runs last, so a missing title is reported only after the other three children
      // are found.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LessonItemBinding2((FrameLayout) rootView, bg, bgColor, icon, itemContainer,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carries the resource name of the missing view. bind never returns a
    // binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
