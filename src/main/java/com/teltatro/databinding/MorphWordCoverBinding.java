/*
 * View binding for a layout inflated straight into a parent: inflate puts morph_word_cover into
 * the given parent, and bind then finds the cover and word views under it by id, so the parent
 * becomes the binding's root.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.game.view.MorphWordLayout;

public final class MorphWordCoverBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View cover;

  @NonNull
  public final MorphWordLayout word;

  private MorphWordCoverBinding(@NonNull View rootView, @NonNull View cover,
      @NonNull MorphWordLayout word) {
    this.rootView = rootView;
    this.cover = cover;
    this.word = word;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MorphWordCoverBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout is attached to parent, which then serves as the root, so this binding has no
    // detached form.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.morph_word_cover, parent);
    return bind(parent);
  }

  @NonNull
  public static MorphWordCoverBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error
    int id;
    // Any failed lookup breaks out of the block, which skips the return and reaches the throw with
    // id naming the missing view.
    missingId: {
      id = R.id.cover;
      View cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.word;
      MorphWordLayout word = ViewBindings.findChildViewById(rootView, id);
      if (word == null) {
        break missingId;
      }

      return new MorphWordCoverBinding(rootView, cover, word);
    }
    // getResourceName turns the id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
