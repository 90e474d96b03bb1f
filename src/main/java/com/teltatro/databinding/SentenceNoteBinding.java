/*
 * Holds direct references to the views of a sentence note layout whose root is a ConstraintLayout,
 * so callers reach each view without their own lookups. inflate builds the layout, attaches it
 * only when asked, and passes the root to bind. bind finds every required child by id and hands
 * them in a fixed order to the private constructor. A missing view stops bind with a
 * NullPointerException naming that view's resource. No listeners or state are added; the object
 * only wraps the views.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.teltatro.immerse.layouts.StateLabelText;
import com.teltatro.views.AvatarView;
import com.teltatro.views.widgets.PowerFlowLayout;
import com.teltatro.views.widgets.RCRelativeLayout;

public final class SentenceNoteBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both anchor views are held as plain View, since bind asks for no narrower type.
   */
  @NonNull
  public final View anchorView;

  @NonNull
  public final View anchorView2;

  @NonNull
  public final LottieAnimationView awesomeAnimation;

  @NonNull
  public final CardView dialogContainer;

  @NonNull
  public final PowerFlowLayout flowLayout;

  @NonNull
  public final FrameLayout flowLayoutContainer;

  @NonNull
  public final RCRelativeLayout noteBtn;

  @NonNull
  public final FrameLayout noteContainer;

  @NonNull
  public final CardView noteDetailContainer;

  @NonNull
  public final LinearLayout noteDetailListContainer;

  @NonNull
  public final RCRelativeLayout noteDetailFoldBtn;

  @NonNull
  public final FrameLayout noteDetailFoldBtnContainer;

  @NonNull
  public final AppCompatImageView noteDetailFoldBtnIcon;

  @NonNull
  public final AppCompatImageView noteIcon;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final StateLabelText score;

  @NonNull
  public final ImageView scoreBad;

  @NonNull
  public final TextView sentenceTrans;

  @NonNull
  public final ImageView speakerIcon;

  @NonNull
  public final ImageView tipBtn;

  @NonNull
  public final AvatarView userIcon;

  /**
   * Parameters are matched to fields by position, not by name: noteDetialFoldBtn fills
   * noteDetailFoldBtn and speakeIcon fills speakerIcon. Reordering the arguments in bind would
   * silently put a view in the wrong field when two share a type, such as the two CardView
   * containers.
   */
  private SentenceNoteBinding(@NonNull ConstraintLayout rootView, @NonNull View achor,
      @NonNull View achor2, @NonNull LottieAnimationView awesome,
      @NonNull CardView dialogContainer, @NonNull PowerFlowLayout flowlayout,
      @NonNull FrameLayout flowlayoutContainer, @NonNull RCRelativeLayout noteBtn,
      @NonNull FrameLayout noteContainer, @NonNull CardView noteDetailContainer,
      @NonNull LinearLayout noteDetailListContainer, @NonNull RCRelativeLayout noteDetialFoldBtn,
      @NonNull FrameLayout noteDetialFoldBtnContainer,
      @NonNull AppCompatImageView noteDetialFoldBtnIcon, @NonNull AppCompatImageView noteIcon,
      @NonNull TextView noteTxt, @NonNull StateLabelText score, @NonNull ImageView scoreBad,
      @NonNull TextView sentenceTrans, @NonNull ImageView speakeIcon, @NonNull ImageView tipBtn,
      @NonNull AvatarView userIcon) {
    this.rootView = rootView;
    this.anchorView = achor;
    this.anchorView2 = achor2;
    this.awesomeAnimation = awesome;
    this.dialogContainer = dialogContainer;
    this.flowLayout = flowlayout;
    this.flowLayoutContainer = flowlayoutContainer;
    this.noteBtn = noteBtn;
    this.noteContainer = noteContainer;
    this.noteDetailContainer = noteDetailContainer;
    this.noteDetailListContainer = noteDetailListContainer;
    this.noteDetailFoldBtn = noteDetialFoldBtn;
    this.noteDetailFoldBtnContainer = noteDetialFoldBtnContainer;
    this.noteDetailFoldBtnIcon = noteDetialFoldBtnIcon;
    this.noteIcon = noteIcon;
    this.noteText = noteTxt;
    this.score = score;
    this.scoreBad = scoreBad;
    this.sentenceTrans = sentenceTrans;
    this.speakerIcon = speakeIcon;
    this.tipBtn = tipBtn;
    this.userIcon = userIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SentenceNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root gets no layout parameters from a container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SentenceNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so parent only supplies layout
    // parameters and the view is then added by hand. If attachToParent is true, parent must not be
    // null or addView throws.
    View root = inflater.inflate(2131558988, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup stores its id first, so a null result leaves id at that view's id when the break
   * runs. For example, with anchorView present but anchorView2 absent, id ends as 2131361867 and
   * that resource's name goes into the message.
   */
  @NonNull
  public static SentenceNoteBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing id is reported.
    int id;
    // The labelled block holds the only success path: when every view is found, control reaches
    // the return inside it, and falling out of it means some view is missing.
    missingId: {
      id = 2131361866;
      View anchorView = ViewBindings.findChildViewById(rootView, id);
      if (anchorView == null) {
        break missingId;
      }

      id = 2131361867;
      View anchorView2 = ViewBindings.findChildViewById(rootView, id);
      if (anchorView2 == null) {
        break missingId;
      }

      id = 2131362046;
      // The target type comes from the variable, so a view with this id but another type fails
      // with a ClassCastException, not the missing-view error.
      LottieAnimationView awesomeAnimation = ViewBindings.findChildViewById(rootView, id);
      if (awesomeAnimation == null) {
        break missingId;
      }

      id = 2131362760;
      CardView dialogContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogContainer == null) {
        break missingId;
      }

      id = 2131363082;
      PowerFlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      id = 2131363083;
      FrameLayout flowLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (flowLayoutContainer == null) {
        break missingId;
      }

      id = 2131364215;
      RCRelativeLayout noteBtn = ViewBindings.findChildViewById(rootView, id);
      if (noteBtn == null) {
        break missingId;
      }

      id = 2131364216;
      FrameLayout noteContainer = ViewBindings.findChildViewById(rootView, id);
      if (noteContainer == null) {
        break missingId;
      }

      id = 2131364218;
      CardView noteDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (noteDetailContainer == null) {
        break missingId;
      }

      id = 2131364219;
      LinearLayout noteDetailListContainer = ViewBindings.findChildViewById(rootView, id);
      if (noteDetailListContainer == null) {
        break missingId;
      }

      id = 2131364220;
      RCRelativeLayout noteDetailFoldBtn = ViewBindings.findChildViewById(rootView, id);
      if (noteDetailFoldBtn == null) {
        break missingId;
      }

      id = 2131364221;
      FrameLayout noteDetailFoldBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (noteDetailFoldBtnContainer == null) {
        break missingId;
      }

      id = 2131364222;
      AppCompatImageView noteDetailFoldBtnIcon = ViewBindings.findChildViewById(rootView, id);
      if (noteDetailFoldBtnIcon == null) {
        break missingId;
      }

      id = 2131364226;
      AppCompatImageView noteIcon = ViewBindings.findChildViewById(rootView, id);
      if (noteIcon == null) {
        break missingId;
      }

      id = 2131364230;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = 2131364865;
      // Lookups run in a fixed order, so if several views are absent only the earliest in this
      // sequence is reported.
      StateLabelText score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      id = 2131364871;
      ImageView scoreBad = ViewBindings.findChildViewById(rootView, id);
      if (scoreBad == null) {
        break missingId;
      }

      id = 2131365000;
      TextView sentenceTrans = ViewBindings.findChildViewById(rootView, id);
      if (sentenceTrans == null) {
        break missingId;
      }

      id = 2131365125;
      ImageView speakerIcon = ViewBindings.findChildViewById(rootView, id);
      if (speakerIcon == null) {
        break missingId;
      }

      id = 2131365437;
      ImageView tipBtn = ViewBindings.findChildViewById(rootView, id);
      if (tipBtn == null) {
        break missingId;
      }

      id = 2131365747;
      AvatarView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      // Casts rootView to ConstraintLayout, so a root of any other type throws ClassCastException
      // here even after every child was found.
      return new SentenceNoteBinding((ConstraintLayout) rootView, anchorView, anchorView2,
          awesomeAnimation, dialogContainer, flowLayout, flowLayoutContainer, noteBtn,
          noteContainer, noteDetailContainer, noteDetailListContainer, noteDetailFoldBtn,
          noteDetailFoldBtnContainer, noteDetailFoldBtnIcon, noteIcon, noteText, score, scoreBad,
          sentenceTrans, speakerIcon, tipBtn, userIcon);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
