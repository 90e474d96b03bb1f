/*
 * Wraps an inflated word item layout in typed references to eight of its child views plus the root
 * FrameLayout. inflate creates the view and passes it to bind, which searches for each child by id
 * in a fixed order. bind builds the binding only if all eight are found; otherwise it throws
 * NullPointerException carrying the resource name of the first id that failed.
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

import com.teltatro.R;
import com.zalsalix.ui.WgrTextView;

public final class WordItemBinding implements ViewBinding {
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
  public final RelativeLayout itemLayout;

  @NonNull
  public final WgrTextView hanyuText;

  @NonNull
  public final TextView otherLanguageText;

  @NonNull
  public final WgrTextView pinyinText;

  private WordItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView stateIcon,
      @NonNull ImageButton collectIcon, @NonNull ImageButton speakIcon,
      @NonNull LinearLayout mainContainer, @NonNull RelativeLayout itemLayout,
      @NonNull WgrTextView hanyuText, @NonNull TextView otherLanguageText,
      @NonNull WgrTextView pinyinText) {
    this.rootView = rootView;
    this.stateIcon = stateIcon;
    this.collectIcon = collectIcon;
    this.speakIcon = speakIcon;
    this.mainContainer = mainContainer;
    this.itemLayout = itemLayout;
    this.hanyuText = hanyuText;
    this.otherLanguageText = otherLanguageText;
    this.pinyinText = pinyinText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WordItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the item is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false in the inflater call; passing parent still lets it build layout
    // params. The view is added by hand below, so parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.word_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WordItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break leaves id set to the lookup that failed. For example, with hanyuText missing, the
    // first five lookups succeed, id stays R.id.hanyuText and the later views are never searched.
    missingId: {
      id = R.id.stateIcon;
      ImageView stateIcon = ViewBindings.findChildViewById(rootView, id);
      if (stateIcon == null) {
        break missingId;
      }

      id = R.id.collectIcon;
      ImageButton collectIcon = ViewBindings.findChildViewById(rootView, id);
      if (collectIcon == null) {
        break missingId;
      }

      id = R.id.speakIcon;
      ImageButton speakIcon = ViewBindings.findChildViewById(rootView, id);
      if (speakIcon == null) {
        break missingId;
      }

      id = R.id.mainContainer;
      LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.itemLayout;
      RelativeLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.hanyuText;
      WgrTextView hanyuText = ViewBindings.findChildViewById(rootView, id);
      if (hanyuText == null) {
        break missingId;
      }

      id = R.id.otherLanguageText;
      TextView otherLanguageText = ViewBindings.findChildViewById(rootView, id);
      if (otherLanguageText == null) {
        break missingId;
      }

      id = R.id.pinyinText;
      WgrTextView pinyinText = ViewBindings.findChildViewById(rootView, id);
      if (pinyinText == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views. The root is cast, so a root that is
      // not a FrameLayout fails with ClassCastException instead of the missing-view message.
      return new WordItemBinding((FrameLayout) rootView, stateIcon, collectIcon, speakIcon,
          mainContainer, itemLayout, hanyuText, otherLanguageText, pinyinText);
    }
    // The numeric id is turned into its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
