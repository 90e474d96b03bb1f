/*
 * Holds typed references to the twenty-one required views of an inflated layout whose root is a
 * RelativeLayout. inflate creates the view tree from a fixed layout resource and passes it to
 * bind. bind looks each view up by id under the root and either builds the binding or throws. The
 * private constructor only stores the references, so an instance exists only when every view was
 * found. getRoot returns the root so a caller can install it as a content view.
 */
package com.teltatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GrammarSentenceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomBtnContainer;

  @NonNull
  public final RelativeLayout container1;

  @NonNull
  public final RelativeLayout container2;

  @NonNull
  public final RelativeLayout container3;

  @NonNull
  public final TextView explanation;

  @NonNull
  public final LinearLayout fontContent;

  @NonNull
  public final TextView fontGrammarTitle;

  @NonNull
  public final RelativeLayout fontLayout;

  @NonNull
  public final TextView forgetBtn;

  @NonNull
  public final TextView hintGrammar;

  @NonNull
  public final ScrollView main;

  @NonNull
  public final TextView rememberBtn;

  @NonNull
  public final LinearLayout scrollviewLayout;

  @NonNull
  public final TextView senAuthenticTrans;

  @NonNull
  public final TextView senHanzi;

  @NonNull
  public final TextView senLiteralTrans;

  @NonNull
  public final TextView senPinyin;

  @NonNull
  public final RelativeLayout senSpeaker;

  @NonNull
  public final ImageView senSpeakerIcon;

  @NonNull
  public final TextView senTrans;

  @NonNull
  public final TextView titleGrammar;

  private GrammarSentenceBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomBtnContainer, @NonNull RelativeLayout container1,
      @NonNull RelativeLayout container2, @NonNull RelativeLayout container3,
      @NonNull TextView explaination, @NonNull LinearLayout fontContent,
      @NonNull TextView fontGrammarTitle, @NonNull RelativeLayout fontLayout,
      @NonNull TextView forgetBtn, @NonNull TextView hintGrammar, @NonNull ScrollView main,
      @NonNull TextView remeberBtn, @NonNull LinearLayout scrollviewLayout,
      @NonNull TextView senAuthenticTrans, @NonNull TextView senHanzi,
      @NonNull TextView senLiteralTrans, @NonNull TextView senPinyin,
      @NonNull RelativeLayout senSpeaker, @NonNull ImageView senSpeakerIcon,
      @NonNull TextView senTrans, @NonNull TextView titleGrammar) {
    this.rootView = rootView;
    this.bottomBtnContainer = bottomBtnContainer;
    this.container1 = container1;
    this.container2 = container2;
    this.container3 = container3;
    // The field explanation receives the argument spelled explaination, and rememberBtn below
    // receives remeberBtn; each pair refers to the same view.
    this.explanation = explaination;
    this.fontContent = fontContent;
    this.fontGrammarTitle = fontGrammarTitle;
    this.fontLayout = fontLayout;
    this.forgetBtn = forgetBtn;
    this.hintGrammar = hintGrammar;
    this.main = main;
    this.rememberBtn = remeberBtn;
    this.scrollviewLayout = scrollviewLayout;
    this.senAuthenticTrans = senAuthenticTrans;
    this.senHanzi = senHanzi;
    this.senLiteralTrans = senLiteralTrans;
    this.senPinyin = senPinyin;
    this.senSpeaker = senSpeaker;
    this.senSpeakerIcon = senSpeakerIcon;
    this.senTrans = senTrans;
    this.titleGrammar = titleGrammar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GrammarSentenceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the root is created without parent
    // layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GrammarSentenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params; the returned view is therefore always the layout root, which is what bind needs.
    View root = inflater.inflate(2131558809, parent, false);
    // attachToParent requires a non-null parent, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GrammarSentenceBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a miss it still holds that id for the error
    // message.
    int id;
    // Each break leaves this labelled block early and skips the return, so control falls through
    // to the throw below.
    missingId: {
      id = 2131362187;
      // findChildViewById searches the views under rootView; null means no view there carries this
      // id.
      LinearLayout bottomBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtnContainer == null) {
        break missingId;
      }

      id = 2131362558;
      RelativeLayout container1 = ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }

      // Lookups run in this fixed order and the first absent view is the one reported: if both
      // container2 and forgetBtn are missing, id holds the container2 id when the break happens,
      // so only container2 is named.
      id = 2131362559;
      RelativeLayout container2 = ViewBindings.findChildViewById(rootView, id);
      if (container2 == null) {
        break missingId;
      }

      id = 2131362560;
      RelativeLayout container3 = ViewBindings.findChildViewById(rootView, id);
      if (container3 == null) {
        break missingId;
      }

      id = 2131362962;
      TextView explaination = ViewBindings.findChildViewById(rootView, id);
      if (explaination == null) {
        break missingId;
      }

      id = 2131363086;
      LinearLayout fontContent = ViewBindings.findChildViewById(rootView, id);
      if (fontContent == null) {
        break missingId;
      }

      id = 2131363087;
      TextView fontGrammarTitle = ViewBindings.findChildViewById(rootView, id);
      if (fontGrammarTitle == null) {
        break missingId;
      }

      id = 2131363089;
      RelativeLayout fontLayout = ViewBindings.findChildViewById(rootView, id);
      if (fontLayout == null) {
        break missingId;
      }

      id = 2131363100;
      TextView forgetBtn = ViewBindings.findChildViewById(rootView, id);
      if (forgetBtn == null) {
        break missingId;
      }

      id = 2131363356;
      TextView hintGrammar = ViewBindings.findChildViewById(rootView, id);
      if (hintGrammar == null) {
        break missingId;
      }

      id = 2131363997;
      // Declared as ScrollView, so the view found at this id must be a ScrollView or subclass,
      // otherwise the assignment throws ClassCastException.
      ScrollView main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = 2131364658;
      TextView remeberBtn = ViewBindings.findChildViewById(rootView, id);
      if (remeberBtn == null) {
        break missingId;
      }

      id = 2131364903;
      LinearLayout scrollviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollviewLayout == null) {
        break missingId;
      }

      id = 2131364967;
      TextView senAuthenticTrans = ViewBindings.findChildViewById(rootView, id);
      if (senAuthenticTrans == null) {
        break missingId;
      }

      id = 2131364968;
      TextView senHanzi = ViewBindings.findChildViewById(rootView, id);
      if (senHanzi == null) {
        break missingId;
      }

      id = 2131364969;
      TextView senLiteralTrans = ViewBindings.findChildViewById(rootView, id);
      if (senLiteralTrans == null) {
        break missingId;
      }

      id = 2131364970;
      TextView senPinyin = ViewBindings.findChildViewById(rootView, id);
      if (senPinyin == null) {
        break missingId;
      }

      id = 2131364971;
      RelativeLayout senSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (senSpeaker == null) {
        break missingId;
      }

      id = 2131364972;
      ImageView senSpeakerIcon = ViewBindings.findChildViewById(rootView, id);
      if (senSpeakerIcon == null) {
        break missingId;
      }

      id = 2131364973;
      TextView senTrans = ViewBindings.findChildViewById(rootView, id);
      if (senTrans == null) {
        break missingId;
      }

      id = 2131365466;
      TextView titleGrammar = ViewBindings.findChildViewById(rootView, id);
      if (titleGrammar == null) {
        break missingId;
      }

      // Reached only when all 21 lookups succeeded; casting rootView to RelativeLayout throws
      // ClassCastException if the root is another type.
      return new GrammarSentenceBinding((RelativeLayout) rootView, bottomBtnContainer, container1,
          container2, container3, explaination, fontContent, fontGrammarTitle, fontLayout,
          forgetBtn, hintGrammar, main, remeberBtn, scrollviewLayout, senAuthenticTrans, senHanzi,
          senLiteralTrans, senPinyin, senSpeaker, senSpeakerIcon, senTrans, titleGrammar);
    }
    // Turns the numeric id into its resource name, in package:type/entry form, so the message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see NullPointerException for a layout that lacks any required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
