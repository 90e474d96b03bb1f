/*
 * Plain view binding for a word list item whose root is a FrameLayout. inflate inflates the layout
 * without attaching it, optionally adds it to the parent, and hands the root to bind. bind looks
 * up the nine child views by id and stops at the first one that is absent. It then either builds a
 * holder of all nine or throws with the name of the missing id. Unlike the data-binding classes,
 * this class has no dirty tracking or rebinding; it only keeps references.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.views.widgets.RCImageView;
import com.teltatro.views.widgets.WordLayout;

public final class WordItemBinding10 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RCImageView ivImg;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final ImageButton kpCollectIcon;

  @NonNull
  public final ImageButton kpSpeakeIcon;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final CardView rlItem;

  @NonNull
  public final LinearLayout stateLayout;

  @NonNull
  public final TextView tvOtherLanguage;

  @NonNull
  public final WordLayout wordLayout;

  private WordItemBinding10(@NonNull FrameLayout rootView, @NonNull RCImageView ivImg,
      @NonNull ImageView ivState, @NonNull ImageButton kpCollectIcon,
      @NonNull ImageButton kpSpeakeIcon, @NonNull LinearLayout mainContainer,
      @NonNull CardView rlItem, @NonNull LinearLayout stateLayout,
      @NonNull TextView tvOtherLanguage, @NonNull WordLayout wordLayout) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.ivState = ivState;
    this.kpCollectIcon = kpCollectIcon;
    this.kpSpeakeIcon = kpSpeakeIcon;
    this.mainContainer = mainContainer;
    this.rlItem = rlItem;
    this.stateLayout = stateLayout;
    this.tvOtherLanguage = tvOtherLanguage;
    this.wordLayout = wordLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the root view given to bind, which is the inflated layout's root, not the parent.
    return rootView;
  }

  @NonNull
  public static WordItemBinding10 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WordItemBinding10 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the return value the layout's own root. Attaching
    // here would return the parent instead, which bind could not use.
    View root = inflater.inflate(2131559024, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WordItemBinding10 bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it still names the view that was not
    // found.
    missingId: {
      id = 2131363605;
      // findChildViewById searches below the root, so the root's own id is not among these
      // lookups.
      RCImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = 2131363649;
      ImageView ivState = ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
        break missingId;
      }

      id = 2131363708;
      ImageButton kpCollectIcon = ViewBindings.findChildViewById(rootView, id);
      if (kpCollectIcon == null) {
        break missingId;
      }

      id = 2131363717;
      ImageButton kpSpeakeIcon = ViewBindings.findChildViewById(rootView, id);
      if (kpSpeakeIcon == null) {
        break missingId;
      }

      id = 2131364002;
      LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = 2131364778;
      CardView rlItem = ViewBindings.findChildViewById(rootView, id);
      if (rlItem == null) {
        break missingId;
      }

      id = 2131365197;
      LinearLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = 2131365665;
      TextView tvOtherLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherLanguage == null) {
        break missingId;
      }

      id = 2131365913;
      WordLayout wordLayout = ViewBindings.findChildViewById(rootView, id);
      if (wordLayout == null) {
        break missingId;
      }

      // All nine views were found. The root is cast to FrameLayout, which throws
      // ClassCastException for any other root type.
      return new WordItemBinding10((FrameLayout) rootView, ivImg, ivState, kpCollectIcon,
          kpSpeakeIcon, mainContainer, rlItem, stateLayout, tvOtherLanguage, wordLayout);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
