/*
 * Holds direct references to the views of a dialog layout whose root is an RCRelativeLayout, found
 * once by id so callers need no further lookups. inflate builds the view tree, adds it to the
 * parent when asked, and then hands it to bind. bind looks up each required child in a fixed order
 * and either returns a new holder or throws, naming the first id it could not find. The root also
 * serves as dialogContainer, so getRoot and that field return the same view.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.views.widgets.RCRelativeLayout;

public final class DialogCharacterBinding2 implements ViewBinding {
  @NonNull
  private final RCRelativeLayout rootView;

  @NonNull
  public final ImageView btnSpeaker;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView dialogCharacterClose;

  @NonNull
  public final TextView dialogCharacterExplaination;

  @NonNull
  public final View dialogCharacterStep;

  @NonNull
  public final RCRelativeLayout dialogContainer;

  @NonNull
  public final TextView dialogHanzi;

  @NonNull
  public final Button letMeWriteBtn;

  private DialogCharacterBinding2(@NonNull RCRelativeLayout rootView, @NonNull ImageView btnSpeaker,
      @NonNull LinearLayout contentLayout, @NonNull ImageView dialogCharacterClose,
      @NonNull TextView dialogCharacterExplaination, @NonNull View dialogCharacterStep,
      @NonNull RCRelativeLayout dialogContainer, @NonNull TextView dialogHanzi,
      @NonNull Button letMeWriteBtn) {
    this.rootView = rootView;
    this.btnSpeaker = btnSpeaker;
    this.contentLayout = contentLayout;
    this.dialogCharacterClose = dialogCharacterClose;
    this.dialogCharacterExplaination = dialogCharacterExplaination;
    this.dialogCharacterStep = dialogCharacterStep;
    this.dialogContainer = dialogContainer;
    this.dialogHanzi = dialogHanzi;
    this.letMeWriteBtn = letMeWriteBtn;
  }

  @Override
  @NonNull
  public RCRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCharacterBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCharacterBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params from it
    // without attaching; attaching happens below. A null parent with attachToParent true fails in
    // addView.
    View root = inflater.inflate(2131558691, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCharacterBinding2 bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error below.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches only below the root, so each of these ids must sit
      // inside the root. For example, if content_layout is absent, id stays at R.id.content_layout
      // and the thrown message carries that resource's full name.
      id = R.id.btn_speaker;
      ImageView btnSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeaker == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.dialog_character_close;
      ImageView dialogCharacterClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogCharacterClose == null) {
        break missingId;
      }

      id = R.id.dialog_character_explaination;
      TextView dialogCharacterExplaination = ViewBindings.findChildViewById(rootView, id);
      if (dialogCharacterExplaination == null) {
        break missingId;
      }

      id = R.id.dialog_character_step;
      View dialogCharacterStep = ViewBindings.findChildViewById(rootView, id);
      if (dialogCharacterStep == null) {
        break missingId;
      }

      // The root itself is the container and is not looked up; a root that is not an
      // RCRelativeLayout fails here with ClassCastException.
      RCRelativeLayout dialogContainer = (RCRelativeLayout) rootView;

      id = R.id.dialog_hanzi;
      TextView dialogHanzi = ViewBindings.findChildViewById(rootView, id);
      if (dialogHanzi == null) {
        break missingId;
      }

      id = R.id.let_me_write_btn;
      Button letMeWriteBtn = ViewBindings.findChildViewById(rootView, id);
      if (letMeWriteBtn == null) {
        break missingId;
      }

      return new DialogCharacterBinding2((RCRelativeLayout) rootView, btnSpeaker, contentLayout,
          dialogCharacterClose, dialogCharacterExplaination, dialogCharacterStep, dialogContainer,
          dialogHanzi, letMeWriteBtn);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
