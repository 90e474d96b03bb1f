/*
 * Inflates or wraps the star skeleton item layout and finds eight of its child views by id,
 * keeping them in final fields so callers reach them without findViewById. Both inflate overloads
 * end in bind. bind checks every required view in a fixed order and stops at the first one absent.
 * An instance holds only these view references and no other state.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import com.airbnb.lottie.LottieAnimationView;
import com.zalsalix.ui.SkeletonView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;

/** View binding of R.layout.star_skeleton_item: its root and the views the code uses, found by id. */
public final class StarSkeletonItemBinding implements ViewBinding {
  /**
   * Root as cast in bind and returned by getRoot; it is a separate object from the child mainBg.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout mainBg;

  @NonNull
  public final SkeletonView highlight;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView contentSpaceHolder;

  @NonNull
  public final LottieAnimationView starUp;

  @NonNull
  public final LottieAnimationView starBottom;

  /**
   * Private, so instances come only from bind, which has already checked that no argument is null.
   */
  private StarSkeletonItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout mainBg, @NonNull SkeletonView highlight, @NonNull ImageView icon, @NonNull TextView label, @NonNull TextView content, @NonNull TextView contentSpaceHolder, @NonNull LottieAnimationView starUp, @NonNull LottieAnimationView starBottom) {
    this.rootView = rootView;
    this.mainBg = mainBg;
    this.highlight = highlight;
    this.icon = icon;
    this.label = label;
    this.content = content;
    this.contentSpaceHolder = contentSpaceHolder;
    this.starUp = starUp;
    this.starBottom = starBottom;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StarSkeletonItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root gets no layout params from a parent and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StarSkeletonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching and adds the root by hand afterwards,
    // so the parent still supplies layout params. When attachToParent is true, parent must not be
    // null or addView throws.
    View root = inflater.inflate(R.layout.star_skeleton_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StarSkeletonItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id naming the missing
    // view. For example, a layout without star_up exits with id = R.id.star_up after six views
    // were found.
    missingId: {
      id = R.id.main_bg;
      // Searches the views below rootView, not rootView itself.
      FrameLayout mainBg = ViewBindings.findChildViewById(rootView, id);
      if (mainBg == null) {
        break missingId;
      }

      id = R.id.highlight;
      SkeletonView highlight = ViewBindings.findChildViewById(rootView, id);
      if (highlight == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_space_holder;
      TextView contentSpaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (contentSpaceHolder == null) {
        break missingId;
      }

      id = R.id.star_up;
      LottieAnimationView starUp = ViewBindings.findChildViewById(rootView, id);
      if (starUp == null) {
        break missingId;
      }

      id = R.id.star_bottom;
      LottieAnimationView starBottom = ViewBindings.findChildViewById(rootView, id);
      if (starBottom == null) {
        break missingId;
      }

      // Assumes the layout's root is a FrameLayout; any other root type throws ClassCastException
      // here.
      return new StarSkeletonItemBinding((FrameLayout) rootView, mainBg, highlight, icon, label, content, contentSpaceHolder, starUp, starBottom);
    }
    // Reached only through a break; turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
