/*
 * Binds a pinyin layout with a RelativeLayout root using plain view binding. It holds two text
 * segments, a sound button, two lighting layouts and three water-drop layouts, each with its own
 * container. inflate builds the tree and then calls bind. bind looks up every required child by
 * id, in a fixed order, and builds the binding only when all thirteen are present. Otherwise it
 * throws a NullPointerException that names the first missing view.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.pinyin.layout.LightingLayout;
import com.teltatro.ui.layouts.WaterDropLayout;
import com.teltatro.views.widgets.CustomButton;

public final class WaterDropPinyinBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final LightingLayout lightingOne;

  @NonNull
  public final LightingLayout lightingTwo;

  @NonNull
  public final LinearLayout pinyinContainer;

  @NonNull
  public final TextView segOne;

  @NonNull
  public final TextView segTwo;

  @NonNull
  public final CustomButton soundBtn;

  @NonNull
  public final WaterDropLayout wdl1;

  @NonNull
  public final RelativeLayout wdl1Container;

  @NonNull
  public final WaterDropLayout wdl2;

  @NonNull
  public final RelativeLayout wdl2Container;

  @NonNull
  public final WaterDropLayout wdl3;

  @NonNull
  public final RelativeLayout wdl3Container;

  /**
   * The parameters named ll1 and ll2 are stored in lightingOne and lightingTwo. Their positions
   * must match the argument order in the constructor call inside bind.
   */
  private WaterDropPinyinBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentContainer, @NonNull LightingLayout ll1,
      @NonNull LightingLayout ll2, @NonNull LinearLayout pinyinContainer,
      @NonNull TextView segOne, @NonNull TextView segTwo, @NonNull CustomButton soundBtn,
      @NonNull WaterDropLayout wdl1, @NonNull RelativeLayout wdl1Container,
      @NonNull WaterDropLayout wdl2, @NonNull RelativeLayout wdl2Container,
      @NonNull WaterDropLayout wdl3, @NonNull RelativeLayout wdl3Container) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.lightingOne = ll1;
    this.lightingTwo = ll2;
    this.pinyinContainer = pinyinContainer;
    this.segOne = segOne;
    this.segTwo = segTwo;
    this.soundBtn = soundBtn;
    this.wdl1 = wdl1;
    this.wdl1Container = wdl1Container;
    this.wdl2 = wdl2;
    this.wdl2Container = wdl2Container;
    this.wdl3 = wdl3;
    this.wdl3Container = wdl3Container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaterDropPinyinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaterDropPinyinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root equal to the inflated view, and parent only supplies
    // layout params. Attaching is then done by addView when attachToParent is true.
    View root = inflater.inflate(2131558787, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaterDropPinyinBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // Each step sets id before its lookup and breaks out on null. When the block is left early, id
    // therefore holds the first view that was not found, even if later ones are missing too.
    missingId: {
      id = 2131362574;
      // The lookup searches the descendants of rootView for this id and returns null if none
      // matches.
      RelativeLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = 2131363922;
      LightingLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = 2131363923;
      LightingLayout ll2 = ViewBindings.findChildViewById(rootView, id);
      if (ll2 == null) {
        break missingId;
      }

      id = 2131364365;
      LinearLayout pinyinContainer = ViewBindings.findChildViewById(rootView, id);
      if (pinyinContainer == null) {
        break missingId;
      }

      id = 2131364940;
      TextView segOne = ViewBindings.findChildViewById(rootView, id);
      if (segOne == null) {
        break missingId;
      }

      id = 2131364942;
      TextView segTwo = ViewBindings.findChildViewById(rootView, id);
      if (segTwo == null) {
        break missingId;
      }

      id = 2131365108;
      CustomButton soundBtn = ViewBindings.findChildViewById(rootView, id);
      if (soundBtn == null) {
        break missingId;
      }

      id = 2131365837;
      WaterDropLayout wdl1 = ViewBindings.findChildViewById(rootView, id);
      if (wdl1 == null) {
        break missingId;
      }

      id = 2131365838;
      RelativeLayout wdl1Container = ViewBindings.findChildViewById(rootView, id);
      if (wdl1Container == null) {
        break missingId;
      }

      id = 2131365839;
      WaterDropLayout wdl2 = ViewBindings.findChildViewById(rootView, id);
      if (wdl2 == null) {
        break missingId;
      }

      id = 2131365840;
      RelativeLayout wdl2Container = ViewBindings.findChildViewById(rootView, id);
      if (wdl2Container == null) {
        break missingId;
      }

      id = 2131365841;
      WaterDropLayout wdl3 = ViewBindings.findChildViewById(rootView, id);
      if (wdl3 == null) {
        break missingId;
      }

      id = 2131365842;
      RelativeLayout wdl3Container = ViewBindings.findChildViewById(rootView, id);
      if (wdl3Container == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. The cast requires the root to be a
      // RelativeLayout and throws ClassCastException otherwise.
      return new WaterDropPinyinBinding((RelativeLayout) rootView, contentContainer, ll1, ll2,
          pinyinContainer, segOne, segTwo, soundBtn, wdl1, wdl1Container, wdl2, wdl2Container, wdl3,
          wdl3Container);
    }
    // getResourceName turns the numeric id into its package:type/entry name for a readable
    // message. If the id is not a known resource, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
