/*
 * Wraps a ToolTipRelativeLayout-rooted layout with twenty-two views, among them two
 * PowerFlowLayouts, a NestedScrollView, six CustomButtons, an InputViewInLabelQuestion and a
 * ToneInputView. Inflation always ends in bind, which resolves the children one by one in field
 * order and builds the binding only when all are present. mainLayout is not searched for; it is
 * the root itself, so getRoot and mainLayout return the same object. The first missing id, in that
 * order, is the one named in the thrown exception.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.views.InputViewInLabelQuestion;
import com.teltatro.views.widgets.CustomButton;
import com.teltatro.views.widgets.LabelButton;
import com.teltatro.views.widgets.PowerFlowLayout;
import com.teltatro.views.widgets.RCImageView;
import com.teltatro.views.widgets.ToneInputView;
import com.teltatro.views.widgets.ToolTipRelativeLayout;

public final class ToneQuestionBinding2 implements ViewBinding {
  /**
   * Holds the same reference as mainLayout, since bind passes the root for both.
   */
  @NonNull
  private final ToolTipRelativeLayout rootView;

  @NonNull
  public final PowerFlowLayout answerArea;

  @NonNull
  public final RelativeLayout globalTipView;

  @NonNull
  public final LabelButton heightTest;

  @NonNull
  public final RCImageView imgQ20;

  @NonNull
  public final InputViewInLabelQuestion inputView;

  @NonNull
  public final RelativeLayout labelContainer;

  /**
   * Not looked up by id: bind casts the root view itself into this field.
   */
  @NonNull
  public final ToolTipRelativeLayout mainLayout;

  @NonNull
  public final PowerFlowLayout pickArea;

  @NonNull
  public final FrameLayout pickContainer;

  @NonNull
  public final TextView questionTitle;

  @NonNull
  public final ConstraintLayout scrollHeader;

  @NonNull
  public final LinearLayout scrollLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final CustomButton slowPlayBtn;

  @NonNull
  public final CustomButton slowPlayBtn56;

  @NonNull
  public final CustomButton slowPlayBtnLarge;

  @NonNull
  public final CustomButton speaker;

  @NonNull
  public final CustomButton speaker56;

  @NonNull
  public final CustomButton speakerLarge;

  @NonNull
  public final LinearLayout t56SpeakerLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ToneInputView toneInputView;

  /**
   * Private. The argument order matches the field order and the order of lookups in bind, so
   * adding or removing a view means changing all three together.
   */
  private ToneQuestionBinding2(@NonNull ToolTipRelativeLayout rootView,
      @NonNull PowerFlowLayout answerArea, @NonNull RelativeLayout globalTipView,
      @NonNull LabelButton heightTest, @NonNull RCImageView imgQ20,
      @NonNull InputViewInLabelQuestion inputView, @NonNull RelativeLayout labelContainer,
      @NonNull ToolTipRelativeLayout mainLayout, @NonNull PowerFlowLayout pickArea,
      @NonNull FrameLayout pickContainer, @NonNull TextView questionTitle,
      @NonNull ConstraintLayout scrollHeader, @NonNull LinearLayout scrollLayout,
      @NonNull NestedScrollView scrollView, @NonNull CustomButton slowPlayBtn,
      @NonNull CustomButton slowPlayBtn56, @NonNull CustomButton slowPlayBtnLarge,
      @NonNull CustomButton speaker, @NonNull CustomButton speaker56,
      @NonNull CustomButton speakerLarge, @NonNull LinearLayout t56SpeakerLayout,
      @NonNull TextView titleView, @NonNull ToneInputView toneInputView) {
    this.rootView = rootView;
    this.answerArea = answerArea;
    this.globalTipView = globalTipView;
    this.heightTest = heightTest;
    this.imgQ20 = imgQ20;
    this.inputView = inputView;
    this.labelContainer = labelContainer;
    this.mainLayout = mainLayout;
    this.pickArea = pickArea;
    this.pickContainer = pickContainer;
    this.questionTitle = questionTitle;
    this.scrollHeader = scrollHeader;
    this.scrollLayout = scrollLayout;
    this.scrollView = scrollView;
    this.slowPlayBtn = slowPlayBtn;
    this.slowPlayBtn56 = slowPlayBtn56;
    this.slowPlayBtnLarge = slowPlayBtnLarge;
    this.speaker = speaker;
    this.speaker56 = speaker56;
    this.speakerLarge = speakerLarge;
    this.t56SpeakerLayout = t56SpeakerLayout;
    this.titleView = titleView;
    this.toneInputView = toneInputView;
  }

  @Override
  @NonNull
  public ToolTipRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToneQuestionBinding2 inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root is created without parent layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToneQuestionBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; the branch below adds the root itself, so bind always
    // sees the layout root. attachToParent true needs a non-null parent.
    View root = inflater.inflate(2131558803, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToneQuestionBinding2 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Each id is set before its lookup, so a break leaves id naming the view that was not found.
      // Any one of the twenty-one lookups can end up in the message.
      id = 2131361955;
      // The generic findChildViewById result is cast on assignment. A child with this id of
      // another type throws ClassCastException instead of breaking out.
      PowerFlowLayout answerArea = ViewBindings.findChildViewById(rootView, id);
      if (answerArea == null) {
        break missingId;
      }

      id = 2131363168;
      RelativeLayout globalTipView = ViewBindings.findChildViewById(rootView, id);
      if (globalTipView == null) {
        break missingId;
      }

      id = 2131363332;
      LabelButton heightTest = ViewBindings.findChildViewById(rootView, id);
      if (heightTest == null) {
        break missingId;
      }

      id = 2131363462;
      RCImageView imgQ20 = ViewBindings.findChildViewById(rootView, id);
      if (imgQ20 == null) {
        break missingId;
      }

      id = 2131363516;
      InputViewInLabelQuestion inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }

      id = 2131363727;
      RelativeLayout labelContainer = ViewBindings.findChildViewById(rootView, id);
      if (labelContainer == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches below the root, not the root itself, so the root
      // is cast here instead. This throws ClassCastException if the root is not a
      // ToolTipRelativeLayout, before the remaining lookups run.
      ToolTipRelativeLayout mainLayout = (ToolTipRelativeLayout) rootView;

      id = 2131364350;
      PowerFlowLayout pickArea = ViewBindings.findChildViewById(rootView, id);
      if (pickArea == null) {
        break missingId;
      }

      id = 2131364351;
      FrameLayout pickContainer = ViewBindings.findChildViewById(rootView, id);
      if (pickContainer == null) {
        break missingId;
      }

      // Uses the same id as questionTitle in QuestionBodyBinding.
      id = 2131364577;
      TextView questionTitle = ViewBindings.findChildViewById(rootView, id);
      if (questionTitle == null) {
        break missingId;
      }

      id = 2131364863;
      ConstraintLayout scrollHeader = ViewBindings.findChildViewById(rootView, id);
      if (scrollHeader == null) {
        break missingId;
      }

      id = 2131364891;
      LinearLayout scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = 2131364896;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Each of the six CustomButtons is resolved separately, so every one of them must exist in
      // the layout or bind throws.
      id = 2131365089;
      CustomButton slowPlayBtn = ViewBindings.findChildViewById(rootView, id);
      if (slowPlayBtn == null) {
        break missingId;
      }

      id = 2131365090;
      CustomButton slowPlayBtn56 = ViewBindings.findChildViewById(rootView, id);
      if (slowPlayBtn56 == null) {
        break missingId;
      }

      id = 2131365093;
      CustomButton slowPlayBtnLarge = ViewBindings.findChildViewById(rootView, id);
      if (slowPlayBtnLarge == null) {
        break missingId;
      }

      id = 2131365126;
      CustomButton speaker = ViewBindings.findChildViewById(rootView, id);
      if (speaker == null) {
        break missingId;
      }

      id = 2131365129;
      CustomButton speaker56 = ViewBindings.findChildViewById(rootView, id);
      if (speaker56 == null) {
        break missingId;
      }

      id = 2131365134;
      CustomButton speakerLarge = ViewBindings.findChildViewById(rootView, id);
      if (speakerLarge == null) {
        break missingId;
      }

      id = 2131365310;
      LinearLayout t56SpeakerLayout = ViewBindings.findChildViewById(rootView, id);
      if (t56SpeakerLayout == null) {
        break missingId;
      }

      // Uses the same id as titleText in SegmentToneBinding.
      id = 2131365455;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131365504;
      ToneInputView toneInputView = ViewBindings.findChildViewById(rootView, id);
      if (toneInputView == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as mainLayout, so both fields
      // reference one view.
      return new ToneQuestionBinding2((ToolTipRelativeLayout) rootView, answerArea,
          globalTipView, heightTest, imgQ20, inputView, labelContainer, mainLayout, pickArea,
          pickContainer, questionTitle, scrollHeader, scrollLayout, scrollView, slowPlayBtn,
          slowPlayBtn56, slowPlayBtnLarge, speaker, speaker56, speakerLarge, t56SpeakerLayout,
          titleView, toneInputView);
    }
    // Reached only through a break. getResourceName turns the id left in id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
