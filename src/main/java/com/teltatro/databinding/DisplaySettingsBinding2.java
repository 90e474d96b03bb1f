/*
 * Binds the dialog_display_settings layout the view-binding way: no data-binding runtime, just one
 * final field per child view, found once and kept for the binding's lifetime. Control flows from
 * inflate to bind to the private constructor. inflate produces the root view, bind looks up 28
 * required children by id and either builds the instance or throws, and the constructor only
 * stores the references. getRoot returns the same RelativeLayout that bind received, so callers
 * show that view and reach its children through the fields.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.views.widgets.PowerFlowLayout;
import com.teltatro.views.widgets.discreteseekbar.DiscreteSeekBar;

public final class DisplaySettingsBinding2 implements ViewBinding {
  /**
   * Private and exposed only through getRoot. It is the object that was passed to bind, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout both;

  @NonNull
  public final Button bothBtn;

  @NonNull
  public final LinearLayout displayChineseContainer;

  @NonNull
  public final LinearLayout displayTypeContainer;

  @NonNull
  public final PowerFlowLayout flow;

  @NonNull
  public final RelativeLayout flowContainer;

  @NonNull
  public final FrameLayout fontSizeContainer;

  @NonNull
  public final HeaderBar headerBar;

  @NonNull
  public final RelativeLayout hz;

  @NonNull
  public final Button hzBtn;

  @NonNull
  public final FrameLayout large;

  @NonNull
  public final FrameLayout middle;

  @NonNull
  public final RelativeLayout py;

  @NonNull
  public final Button pyBtn;

  @NonNull
  public final LinearLayout pyColorContainer;

  @NonNull
  public final TextView pyColorDex;

  @NonNull
  public final DiscreteSeekBar pyColorSeekbar;

  @NonNull
  public final RelativeLayout simple;

  @NonNull
  public final Button simpleBtn;

  @NonNull
  public final FrameLayout small;

  @NonNull
  public final TextView textLarge;

  @NonNull
  public final TextView textMiddle;

  @NonNull
  public final TextView textSmall;

  @NonNull
  public final RelativeLayout tone;

  @NonNull
  public final Button toneBtn;

  @NonNull
  public final DiscreteSeekBar toneColorSeekbar;

  @NonNull
  public final RelativeLayout trad;

  @NonNull
  public final Button tradBtn;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is non-null.
   * The constructor itself does no checks.
   */
  private DisplaySettingsBinding2(@NonNull RelativeLayout rootView, @NonNull RelativeLayout both,
      @NonNull Button bothBtn, @NonNull LinearLayout displayChineseContainer,
      @NonNull LinearLayout displayTypeContainer, @NonNull PowerFlowLayout flow,
      @NonNull RelativeLayout flowContainer, @NonNull FrameLayout fontSizeContainer,
      @NonNull HeaderBar headerBar, @NonNull RelativeLayout hz, @NonNull Button hzBtn,
      @NonNull FrameLayout large, @NonNull FrameLayout middle, @NonNull RelativeLayout py,
      @NonNull Button pyBtn, @NonNull LinearLayout pyColorContainer, @NonNull TextView pyColorDex,
      @NonNull DiscreteSeekBar pyColorSeekbar, @NonNull RelativeLayout simple,
      @NonNull Button simpleBtn, @NonNull FrameLayout small, @NonNull TextView textLarge,
      @NonNull TextView textMiddle, @NonNull TextView textSmall, @NonNull RelativeLayout tone,
      @NonNull Button toneBtn, @NonNull DiscreteSeekBar toneColorSeekbar,
      @NonNull RelativeLayout trad, @NonNull Button tradBtn) {
    this.rootView = rootView;
    this.both = both;
    this.bothBtn = bothBtn;
    this.displayChineseContainer = displayChineseContainer;
    this.displayTypeContainer = displayTypeContainer;
    this.flow = flow;
    this.flowContainer = flowContainer;
    this.fontSizeContainer = fontSizeContainer;
    this.headerBar = headerBar;
    this.hz = hz;
    this.hzBtn = hzBtn;
    this.large = large;
    this.middle = middle;
    this.py = py;
    this.pyBtn = pyBtn;
    this.pyColorContainer = pyColorContainer;
    this.pyColorDex = pyColorDex;
    this.pyColorSeekbar = pyColorSeekbar;
    this.simple = simple;
    this.simpleBtn = simpleBtn;
    this.small = small;
    this.textLarge = textLarge;
    this.textMiddle = textMiddle;
    this.textSmall = textSmall;
    this.tone = tone;
    this.toneBtn = toneBtn;
    this.toneColorSeekbar = toneColorSeekbar;
    this.trad = trad;
    this.tradBtn = tradBtn;
  }

  /**
   * Always the view handed to bind, so it is the top of the inflated layout and never the parent
   * passed to inflate.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DisplaySettingsBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DisplaySettingsBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here because LayoutInflater would otherwise return the parent
    // instead of the inflated layout, and bind would then receive the wrong view. The parent is
    // still used to build the layout params.
    View root = inflater.inflate(R.layout.dialog_display_settings, parent, false);
    // When attachToParent is true, the parent must be non-null, since addView is called on it
    // directly. The view is attached before bind runs its lookups.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view that is already inflated, as long as it is a RelativeLayout with every
   * required id among its descendants.
   */
  @NonNull
  public static DisplaySettingsBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // If a view with the id exists but has another class, the assignment's implicit cast throws
    // ClassCastException and the block is never left. Only a null lookup result leads to the
    // NullPointerException at the end.
    missingId: {
      // Lookups run in a fixed order, so when several views are absent the message names the
      // earliest one in this sequence. For example, with both tone and trad missing, only
      // R.id.tone is reported.
      id = R.id.both;
      RelativeLayout both = ViewBindings.findChildViewById(rootView, id);
      if (both == null) {
        break missingId;
      }

      id = R.id.both_btn;
      Button bothBtn = ViewBindings.findChildViewById(rootView, id);
      if (bothBtn == null) {
        break missingId;
      }

      id = R.id.display_chinese_container;
      LinearLayout displayChineseContainer = ViewBindings.findChildViewById(rootView, id);
      if (displayChineseContainer == null) {
        break missingId;
      }

      id = R.id.display_type_container;
      LinearLayout displayTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (displayTypeContainer == null) {
        break missingId;
      }

      id = R.id.flow;
      PowerFlowLayout flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.flow_container;
      RelativeLayout flowContainer = ViewBindings.findChildViewById(rootView, id);
      if (flowContainer == null) {
        break missingId;
      }

      id = R.id.font_size_container;
      FrameLayout fontSizeContainer = ViewBindings.findChildViewById(rootView, id);
      if (fontSizeContainer == null) {
        break missingId;
      }

      // The id is head_bar even though the field is named headerBar, so searching the layout for
      // header_bar will not find this view.
      id = R.id.head_bar;
      HeaderBar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.hz;
      RelativeLayout hz = ViewBindings.findChildViewById(rootView, id);
      if (hz == null) {
        break missingId;
      }

      id = R.id.hz_btn;
      Button hzBtn = ViewBindings.findChildViewById(rootView, id);
      if (hzBtn == null) {
        break missingId;
      }

      id = R.id.large;
      FrameLayout large = ViewBindings.findChildViewById(rootView, id);
      if (large == null) {
        break missingId;
      }

      id = R.id.middle;
      FrameLayout middle = ViewBindings.findChildViewById(rootView, id);
      if (middle == null) {
        break missingId;
      }

      id = R.id.py;
      RelativeLayout py = ViewBindings.findChildViewById(rootView, id);
      if (py == null) {
        break missingId;
      }

      id = R.id.py_btn;
      Button pyBtn = ViewBindings.findChildViewById(rootView, id);
      if (pyBtn == null) {
        break missingId;
      }

      id = R.id.py_color_container;
      LinearLayout pyColorContainer = ViewBindings.findChildViewById(rootView, id);
      if (pyColorContainer == null) {
        break missingId;
      }

      id = R.id.py_color_dex;
      TextView pyColorDex = ViewBindings.findChildViewById(rootView, id);
      if (pyColorDex == null) {
        break missingId;
      }

      id = R.id.py_color_seekbar;
      DiscreteSeekBar pyColorSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (pyColorSeekbar == null) {
        break missingId;
      }

      id = R.id.simple;
      RelativeLayout simple = ViewBindings.findChildViewById(rootView, id);
      if (simple == null) {
        break missingId;
      }

      id = R.id.simple_btn;
      Button simpleBtn = ViewBindings.findChildViewById(rootView, id);
      if (simpleBtn == null) {
        break missingId;
      }

      id = R.id.small;
      FrameLayout small = ViewBindings.findChildViewById(rootView, id);
      if (small == null) {
        break missingId;
      }

      id = R.id.text_large;
      TextView textLarge = ViewBindings.findChildViewById(rootView, id);
      if (textLarge == null) {
        break missingId;
      }

      id = R.id.text_middle;
      TextView textMiddle = ViewBindings.findChildViewById(rootView, id);
      if (textMiddle == null) {
        break missingId;
      }

      id = R.id.text_small;
      TextView textSmall = ViewBindings.findChildViewById(rootView, id);
      if (textSmall == null) {
        break missingId;
      }

      id = R.id.tone;
      RelativeLayout tone = ViewBindings.findChildViewById(rootView, id);
      if (tone == null) {
        break missingId;
      }

      id = R.id.tone_btn;
      Button toneBtn = ViewBindings.findChildViewById(rootView, id);
      if (toneBtn == null) {
        break missingId;
      }

      id = R.id.tone_color_seekbar;
      DiscreteSeekBar toneColorSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (toneColorSeekbar == null) {
        break missingId;
      }

      id = R.id.trad;
      RelativeLayout trad = ViewBindings.findChildViewById(rootView, id);
      if (trad == null) {
        break missingId;
      }

      // trad_btn is checked last, so it is reported as missing only when all 27 earlier views were
      // found.
      id = R.id.trad_btn;
      Button tradBtn = ViewBindings.findChildViewById(rootView, id);
      if (tradBtn == null) {
        break missingId;
      }

      // Reached only when all 28 lookups returned non-null. The cast of rootView still throws
      // ClassCastException if bind was given a view whose class is not RelativeLayout, even though
      // every child was found.
      return new DisplaySettingsBinding2((RelativeLayout) rootView, both, bothBtn,
          displayChineseContainer, displayTypeContainer, flow, flowContainer, fontSizeContainer,
          headerBar, hz, hzBtn, large, middle, py, pyBtn, pyColorContainer, pyColorDex,
          pyColorSeekbar, simple, simpleBtn, small, textLarge, textMiddle, textSmall, tone, toneBtn,
          toneColorSeekbar, trad, tradBtn);
    }
    // Turns the int id into its full resource name in the form package:type/entry, for example
    // "com.teltatro:id/both", so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing-view failure leaves bind through this exception, so no partly built binding is
    // ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
