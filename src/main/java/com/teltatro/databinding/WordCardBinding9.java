/*
 * View binding for a card whose CardView root doubles as the card container and holds two required
 * text views. inflate builds the layout, adds it to the parent only when asked, and hands the root
 * to bind. bind checks the children one at a time and throws NullPointerException naming the first
 * id it cannot find.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.zalsalix.ui.WgrTextView;

public final class WordCardBinding9 implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardContainer;

  @NonNull
  public final WgrTextView hanzi;

  @NonNull
  public final AppCompatTextView pinyin;

  private WordCardBinding9(@NonNull CardView rootView, @NonNull CardView cardContainer,
      @NonNull WgrTextView hanzi, @NonNull AppCompatTextView pinyin) {
    this.rootView = rootView;
    this.cardContainer = cardContainer;
    this.hanzi = hanzi;
    this.pinyin = pinyin;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WordCardBinding9 inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so layout params are not taken from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WordCardBinding9 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the explicit addView below controls attachment.
    View root = inflater.inflate(2131559280, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WordCardBinding9 bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // Each lookup sets id before searching, so breaking out of this block leaves id holding the
    // view that was missing.
    missingId: {
      // The root itself is the container, so cardContainer and rootView refer to the same object.
      // A non-CardView root fails the cast with ClassCastException.
      CardView cardContainer = (CardView) rootView;

      // hanzi is checked first. If both views are absent, the exception names this id.
      id = R.id.hanzi;
      WgrTextView hanzi = ViewBindings.findChildViewById(rootView, id);
      if (hanzi == null) {
        break missingId;
      }

      // Reached only when hanzi was found.
      id = R.id.pinyin;
      AppCompatTextView pinyin = ViewBindings.findChildViewById(rootView, id);
      if (pinyin == null) {
        break missingId;
      }

      return new WordCardBinding9((CardView) rootView, cardContainer, hanzi, pinyin);
    }
    // Turns the missing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
