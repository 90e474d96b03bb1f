/*
 * Wraps a ConstraintLayout-rooted layout and exposes sixteen child views, among them image
 * buttons, custom buttons, text views and a CharacterView. inflate loads the layout and hands the
 * root to bind. bind finds each child by resource id in a fixed order and constructs the binding
 * only when all sixteen are present. Several fields carry different names from their constructor
 * parameters, for example btn1Container becomes container and pinyin becomes pinyinTv. The private
 * constructor is therefore where each view is matched to its field.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.views.widgets.CharacterView;
import com.teltatro.views.widgets.CustomButton;

public final class WritingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageButton collectBtn;

  @NonNull
  public final ImageButton detailBtn;

  @NonNull
  public final ImageButton illustrationBtn;

  @NonNull
  public final ImageButton radicalBtn;

  @NonNull
  public final ImageButton speakerBtn;

  @NonNull
  public final CustomButton eyeBtn;

  @NonNull
  public final TextView hanziTv;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView pinyinTv;

  @NonNull
  public final TextView skipBtn;

  /**
   * Declared as plain View, so any view class at this id is accepted without a narrower cast.
   */
  @NonNull
  public final View skipBtnMask;

  @NonNull
  public final TextView strokeTip;

  @NonNull
  public final TextView transTv;

  @NonNull
  public final CustomButton wipeBtn;

  @NonNull
  public final CharacterView writingView;

  /**
   * Arguments are positional and bind is the only caller, so the argument order in bind decides
   * which view lands in which field. Swapping two ImageButton arguments there would compile and
   * silently mix up the buttons.
   */
  private WritingBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout btn1Container,
      @NonNull ImageButton btnCollect, @NonNull ImageButton btnDetail,
      @NonNull ImageButton btnIllustration, @NonNull ImageButton btnRadical,
      @NonNull ImageButton btnSpeaker, @NonNull CustomButton eyeBtn, @NonNull TextView hanziTv,
      @NonNull LinearLayout infoLayout, @NonNull TextView pinyin, @NonNull TextView skipBtn,
      @NonNull View skipBtnMask, @NonNull TextView strokeTip, @NonNull TextView trans,
      @NonNull CustomButton wipeBtn, @NonNull CharacterView writingView) {
    this.rootLayout = rootView;
    this.container = btn1Container;
    this.collectBtn = btnCollect;
    this.detailBtn = btnDetail;
    this.illustrationBtn = btnIllustration;
    this.radicalBtn = btnRadical;
    this.speakerBtn = btnSpeaker;
    this.eyeBtn = eyeBtn;
    this.hanziTv = hanziTv;
    this.infoLayout = infoLayout;
    this.pinyinTv = pinyin;
    this.skipBtn = skipBtn;
    this.skipBtnMask = skipBtnMask;
    this.strokeTip = strokeTip;
    this.transTv = trans;
    this.wipeBtn = wipeBtn;
    this.writingView = writingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static WritingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent layout params are applied and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WritingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by the inflater, so root is the ConstraintLayout itself.
    // addView then attaches it when asked, and a null parent fails there.
    View root = inflater.inflate(2131558858, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WritingBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so the first absent view of the sixteen is the one named in the
    // error.
    missingId: {
      id = 2131362207;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131362217;
      // Each generic lookup is cast on assignment. A view of an unexpected class at this id throws
      // ClassCastException instead of reaching the missing-view path.
      ImageButton collectBtn = ViewBindings.findChildViewById(rootView, id);
      if (collectBtn == null) {
        break missingId;
      }

      id = 2131362222;
      ImageButton detailBtn = ViewBindings.findChildViewById(rootView, id);
      if (detailBtn == null) {
        break missingId;
      }

      id = 2131362225;
      ImageButton illustrationBtn = ViewBindings.findChildViewById(rootView, id);
      if (illustrationBtn == null) {
        break missingId;
      }

      id = 2131362235;
      ImageButton radicalBtn = ViewBindings.findChildViewById(rootView, id);
      if (radicalBtn == null) {
        break missingId;
      }

      id = 2131362244;
      ImageButton speakerBtn = ViewBindings.findChildViewById(rootView, id);
      if (speakerBtn == null) {
        break missingId;
      }

      id = 2131362976;
      CustomButton eyeBtn = ViewBindings.findChildViewById(rootView, id);
      if (eyeBtn == null) {
        break missingId;
      }

      id = 2131363268;
      TextView hanziTv = ViewBindings.findChildViewById(rootView, id);
      if (hanziTv == null) {
        break missingId;
      }

      id = 2131363492;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = 2131364361;
      TextView pinyinTv = ViewBindings.findChildViewById(rootView, id);
      if (pinyinTv == null) {
        break missingId;
      }

      id = 2131365073;
      TextView skipBtn = ViewBindings.findChildViewById(rootView, id);
      if (skipBtn == null) {
        break missingId;
      }

      id = 2131365075;
      // The mask needs only View, so its lookup can never fail on type, only on absence.
      View skipBtnMask = ViewBindings.findChildViewById(rootView, id);
      if (skipBtnMask == null) {
        break missingId;
      }

      id = 2131365248;
      TextView strokeTip = ViewBindings.findChildViewById(rootView, id);
      if (strokeTip == null) {
        break missingId;
      }

      id = 2131365570;
      TextView transTv = ViewBindings.findChildViewById(rootView, id);
      if (transTv == null) {
        break missingId;
      }

      id = 2131365888;
      CustomButton wipeBtn = ViewBindings.findChildViewById(rootView, id);
      if (wipeBtn == null) {
        break missingId;
      }

      id = 2131365943;
      // The last lookup; only after it succeeds are all sixteen views known to be non-null.
      CharacterView writingView = ViewBindings.findChildViewById(rootView, id);
      if (writingView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise the cast throws after every child was
      // found.
      return new WritingBinding((ConstraintLayout) rootView, container, collectBtn, detailBtn,
          illustrationBtn, radicalBtn, speakerBtn, eyeBtn, hanziTv, infoLayout, pinyinTv, skipBtn,
          skipBtnMask, strokeTip, transTv, wipeBtn, writingView);
    }
    // getResourceName gives the readable name of the missing id, which goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
