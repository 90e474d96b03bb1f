/*
 * Binds the word_dialog layout, whose root is a FrameLayout, to typed fields for twelve child
 * views. The inflate overloads inflate the layout detached, optionally add it to a parent and pass
 * the root to bind. bind looks up each child in a fixed order and returns the binding only when
 * every one is found. The first absent id ends the search and goes into the message of a
 * NullPointerException.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.zalsalix.ui.common.HCButton;

public final class WordDialogBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, which narrows the ViewBinding return type to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final NestedScrollView cardDialogScrollView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView hanViet;

  @NonNull
  public final TextView left;

  @NonNull
  public final HCButton okButton;

  @NonNull
  public final FrameLayout outsideContentLayout;

  @NonNull
  public final TextView right;

  @NonNull
  public final View wordDivider;

  @NonNull
  public final ConstraintLayout wordLayout;

  @NonNull
  public final TextView wordLiteralTrans;

  @NonNull
  public final TextView wordTrans;

  /**
   * okBtn is stored as okButton; every other argument goes to the field of the same name.
   */
  private WordDialogBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout bodyLayout,
      @NonNull NestedScrollView cardDialogScrollView, @NonNull LinearLayout contentLayout,
      @NonNull TextView hanViet, @NonNull TextView left, @NonNull HCButton okBtn,
      @NonNull FrameLayout outsideContentLayout, @NonNull TextView right, @NonNull View wordDivider,
      @NonNull ConstraintLayout wordLayout, @NonNull TextView wordLiteralTrans,
      @NonNull TextView wordTrans) {
    this.rootView = rootView;
    this.bodyLayout = bodyLayout;
    this.cardDialogScrollView = cardDialogScrollView;
    this.contentLayout = contentLayout;
    this.hanViet = hanViet;
    this.left = left;
    this.okButton = okBtn;
    this.outsideContentLayout = outsideContentLayout;
    this.right = right;
    this.wordDivider = wordDivider;
    this.wordLayout = wordLayout;
    this.wordLiteralTrans = wordLiteralTrans;
    this.wordTrans = wordTrans;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WordDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever attachToParent says, so the returned view is the layout
    // root, not the parent. The parent, if any, only provides layout params.
    View root = inflater.inflate(R.layout.word_dialog, parent, false);
    // With attachToParent true the parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WordDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order and search the descendants of the root.
      id = R.id.bodyLayout;
      LinearLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.cardDialogScrollView;
      NestedScrollView cardDialogScrollView = ViewBindings.findChildViewById(rootView, id);
      if (cardDialogScrollView == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.hanViet;
      TextView hanViet = ViewBindings.findChildViewById(rootView, id);
      if (hanViet == null) {
        break missingId;
      }

      id = R.id.left;
      TextView left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.okButton;
      // The view with id okButton must be an HCButton. The generic lookup hands it back as that
      // type, so a view of another type fails here with ClassCastException.
      HCButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.outsideContentLayout;
      FrameLayout outsideContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (outsideContentLayout == null) {
        break missingId;
      }

      id = R.id.right;
      TextView right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.wordDivider;
      // wordDivider is held as a plain View, so a view of any type with this id is accepted.
      View wordDivider = ViewBindings.findChildViewById(rootView, id);
      if (wordDivider == null) {
        break missingId;
      }

      id = R.id.wordLayout;
      ConstraintLayout wordLayout = ViewBindings.findChildViewById(rootView, id);
      if (wordLayout == null) {
        break missingId;
      }

      id = R.id.wordLiteralTrans;
      TextView wordLiteralTrans = ViewBindings.findChildViewById(rootView, id);
      if (wordLiteralTrans == null) {
        break missingId;
      }

      id = R.id.wordTrans;
      TextView wordTrans = ViewBindings.findChildViewById(rootView, id);
      if (wordTrans == null) {
        break missingId;
      }

      // Only the root is cast here, so a root that is not a FrameLayout fails only after all
      // twelve lookups succeed.
      return new WordDialogBinding((FrameLayout) rootView, bodyLayout, cardDialogScrollView,
          contentLayout, hanViet, left, okButton, outsideContentLayout, right, wordDivider,
          wordLayout, wordLiteralTrans, wordTrans);
    }
    // Example: if hanViet is absent, the first three lookups succeed, id holds R.id.hanViet, and
    // the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
