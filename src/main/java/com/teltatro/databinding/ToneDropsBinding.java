/*
 * Collects sixteen child views under a RelativeLayout root: four WaterDropLayouts, four tone
 * RelativeLayouts, four tone ImageViews, three TextViews and one more container. bind looks each
 * up by id in a fixed order, stops at the first that is absent and reports its resource name. On
 * success, all sixteen go to a private constructor together with the root. Both inflate overloads
 * inflate the layout and then call bind, so a layout lacking any child fails at inflation time
 * too.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltatro.ui.layouts.WaterDropLayout;

public final class ToneDropsBinding implements ViewBinding {
  /**
   * The root is kept private and reached through getRoot, which narrows the return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WaterDropLayout dropOne;

  @NonNull
  public final WaterDropLayout dropTwo;

  @NonNull
  public final WaterDropLayout dropThree;

  @NonNull
  public final WaterDropLayout dropFour;

  @NonNull
  public final TextView segment;

  @NonNull
  public final RelativeLayout toneFourContainer;

  @NonNull
  public final RelativeLayout toneOneContainer;

  @NonNull
  public final RelativeLayout toneThreeContainer;

  @NonNull
  public final RelativeLayout toneTwoContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout toneContainer;

  @NonNull
  public final TextView toneDescription;

  @NonNull
  public final ImageView toneImage1;

  @NonNull
  public final ImageView toneImage2;

  @NonNull
  public final ImageView toneImage3;

  @NonNull
  public final ImageView toneImage4;

  /**
   * Arguments are positional and many share a type: four WaterDropLayouts, five RelativeLayouts,
   * four ImageViews and three TextViews. Swapping two of the same type compiles but binds the
   * wrong view, so this order must match the call in bind exactly.
   */
  private ToneDropsBinding(@NonNull RelativeLayout rootView, @NonNull WaterDropLayout d1,
      @NonNull WaterDropLayout d2, @NonNull WaterDropLayout d3,
      @NonNull WaterDropLayout d4, @NonNull TextView seg,
      @NonNull RelativeLayout tFour, @NonNull RelativeLayout tOne,
      @NonNull RelativeLayout tThree, @NonNull RelativeLayout tTwo,
      @NonNull TextView title, @NonNull RelativeLayout toneContainer,
      @NonNull TextView toneDescription, @NonNull ImageView toneImage1,
      @NonNull ImageView toneImage2, @NonNull ImageView toneImage3,
      @NonNull ImageView toneImage4) {
    this.rootView = rootView;
    this.dropOne = d1;
    this.dropTwo = d2;
    this.dropThree = d3;
    this.dropFour = d4;
    this.segment = seg;
    this.toneFourContainer = tFour;
    this.toneOneContainer = tOne;
    this.toneThreeContainer = tThree;
    this.toneTwoContainer = tTwo;
    this.title = title;
    this.toneContainer = toneContainer;
    this.toneDescription = toneDescription;
    this.toneImage1 = toneImage1;
    this.toneImage2 = toneImage2;
    this.toneImage3 = toneImage3;
    this.toneImage4 = toneImage4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToneDropsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToneDropsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params for the root; attachment happens by hand
    // below. attachToParent true with a null parent would therefore fail at addView.
    View root = inflater.inflate(2131558905, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToneDropsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives all sixteen lookups a single exit: a null result breaks past the
    // return to the throw below.
    missingId: {
      // Ids are probed in this sequence, so if several children are missing, only the first one in
      // this order is reported.
      id = 2131362685;
      WaterDropLayout dropOne = ViewBindings.findChildViewById(rootView, id);
      if (dropOne == null) {
        break missingId;
      }

      id = 2131362686;
      WaterDropLayout dropTwo = ViewBindings.findChildViewById(rootView, id);
      if (dropTwo == null) {
        break missingId;
      }

      id = 2131362687;
      WaterDropLayout dropThree = ViewBindings.findChildViewById(rootView, id);
      if (dropThree == null) {
        break missingId;
      }

      id = 2131362688;
      WaterDropLayout dropFour = ViewBindings.findChildViewById(rootView, id);
      if (dropFour == null) {
        break missingId;
      }

      id = 2131364939;
      TextView segment = ViewBindings.findChildViewById(rootView, id);
      if (segment == null) {
        break missingId;
      }

      // The containers are looked up in the order four, one, three, two. They are passed in that
      // same order to the constructor's tFour, tOne, tThree and tTwo parameters, so reordering the
      // lookups alone would not change which field gets which view.
      id = 2131365312;
      RelativeLayout toneFourContainer = ViewBindings.findChildViewById(rootView, id);
      if (toneFourContainer == null) {
        break missingId;
      }

      id = 2131365314;
      RelativeLayout toneOneContainer = ViewBindings.findChildViewById(rootView, id);
      if (toneOneContainer == null) {
        break missingId;
      }

      id = 2131365315;
      RelativeLayout toneThreeContainer = ViewBindings.findChildViewById(rootView, id);
      if (toneThreeContainer == null) {
        break missingId;
      }

      id = 2131365316;
      RelativeLayout toneTwoContainer = ViewBindings.findChildViewById(rootView, id);
      if (toneTwoContainer == null) {
        break missingId;
      }

      id = 2131365455;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // toneContainer is another RelativeLayout, checked after the title and before the
      // description.
      id = 2131365496;
      RelativeLayout toneContainer = ViewBindings.findChildViewById(rootView, id);
      if (toneContainer == null) {
        break missingId;
      }

      id = 2131365497;
      TextView toneDescription = ViewBindings.findChildViewById(rootView, id);
      if (toneDescription == null) {
        break missingId;
      }

      // The four images are looked up last, in ascending number order, and a missing one still
      // fails the whole bind.
      id = 2131365500;
      ImageView toneImage1 = ViewBindings.findChildViewById(rootView, id);
      if (toneImage1 == null) {
        break missingId;
      }

      id = 2131365501;
      ImageView toneImage2 = ViewBindings.findChildViewById(rootView, id);
      if (toneImage2 == null) {
        break missingId;
      }

      id = 2131365502;
      ImageView toneImage3 = ViewBindings.findChildViewById(rootView, id);
      if (toneImage3 == null) {
        break missingId;
      }

      id = 2131365503;
      ImageView toneImage4 = ViewBindings.findChildViewById(rootView, id);
      if (toneImage4 == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, so each @NonNull field receives a real
      // view.
      return new ToneDropsBinding((RelativeLayout) rootView, dropOne, dropTwo, dropThree, dropFour,
          segment, toneFourContainer, toneOneContainer, toneThreeContainer, toneTwoContainer,
          title, toneContainer, toneDescription, toneImage1, toneImage2, toneImage3, toneImage4);
    }
    // id still holds the id of the failed lookup, and getResourceName turns it into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
