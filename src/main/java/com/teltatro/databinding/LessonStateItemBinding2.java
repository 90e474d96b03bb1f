/*
 * View binding for a FrameLayout item that holds a card, an icon, a state icon inside its own
 * container, and a description text. bindView finds each required child by id in a fixed order and
 * throws, naming the id, at the first one that is missing. inflateView inflates the layout,
 * attaches it when asked, and then delegates to bindView.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsalix.ui.common.LessonStateIcon;

public final class LessonStateItemBinding2 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final FrameLayout stateIconContainer;

  @NonNull
  public final LessonStateIcon stateIcon;

  @NonNull
  public final AppCompatTextView descriptionText;

  /**
   * The parameters cvLessonSection, ivIcon, lessonStateIconContainer and tvDescription are stored
   * as cardView, iconImage, stateIconContainer and descriptionText.
   */
  private LessonStateItemBinding2(@NonNull FrameLayout rootView, @NonNull CardView cvLessonSection,
      @NonNull ImageView ivIcon, @NonNull FrameLayout lessonStateIconContainer,
      @NonNull LessonStateIcon stateIcon, @NonNull AppCompatTextView tvDescription) {
    this.rootView = rootView;
    this.cardView = cvLessonSection;
    this.iconImage = ivIcon;
    this.stateIconContainer = lessonStateIconContainer;
    this.stateIcon = stateIcon;
    this.descriptionText = tvDescription;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LessonStateItemBinding2 bindView(@NonNull View rootView) {
    int id;
    // id is set again before each lookup, so a break always reports the lookup that failed. For
    // example, if the icon lookup returns null, id holds the second id, the card found earlier is
    // dropped, and nothing is constructed.
    missingId: {
      id = 2131362679;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = 2131363604;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131363850;
      FrameLayout stateIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (stateIconContainer == null) {
        break missingId;
      }

      id = 2131365194;
      LessonStateIcon stateIcon = ViewBindings.findChildViewById(rootView, id);
      if (stateIcon == null) {
        break missingId;
      }

      id = 2131365639;
      AppCompatTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all five children are found, so a root of
      // another type fails here with a ClassCastException instead of a missing-view error.
      return new LessonStateItemBinding2((FrameLayout) rootView, cardView, iconImage,
          stateIconContainer, stateIcon, descriptionText);
    }
    // Turns the failing id into its resource name so the exception message names the absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LessonStateItemBinding2 inflateView(@NonNull LayoutInflater inflater) {
    return inflateView(inflater, null, false);
  }

  @NonNull
  public static LessonStateItemBinding2 inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater attaches nothing itself; the addView below does the attaching, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(2131559014, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return LessonStateItemBinding2.bindView(root);
  }
}
