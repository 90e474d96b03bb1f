/*
 * Binds the note_layout layout to typed public fields. Its root is a ConstraintLayout with
 * twenty-one required child views. Both inflate overloads inflate the layout detached and hand its
 * root to bind. bind looks up each view by ID in a fixed order and builds the binding only when
 * every view is found. The first ID that is not found stops the lookup, and its resource name is
 * reported in a NullPointerException.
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
import com.teltatro.R;
import com.teltatro.immerse.layouts.StateLabelText;
import com.teltatro.views.AvatarView;
import com.teltatro.views.widgets.PowerFlowLayout;
import com.teltatro.views.widgets.RCRelativeLayout;

public final class NoteLayoutBinding implements ViewBinding {
  /**
   * The root is kept private and exposed through getRoot as the ConstraintLayout type that bind
   * casts it to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so bind accepts any view class under this ID.
   */
  @NonNull
  public final View achor;

  @NonNull
  public final View achor2;

  @NonNull
  public final LottieAnimationView awesome;

  @NonNull
  public final CardView dialogContainer;

  @NonNull
  public final PowerFlowLayout flowlayout;

  @NonNull
  public final FrameLayout flowlayoutContainer;

  @NonNull
  public final RCRelativeLayout noteBtn;

  @NonNull
  public final FrameLayout noteContainer;

  @NonNull
  public final CardView noteDetailContainer;

  @NonNull
  public final LinearLayout noteDetailListContainer;

  @NonNull
  public final RCRelativeLayout noteDetialFoldBtn;

  @NonNull
  public final FrameLayout noteDetialFoldBtnContainer;

  @NonNull
  public final AppCompatImageView noteDetialFoldBtnIcon;

  @NonNull
  public final AppCompatImageView noteIcon;

  @NonNull
  public final TextView noteTxt;

  @NonNull
  public final StateLabelText score;

  @NonNull
  public final ImageView scoreBad;

  @NonNull
  public final TextView sentenceTrans;

  @NonNull
  public final ImageView speakeIcon;

  @NonNull
  public final ImageView tipBtn;

  @NonNull
  public final AvatarView userIcon;

  /**
   * The constructor is private, so instances come from bind, which passes only views it has found.
   * Every field is therefore non-null and fixed for the life of the binding.
   */
  private NoteLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View achor,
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
    this.achor = achor;
    this.achor2 = achor2;
    this.awesome = awesome;
    this.dialogContainer = dialogContainer;
    this.flowlayout = flowlayout;
    this.flowlayoutContainer = flowlayoutContainer;
    this.noteBtn = noteBtn;
    this.noteContainer = noteContainer;
    this.noteDetailContainer = noteDetailContainer;
    this.noteDetailListContainer = noteDetailListContainer;
    this.noteDetialFoldBtn = noteDetialFoldBtn;
    this.noteDetialFoldBtnContainer = noteDetialFoldBtnContainer;
    this.noteDetialFoldBtnIcon = noteDetialFoldBtnIcon;
    this.noteIcon = noteIcon;
    this.noteTxt = noteTxt;
    this.score = score;
    this.scoreBad = scoreBad;
    this.sentenceTrans = sentenceTrans;
    this.speakeIcon = speakeIcon;
    this.tipBtn = tipBtn;
    this.userIcon = userIcon;
  }

  /**
   * Returns the same view bind received, already cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root element's layout parameters are not
    // resolved against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached makes the call return the layout's root instead of parent, which is the
    // view bind needs. Attachment happens afterwards through addView, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.note_layout, parent, false);
    if (attachToParent) {
      // root is added before bind runs, so if bind throws, root is already in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single exit. Every failed lookup breaks out of it to the shared
    // error path below, and only a complete set of views reaches the return inside it.
    missingId: {
      // id is reassigned before each lookup so that, after a break, it holds the ID that failed.
      // For example, if note_btn is absent, the six lookups before it succeed and the message
      // names note_btn.
      id = R.id.achor;
      View achor = ViewBindings.findChildViewById(rootView, id);
      if (achor == null) {
        break missingId;
      }

      id = R.id.achor2;
      View achor2 = ViewBindings.findChildViewById(rootView, id);
      if (achor2 == null) {
        break missingId;
      }

      id = R.id.awesome;
      // The view's type comes from the assignment target. If the view under this ID has another
      // class, the cast fails with ClassCastException instead of the missing-view exception.
      LottieAnimationView awesome = ViewBindings.findChildViewById(rootView, id);
      if (awesome == null) {
        break missingId;
      }

      id = R.id.dialog_container;
      CardView dialogContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogContainer == null) {
        break missingId;
      }

      id = R.id.flowlayout;
      PowerFlowLayout flowlayout = ViewBindings.findChildViewById(rootView, id);
      if (flowlayout == null) {
        break missingId;
      }

      id = R.id.flowlayout_container;
      FrameLayout flowlayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (flowlayoutContainer == null) {
        break missingId;
      }

      id = R.id.note_btn;
      RCRelativeLayout noteBtn = ViewBindings.findChildViewById(rootView, id);
      if (noteBtn == null) {
        break missingId;
      }

      id = R.id.note_container;
      FrameLayout noteContainer = ViewBindings.findChildViewById(rootView, id);
      if (noteContainer == null) {
        break missingId;
      }

      id = R.id.note_detail_container;
      CardView noteDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (noteDetailContainer == null) {
        break missingId;
      }

      id = R.id.note_detail_list_container;
      LinearLayout noteDetailListContainer = ViewBindings.findChildViewById(rootView, id);
      if (noteDetailListContainer == null) {
        break missingId;
      }

      id = R.id.note_detial_fold_btn;
      RCRelativeLayout noteDetialFoldBtn = ViewBindings.findChildViewById(rootView, id);
      if (noteDetialFoldBtn == null) {
        break missingId;
      }

      id = R.id.note_detial_fold_btn_container;
      FrameLayout noteDetialFoldBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (noteDetialFoldBtnContainer == null) {
        break missingId;
      }

      id = R.id.note_detial_fold_btn_icon;
      AppCompatImageView noteDetialFoldBtnIcon = ViewBindings.findChildViewById(rootView, id);
      if (noteDetialFoldBtnIcon == null) {
        break missingId;
      }

      id = R.id.note_icon;
      AppCompatImageView noteIcon = ViewBindings.findChildViewById(rootView, id);
      if (noteIcon == null) {
        break missingId;
      }

      id = R.id.note_txt;
      TextView noteTxt = ViewBindings.findChildViewById(rootView, id);
      if (noteTxt == null) {
        break missingId;
      }

      id = R.id.score;
      StateLabelText score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      id = R.id.score_bad;
      ImageView scoreBad = ViewBindings.findChildViewById(rootView, id);
      if (scoreBad == null) {
        break missingId;
      }

      id = R.id.sentence_trans;
      TextView sentenceTrans = ViewBindings.findChildViewById(rootView, id);
      if (sentenceTrans == null) {
        break missingId;
      }

      id = R.id.speake_icon;
      ImageView speakeIcon = ViewBindings.findChildViewById(rootView, id);
      if (speakeIcon == null) {
        break missingId;
      }

      id = R.id.tip_btn;
      ImageView tipBtn = ViewBindings.findChildViewById(rootView, id);
      if (tipBtn == null) {
        break missingId;
      }

      id = R.id.user_icon;
      // user_icon is the last required lookup, so passing this check means all twenty-one views
      // were found.
      AvatarView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. The root must be a
      // ConstraintLayout, or the cast throws ClassCastException.
      return new NoteLayoutBinding((ConstraintLayout) rootView, achor, achor2,
          awesome, dialogContainer, flowlayout, flowlayoutContainer, noteBtn, noteContainer,
          noteDetailContainer, noteDetailListContainer, noteDetialFoldBtn,
          noteDetialFoldBtnContainer, noteDetialFoldBtnIcon, noteIcon, noteTxt, score,
          scoreBad, sentenceTrans, speakeIcon, tipBtn, userIcon);
    }
    // getResourceName gives the failed ID in package:type/entry form. It throws
    // Resources.NotFoundException if the ID has no name in the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
