/*
 * View binding for R.layout.word_item, whose root is a RelativeLayout. inflate creates the tree
 * and passes its root to bind. bind resolves six child views by ID in a fixed order and reuses the
 * root as itemContainer, so getRoot and itemContainer are the same view. The first ID that cannot
 * be found ends the lookup with a NullPointerException naming that ID, and no binding is returned.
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
import com.zalsalix.ui.WgrTextView;

public final class WordItemBinding7 implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout textLayout;

  @NonNull
  public final WgrTextView pinyinText;

  @NonNull
  public final TextView transText;

  @NonNull
  public final TextView hanziText;

  @NonNull
  public final View divider;

  @NonNull
  public final RelativeLayout itemContainer;

  @NonNull
  public final ImageView playButton;

  private WordItemBinding7(@NonNull RelativeLayout rootView, @NonNull LinearLayout textLayout,
      @NonNull WgrTextView pinyinText, @NonNull TextView transText, @NonNull TextView hanziText,
      @NonNull View divider, @NonNull RelativeLayout itemContainer,
      @NonNull ImageView playButton) {
    this.rootView = rootView;
    this.textLayout = textLayout;
    this.pinyinText = pinyinText;
    this.transText = transText;
    this.hanziText = hanziText;
    this.divider = divider;
    this.itemContainer = itemContainer;
    this.playButton = playButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WordItemBinding7 inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached view with no parent layout params, because no container is given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WordItemBinding7 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached; when attachToParent is true the view is added below instead, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.word_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind sees the same root whether or not it was added to parent.
    return bind(root);
  }

  @NonNull
  public static WordItemBinding7 bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.text_layout;
      LinearLayout textLayout = ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      id = R.id.pinyin_text;
      WgrTextView pinyinText = ViewBindings.findChildViewById(rootView, id);
      if (pinyinText == null) {
        break missingId;
      }

      id = R.id.trans_text;
      TextView transText = ViewBindings.findChildViewById(rootView, id);
      if (transText == null) {
        break missingId;
      }

      id = R.id.hanzi_text;
      TextView hanziText = ViewBindings.findChildViewById(rootView, id);
      if (hanziText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root serves as itemContainer, so this needs no lookup; a root that is not a
      // RelativeLayout throws ClassCastException here, after the first five lookups succeed.
      RelativeLayout itemContainer = (RelativeLayout) rootView;

      // play_button is checked last, so it is reported only when every earlier ID was found.
      id = R.id.play_button;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      return new WordItemBinding7((RelativeLayout) rootView, textLayout, pinyinText, transText,
          hanziText, divider, itemContainer, playButton);
    }
    // id holds the failing ID: if trans_text and divider are both missing, trans_text is checked
    // first and is the one named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
