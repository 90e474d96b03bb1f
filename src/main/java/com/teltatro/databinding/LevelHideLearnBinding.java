/*
 * Gives typed access to the views of one layout with a FrameLayout root, using plain view binding
 * without data-binding expressions. inflateView inflates the layout, optionally attaches it, and
 * passes the root to bindView. bindView looks up each required child by id and either builds the
 * binding or throws, naming the first id not found. All fields are final and set once in the
 * private constructor.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.R;
import com.teltatro.views.widgets.PowerFlowLayout;
import com.teltatro.views.widgets.RCRelativeLayout;

public final class LevelHideLearnBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RCRelativeLayout container;

  @NonNull
  public final FrameLayout headerLayout;

  @NonNull
  public final RelativeLayout hideLearnLayout;

  @NonNull
  public final PowerFlowLayout levelFlowLayout;

  @NonNull
  public final LinearLayout levelLayout;

  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final View mask;

  @NonNull
  public final Switch switchHideLearn;

  /**
   * Parameters are assigned by position; close fills closeButton and levelFlowlayout fills
   * levelFlowLayout.
   */
  private LevelHideLearnBinding(@NonNull FrameLayout rootView, @NonNull ImageView close,
      @NonNull RCRelativeLayout container, @NonNull FrameLayout headerLayout,
      @NonNull RelativeLayout hideLearnLayout, @NonNull PowerFlowLayout levelFlowlayout,
      @NonNull LinearLayout levelLayout, @NonNull FrameLayout mainContainer, @NonNull View mask,
      @NonNull Switch switchHideLearn) {
    this.rootView = rootView;
    this.closeButton = close;
    this.container = container;
    this.headerLayout = headerLayout;
    this.hideLearnLayout = hideLearnLayout;
    this.levelFlowLayout = levelFlowlayout;
    this.levelLayout = levelLayout;
    this.mainContainer = mainContainer;
    this.mask = mask;
    this.switchHideLearn = switchHideLearn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelHideLearnBinding inflateView(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached.
    return inflateView(inflater, null, false);
  }

  @NonNull
  public static LevelHideLearnBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view afterwards, so parent must be non-null whenever
    // attachToParent is true; when it is false, parent only serves the inflater for layout params.
    View root = inflater.inflate(2131559188, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bindView(root);
  }

  @NonNull
  public static LevelHideLearnBinding bindView(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    // The labeled block lets any failed lookup jump straight past the constructor call to the
    // throw, with id still holding the id that was not found; if R.id.container is absent, for
    // example, the error names that id.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.container;
      RCRelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.header_layout;
      FrameLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.hide_learn_layout;
      RelativeLayout hideLearnLayout = ViewBindings.findChildViewById(rootView, id);
      if (hideLearnLayout == null) {
        break missingId;
      }

      id = R.id.level_flow_layout;
      PowerFlowLayout levelFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (levelFlowLayout == null) {
        break missingId;
      }

      id = R.id.level_layout;
      LinearLayout levelLayout = ViewBindings.findChildViewById(rootView, id);
      if (levelLayout == null) {
        break missingId;
      }

      // mainContainer is the root itself, so it is cast instead of looked up and can never be
      // missing; it is the same view getRoot returns.
      FrameLayout mainContainer = (FrameLayout) rootView;

      id = R.id.mask;
      View mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.switch_hide_learn;
      Switch switchHideLearn = ViewBindings.findChildViewById(rootView, id);
      if (switchHideLearn == null) {
        break missingId;
      }

      return new LevelHideLearnBinding((FrameLayout) rootView, closeButton, container, headerLayout,
          hideLearnLayout, levelFlowLayout, levelLayout, mainContainer, mask, switchHideLearn);
    }
    // Reached only after a break; getResourceName turns the numeric id into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
