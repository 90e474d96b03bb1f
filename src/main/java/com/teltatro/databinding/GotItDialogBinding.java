/*
 * Holds direct references to a button, an icon and two text views inside a FrameLayout root.
 * inflate builds the view tree and always finishes through bind. bind looks each child up by id in
 * a fixed order and either builds the binding or throws, naming the first id it could not find.
 * The fields are final, so one binding stays tied to the views it was created from.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.zalsalix.ui.common.HCButton;

public final class GotItDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HCButton gotButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView title;

  private GotItDialogBinding(@NonNull FrameLayout rootView, @NonNull HCButton gotBtn,
      @NonNull ImageView icon, @NonNull TextView infoText, @NonNull TextView title) {
    this.rootView = rootView;
    this.gotButton = gotBtn;
    this.icon = icon;
    this.infoText = infoText;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GotItDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GotItDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent but not attached by the inflater; attaching happens in
    // the next step, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(2131558679, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GotItDialogBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the failing
    // view's id, which the code after the block reports.
    missingId: {
      id = R.id.got_btn;
      HCButton gotButton = ViewBindings.findChildViewById(rootView, id);
      if (gotButton == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new GotItDialogBinding((FrameLayout) rootView, gotButton, icon, infoText, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
