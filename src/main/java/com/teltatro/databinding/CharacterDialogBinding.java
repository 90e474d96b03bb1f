/*
 * Gives typed access to the views of the character_dialog layout so callers can reach them without
 * repeated lookups. Both inflate overloads end in bind. bind finds each required child by id and
 * stops at the first one that is absent. It builds the binding only after every lookup succeeds,
 * and the fields are final. getRoot returns the inflated root so it can be used as the dialog
 * body.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.views.widgets.CharacterView;
import com.teltatro.views.widgets.RCRelativeLayout;

public final class CharacterDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout characterContainer;

  @NonNull
  public final CharacterView characterView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final ConstraintLayout dialogMain;

  @NonNull
  public final RCRelativeLayout playBtn;

  private CharacterDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout characterContainer,
      @NonNull CharacterView characterView, @NonNull ImageView closeBtn,
      @NonNull ConstraintLayout dialogMain,
      @NonNull RCRelativeLayout playBtn) {
    this.rootView = rootView;
    this.characterContainer = characterContainer;
    this.characterView = characterView;
    this.closeBtn = closeBtn;
    this.dialogMain = dialogMain;
    this.playBtn = playBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CharacterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CharacterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // done by hand below, so calling with attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.character_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CharacterDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block while id still holds the missing view's id. The
    // error below therefore names the first absent view: if character_view is missing, it is
    // reported even when later views are missing too.
    missingId: {
      id = R.id.character_container;
      ConstraintLayout characterContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (characterContainer == null) {
        break missingId;
      }

      id = R.id.character_view;
      CharacterView characterView = (CharacterView) ViewBindings.findChildViewById(rootView, id);
      if (characterView == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      // the dialog's main layout is the root view itself
      ConstraintLayout dialogMain = (ConstraintLayout) rootView;

      id = R.id.play_btn;
      RCRelativeLayout playBtn = (RCRelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      // dialogMain and the root field refer to the same object, so a change made through one shows
      // through the other.
      return new CharacterDialogBinding((ConstraintLayout) rootView,
          characterContainer, characterView, closeBtn, dialogMain, playBtn);
    }
    // getResourceName turns the numeric id into its full package:type/name form so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
