/*
 * Binds a list-item layout that has a FrameLayout root and nine named child views. inflate builds
 * the layout and hands its root to bind. bind looks up each child by resource id and either
 * returns a binding holding all of them or throws, naming the first id it could not find. The
 * binding holds no state beyond these references, which the private constructor sets once.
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

import com.teltatro.views.widgets.RCImageView;
import com.zalsalix.ui.WgrTextView;

public final class ChineseWordItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RCImageView image;

  @NonNull
  public final ImageView stateIcon;

  @NonNull
  public final ImageButton collectIcon;

  @NonNull
  public final ImageButton speakIcon;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final WgrTextView hanyuText;

  @NonNull
  public final TextView otherLanguageText;

  @NonNull
  public final WgrTextView pinyinText;

  /**
   * Views are stored strictly by position, not by name. The two ImageButton slots and the two
   * WgrTextView slots would accept swapped arguments without a compile error, so the argument
   * order in bind must follow this signature.
   */
  private ChineseWordItemBinding(@NonNull FrameLayout rootView, @NonNull RCImageView img,
      @NonNull ImageView ivState, @NonNull ImageButton kpCollectIcon,
      @NonNull ImageButton kpSpeakeIcon, @NonNull LinearLayout mainContainer,
      @NonNull RelativeLayout rlItem, @NonNull WgrTextView tvHanyu,
      @NonNull TextView tvOtherLanguage, @NonNull WgrTextView tvPinyin) {
    this.rootView = rootView;
    this.image = img;
    this.stateIcon = ivState;
    this.collectIcon = kpCollectIcon;
    this.speakIcon = kpSpeakeIcon;
    this.mainContainer = mainContainer;
    this.itemLayout = rlItem;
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
  public static ChineseWordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChineseWordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the item's own root for bind, while parent still
    // supplies layout parameters. When attachToParent is true, the view is added by hand, so
    // parent must not be null.
    View root = inflater.inflate(2131559023, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChineseWordItemBinding bind(@NonNull View rootView) {
    // id holds the view id that was last looked up, for the error message below
    int id;
    // The labeled block gives every failed lookup a single exit. Each step sets id before its
    // lookup, so a break leaves id pointing at the missing view. For example, if image is found
    // but stateIcon is not, the break at the second check leaves id equal to the stateIcon id, and
    // the exception message names that resource.
    missingId: {
      id = 2131363445;
      // findChildViewById searches below the root rather than the root itself and returns null
      // when nothing matches. The result is cast to the variable's type, so a view of another
      // class throws ClassCastException here.
      RCImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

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
      RelativeLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = 2131365649;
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

      // Reached only after all nine lookups succeed. The root must be a FrameLayout, or this cast
      // throws ClassCastException.
      return new ChineseWordItemBinding((FrameLayout) rootView, image, stateIcon, collectIcon,
          speakIcon, mainContainer, itemLayout, hanyuText, otherLanguageText, pinyinText);
    }
    // getResourceName turns the numeric id into its resource name, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
