/*
 * Holds references to the views of a word list item whose root is a FrameLayout: a state icon,
 * collect and speak buttons, two containers, and three text views. inflate builds the layout and
 * passes its root to bind. bind looks up all eight children by id and fails with a
 * NullPointerException naming the first one missing. The instance only keeps the views and adds no
 * behaviour.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsalix.ui.WgrTextView;

public final class WordItemBinding11 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView stateIcon;

  @NonNull
  public final ImageButton collectIcon;

  @NonNull
  public final ImageButton speakIcon;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final RelativeLayout rlItem;

  @NonNull
  public final WgrTextView hanyuText;

  @NonNull
  public final TextView otherLanguageText;

  @NonNull
  public final WgrTextView pinyinText;

  /**
   * Parameter names differ from field names; for example, ivState becomes stateIcon and tvHanyu
   * becomes hanyuText. Arguments are matched by position, and hanyuText and pinyinText share the
   * type WgrTextView, so swapping them would still compile.
   */
  private WordItemBinding11(@NonNull FrameLayout rootView, @NonNull ImageView ivState,
      @NonNull ImageButton kpCollectIcon, @NonNull ImageButton kpSpeakeIcon,
      @NonNull LinearLayout mainContainer, @NonNull RelativeLayout rlItem,
      @NonNull WgrTextView tvHanyu, @NonNull TextView tvOtherLanguage,
      @NonNull WgrTextView tvPinyin) {
    this.rootView = rootView;
    this.stateIcon = ivState;
    this.collectIcon = kpCollectIcon;
    this.speakIcon = kpSpeakeIcon;
    this.mainContainer = mainContainer;
    this.rlItem = rlItem;
    this.hanyuText = tvHanyu;
    this.otherLanguageText = tvOtherLanguage;
    this.pinyinText = tvPinyin;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WordItemBinding11 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WordItemBinding11 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout parameters and the view is
    // added by hand. That add throws if attachToParent is true while parent is null.
    View root = inflater.inflate(2131559069, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WordItemBinding11 bind(@NonNull View rootView) {
    // Every view is required; the first missing id is reported.
    int id;
    // Lookups run in a fixed order and each sets id first. If both collectIcon and speakIcon are
    // absent, the break leaves id at 2131363708, the earlier of the two.
    missingId: {
      id = 2131363649;
      ImageView stateIcon = ViewBindings.findChildViewById(rootView, id);
      if (stateIcon == null) {
        break missingId;
      }

      id = 2131363708;
      ImageButton collectIcon = ViewBindings.findChildViewById(rootView, id);
      if (collectIcon == null) {
        break missingId;
      }

      id = 2131363717;
      ImageButton speakIcon = ViewBindings.findChildViewById(rootView, id);
      if (speakIcon == null) {
        break missingId;
      }

      id = 2131364002;
      LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = 2131364778;
      RelativeLayout rlItem = ViewBindings.findChildViewById(rootView, id);
      if (rlItem == null) {
        break missingId;
      }

      id = 2131365649;
      // The variable's type sets the cast, so a view with this id that is not a WgrTextView throws
      // ClassCastException rather than the missing-view error.
      WgrTextView hanyuText = ViewBindings.findChildViewById(rootView, id);
      if (hanyuText == null) {
        break missingId;
      }

      id = 2131365665;
      TextView otherLanguageText = ViewBindings.findChildViewById(rootView, id);
      if (otherLanguageText == null) {
        break missingId;
      }

      id = 2131365667;
      WgrTextView pinyinText = ViewBindings.findChildViewById(rootView, id);
      if (pinyinText == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with ClassCastException, even though every
      // child was found.
      return new WordItemBinding11((FrameLayout) rootView, stateIcon, collectIcon, speakIcon,
          mainContainer, rlItem, hanyuText, otherLanguageText, pinyinText);
    }
    // Reached only through a break; the id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
