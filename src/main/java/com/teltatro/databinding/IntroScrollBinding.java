/*
 * View binding for a layout whose root is a ScrollView holding an image and a text view. inflate
 * creates the view tree and passes it to bind, which looks up both children by id and throws if
 * either is absent. Every returned instance therefore has all three views set.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IntroScrollBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView introImage;

  @NonNull
  public final TextView introText;

  /**
   * Private, so instances come only from bind after both children have been found.
   */
  private IntroScrollBinding(@NonNull ScrollView rootView, @NonNull ImageView ivIntro,
      @NonNull TextView tvIntro) {
    this.rootView = rootView;
    this.introImage = ivIntro;
    this.introText = tvIntro;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroScrollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntroScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout parameters. Attaching is done by addView below, which throws NullPointerException if
    // parent is null while attachToParent is true.
    View root = inflater.inflate(2131559689, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroScrollBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup break out while id still holds the id that was
    // not found, so the single throw site below reports the right view.
    missingId: {
      id = 2131363606;
      ImageView ivIntro = ViewBindings.findChildViewById(rootView, id);
      if (ivIntro == null) {
        break missingId;
      }

      id = 2131365653;
      TextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ScrollView; any other root raises
      // ClassCastException.
      return new IntroScrollBinding((ScrollView) rootView, ivIntro, tvIntro);
    }
    // Turns the numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
