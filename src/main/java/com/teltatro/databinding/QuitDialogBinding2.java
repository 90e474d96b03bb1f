/*
 * Binds a ConstraintLayout-rooted layout to typed fields: two HCButtons, an ImageView, and title
 * and subtitle text views. The three-argument inflate inflates the layout without attaching it,
 * attaches it afterwards on request, and then calls bind. bind looks up every child by id and
 * builds the binding only when all of them are found.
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

import com.zalsalix.ui.common.HCButton;

public final class QuitDialogBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HCButton quitButton;

  @NonNull
  public final ImageView quitImage;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final HCButton tryAgainButton;

  /**
   * Private, so an instance exists only after bind has found all five children.
   */
  private QuitDialogBinding2(@NonNull ConstraintLayout rootView, @NonNull HCButton quitButton,
      @NonNull ImageView quitImage, @NonNull TextView subTitle, @NonNull TextView title,
      @NonNull HCButton tryAgainButton) {
    this.rootView = rootView;
    this.quitButton = quitButton;
    this.quitImage = quitImage;
    this.subTitle = subTitle;
    this.title = title;
    this.tryAgainButton = tryAgainButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuitDialogBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuitDialogBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root take layout params from parent without being added
    // to it yet.
    View root = inflater.inflate(2131558699, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuitDialogBinding2 bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing id is reported.
    int id;
    // Setting id before each lookup is what lets the code after the block name the failed view.
    // For example, if quitButton is found but quitImage is not, the break leaves id at the value
    // used for quitImage's lookup.
    missingId: {
      id = 2131364582;
      HCButton quitButton = ViewBindings.findChildViewById(rootView, id);
      if (quitButton == null) {
        break missingId;
      }

      id = 2131364583;
      ImageView quitImage = ViewBindings.findChildViewById(rootView, id);
      if (quitImage == null) {
        break missingId;
      }

      id = 2131365266;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = 2131365455;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131365607;
      HCButton tryAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (tryAgainButton == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast throws ClassCastException if rootView
      // is not a ConstraintLayout.
      return new QuitDialogBinding2((ConstraintLayout) rootView, quitButton, quitImage, subTitle,
          title, tryAgainButton);
    }
    // getResourceName turns the stored id into its resource name for the message, and throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
