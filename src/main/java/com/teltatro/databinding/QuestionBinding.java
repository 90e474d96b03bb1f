/*
 * Holds typed references to every required view of a layout whose root is a ToolTipRelativeLayout.
 * The inflate methods create the view tree from a fixed layout resource id and pass it to bind.
 * bind searches for fifteen child views by id in a fixed order and reuses the root as
 * mainContainer. If all are found it builds the binding; otherwise it throws on the first one
 * missing. All references are final, so the object stays tied to the one view tree passed to bind.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.views.InputViewInLabelQuestion;
import com.teltatro.views.widgets.LabelButton;
import com.teltatro.views.widgets.PowerFlowLayout;
import com.teltatro.views.widgets.SqureFrameLayout;
import com.teltatro.views.widgets.TextureVideoView;
import com.teltatro.views.widgets.ToneInputView;
import com.teltatro.views.widgets.ToolTipRelativeLayout;

public final class QuestionBinding implements ViewBinding {
  /**
   * This is the same object as mainContainer. getRoot returns it typed as ToolTipRelativeLayout,
   * so callers get that type without casting.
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
  public final InputViewInLabelQuestion inputView;

  @NonNull
  public final RelativeLayout labelContainer;

  @NonNull
  public final LinearLayout labelLayout;

  @NonNull
  public final FrameLayout loadingLayout;

  @NonNull
  public final LinearLayout main;

  /**
   * This is the root view itself, not a child found by id.
   */
  @NonNull
  public final ToolTipRelativeLayout mainContainer;

  @NonNull
  public final PowerFlowLayout pickArea;

  @NonNull
  public final RelativeLayout pickContainer;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ToneInputView toneInputView;

  @NonNull
  public final TextureVideoView videoView;

  @NonNull
  public final SqureFrameLayout videoViewHolder;

  /**
   * The constructor is private, so instances come only from bind. That makes every field non-null
   * once an instance exists.
   */
  private QuestionBinding(@NonNull ToolTipRelativeLayout rootView, @NonNull PowerFlowLayout answerArea,
      @NonNull RelativeLayout globalTipView, @NonNull LabelButton heightTest,
      @NonNull InputViewInLabelQuestion inputView, @NonNull RelativeLayout labelContainer,
      @NonNull LinearLayout labelLayout, @NonNull FrameLayout loadingLayout,
      @NonNull LinearLayout main, @NonNull ToolTipRelativeLayout mainContainer,
      @NonNull PowerFlowLayout pickArea, @NonNull RelativeLayout pickContainer,
      @NonNull NestedScrollView scrollView, @NonNull TextView title,
      @NonNull ToneInputView toneInputView, @NonNull TextureVideoView videoView,
      @NonNull SqureFrameLayout videoViewHolder) {
    this.rootView = rootView;
    this.answerArea = answerArea;
    this.globalTipView = globalTipView;
    this.heightTest = heightTest;
    this.inputView = inputView;
    this.labelContainer = labelContainer;
    this.labelLayout = labelLayout;
    this.loadingLayout = loadingLayout;
    this.main = main;
    this.mainContainer = mainContainer;
    this.pickArea = pickArea;
    this.pickContainer = pickContainer;
    this.scrollView = scrollView;
    this.title = title;
    this.toneInputView = toneInputView;
    this.videoView = videoView;
    this.videoViewHolder = videoViewHolder;
  }

  @Override
  @NonNull
  public ToolTipRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there are no container layout params, and the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach set to false so that the returned view is the layout's root
    // rather than parent. Attaching, if asked for, happens right after.
    View root = inflater.inflate(2131558865, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is called after any attaching, so the lookups run on the same tree the caller gets
    // back.
    return bind(root);
  }

  @NonNull
  public static QuestionBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // id is assigned before each search, so breaking out of this block carries the failing id to
    // the code after it.
    missingId: {
      // The lookups stop at the first miss. If both answer_area and title are missing, only
      // answer_area is named in the exception.
      id = R.id.answer_area;
      PowerFlowLayout answerArea = ViewBindings.findChildViewById(rootView, id);
      if (answerArea == null) {
        break missingId;
      }

      id = R.id.global_tip_view;
      RelativeLayout globalTipView = ViewBindings.findChildViewById(rootView, id);
      if (globalTipView == null) {
        break missingId;
      }

      id = R.id.height_test;
      LabelButton heightTest = ViewBindings.findChildViewById(rootView, id);
      if (heightTest == null) {
        break missingId;
      }

      id = R.id.input_view;
      InputViewInLabelQuestion inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }

      id = R.id.label_container;
      RelativeLayout labelContainer = ViewBindings.findChildViewById(rootView, id);
      if (labelContainer == null) {
        break missingId;
      }

      id = R.id.label_layout;
      LinearLayout labelLayout = ViewBindings.findChildViewById(rootView, id);
      if (labelLayout == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      FrameLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.main;
      LinearLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      // The root is cast, not searched for, so a root of another type throws ClassCastException
      // instead of the missing-view exception.
      ToolTipRelativeLayout mainContainer = (ToolTipRelativeLayout) rootView;

      id = R.id.pick_area;
      PowerFlowLayout pickArea = ViewBindings.findChildViewById(rootView, id);
      if (pickArea == null) {
        break missingId;
      }

      id = R.id.pick_container;
      RelativeLayout pickContainer = ViewBindings.findChildViewById(rootView, id);
      if (pickContainer == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tone_input_view;
      ToneInputView toneInputView = ViewBindings.findChildViewById(rootView, id);
      if (toneInputView == null) {
        break missingId;
      }

      // The field is named videoView but the id searched is video, so a missing video view is
      // reported as id/video.
      id = R.id.video;
      TextureVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.video_view_holder;
      SqureFrameLayout videoViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (videoViewHolder == null) {
        break missingId;
      }

      // The root is passed twice: as rootView for getRoot and again inside mainContainer.
      return new QuestionBinding((ToolTipRelativeLayout) rootView, answerArea, globalTipView,
          heightTest, inputView, labelContainer, labelLayout, loadingLayout, main, mainContainer,
          pickArea, pickContainer, scrollView, title, toneInputView, videoView, videoViewHolder);
    }
    // getResourceName gives the package:type/entry form of the id held when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
