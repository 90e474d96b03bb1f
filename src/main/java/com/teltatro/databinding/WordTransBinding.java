/*
 * View binding whose root is the caller's parent: inflate adds the layout's views into the parent,
 * then binds the parent. bind requires a TextView and a WordLayout under the root and throws
 * NullPointerException naming the first missing id.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.views.widgets.WordLayout;

public final class WordTransBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView trans;

  @NonNull
  public final WordLayout wordLayout;

  private WordTransBinding(@NonNull View rootView, @NonNull TextView trans,
      @NonNull WordLayout wordLayout) {
    this.rootView = rootView;
    this.trans = trans;
    this.wordLayout = wordLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WordTransBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Rejects a null parent up front with a NullPointerException whose message is "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because the parent is non-null, this two-argument inflate attaches the inflated views to it.
    inflater.inflate(2131559347, parent);
    // Binds the parent rather than a new root, so getRoot returns the parent view.
    return bind(parent);
  }

  @NonNull
  public static WordTransBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // Breaking out with id set skips the constructor and goes straight to the throw below.
    missingId: {
      // trans is checked first, so if both views are missing the exception names trans.
      TextView trans = ViewBindings.findChildViewById(rootView, R.id.trans);
      if (trans == null) {
        id = R.id.trans;
        break missingId;
      }

      // Searched only after trans was found.
      WordLayout wordLayout = ViewBindings.findChildViewById(rootView, R.id.word_layout);
      if (wordLayout == null) {
        id = R.id.word_layout;
        break missingId;
      }

      // Stores the given root as is, so any View type is accepted here.
      return new WordTransBinding(rootView, trans, wordLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the resource name of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
