/*
 * Exposes the views of a dialog layout built on a ConstraintLayout root: a bottom container, a
 * blur view, a check button, a close button, a content text and a Lottie animation. inflate
 * creates the view tree and passes it to bind. bind looks up all six children by id in a fixed
 * order and builds the binding only when every one is found. Otherwise it throws an exception that
 * names the first missing child.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.teltatro.R;

public final class LottieDialogBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout bottomContainer;

  /**
   * Typed as plain View, so a view of any class with this id satisfies bind.
   */
  @NonNull
  public final View btnBlur;

  @NonNull
  public final TextView checkBtn;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView content;

  @NonNull
  public final LottieAnimationView lottieView;

  private LottieDialogBinding2(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout bottomContainer, @NonNull View btnBlur, @NonNull TextView checkBtn,
      @NonNull ImageView closeBtn, @NonNull TextView content,
      @NonNull LottieAnimationView lottieView) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.btnBlur = btnBlur;
    this.checkBtn = checkBtn;
    this.closeBtn = closeBtn;
    this.content = content;
    this.lottieView = lottieView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LottieDialogBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LottieDialogBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that the new root itself is returned, then adds it to parent only on
    // request. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(2131558472, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LottieDialogBinding2 bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // break missingId jumps past the return to the throw below, with id still holding the lookup
    // that failed.
    missingId: {
      // Lookups run in this order and stop at the first failure. If both checkBtn and content are
      // absent, only checkBtn is named.
      id = R.id.bottom_container;
      RelativeLayout bottomContainer = ViewBindings.findChildViewById(rootView, R.id.bottom_container);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.btn_blur;
      View btnBlur = ViewBindings.findChildViewById(rootView, R.id.btn_blur);
      if (btnBlur == null) {
        break missingId;
      }

      id = R.id.checkBtn;
      TextView checkBtn = ViewBindings.findChildViewById(rootView, R.id.checkBtn);
      if (checkBtn == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, R.id.closeBtn);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, R.id.content);
      if (content == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, R.id.lottie_view);
      if (lottieView == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed, so a missing child is reported before
      // a wrong root type could throw ClassCastException.
      return new LottieDialogBinding2((ConstraintLayout) rootView, bottomContainer, btnBlur,
          checkBtn, closeBtn, content, lottieView);
    }
    // Turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
