/*
 * Implements ViewBinding for a RelativeLayout-rooted layout whose root doubles as
 * buttonMainLayout, with a TextView and two ImageViews found by id. bindView checks the three
 * children in a fixed order and throws on the first one that is missing. inflateViewWithRoot
 * inflates the layout and then runs the same checks.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageButtonBinding3 implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout buttonMainLayout;

  @NonNull
  public final TextView cbText;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imageBackground;

  private ImageButtonBinding3(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout buttonMainLayout, @NonNull TextView cbText, @NonNull ImageView image,
      @NonNull ImageView imageBackground) {
    this.rootView = rootView;
    this.buttonMainLayout = buttonMainLayout;
    this.cbText = cbText;
    this.image = image;
    this.imageBackground = imageBackground;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageButtonBinding3 bindView(@NonNull View rootView) {
    // The root view itself is the button's main layout.
    RelativeLayout buttonMainLayout = (RelativeLayout) rootView;

    // The root cast above runs before any lookup, so a root that is not a RelativeLayout fails
    // with ClassCastException before the missing-view error can occur. Each failed lookup breaks
    // out with id naming the view not found; the order is cbText, image, then imageBackground.
    int id;
    missingId: {
      id = 2131362334;
      TextView cbText = ViewBindings.findChildViewById(rootView, id);
      if (cbText == null) {
        break missingId;
      }

      id = 2131363445;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = 2131363451;
      ImageView imageBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageBackground == null) {
        break missingId;
      }

      // The root object is stored twice: once as rootView and once, through buttonMainLayout, as a
      // public field.
      return new ImageButtonBinding3((RelativeLayout) rootView, buttonMainLayout, cbText, image,
          imageBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ImageButtonBinding3 inflateView(@NonNull LayoutInflater inflater) {
    return inflateViewWithRoot(inflater, null, false);
  }

  @NonNull
  public static ImageButtonBinding3 inflateViewWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding the view afterwards means bindView always receives the
    // layout's own root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(2131559158, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bindView(root);
  }
}
