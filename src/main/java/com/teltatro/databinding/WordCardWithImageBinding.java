/*
 * View binding for a card with image whose CardView root is also exposed as the card container.
 * bind looks up four required children in a fixed order: a hanzi text, an image, a pinyin text and
 * a LinearLayout text container. inflate builds the layout, attaches it only on request and
 * delegates to bind. A missing child makes bind throw NullPointerException with the resource name
 * of the first id that failed, so at most one missing view is reported per call.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.views.widgets.RCImageView;
import com.zalsalix.ui.WgrTextView;

public final class WordCardWithImageBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardContainer;

  @NonNull
  public final WgrTextView hanzi;

  @NonNull
  public final RCImageView img;

  @NonNull
  public final AppCompatTextView pinyin;

  @NonNull
  public final LinearLayout textContainer;

  private WordCardWithImageBinding(@NonNull CardView rootView, @NonNull CardView cardContainer,
      @NonNull WgrTextView hanzi, @NonNull RCImageView img, @NonNull AppCompatTextView pinyin,
      @NonNull LinearLayout textContainer) {
    this.rootView = rootView;
    this.cardContainer = cardContainer;
    this.hanzi = hanzi;
    this.img = img;
    this.pinyin = pinyin;
    this.textContainer = textContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WordCardWithImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form: no parent and not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WordCardWithImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here. The conditional addView below decides whether the view joins
    // parent.
    View root = inflater.inflate(2131559314, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WordCardWithImageBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // id is updated before every lookup, so a break from this labelled block leaves id set to the
    // child that was not found.
    missingId: {
      // The root and cardContainer are the same CardView. Any other root type fails this cast.
      CardView cardContainer = (CardView) rootView;

      // First check. For example, a layout missing both hanzi and img reports only hanzi.
      id = R.id.hanzi;
      WgrTextView hanzi = ViewBindings.findChildViewById(rootView, id);
      if (hanzi == null) {
        break missingId;
      }

      // Checked only after hanzi was found. The cast target is RCImageView.
      id = R.id.img;
      RCImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // Third lookup, reached only when hanzi and img both exist.
      id = R.id.pinyin;
      AppCompatTextView pinyin = ViewBindings.findChildViewById(rootView, id);
      if (pinyin == null) {
        break missingId;
      }

      // Last lookup. The text container is typed as LinearLayout.
      id = R.id.text_container;
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      // Reached only when all four children were found, so every field of the binding is non-null.
      return new WordCardWithImageBinding((CardView) rootView, cardContainer, hanzi, img, pinyin,
          textContainer);
    }
    // Looks up the resource name of the failing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
