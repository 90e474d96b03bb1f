/*
 * Binds the views of the player controller layout to typed final fields. inflate builds the view
 * tree and then calls bind. bind looks up seventeen child views by id under the root, reuses the
 * root itself as the main container, and passes all of them to the private constructor. The
 * lookups run in a fixed order and stop at the first view that is not found, raising an exception
 * with that view's resource name. A binding that is returned therefore holds a found view in every
 * field, and rootView and mainContainer are the same object.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.views.widgets.cover.widget.StepView;
import com.teltatro.views.widgets.discreteseekbar.DiscreteSeekBar;

public final class PlayerControllerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout backArea;

  @NonNull
  public final RelativeLayout btnContainer;

  @NonNull
  public final RelativeLayout centerControlLayout;

  @NonNull
  public final RelativeLayout controllerBottomContainer;

  @NonNull
  public final RelativeLayout controllerTopContainer;

  @NonNull
  public final RelativeLayout mainContainer;

  @NonNull
  public final ImageView playBackImg;

  @NonNull
  public final ImageView playForwardImg;

  @NonNull
  public final FrameLayout playSpeedBtn;

  @NonNull
  public final TextView playSpeedText;

  @NonNull
  public final FrameLayout playStateBtn;

  @NonNull
  public final ImageView playStateImg;

  @NonNull
  public final RelativeLayout progressContainer;

  @NonNull
  public final FrameLayout progressDisplayContainer;

  @NonNull
  public final TextView progressDisplayText;

  @NonNull
  public final DiscreteSeekBar seekBar;

  @NonNull
  public final StepView stepViewInControl;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, after every lookup has succeeded. The parameters centerControllLayout
   * and main fill the fields centerControlLayout and mainContainer. Many neighbouring parameters
   * share a type (RelativeLayout, FrameLayout, ImageView, TextView), so the order in bind must
   * match exactly or views would be swapped without a compile error.
   */
  private PlayerControllerBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout backArea,
      @NonNull RelativeLayout btnContainer, @NonNull RelativeLayout centerControllLayout,
      @NonNull RelativeLayout controllerBottomContainer,
      @NonNull RelativeLayout controllerTopContainer, @NonNull RelativeLayout main,
      @NonNull ImageView playBackImg, @NonNull ImageView playForwardImg,
      @NonNull FrameLayout playSpeedBtn, @NonNull TextView playSpeedText,
      @NonNull FrameLayout playStateBtn, @NonNull ImageView playStateImg,
      @NonNull RelativeLayout progressContainer,
      @NonNull FrameLayout progressDisplayContainer, @NonNull TextView progressDisplayText,
      @NonNull DiscreteSeekBar seekBar, @NonNull StepView stepViewInControl,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.backArea = backArea;
    this.btnContainer = btnContainer;
    // The parameter spelled centerControllLayout is stored under the field name
    // centerControlLayout.
    this.centerControlLayout = centerControllLayout;
    this.controllerBottomContainer = controllerBottomContainer;
    this.controllerTopContainer = controllerTopContainer;
    // main is the root view itself, not a child, so mainContainer and getRoot return the same
    // layout.
    this.mainContainer = main;
    this.playBackImg = playBackImg;
    this.playForwardImg = playForwardImg;
    this.playSpeedBtn = playSpeedBtn;
    this.playSpeedText = playSpeedText;
    this.playStateBtn = playStateBtn;
    this.playStateImg = playStateImg;
    this.progressContainer = progressContainer;
    this.progressDisplayContainer = progressDisplayContainer;
    this.progressDisplayText = progressDisplayText;
    this.seekBar = seekBar;
    this.stepViewInControl = stepViewInControl;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must place getRoot in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the inflated view rather than the parent;
    // the parent is still used to build the root's layout params.
    View root = inflater.inflate(2131558649, parent, false);
    // attachToParent true with a null parent fails at addView, so callers must supply a parent
    // when attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerControllerBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the one that was not found.
    int id;
    // Each step sets id before searching, so when a lookup fails, the labeled break leaves id
    // naming that view. Only the first missing view in this order is reported.
    missingId: {
      id = R.id.back_area;
      FrameLayout backArea = ViewBindings.findChildViewById(rootView, id);
      if (backArea == null) {
        break missingId;
      }

      id = R.id.btn_container;
      RelativeLayout btnContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnContainer == null) {
        break missingId;
      }

      // This lookup uses a literal id rather than an R constant; it is reported the same way if
      // the view is absent.
      id = 2131362342;
      RelativeLayout centerControllLayout = ViewBindings.findChildViewById(rootView, id);
      if (centerControllLayout == null) {
        break missingId;
      }

      id = R.id.controller_bottom_container;
      RelativeLayout controllerBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (controllerBottomContainer == null) {
        break missingId;
      }

      id = R.id.controller_top_container;
      RelativeLayout controllerTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (controllerTopContainer == null) {
        break missingId;
      }

      // The root is taken as the main container without a lookup or null check; the cast throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.play_back_img;
      ImageView playBackImg = ViewBindings.findChildViewById(rootView, id);
      if (playBackImg == null) {
        break missingId;
      }

      id = R.id.play_forward_img;
      ImageView playForwardImg = ViewBindings.findChildViewById(rootView, id);
      if (playForwardImg == null) {
        break missingId;
      }

      id = R.id.play_speed_btn;
      FrameLayout playSpeedBtn = ViewBindings.findChildViewById(rootView, id);
      if (playSpeedBtn == null) {
        break missingId;
      }

      id = R.id.play_speed_text;
      TextView playSpeedText = ViewBindings.findChildViewById(rootView, id);
      if (playSpeedText == null) {
        break missingId;
      }

      id = R.id.play_state_btn;
      FrameLayout playStateBtn = ViewBindings.findChildViewById(rootView, id);
      if (playStateBtn == null) {
        break missingId;
      }

      id = R.id.play_state_img;
      ImageView playStateImg = ViewBindings.findChildViewById(rootView, id);
      if (playStateImg == null) {
        break missingId;
      }

      id = R.id.progress_container;
      RelativeLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.progress_display_container;
      FrameLayout progressDisplayContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressDisplayContainer == null) {
        break missingId;
      }

      id = R.id.progress_display_text;
      TextView progressDisplayText = ViewBindings.findChildViewById(rootView, id);
      if (progressDisplayText == null) {
        break missingId;
      }

      // The seek bar is a DiscreteSeekBar; if the view with this id has another type, the
      // assignment from findChildViewById fails with ClassCastException rather than reaching the
      // null check.
      id = R.id.seek_bar;
      DiscreteSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.step_view_in_control;
      StepView stepViewInControl = ViewBindings.findChildViewById(rootView, id);
      if (stepViewInControl == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeed; the root is cast to RelativeLayout again
      // here for rootView.
      return new PlayerControllerBinding((RelativeLayout) rootView, backArea, btnContainer,
          centerControllLayout, controllerBottomContainer, controllerTopContainer, main,
          playBackImg, playForwardImg, playSpeedBtn, playSpeedText, playStateBtn, playStateImg,
          progressContainer, progressDisplayContainer, progressDisplayText, seekBar,
          stepViewInControl, title);
    }
    // getResourceName converts the id into package:type/entry form for the message; for example, a
    // missing seek_bar gives a name ending in id/seek_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
